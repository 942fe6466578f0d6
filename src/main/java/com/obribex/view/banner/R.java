package com.obribex.view.banner;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int banner_autoMs = 2130968690;

        public static final int banner_indicator_anim = 2130968692;

        public static final int banner_isAuto = 2130968693;

        public static final int banner_itemMargin = 2130968694;

        public static final int banner_onlyOneVisible = 2130968696;

        public static final int banner_pagerPaddingLeft = 2130968697;

        public static final int banner_pagerPaddingRight = 2130968698;

        public static final int banner_w2h = 2130968699;

        private attr() {
        }
    }

    public static final class id {
        public static final int tag_position;

        static {
            tag_position = 2131298394;
        }

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] BannerIndicatorLayout;

        public static final int BannerIndicatorLayout_banner_itemMargin;

        public static final int BannerIndicatorLayout_banner_onlyOneVisible;

        public static final int[] BannerView;

        public static final int BannerView_banner_autoMs;

        public static final int BannerView_banner_indicator_anim;

        public static final int BannerView_banner_isAuto;

        public static final int BannerView_banner_pagerPaddingLeft;

        public static final int BannerView_banner_pagerPaddingRight;

        public static final int BannerView_banner_w2h;

        static {
            BannerIndicatorLayout_banner_itemMargin = 0;
            BannerIndicatorLayout_banner_onlyOneVisible = 1;
            BannerView_banner_autoMs = 0;
            BannerView_banner_indicator_anim = 1;
            BannerView_banner_isAuto = 2;
            BannerView_banner_pagerPaddingLeft = 3;
            BannerView_banner_pagerPaddingRight = 4;
            BannerView_banner_w2h = 5;
            BannerIndicatorLayout = new int[]{
                    2130968694,
                    2130968696
            };
            BannerView = new int[]{
                    2130968690,
                    2130968692,
                    2130968693,
                    2130968697,
                    2130968698,
                    2130968699
            };
        }

        private styleable() {
        }
    }
}
