package com.obribex.adapter;

public final class R {

  private R() {
  }

  public static final class anim {

    public static final int loading_anim = 2130772024;

    private anim() {
    }
  }

  public static final class id {

    public static final int container = 2131296612;

    public static final int fy_container = 2131296836;

    public static final int iv_icon = 2131297463;

    public static final int layout_more_error = 2131297624;

    public static final int loadingView = 2131297776;

    public static final int module_adapter_tv_loading = 2131297835;

    public static final int tag_holder = 2131298390;

    public static final int tv_content = 2131298532;

    public static final int tv_content_tip = 2131298534;

    public static final int tv_error = 2131298547;

    public static final int tv_loading = 2131298595;

    public static final int tv_no_more = 2131298628;

    public static final int tv_retry = 2131298665;

    public static final int tv_state = 2131298702;

    private id() {
    }
  }

  public static final class layout {

    public static final int module_adapter_item_footer_load_more = 2131493257;

    public static final int module_adapter_layout_footer_empty = 2131493258;

    public static final int module_adapter_layout_header_load_more = 2131493259;

    public static final int module_adapter_layout_header_refresh = 2131493260;

    private layout() {
    }
  }

  public static final class mipmap {

    public static final int ic_loading = 2131689484;

    private mipmap() {
    }
  }

}
