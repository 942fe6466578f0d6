package zjol.com.cn.tab_layout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int sizeRange = 2130970050;
        public static final int tl_divider_color = 2130970263;
        public static final int tl_divider_padding = 2130970264;
        public static final int tl_divider_width = 2130970265;
        public static final int tl_hide_indicator_on_image_tab_selected = 2130970266;
        public static final int tl_icon_height = 2130970267;
        public static final int tl_icon_padding_bottom = 2130970268;
        public static final int tl_icon_padding_end = 2130970269;
        public static final int tl_icon_padding_start = 2130970270;
        public static final int tl_icon_padding_top = 2130970271;
        public static final int tl_icon_selected_bg = 2130970272;
        public static final int tl_icon_unselected_bg = 2130970273;
        public static final int tl_icon_width = 2130970274;
        public static final int tl_indicator_anim_duration = 2130970275;
        public static final int tl_indicator_anim_enable = 2130970276;
        public static final int tl_indicator_bounce_enable = 2130970277;
        public static final int tl_indicator_color = 2130970278;
        public static final int tl_indicator_corner_radius = 2130970279;
        public static final int tl_indicator_gravity = 2130970280;
        public static final int tl_indicator_height = 2130970281;
        public static final int tl_indicator_image = 2130970282;
        public static final int tl_indicator_margin_bottom = 2130970283;
        public static final int tl_indicator_margin_left = 2130970284;
        public static final int tl_indicator_margin_right = 2130970285;
        public static final int tl_indicator_margin_top = 2130970286;
        public static final int tl_indicator_style = 2130970287;
        public static final int tl_indicator_width = 2130970288;
        public static final int tl_indicator_width_equal_title = 2130970289;
        public static final int tl_right_icon_margin = 2130970290;
        public static final int tl_right_icon_width = 2130970291;
        public static final int tl_show_indicator = 2130970292;
        public static final int tl_tabSelectBackground = 2130970293;
        public static final int tl_tabUnSelectBackground = 2130970294;
        public static final int tl_tab_align_center = 2130970295;
        public static final int tl_tab_padding = 2130970296;
        public static final int tl_tab_space_equal = 2130970297;
        public static final int tl_tab_width = 2130970298;
        public static final int tl_textAllCaps = 2130970299;
        public static final int tl_textBold = 2130970300;
        public static final int tl_textMaxLength = 2130970301;
        public static final int tl_textPaddingBottom = 2130970302;
        public static final int tl_textPaddingLeft = 2130970303;
        public static final int tl_textPaddingRight = 2130970304;
        public static final int tl_textPaddingTop = 2130970305;
        public static final int tl_textSelectBackground = 2130970306;
        public static final int tl_textSelectColor = 2130970307;
        public static final int tl_textSelectSize = 2130970308;
        public static final int tl_textShadowColor = 2130970309;
        public static final int tl_textShadowDx = 2130970310;
        public static final int tl_textShadowDy = 2130970311;
        public static final int tl_textShadowRadius = 2130970312;
        public static final int tl_textShowShadow = 2130970313;
        public static final int tl_textSize = 2130970314;
        public static final int tl_textUnSelectBackground = 2130970315;
        public static final int tl_textUnselectColor = 2130970316;
        public static final int tl_textUnselectSize = 2130970317;
        public static final int tl_tip_bg = 2130970318;
        public static final int tl_tip_height = 2130970319;
        public static final int tl_tip_margin_bottom = 2130970320;
        public static final int tl_tip_margin_end = 2130970321;
        public static final int tl_tip_padding_horizontal = 2130970322;
        public static final int tl_tip_text_color = 2130970323;
        public static final int tl_tip_text_size = 2130970324;
        public static final int tl_underline_color = 2130970325;
        public static final int tl_underline_gravity = 2130970326;
        public static final int tl_underline_height = 2130970327;

        private attr() {
        }
    }

    public static final class color {
        public static final int module_tab_tc_tab_news = 2131101433;

        private color() {
        }
    }

    public static final class id {
        public static final int BLOCK = 2131296258;
        public static final int BOTH = 2131296259;
        public static final int BOTTOM = 2131296260;
        public static final int CENTER = 2131296263;
        public static final int IMAGE = 2131296275;
        public static final int NONE = 2131296281;
        public static final int NORMAL = 2131296282;
        public static final int SELECT = 2131296288;
        public static final int TOP = 2131296302;
        public static final int TOP_LEFT = 2131296304;
        public static final int TOP_RIGHT = 2131296305;
        public static final int TRIANGLE = 2131296307;
        public static final int cl_title_container = 2131296594;
        public static final int iv_tab_title_right_pic = 2131297542;
        public static final int module_tab_layout_iv_icon = 2131297861;
        public static final int tv_msg_tip = 2131298624;
        public static final int tv_tab_title = 2131298705;

        private id() {
        }
    }

    public static final class drawable {
        public static final int module_tab_layout_bg_msg_tip = 2131233151;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int module_tab_layout_sliding = 2131493269;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int AutoSizeText_sizeRange = 0;
        public static final int SlidingTabLayout_tl_divider_color = 0;
        public static final int SlidingTabLayout_tl_divider_padding = 1;
        public static final int SlidingTabLayout_tl_divider_width = 2;
        public static final int SlidingTabLayout_tl_hide_indicator_on_image_tab_selected = 3;
        public static final int SlidingTabLayout_tl_icon_height = 4;
        public static final int SlidingTabLayout_tl_icon_padding_bottom = 5;
        public static final int SlidingTabLayout_tl_icon_padding_end = 6;
        public static final int SlidingTabLayout_tl_icon_padding_start = 7;
        public static final int SlidingTabLayout_tl_icon_padding_top = 8;
        public static final int SlidingTabLayout_tl_icon_selected_bg = 9;
        public static final int SlidingTabLayout_tl_icon_unselected_bg = 10;
        public static final int SlidingTabLayout_tl_icon_width = 11;
        public static final int SlidingTabLayout_tl_indicator_anim_duration = 12;
        public static final int SlidingTabLayout_tl_indicator_anim_enable = 13;
        public static final int SlidingTabLayout_tl_indicator_bounce_enable = 14;
        public static final int SlidingTabLayout_tl_indicator_color = 15;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 16;
        public static final int SlidingTabLayout_tl_indicator_gravity = 17;
        public static final int SlidingTabLayout_tl_indicator_height = 18;
        public static final int SlidingTabLayout_tl_indicator_image = 19;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 20;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 21;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 22;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 23;
        public static final int SlidingTabLayout_tl_indicator_style = 24;
        public static final int SlidingTabLayout_tl_indicator_width = 25;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 26;
        public static final int SlidingTabLayout_tl_right_icon_margin = 27;
        public static final int SlidingTabLayout_tl_right_icon_width = 28;
        public static final int SlidingTabLayout_tl_show_indicator = 29;
        public static final int SlidingTabLayout_tl_tabSelectBackground = 30;
        public static final int SlidingTabLayout_tl_tabUnSelectBackground = 31;
        public static final int SlidingTabLayout_tl_tab_align_center = 32;
        public static final int SlidingTabLayout_tl_tab_padding = 33;
        public static final int SlidingTabLayout_tl_tab_space_equal = 34;
        public static final int SlidingTabLayout_tl_tab_width = 35;
        public static final int SlidingTabLayout_tl_textAllCaps = 36;
        public static final int SlidingTabLayout_tl_textBold = 37;
        public static final int SlidingTabLayout_tl_textMaxLength = 38;
        public static final int SlidingTabLayout_tl_textPaddingBottom = 39;
        public static final int SlidingTabLayout_tl_textPaddingLeft = 40;
        public static final int SlidingTabLayout_tl_textPaddingRight = 41;
        public static final int SlidingTabLayout_tl_textPaddingTop = 42;
        public static final int SlidingTabLayout_tl_textSelectBackground = 43;
        public static final int SlidingTabLayout_tl_textSelectColor = 44;
        public static final int SlidingTabLayout_tl_textSelectSize = 45;
        public static final int SlidingTabLayout_tl_textShadowColor = 46;
        public static final int SlidingTabLayout_tl_textShadowDx = 47;
        public static final int SlidingTabLayout_tl_textShadowDy = 48;
        public static final int SlidingTabLayout_tl_textShadowRadius = 49;
        public static final int SlidingTabLayout_tl_textShowShadow = 50;
        public static final int SlidingTabLayout_tl_textSize = 51;
        public static final int SlidingTabLayout_tl_textUnSelectBackground = 52;
        public static final int SlidingTabLayout_tl_textUnselectColor = 53;
        public static final int SlidingTabLayout_tl_textUnselectSize = 54;
        public static final int SlidingTabLayout_tl_tip_bg = 55;
        public static final int SlidingTabLayout_tl_tip_height = 56;
        public static final int SlidingTabLayout_tl_tip_margin_bottom = 57;
        public static final int SlidingTabLayout_tl_tip_margin_end = 58;
        public static final int SlidingTabLayout_tl_tip_padding_horizontal = 59;
        public static final int SlidingTabLayout_tl_tip_text_color = 60;
        public static final int SlidingTabLayout_tl_tip_text_size = 61;
        public static final int SlidingTabLayout_tl_underline_color = 62;
        public static final int SlidingTabLayout_tl_underline_gravity = 63;
        public static final int SlidingTabLayout_tl_underline_height = 64;
        public static final int[] AutoSizeText = {2130970050};
        public static final int[] SlidingTabLayout = {2130970263, 2130970264, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970271, 2130970272, 2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970278, 2130970279, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308, 2130970309, 2130970310, 2130970311, 2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327};

        private styleable() {
        }
    }
}
