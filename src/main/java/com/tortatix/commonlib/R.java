package com.tortatix.commonlib;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int module_core_activity_bottom_down = 0x7f01003f;

    public static final int module_core_activity_bottom_up = 0x7f010040;

    public static final int module_core_dialog_slide_in_bottom = 0x7f010041;

    public static final int module_core_dialog_slide_in_top = 0x7f010042;

    public static final int module_core_dialog_slide_out_bottom = 0x7f010043;

    public static final int module_core_dialog_slide_out_top = 0x7f010044;
  }

  public static final class array {
    private array() {}

    public static final int chinese_english_string = 0x7f030000;
  }

  public static final class attr {
    private attr() {}

    public static final int anti_aliasing = 0x7f040046;

    public static final int autoStart = 0x7f040055;

    public static final int default_lottie_progress = 0x7f0401c8;

    public static final int donut_background_color = 0x7f0401df;

    public static final int donut_cancel_color = 0x7f0401e0;

    public static final int donut_circle_starting_degree = 0x7f0401e1;

    public static final int donut_finished_color = 0x7f0401e2;

    public static final int donut_finished_stroke_width = 0x7f0401e3;

    public static final int donut_inner_bottom_text = 0x7f0401e4;

    public static final int donut_inner_bottom_text_color = 0x7f0401e5;

    public static final int donut_inner_bottom_text_size = 0x7f0401e6;

    public static final int donut_inner_drawable = 0x7f0401e7;

    public static final int donut_inner_drawable_height = 0x7f0401e8;

    public static final int donut_inner_drawable_width = 0x7f0401e9;

    public static final int donut_max = 0x7f0401ea;

    public static final int donut_prefix_text = 0x7f0401eb;

    public static final int donut_progress = 0x7f0401ec;

    public static final int donut_radius = 0x7f0401ed;

    public static final int donut_show_text = 0x7f0401ee;

    public static final int donut_suffix_text = 0x7f0401ef;

    public static final int donut_text = 0x7f0401f0;

    public static final int donut_text_color = 0x7f0401f1;

    public static final int donut_text_size = 0x7f0401f2;

    public static final int donut_unfinished_color = 0x7f0401f3;

    public static final int donut_unfinished_stroke_width = 0x7f0401f4;

    public static final int donut_wave_max_radius_ratio = 0x7f0401f5;

    public static final int dount_is_drawable_zoom = 0x7f0401f6;

    public static final int dount_show_progress = 0x7f0401f7;

    public static final int flipInterval = 0x7f04027c;

    public static final int indicatorColor = 0x7f0402fc;

    public static final int indicatorName = 0x7f040300;

    public static final int ios = 0x7f04030a;

    public static final int leftSwipe = 0x7f0403bf;

    public static final int left_bottom_radius = 0x7f0403c1;

    public static final int left_top_radius = 0x7f0403c2;

    public static final int mask = 0x7f0403ec;

    public static final int maxHeight = 0x7f040421;

    public static final int maxWidth = 0x7f040427;

    public static final int minHeight = 0x7f040430;

    public static final int minWidth = 0x7f040436;

    public static final int out_line_color = 0x7f04048e;

    public static final int out_progress_color = 0x7f04048f;

    public static final int out_progress_width = 0x7f040490;

    public static final int placeholder_back_icon = 0x7f0404b2;

    public static final int placeholder_empty_btn_bg = 0x7f0404b4;

    public static final int placeholder_empty_btn_height = 0x7f0404b5;

    public static final int placeholder_empty_btn_margin_top = 0x7f0404b6;

    public static final int placeholder_empty_btn_padding_end = 0x7f0404b7;

    public static final int placeholder_empty_btn_padding_start = 0x7f0404b8;

    public static final int placeholder_empty_btn_text = 0x7f0404b9;

    public static final int placeholder_empty_btn_text_color = 0x7f0404ba;

    public static final int placeholder_empty_btn_text_size = 0x7f0404bb;

    public static final int placeholder_empty_icon = 0x7f0404bc;

    public static final int placeholder_empty_icon_height = 0x7f0404bd;

    public static final int placeholder_empty_text = 0x7f0404be;

    public static final int placeholder_empty_text_color = 0x7f0404bf;

    public static final int placeholder_empty_text_margin_top = 0x7f0404c0;

    public static final int placeholder_empty_text_size = 0x7f0404c1;

    public static final int placeholder_error_content = 0x7f0404c2;

    public static final int placeholder_error_content_color = 0x7f0404c3;

    public static final int placeholder_error_content_size = 0x7f0404c4;

    public static final int placeholder_error_icon = 0x7f0404c5;

    public static final int placeholder_error_retry = 0x7f0404c6;

    public static final int placeholder_error_retry_color = 0x7f0404c7;

    public static final int placeholder_error_retry_size = 0x7f0404c8;

    public static final int placeholder_error_title = 0x7f0404c9;

    public static final int placeholder_error_title_color = 0x7f0404ca;

    public static final int placeholder_error_title_size = 0x7f0404cb;

    public static final int placeholder_loading_icon = 0x7f0404cc;

    public static final int porterduffxfermode = 0x7f0404d8;

    public static final int ptr_content = 0x7f0404f0;

    public static final int ptr_duration_to_back_footer = 0x7f0404f1;

    public static final int ptr_duration_to_back_header = 0x7f0404f2;

    public static final int ptr_duration_to_back_refresh = 0x7f0404f3;

    public static final int ptr_duration_to_close_either = 0x7f0404f4;

    public static final int ptr_duration_to_close_footer = 0x7f0404f5;

    public static final int ptr_duration_to_close_header = 0x7f0404f6;

    public static final int ptr_footer = 0x7f0404f7;

    public static final int ptr_header = 0x7f0404f8;

    public static final int ptr_keep_header_when_refresh = 0x7f0404f9;

    public static final int ptr_mode = 0x7f0404fa;

    public static final int ptr_pull_to_fresh = 0x7f0404fb;

    public static final int ptr_ratio_of_header_height_to_refresh = 0x7f0404fc;

    public static final int ptr_resistance = 0x7f0404fd;

    public static final int ptr_resistance_footer = 0x7f0404fe;

    public static final int ptr_resistance_header = 0x7f0404ff;

    public static final int ptr_rotate_ani_time = 0x7f040500;

    public static final int radius = 0x7f04052b;

    public static final int ratio_w2h = 0x7f040530;

    public static final int rb_color = 0x7f040531;

    public static final int rb_duration = 0x7f040532;

    public static final int rb_radius = 0x7f040533;

    public static final int rb_rippleAmount = 0x7f040534;

    public static final int rb_scale = 0x7f040535;

    public static final int rb_strokeWidth = 0x7f040536;

    public static final int rb_type = 0x7f040537;

    public static final int right_bottom_radius = 0x7f04056d;

    public static final int right_top_radius = 0x7f04056e;

    public static final int round_radius = 0x7f040573;

    public static final int shape_mode = 0x7f0405a3;

    public static final int stroke_color = 0x7f0405ed;

    public static final int stroke_width = 0x7f0405ee;

    public static final int swipeEnable = 0x7f0405ff;

    public static final int tool_bar_bg_color = 0x7f0406dc;

    public static final int tool_bar_divider_color = 0x7f0406dd;

    public static final int tool_bar_divider_height = 0x7f0406de;

    public static final int tool_bar_left_img = 0x7f0406df;

    public static final int tool_bar_right_img = 0x7f0406e0;

    public static final int tool_bar_right_img_padding_end = 0x7f0406e1;

    public static final int tool_bar_right_text = 0x7f0406e2;

    public static final int tool_bar_right_text_color = 0x7f0406e3;

    public static final int tool_bar_right_text_size = 0x7f0406e4;

    public static final int tool_bar_show_divider = 0x7f0406e5;

    public static final int tool_bar_title_color = 0x7f0406e6;

    public static final int tool_bar_title_size = 0x7f0406e7;

    public static final int tool_bar_title_text = 0x7f0406e8;

    public static final int tool_bar_title_text_style = 0x7f0406e9;

    public static final int wheelview_dividerColor = 0x7f04074e;

    public static final int wheelview_dividerWidth = 0x7f04074f;

    public static final int wheelview_gravity = 0x7f040750;

    public static final int wheelview_lineSpacingMultiplier = 0x7f040751;

    public static final int wheelview_textColorCenter = 0x7f040752;

    public static final int wheelview_textColorOut = 0x7f040753;

    public static final int wheelview_textSize = 0x7f040754;
  }

  public static final class bool {
    private bool() {}

    public static final int is_debug = 0x7f050002;
  }

  public static final class color {
    private color() {}

    public static final int base_default_item_bg_nor_color = 0x7f06002f;

    public static final int base_default_item_bg_pre_color = 0x7f060030;

    public static final int colorAccent = 0x7f060064;

    public static final int colorPrimary = 0x7f060065;

    public static final int colorPrimaryDark = 0x7f060066;

    public static final int color_000000 = 0x7f060069;

    public static final int color_001987 = 0x7f06006a;

    public static final int color_00276c = 0x7f06006b;

    public static final int color_003de3 = 0x7f06006c;

    public static final int color_0051b5 = 0x7f06006d;

    public static final int color_0068ff = 0x7f06006e;

    public static final int color_006eff = 0x7f06006f;

    public static final int color_007cfe = 0x7f060070;

    public static final int color_007fff = 0x7f060071;

    public static final int color_0089ff = 0x7f060072;

    public static final int color_008ff6 = 0x7f060073;

    public static final int color_0091ff = 0x7f060074;

    public static final int color_00a4ff = 0x7f060075;

    public static final int color_00b6fe = 0x7f060076;

    public static final int color_00c28b = 0x7f060077;

    public static final int color_00c4ff = 0x7f060078;

    public static final int color_00d2ff = 0x7f060079;

    public static final int color_00d626 = 0x7f06007a;

    public static final int color_01a8fe = 0x7f06007b;

    public static final int color_01d3f5 = 0x7f06007c;

    public static final int color_0482ff = 0x7f06007d;

    public static final int color_066fff = 0x7f06007f;

    public static final int color_06bad5 = 0x7f060080;

    public static final int color_080808 = 0x7f060081;

    public static final int color_0860d7 = 0x7f060082;

    public static final int color_092739 = 0x7f060083;

    public static final int color_0a6b92 = 0x7f060084;

    public static final int color_0ac8ff = 0x7f060085;

    public static final int color_0c2dbb = 0x7f060087;

    public static final int color_0c4bb8 = 0x7f060088;

    public static final int color_0c84b2 = 0x7f060089;

    public static final int color_0d0d0d = 0x7f06008a;

    public static final int color_0d357f = 0x7f06008b;

    public static final int color_0d3d49 = 0x7f06008c;

    public static final int color_0f67f8 = 0x7f06008d;

    public static final int color_0f8ef8 = 0x7f06008f;

    public static final int color_0fbaf8 = 0x7f060090;

    public static final int color_0fd2f0 = 0x7f060091;

    public static final int color_103569 = 0x7f060092;

    public static final int color_1064f5 = 0x7f060093;

    public static final int color_1064f6 = 0x7f060094;

    public static final int color_111216 = 0x7f060095;

    public static final int color_1149a3 = 0x7f060096;

    public static final int color_118eff = 0x7f060097;

    public static final int color_131313 = 0x7f060098;

    public static final int color_131415 = 0x7f060099;

    public static final int color_13c463 = 0x7f06009b;

    public static final int color_13cbed = 0x7f06009c;

    public static final int color_1470ff = 0x7f06009d;

    public static final int color_147aff = 0x7f06009e;

    public static final int color_14aeb5 = 0x7f0600a0;

    public static final int color_151515 = 0x7f0600a1;

    public static final int color_151a1d = 0x7f0600a3;

    public static final int color_156dfc = 0x7f0600a4;

    public static final int color_15c7c1 = 0x7f0600a5;

    public static final int color_161616 = 0x7f0600a6;

    public static final int color_1667f8 = 0x7f0600a7;

    public static final int color_1673ac = 0x7f0600a8;

    public static final int color_181818 = 0x7f0600ad;

    public static final int color_183081 = 0x7f0600af;

    public static final int color_191919 = 0x7f0600b0;

    public static final int color_19191e = 0x7f0600b1;

    public static final int color_1a191e = 0x7f0600b4;

    public static final int color_1a1f22 = 0x7f0600b6;

    public static final int color_1a57ff = 0x7f0600b7;

    public static final int color_1ab1c9 = 0x7f0600b8;

    public static final int color_1b41e5 = 0x7f0600bb;

    public static final int color_1b53cd = 0x7f0600bc;

    public static final int color_1b6eff = 0x7f0600bd;

    public static final int color_1c42e6 = 0x7f0600be;

    public static final int color_1d1d1d = 0x7f0600bf;

    public static final int color_1e1f24 = 0x7f0600c1;

    public static final int color_1f1f1f = 0x7f0600c2;

    public static final int color_1f2022 = 0x7f0600c3;

    public static final int color_202020 = 0x7f0600c5;

    public static final int color_202321 = 0x7f0600c6;

    public static final int color_2071ff = 0x7f0600c7;

    public static final int color_2196f3 = 0x7f0600ca;

    public static final int color_222222 = 0x7f0600cb;

    public static final int color_229cfc = 0x7f0600cd;

    public static final int color_2378d1 = 0x7f0600ce;

    public static final int color_2499ac = 0x7f0600cf;

    public static final int color_24a646 = 0x7f0600d0;

    public static final int color_25c0d9 = 0x7f0600d1;

    public static final int color_27523a = 0x7f0600d6;

    public static final int color_278eff = 0x7f0600d7;

    public static final int color_287de7 = 0x7f0600d9;

    public static final int color_2972d7 = 0x7f0600da;

    public static final int color_2980f7 = 0x7f0600db;

    public static final int color_29b9dc = 0x7f0600dc;

    public static final int color_2a95c2 = 0x7f0600de;

    public static final int color_2a9fdd = 0x7f0600df;

    public static final int color_2b2928 = 0x7f0600e0;

    public static final int color_2c2c2c = 0x7f0600e1;

    public static final int color_2c2d42 = 0x7f0600e2;

    public static final int color_2e2e2e = 0x7f0600e4;

    public static final int color_2e353c = 0x7f0600e5;

    public static final int color_3198f6 = 0x7f0600e8;

    public static final int color_333300 = 0x7f0600ea;

    public static final int color_333333 = 0x7f0600eb;

    public static final int color_338bff = 0x7f0600ef;

    public static final int color_353535 = 0x7f0600f4;

    public static final int color_36a3bc = 0x7f0600f5;

    public static final int color_376aff = 0x7f0600f6;

    public static final int color_37b1e4 = 0x7f0600f7;

    public static final int color_3891b9 = 0x7f0600f8;

    public static final int color_38c3f7 = 0x7f0600f9;

    public static final int color_393939 = 0x7f0600fa;

    public static final int color_3991ff = 0x7f0600fb;

    public static final int color_39ad25 = 0x7f0600fc;

    public static final int color_3a5fff = 0x7f0600fe;

    public static final int color_3a91f5 = 0x7f0600ff;

    public static final int color_3aad29 = 0x7f060100;

    public static final int color_3b3b3b = 0x7f060101;

    public static final int color_3b424c = 0x7f060102;

    public static final int color_3b93d5 = 0x7f060103;

    public static final int color_3c3c3d = 0x7f060104;

    public static final int color_3ea8c1 = 0x7f060107;

    public static final int color_3f79d7 = 0x7f060108;

    public static final int color_3fd3f8 = 0x7f060109;

    public static final int color_404040 = 0x7f06010a;

    public static final int color_40a7ff = 0x7f06010c;

    public static final int color_40a8c0 = 0x7f06010d;

    public static final int color_414142 = 0x7f06010e;

    public static final int color_424242 = 0x7f060110;

    public static final int color_4349ff = 0x7f060111;

    public static final int color_4366ff = 0x7f060112;

    public static final int color_443198f6 = 0x7f060113;

    public static final int color_444444 = 0x7f060114;

    public static final int color_4453d768 = 0x7f060115;

    public static final int color_4456d7 = 0x7f060116;

    public static final int color_445856d7 = 0x7f060117;

    public static final int color_44a08853 = 0x7f060119;

    public static final int color_44bf17d8 = 0x7f06011a;

    public static final int color_44fe5353 = 0x7f06011b;

    public static final int color_44fe933d = 0x7f06011c;

    public static final int color_44feaea8 = 0x7f06011d;

    public static final int color_44ffcc01 = 0x7f06011e;

    public static final int color_46c0dc = 0x7f060120;

    public static final int color_484848 = 0x7f060121;

    public static final int color_4881df = 0x7f060122;

    public static final int color_4889f3 = 0x7f060123;

    public static final int color_48abfe = 0x7f060124;

    public static final int color_494949 = 0x7f060125;

    public static final int color_4985ff = 0x7f060126;

    public static final int color_4a74ff = 0x7f060127;

    public static final int color_4ad6ed = 0x7f060128;

    public static final int color_4c1aff = 0x7f060129;

    public static final int color_4c8dbf = 0x7f06012a;

    public static final int color_4c95f7 = 0x7f06012b;

    public static final int color_4d4d4d = 0x7f06012c;

    public static final int color_4d95fa = 0x7f06012e;

    public static final int color_4f4f4f = 0x7f060130;

    public static final int color_505050 = 0x7f060131;

    public static final int color_515151 = 0x7f060132;

    public static final int color_53d768 = 0x7f060135;

    public static final int color_54ccff = 0x7f060136;

    public static final int color_555555 = 0x7f060137;

    public static final int color_5699ff = 0x7f060138;

    public static final int color_56e5fa = 0x7f060139;

    public static final int color_575757 = 0x7f06013a;

    public static final int color_5856d7 = 0x7f06013b;

    public static final int color_588bff = 0x7f06013c;

    public static final int color_59a4ff = 0x7f06013d;

    public static final int color_59c4fd = 0x7f06013e;

    public static final int color_5a96ff = 0x7f06013f;

    public static final int color_5a98ff = 0x7f060140;

    public static final int color_5bfff9 = 0x7f060141;

    public static final int color_5c5c5c = 0x7f060142;

    public static final int color_5d97fe = 0x7f060143;

    public static final int color_5e5e5e = 0x7f060144;

    public static final int color_606060 = 0x7f060146;

    public static final int color_60c7d8 = 0x7f060148;

    public static final int color_616161 = 0x7f060149;

    public static final int color_63dbf7 = 0x7f06014d;

    public static final int color_646464 = 0x7f06014e;

    public static final int color_666666 = 0x7f06014f;

    public static final int color_673522 = 0x7f060151;

    public static final int color_673523 = 0x7f060152;

    public static final int color_696969 = 0x7f060154;

    public static final int color_6b6b6b = 0x7f060156;

    public static final int color_6c2aff = 0x7f060157;

    public static final int color_6c6c6c = 0x7f060158;

    public static final int color_6ca2ff = 0x7f060159;

    public static final int color_6d2ff6 = 0x7f06015a;

    public static final int color_6e6e6e = 0x7f06015b;

    public static final int color_707070 = 0x7f06015e;

    public static final int color_70c160 = 0x7f06015f;

    public static final int color_724705 = 0x7f060160;

    public static final int color_727272 = 0x7f060161;

    public static final int color_777777 = 0x7f060165;

    public static final int color_787878 = 0x7f060167;

    public static final int color_797979 = 0x7f060168;

    public static final int color_7a7a7a = 0x7f06016a;

    public static final int color_7ac9a6 = 0x7f06016b;

    public static final int color_7c9eff = 0x7f06016d;

    public static final int color_7cc22e = 0x7f06016e;

    public static final int color_7e7e7e = 0x7f06016f;

    public static final int color_7f7f7f = 0x7f060170;

    public static final int color_7fa3ca = 0x7f060171;

    public static final int color_808080 = 0x7f060173;

    public static final int color_818181 = 0x7f060174;

    public static final int color_8290a1 = 0x7f060176;

    public static final int color_82bafd = 0x7f060177;

    public static final int color_838383 = 0x7f060178;

    public static final int color_848691 = 0x7f06017a;

    public static final int color_85e2ff = 0x7f06017c;

    public static final int color_868686 = 0x7f06017d;

    public static final int color_878787 = 0x7f06017f;

    public static final int color_8790a3 = 0x7f060180;

    public static final int color_8791a5 = 0x7f060181;

    public static final int color_885e24 = 0x7f060182;

    public static final int color_888888 = 0x7f060183;

    public static final int color_8a8a8a = 0x7f060185;

    public static final int color_8a9abb = 0x7f060186;

    public static final int color_8d3000 = 0x7f060187;

    public static final int color_8e8e8e = 0x7f060188;

    public static final int color_8e96a9 = 0x7f06018a;

    public static final int color_909090 = 0x7f06018d;

    public static final int color_9198a0 = 0x7f06018f;

    public static final int color_935a00 = 0x7f060190;

    public static final int color_939393 = 0x7f060191;

    public static final int color_949494 = 0x7f060192;

    public static final int color_955100 = 0x7f060194;

    public static final int color_95aec3 = 0x7f060195;

    public static final int color_95ecff = 0x7f060196;

    public static final int color_969696 = 0x7f060197;

    public static final int color_979797 = 0x7f060198;

    public static final int color_999999 = 0x7f06019a;

    public static final int color_99e6ff = 0x7f06019c;

    public static final int color_9a9a9a = 0x7f06019e;

    public static final int color_9b9b9b = 0x7f06019f;

    public static final int color_9bfffb = 0x7f0601a0;

    public static final int color_9ca1a7 = 0x7f0601a2;

    public static final int color_9d9d9d = 0x7f0601a3;

    public static final int color_9e9e9e = 0x7f0601a4;

    public static final int color_9eaaaa = 0x7f0601a5;

    public static final int color_a08853 = 0x7f0601ae;

    public static final int color_a0a0a0 = 0x7f0601af;

    public static final int color_a0c9ff = 0x7f0601b0;

    public static final int color_a1aebd = 0x7f0601b1;

    public static final int color_a3a3a3 = 0x7f0601b3;

    public static final int color_a3caff = 0x7f0601b4;

    public static final int color_a3f890 = 0x7f0601b5;

    public static final int color_a4a4a4 = 0x7f0601b6;

    public static final int color_a58e4b = 0x7f0601b7;

    public static final int color_a5a5a5 = 0x7f0601b8;

    public static final int color_a6a6a6 = 0x7f0601b9;

    public static final int color_a7a7a7 = 0x7f0601ba;

    public static final int color_a8b2dc = 0x7f0601bb;

    public static final int color_aa57ff = 0x7f0601bd;

    public static final int color_acacac = 0x7f0601be;

    public static final int color_adadad = 0x7f0601bf;

    public static final int color_add2ff = 0x7f0601c0;

    public static final int color_afafaf = 0x7f0601c1;

    public static final int color_afb0b4 = 0x7f0601c2;

    public static final int color_afe1f4 = 0x7f0601c3;

    public static final int color_aff4ff = 0x7f0601c4;

    public static final int color_b0b0b0 = 0x7f0601cb;

    public static final int color_b180ff = 0x7f0601cc;

    public static final int color_b2b2b2 = 0x7f0601ce;

    public static final int color_b3b3b3 = 0x7f0601cf;

    public static final int color_b3c1ff = 0x7f0601d0;

    public static final int color_b4c7dc = 0x7f0601d3;

    public static final int color_b68b31 = 0x7f0601d4;

    public static final int color_b6d2fd = 0x7f0601d5;

    public static final int color_b7b7b7 = 0x7f0601d6;

    public static final int color_bababa = 0x7f0601d7;

    public static final int color_baceee = 0x7f0601d8;

    public static final int color_bae7ee = 0x7f0601d9;

    public static final int color_bb882e = 0x7f0601da;

    public static final int color_bbbbbb = 0x7f0601db;

    public static final int color_bbddff = 0x7f0601dc;

    public static final int color_bcbcbc = 0x7f0601dd;

    public static final int color_bcbcbf = 0x7f0601de;

    public static final int color_bebebe = 0x7f0601df;

    public static final int color_bef0ff = 0x7f0601e0;

    public static final int color_bf17d8 = 0x7f0601e1;

    public static final int color_bfbfbf = 0x7f0601e2;

    public static final int color_c2ecff = 0x7f0601e4;

    public static final int color_c3d9ff = 0x7f0601e5;

    public static final int color_c40000 = 0x7f0601e6;

    public static final int color_c4e0f5 = 0x7f0601e7;

    public static final int color_c5c5c5 = 0x7f0601e8;

    public static final int color_c6c6c6 = 0x7f0601e9;

    public static final int color_c76003 = 0x7f0601eb;

    public static final int color_c7c7c7 = 0x7f0601ec;

    public static final int color_c7f1d4 = 0x7f0601ee;

    public static final int color_c8e8ff = 0x7f0601f0;

    public static final int color_cacaca = 0x7f0601f1;

    public static final int color_cadbf9 = 0x7f0601f2;

    public static final int color_cb965b = 0x7f0601f3;

    public static final int color_cbeefb = 0x7f0601f4;

    public static final int color_cccccc = 0x7f0601f5;

    public static final int color_ccd6fb = 0x7f0601f6;

    public static final int color_cdcdcd = 0x7f0601f8;

    public static final int color_cdf6ff = 0x7f0601fa;

    public static final int color_ce4420 = 0x7f0601fb;

    public static final int color_cecece = 0x7f0601fc;

    public static final int color_cee2fb = 0x7f0601fd;

    public static final int color_ceedff = 0x7f0601fe;

    public static final int color_cfcfcf = 0x7f0601ff;

    public static final int color_cfdffd = 0x7f060200;

    public static final int color_d0d0d0 = 0x7f06021b;

    public static final int color_d10119 = 0x7f06021d;

    public static final int color_d12324 = 0x7f06021e;

    public static final int color_d18e7f = 0x7f06021f;

    public static final int color_d1ddff = 0x7f060220;

    public static final int color_d2d2d2 = 0x7f060221;

    public static final int color_d2d7dd = 0x7f060222;

    public static final int color_d2e2ff = 0x7f060223;

    public static final int color_d3dae7 = 0x7f060224;

    public static final int color_d4d4d4 = 0x7f060225;

    public static final int color_d5d5d5 = 0x7f060226;

    public static final int color_d5e2ff = 0x7f060227;

    public static final int color_d6d6d6 = 0x7f060228;

    public static final int color_d6d8da = 0x7f060229;

    public static final int color_d6ddf0 = 0x7f06022a;

    public static final int color_d6e8fd = 0x7f06022b;

    public static final int color_d6fcff = 0x7f06022c;

    public static final int color_d7cdad = 0x7f06022d;

    public static final int color_d7e4fe = 0x7f06022e;

    public static final int color_d82121 = 0x7f06022f;

    public static final int color_d8d8d8 = 0x7f060230;

    public static final int color_d9d9d9 = 0x7f060233;

    public static final int color_d9e2f1 = 0x7f060234;

    public static final int color_d9e4f3 = 0x7f060235;

    public static final int color_d9e9ff = 0x7f060236;

    public static final int color_da0805 = 0x7f060237;

    public static final int color_dc680f = 0x7f060239;

    public static final int color_dcdcdc = 0x7f06023a;

    public static final int color_dceaff = 0x7f06023b;

    public static final int color_dcecfe = 0x7f06023c;

    public static final int color_dcf2ff = 0x7f06023d;

    public static final int color_dcfbff = 0x7f06023e;

    public static final int color_dda5ff = 0x7f06023f;

    public static final int color_ddae01 = 0x7f060240;

    public static final int color_dddddd = 0x7f060241;

    public static final int color_debbff = 0x7f060242;

    public static final int color_dedede = 0x7f060243;

    public static final int color_df0d0d = 0x7f060244;

    public static final int color_dfa23e = 0x7f060245;

    public static final int color_dfdacd = 0x7f060246;

    public static final int color_dfdfdf = 0x7f060247;

    public static final int color_dfeaff = 0x7f060248;

    public static final int color_dfeffb = 0x7f060249;

    public static final int color_dffbff = 0x7f06024a;

    public static final int color_e02020 = 0x7f06024c;

    public static final int color_e0e0e0 = 0x7f06024d;

    public static final int color_e0ebff = 0x7f06024e;

    public static final int color_e1c6a0 = 0x7f060250;

    public static final int color_e2e2e2 = 0x7f060251;

    public static final int color_e2f5ff = 0x7f060252;

    public static final int color_e3e4e5 = 0x7f060253;

    public static final int color_e4e5e9 = 0x7f060254;

    public static final int color_e4f3d4 = 0x7f060255;

    public static final int color_e5e5e5 = 0x7f060256;

    public static final int color_e5e5e6 = 0x7f060257;

    public static final int color_e6e6e6 = 0x7f060259;

    public static final int color_e6e7e8 = 0x7f06025a;

    public static final int color_e6e9e5 = 0x7f06025b;

    public static final int color_e6effe = 0x7f06025c;

    public static final int color_e75804 = 0x7f06025e;

    public static final int color_e7e7e7 = 0x7f06025f;

    public static final int color_e7e9f0 = 0x7f060260;

    public static final int color_e7eada = 0x7f060261;

    public static final int color_e7eaea = 0x7f060262;

    public static final int color_e7f0fa = 0x7f060263;

    public static final int color_e7f2ff = 0x7f060264;

    public static final int color_e7f3f9 = 0x7f060265;

    public static final int color_e7f8fb = 0x7f060266;

    public static final int color_e85757 = 0x7f060267;

    public static final int color_e8e8e8 = 0x7f060268;

    public static final int color_e8edf2 = 0x7f060269;

    public static final int color_e8f0f8 = 0x7f06026a;

    public static final int color_e8f5f8 = 0x7f06026b;

    public static final int color_e8f5ff = 0x7f06026c;

    public static final int color_e9e9e9 = 0x7f06026e;

    public static final int color_eaeaea = 0x7f06026f;

    public static final int color_eaf3ff = 0x7f060271;

    public static final int color_eaf5f8 = 0x7f060272;

    public static final int color_ebebeb = 0x7f060274;

    public static final int color_ebf5fa = 0x7f060275;

    public static final int color_ececec = 0x7f060276;

    public static final int color_ecf0f3 = 0x7f060277;

    public static final int color_ecf1f5 = 0x7f060278;

    public static final int color_ecf4ff = 0x7f060279;

    public static final int color_ed6c6c = 0x7f06027a;

    public static final int color_ededed = 0x7f06027b;

    public static final int color_edf3ff = 0x7f06027c;

    public static final int color_edf6ff = 0x7f06027d;

    public static final int color_edf8ff = 0x7f06027e;

    public static final int color_eeecec = 0x7f06027f;

    public static final int color_eeeeee = 0x7f060280;

    public static final int color_eef2fb = 0x7f060281;

    public static final int color_eef5ff = 0x7f060282;

    public static final int color_eefaff = 0x7f060283;

    public static final int color_ef0000 = 0x7f060284;

    public static final int color_efe1c8 = 0x7f060285;

    public static final int color_efefef = 0x7f060286;

    public static final int color_eff157 = 0x7f060287;

    public static final int color_eff4fb = 0x7f060288;

    public static final int color_eff5ff = 0x7f060289;

    public static final int color_eff8ff = 0x7f06028a;

    public static final int color_f0dcad = 0x7f06028b;

    public static final int color_f0f0f0 = 0x7f06028c;

    public static final int color_f0faff = 0x7f06028e;

    public static final int color_f1f1f1 = 0x7f06028f;

    public static final int color_f1f2f4 = 0x7f060290;

    public static final int color_f1faff = 0x7f060291;

    public static final int color_f23030 = 0x7f060292;

    public static final int color_f24d47 = 0x7f060293;

    public static final int color_f2f2f2 = 0x7f060294;

    public static final int color_f2f3f2 = 0x7f060295;

    public static final int color_f2f7ff = 0x7f060297;

    public static final int color_f2fbff = 0x7f060298;

    public static final int color_f33333 = 0x7f060299;

    public static final int color_f35a64 = 0x7f06029a;

    public static final int color_f3f3f4 = 0x7f06029b;

    public static final int color_f3f3f5 = 0x7f06029c;

    public static final int color_f3f4f5 = 0x7f06029d;

    public static final int color_f3f6f8 = 0x7f06029e;

    public static final int color_f3f7fd = 0x7f06029f;

    public static final int color_f3f8ff = 0x7f0602a0;

    public static final int color_f44443 = 0x7f0602a1;

    public static final int color_f44b50 = 0x7f0602a2;

    public static final int color_f4f4f4 = 0x7f0602a3;

    public static final int color_f4f5f5 = 0x7f0602a4;

    public static final int color_f4f5f6 = 0x7f0602a5;

    public static final int color_f4f9ff = 0x7f0602a6;

    public static final int color_f4fdff = 0x7f0602a7;

    public static final int color_f57845 = 0x7f0602a8;

    public static final int color_f5f5f5 = 0x7f0602a9;

    public static final int color_f5f8fd = 0x7f0602aa;

    public static final int color_f6f6f6 = 0x7f0602ab;

    public static final int color_f6fbff = 0x7f0602ac;

    public static final int color_f74c31 = 0x7f0602ad;

    public static final int color_f75959 = 0x7f0602ae;

    public static final int color_f7f7f7 = 0x7f0602af;

    public static final int color_f7f9f9 = 0x7f0602b0;

    public static final int color_f7faff = 0x7f0602b1;

    public static final int color_f7fbff = 0x7f0602b2;

    public static final int color_f8e9d1 = 0x7f0602b3;

    public static final int color_f8f4ff = 0x7f0602b4;

    public static final int color_f8f8f8 = 0x7f0602b5;

    public static final int color_f8fafd = 0x7f0602b6;

    public static final int color_f8fdff = 0x7f0602b7;

    public static final int color_f95f23 = 0x7f0602b9;

    public static final int color_f99516 = 0x7f0602ba;

    public static final int color_f9cf82 = 0x7f0602bb;

    public static final int color_f9f9f9 = 0x7f0602bc;

    public static final int color_f9fcff = 0x7f0602bd;

    public static final int color_faf0d9 = 0x7f0602c0;

    public static final int color_fafafa = 0x7f0602c1;

    public static final int color_fafcfe = 0x7f0602c2;

    public static final int color_fb4626 = 0x7f0602c3;

    public static final int color_fb8f45 = 0x7f0602c4;

    public static final int color_fbca19 = 0x7f0602c5;

    public static final int color_fbded6 = 0x7f0602c6;

    public static final int color_fbe0e0 = 0x7f0602c7;

    public static final int color_fbe4e4 = 0x7f0602c8;

    public static final int color_fbfbfb = 0x7f0602c9;

    public static final int color_fbfdff = 0x7f0602ca;

    public static final int color_fc3f58 = 0x7f0602cb;

    public static final int color_fcf5ff = 0x7f0602cc;

    public static final int color_fcf7ee = 0x7f0602cd;

    public static final int color_fcfcfc = 0x7f0602ce;

    public static final int color_fd5031 = 0x7f0602cf;

    public static final int color_fdc247 = 0x7f0602d0;

    public static final int color_fde1a2 = 0x7f0602d1;

    public static final int color_fde6ec = 0x7f0602d2;

    public static final int color_fdf2ff = 0x7f0602d3;

    public static final int color_fdf5ff = 0x7f0602d4;

    public static final int color_fdfdfd = 0x7f0602d5;

    public static final int color_fdfeff = 0x7f0602d6;

    public static final int color_fdffff = 0x7f0602d7;

    public static final int color_fe5353 = 0x7f0602d9;

    public static final int color_fe635a = 0x7f0602da;

    public static final int color_fe8000 = 0x7f0602db;

    public static final int color_fe933d = 0x7f0602dc;

    public static final int color_fe982f = 0x7f0602dd;

    public static final int color_feaea8 = 0x7f0602de;

    public static final int color_fee6e9 = 0x7f0602df;

    public static final int color_fef0e5 = 0x7f0602e0;

    public static final int color_fefefe = 0x7f0602e1;

    public static final int color_ff0000 = 0x7f0602e2;

    public static final int color_ff0036 = 0x7f0602e3;

    public static final int color_ff105a = 0x7f0602e4;

    public static final int color_ff1414 = 0x7f0602e5;

    public static final int color_ff2323 = 0x7f0602e6;

    public static final int color_ff294c = 0x7f0602e7;

    public static final int color_ff392d = 0x7f0602e8;

    public static final int color_ff4081 = 0x7f0602ea;

    public static final int color_ff4341 = 0x7f0602eb;

    public static final int color_ff4a73 = 0x7f0602ec;

    public static final int color_ff4c4c = 0x7f0602ed;

    public static final int color_ff5802 = 0x7f0602ee;

    public static final int color_ff583f = 0x7f0602ef;

    public static final int color_ff5a00 = 0x7f0602f1;

    public static final int color_ff5b2a = 0x7f0602f2;

    public static final int color_ff607a = 0x7f0602f3;

    public static final int color_ff6400 = 0x7f0602f4;

    public static final int color_ff6a2d = 0x7f0602f6;

    public static final int color_ff6b25 = 0x7f0602f7;

    public static final int color_ff7000 = 0x7f0602f8;

    public static final int color_ff7200 = 0x7f0602f9;

    public static final int color_ff7900 = 0x7f0602fb;

    public static final int color_ff790e = 0x7f0602fc;

    public static final int color_ff7c18 = 0x7f0602fd;

    public static final int color_ff8200 = 0x7f0602fe;

    public static final int color_ff8300 = 0x7f0602ff;

    public static final int color_ff8324 = 0x7f060300;

    public static final int color_ff844d = 0x7f060301;

    public static final int color_ff8600 = 0x7f060302;

    public static final int color_ff8b00 = 0x7f060303;

    public static final int color_ff9c33 = 0x7f060305;

    public static final int color_ffa100 = 0x7f060306;

    public static final int color_ffa863 = 0x7f060307;

    public static final int color_ffae00 = 0x7f060308;

    public static final int color_ffaf26 = 0x7f060309;

    public static final int color_ffb1ea = 0x7f06030a;

    public static final int color_ffb53b = 0x7f06030d;

    public static final int color_ffb700 = 0x7f06030e;

    public static final int color_ffb900 = 0x7f06030f;

    public static final int color_ffb980 = 0x7f060310;

    public static final int color_ffbe00 = 0x7f060311;

    public static final int color_ffbe3b = 0x7f060312;

    public static final int color_ffbf14 = 0x7f060313;

    public static final int color_ffc25e = 0x7f060314;

    public static final int color_ffc308 = 0x7f060315;

    public static final int color_ffca00 = 0x7f060316;

    public static final int color_ffcc01 = 0x7f060317;

    public static final int color_ffd094 = 0x7f060319;

    public static final int color_ffe1d3 = 0x7f06031c;

    public static final int color_ffe886 = 0x7f06031d;

    public static final int color_ffe985 = 0x7f06031f;

    public static final int color_ffebd4 = 0x7f060321;

    public static final int color_ffede2 = 0x7f060322;

    public static final int color_ffefc6 = 0x7f060323;

    public static final int color_fff0c5 = 0x7f060324;

    public static final int color_fff3e8 = 0x7f060325;

    public static final int color_fff3f3 = 0x7f060326;

    public static final int color_fff59b = 0x7f060327;

    public static final int color_fff5e7 = 0x7f060328;

    public static final int color_fff5e9 = 0x7f060329;

    public static final int color_fff5f5 = 0x7f06032a;

    public static final int color_fff7e8 = 0x7f06032b;

    public static final int color_fff9f5 = 0x7f06032c;

    public static final int color_fffbf5 = 0x7f06032d;

    public static final int color_fffe3b = 0x7f06032e;

    public static final int color_ffffff = 0x7f06032f;

    public static final int color_main = 0x7f060337;

    public static final int color_p0000000 = 0x7f06033a;

    public static final int color_p0222222 = 0x7f06033b;

    public static final int color_p050060ff = 0x7f06033c;

    public static final int color_p055000ff = 0x7f06033d;

    public static final int color_p0dbebff = 0x7f06033e;

    public static final int color_p0e0efff = 0x7f06033f;

    public static final int color_p0eeeeee = 0x7f060340;

    public static final int color_p0f2f7ff = 0x7f060341;

    public static final int color_p0f8f8f8 = 0x7f060342;

    public static final int color_p0fcfcfc = 0x7f060343;

    public static final int color_p0ffffff = 0x7f060344;

    public static final int color_p10000000 = 0x7f060345;

    public static final int color_p1000538b = 0x7f060346;

    public static final int color_p101ab1c9 = 0x7f060347;

    public static final int color_p10333333 = 0x7f060348;

    public static final int color_p10999999 = 0x7f060349;

    public static final int color_p10f0f0f0 = 0x7f06034a;

    public static final int color_p10ff4c4c = 0x7f06034b;

    public static final int color_p10ffffff = 0x7f06034c;

    public static final int color_p10main = 0x7f06034d;

    public static final int color_p1100c325 = 0x7f06034e;

    public static final int color_p11ff5e00 = 0x7f06034f;

    public static final int color_p11main = 0x7f060350;

    public static final int color_p12000000 = 0x7f060351;

    public static final int color_p1213c463 = 0x7f060352;

    public static final int color_p122a95c2 = 0x7f060353;

    public static final int color_p1239ad25 = 0x7f060354;

    public static final int color_p123aad29 = 0x7f060355;

    public static final int color_p124349ff = 0x7f060356;

    public static final int color_p125a98ff = 0x7f060357;

    public static final int color_p12999999 = 0x7f060358;

    public static final int color_p12ddae01 = 0x7f060359;

    public static final int color_p12f35a64 = 0x7f06035a;

    public static final int color_p12f99516 = 0x7f06035b;

    public static final int color_p12ff6000 = 0x7f06035c;

    public static final int color_p12ffffff = 0x7f06035d;

    public static final int color_p12main = 0x7f06035e;

    public static final int color_p146b92c4 = 0x7f06035f;

    public static final int color_p15000000 = 0x7f060360;

    public static final int color_p15ffffff = 0x7f060361;

    public static final int color_p16ff6a00 = 0x7f060362;

    public static final int color_p16ffce00 = 0x7f060363;

    public static final int color_p173fbcfd = 0x7f060364;

    public static final int color_p18000000 = 0x7f060365;

    public static final int color_p185174ff = 0x7f060366;

    public static final int color_p1889d5ff = 0x7f060367;

    public static final int color_p18f7f7f7 = 0x7f060368;

    public static final int color_p18ffffff = 0x7f060369;

    public static final int color_p1903172e = 0x7f06036a;

    public static final int color_p19777777 = 0x7f06036b;

    public static final int color_p19d8d8d8 = 0x7f06036c;

    public static final int color_p19f8f8f8 = 0x7f06036d;

    public static final int color_p19ffffff = 0x7f06036e;

    public static final int color_p20000000 = 0x7f06036f;

    public static final int color_p20333333 = 0x7f060370;

    public static final int color_p20396abc = 0x7f060371;

    public static final int color_p206b94d8 = 0x7f060372;

    public static final int color_p20919191 = 0x7f060373;

    public static final int color_p20999999 = 0x7f060374;

    public static final int color_p20c5d8ff = 0x7f060375;

    public static final int color_p20cccccc = 0x7f060376;

    public static final int color_p20d8d8d8 = 0x7f060377;

    public static final int color_p20f3f3f5 = 0x7f060378;

    public static final int color_p20ff9800 = 0x7f060379;

    public static final int color_p20ffffff = 0x7f06037a;

    public static final int color_p21989898 = 0x7f06037b;

    public static final int color_p22000000 = 0x7f06037c;

    public static final int color_p226c9eff = 0x7f06037d;

    public static final int color_p22808080 = 0x7f06037e;

    public static final int color_p25000000 = 0x7f06037f;

    public static final int color_p251470ff = 0x7f060380;

    public static final int color_p25388ccb = 0x7f060381;

    public static final int color_p25999999 = 0x7f060382;

    public static final int color_p25ffffff = 0x7f060383;

    public static final int color_p26a3bcde = 0x7f060384;

    public static final int color_p28000000 = 0x7f060385;

    public static final int color_p3000000 = 0x7f060386;

    public static final int color_p30000000 = 0x7f060387;

    public static final int color_p300f2753 = 0x7f060388;

    public static final int color_p301ab1c9 = 0x7f060389;

    public static final int color_p30333333 = 0x7f06038a;

    public static final int color_p30999999 = 0x7f06038b;

    public static final int color_p30c5d8ff = 0x7f06038c;

    public static final int color_p30c5e2ff = 0x7f06038d;

    public static final int color_p30d0d0d0 = 0x7f06038e;

    public static final int color_p30d8d8d8 = 0x7f06038f;

    public static final int color_p30fafafa = 0x7f060390;

    public static final int color_p30ffffff = 0x7f060391;

    public static final int color_p30main = 0x7f060392;

    public static final int color_p31000000 = 0x7f060393;

    public static final int color_p3290c3ff = 0x7f060394;

    public static final int color_p32979797 = 0x7f060395;

    public static final int color_p32ffffff = 0x7f060396;

    public static final int color_p33000000 = 0x7f060397;

    public static final int color_p3333333 = 0x7f060398;

    public static final int color_p33c5cee0 = 0x7f060399;

    public static final int color_p35000000 = 0x7f06039a;

    public static final int color_p35ffffff = 0x7f06039b;

    public static final int color_p36000000 = 0x7f06039c;

    public static final int color_p37000000 = 0x7f06039d;

    public static final int color_p3761b2ff = 0x7f06039e;

    public static final int color_p37dedede = 0x7f06039f;

    public static final int color_p37ffffff = 0x7f0603a0;

    public static final int color_p39000000 = 0x7f0603a1;

    public static final int color_p4000000 = 0x7f0603a2;

    public static final int color_p40000000 = 0x7f0603a3;

    public static final int color_p40222222 = 0x7f0603a4;

    public static final int color_p40333333 = 0x7f0603a5;

    public static final int color_p404f4f4f = 0x7f0603a6;

    public static final int color_p40979797 = 0x7f0603a7;

    public static final int color_p40999999 = 0x7f0603a8;

    public static final int color_p40fe635a = 0x7f0603a9;

    public static final int color_p40ffffff = 0x7f0603aa;

    public static final int color_p41000000 = 0x7f0603ab;

    public static final int color_p416f9ee9 = 0x7f0603ac;

    public static final int color_p41ffffff = 0x7f0603ad;

    public static final int color_p43000000 = 0x7f0603ae;

    public static final int color_p43c5d8ff = 0x7f0603af;

    public static final int color_p45000000 = 0x7f0603b0;

    public static final int color_p45353535 = 0x7f0603b1;

    public static final int color_p46ffffff = 0x7f0603b2;

    public static final int color_p49000000 = 0x7f0603b3;

    public static final int color_p5000000 = 0x7f0603b4;

    public static final int color_p50000000 = 0x7f0603b5;

    public static final int color_p50151515 = 0x7f0603b6;

    public static final int color_p501ab1c9 = 0x7f0603b7;

    public static final int color_p50222222 = 0x7f0603b8;

    public static final int color_p50242633 = 0x7f0603b9;

    public static final int color_p50333333 = 0x7f0603ba;

    public static final int color_p50626262 = 0x7f0603bb;

    public static final int color_p50999999 = 0x7f0603bc;

    public static final int color_p509fe6ff = 0x7f0603bd;

    public static final int color_p509ff1b2 = 0x7f0603be;

    public static final int color_p50a3b6ff = 0x7f0603bf;

    public static final int color_p50a7ceff = 0x7f0603c0;

    public static final int color_p50b1c5ff = 0x7f0603c1;

    public static final int color_p50d0d0d0 = 0x7f0603c2;

    public static final int color_p50d1d1d1 = 0x7f0603c3;

    public static final int color_p50d3d3d3 = 0x7f0603c4;

    public static final int color_p50d8d8d8 = 0x7f0603c5;

    public static final int color_p50dde6ff = 0x7f0603c6;

    public static final int color_p50def4ff = 0x7f0603c7;

    public static final int color_p50eef4ff = 0x7f0603c8;

    public static final int color_p50fab893 = 0x7f0603c9;

    public static final int color_p50ff9800 = 0x7f0603ca;

    public static final int color_p50ffc5b6 = 0x7f0603cb;

    public static final int color_p50ffebbb = 0x7f0603cc;

    public static final int color_p50ffffff = 0x7f0603cd;

    public static final int color_p50main = 0x7f0603ce;

    public static final int color_p51000000 = 0x7f0603cf;

    public static final int color_p51ffffff = 0x7f0603d0;

    public static final int color_p52393939 = 0x7f0603d1;

    public static final int color_p53000000 = 0x7f0603d2;

    public static final int color_p5333333 = 0x7f0603d3;

    public static final int color_p55000000 = 0x7f0603d4;

    public static final int color_p56000000 = 0x7f0603d5;

    public static final int color_p57000000 = 0x7f0603d6;

    public static final int color_p5main = 0x7f0603d7;

    public static final int color_p6000000 = 0x7f0603d8;

    public static final int color_p60000000 = 0x7f0603d9;

    public static final int color_p60151515 = 0x7f0603da;

    public static final int color_p601d4b9d = 0x7f0603db;

    public static final int color_p60222222 = 0x7f0603dc;

    public static final int color_p60333333 = 0x7f0603dd;

    public static final int color_p60ffffff = 0x7f0603de;

    public static final int color_p65000000 = 0x7f0603df;

    public static final int color_p65b1d8ff = 0x7f0603e0;

    public static final int color_p65ffffff = 0x7f0603e1;

    public static final int color_p67000000 = 0x7f0603e2;

    public static final int color_p69000000 = 0x7f0603e3;

    public static final int color_p69570058 = 0x7f0603e4;

    public static final int color_p6ffffff = 0x7f0603e5;

    public static final int color_p7000000 = 0x7f0603e6;

    public static final int color_p70000000 = 0x7f0603e7;

    public static final int color_p70333333 = 0x7f0603e8;

    public static final int color_p70e8fcff = 0x7f0603e9;

    public static final int color_p70ffffff = 0x7f0603ea;

    public static final int color_p71c5d8ff = 0x7f0603eb;

    public static final int color_p72b34a8 = 0x7f0603ec;

    public static final int color_p74000000 = 0x7f0603ed;

    public static final int color_p75000000 = 0x7f0603ee;

    public static final int color_p75ffffff = 0x7f0603ef;

    public static final int color_p79061ece = 0x7f0603f0;

    public static final int color_p7956016b = 0x7f0603f1;

    public static final int color_p7f6b197 = 0x7f0603f2;

    public static final int color_p7f9c5aa = 0x7f0603f3;

    public static final int color_p80000000 = 0x7f0603f4;

    public static final int color_p80151515 = 0x7f0603f5;

    public static final int color_p802a2a2a = 0x7f0603f6;

    public static final int color_p80333333 = 0x7f0603f7;

    public static final int color_p80696969 = 0x7f0603f8;

    public static final int color_p80fe5802 = 0x7f0603f9;

    public static final int color_p80ffffff = 0x7f0603fa;

    public static final int color_p85000000 = 0x7f0603fb;

    public static final int color_p85ffffff = 0x7f0603fc;

    public static final int color_p87053441 = 0x7f0603fd;

    public static final int color_p88666666 = 0x7f0603fe;

    public static final int color_p88ffffff = 0x7f0603ff;

    public static final int color_p89003183 = 0x7f060400;

    public static final int color_p89abbade = 0x7f060401;

    public static final int color_p8main = 0x7f060402;

    public static final int color_p90000000 = 0x7f060403;

    public static final int color_p90161616 = 0x7f060404;

    public static final int color_p9070a5ff = 0x7f060405;

    public static final int color_p90dd0d1c = 0x7f060406;

    public static final int color_p90ffffff = 0x7f060407;

    public static final int color_p93000908 = 0x7f060408;

    public static final int color_p93000b3c = 0x7f060409;

    public static final int color_p93060606 = 0x7f06040a;

    public static final int color_p93272727 = 0x7f06040b;

    public static final int color_p99ffffff = 0x7f06040c;

    public static final int color_p9main = 0x7f06040d;

    public static final int province_line_border = 0x7f06074f;

    public static final int record_init_inner_circle_color = 0x7f060755;

    public static final int record_playing_inner_circle_color = 0x7f060756;

    public static final int rippelColor = 0x7f060766;
  }

  public static final class dimen {
    private dimen() {}

    public static final int dp_0_1 = 0x7f0702f4;

    public static final int dp_0_25 = 0x7f0702f5;

    public static final int dp_0_5 = 0x7f0702f6;

    public static final int dp_0_8 = 0x7f0702f7;

    public static final int dp_1 = 0x7f0702f8;

    public static final int dp_10 = 0x7f0702f9;

    public static final int dp_100 = 0x7f0702fa;

    public static final int dp_1000 = 0x7f0702fb;

    public static final int dp_101 = 0x7f0702fc;

    public static final int dp_102 = 0x7f0702fd;

    public static final int dp_103 = 0x7f0702fe;

    public static final int dp_104 = 0x7f0702ff;

    public static final int dp_104_5 = 0x7f070300;

    public static final int dp_105 = 0x7f070301;

    public static final int dp_106 = 0x7f070302;

    public static final int dp_107 = 0x7f070303;

    public static final int dp_108 = 0x7f070304;

    public static final int dp_109 = 0x7f070305;

    public static final int dp_10_5 = 0x7f070306;

    public static final int dp_11 = 0x7f070307;

    public static final int dp_110 = 0x7f070308;

    public static final int dp_111 = 0x7f070309;

    public static final int dp_112 = 0x7f07030a;

    public static final int dp_113 = 0x7f07030b;

    public static final int dp_114 = 0x7f07030c;

    public static final int dp_115 = 0x7f07030d;

    public static final int dp_116 = 0x7f07030e;

    public static final int dp_117 = 0x7f07030f;

    public static final int dp_118 = 0x7f070310;

    public static final int dp_119 = 0x7f070311;

    public static final int dp_11_5 = 0x7f070312;

    public static final int dp_12 = 0x7f070313;

    public static final int dp_120 = 0x7f070314;

    public static final int dp_121 = 0x7f070315;

    public static final int dp_122 = 0x7f070316;

    public static final int dp_123 = 0x7f070317;

    public static final int dp_124 = 0x7f070318;

    public static final int dp_125 = 0x7f070319;

    public static final int dp_126 = 0x7f07031a;

    public static final int dp_127 = 0x7f07031b;

    public static final int dp_128 = 0x7f07031c;

    public static final int dp_129 = 0x7f07031d;

    public static final int dp_12_5 = 0x7f07031e;

    public static final int dp_13 = 0x7f07031f;

    public static final int dp_130 = 0x7f070320;

    public static final int dp_131 = 0x7f070321;

    public static final int dp_132 = 0x7f070322;

    public static final int dp_133 = 0x7f070323;

    public static final int dp_134 = 0x7f070324;

    public static final int dp_134_5 = 0x7f070325;

    public static final int dp_135 = 0x7f070326;

    public static final int dp_136 = 0x7f070327;

    public static final int dp_137 = 0x7f070328;

    public static final int dp_138 = 0x7f070329;

    public static final int dp_139 = 0x7f07032a;

    public static final int dp_14 = 0x7f07032b;

    public static final int dp_140 = 0x7f07032c;

    public static final int dp_141 = 0x7f07032d;

    public static final int dp_142 = 0x7f07032e;

    public static final int dp_143 = 0x7f07032f;

    public static final int dp_144 = 0x7f070330;

    public static final int dp_145 = 0x7f070331;

    public static final int dp_146 = 0x7f070332;

    public static final int dp_147 = 0x7f070333;

    public static final int dp_148 = 0x7f070334;

    public static final int dp_149 = 0x7f070335;

    public static final int dp_14_5 = 0x7f070336;

    public static final int dp_15 = 0x7f070337;

    public static final int dp_150 = 0x7f070338;

    public static final int dp_151 = 0x7f070339;

    public static final int dp_152 = 0x7f07033a;

    public static final int dp_153 = 0x7f07033b;

    public static final int dp_154 = 0x7f07033c;

    public static final int dp_155 = 0x7f07033d;

    public static final int dp_156 = 0x7f07033e;

    public static final int dp_157 = 0x7f07033f;

    public static final int dp_158 = 0x7f070340;

    public static final int dp_159 = 0x7f070341;

    public static final int dp_16 = 0x7f070342;

    public static final int dp_160 = 0x7f070343;

    public static final int dp_161 = 0x7f070344;

    public static final int dp_162 = 0x7f070345;

    public static final int dp_163 = 0x7f070346;

    public static final int dp_164 = 0x7f070347;

    public static final int dp_165 = 0x7f070348;

    public static final int dp_166 = 0x7f070349;

    public static final int dp_167 = 0x7f07034a;

    public static final int dp_168 = 0x7f07034b;

    public static final int dp_169 = 0x7f07034c;

    public static final int dp_17 = 0x7f07034d;

    public static final int dp_170 = 0x7f07034e;

    public static final int dp_171 = 0x7f07034f;

    public static final int dp_172 = 0x7f070350;

    public static final int dp_173 = 0x7f070351;

    public static final int dp_174 = 0x7f070352;

    public static final int dp_175 = 0x7f070353;

    public static final int dp_176 = 0x7f070354;

    public static final int dp_177 = 0x7f070355;

    public static final int dp_178 = 0x7f070356;

    public static final int dp_179 = 0x7f070357;

    public static final int dp_18 = 0x7f070358;

    public static final int dp_180 = 0x7f070359;

    public static final int dp_181 = 0x7f07035a;

    public static final int dp_182 = 0x7f07035b;

    public static final int dp_183 = 0x7f07035c;

    public static final int dp_184 = 0x7f07035d;

    public static final int dp_185 = 0x7f07035e;

    public static final int dp_186 = 0x7f07035f;

    public static final int dp_186_7 = 0x7f070360;

    public static final int dp_187 = 0x7f070361;

    public static final int dp_188 = 0x7f070362;

    public static final int dp_189 = 0x7f070363;

    public static final int dp_19 = 0x7f070364;

    public static final int dp_190 = 0x7f070365;

    public static final int dp_191 = 0x7f070366;

    public static final int dp_192 = 0x7f070367;

    public static final int dp_193 = 0x7f070368;

    public static final int dp_194 = 0x7f070369;

    public static final int dp_195 = 0x7f07036a;

    public static final int dp_196 = 0x7f07036b;

    public static final int dp_197 = 0x7f07036c;

    public static final int dp_198 = 0x7f07036d;

    public static final int dp_199 = 0x7f07036e;

    public static final int dp_1_5 = 0x7f07036f;

    public static final int dp_2 = 0x7f070370;

    public static final int dp_20 = 0x7f070371;

    public static final int dp_200 = 0x7f070372;

    public static final int dp_201 = 0x7f070373;

    public static final int dp_202 = 0x7f070374;

    public static final int dp_203 = 0x7f070375;

    public static final int dp_204 = 0x7f070376;

    public static final int dp_205 = 0x7f070377;

    public static final int dp_206 = 0x7f070378;

    public static final int dp_207 = 0x7f070379;

    public static final int dp_208 = 0x7f07037a;

    public static final int dp_209 = 0x7f07037b;

    public static final int dp_21 = 0x7f07037c;

    public static final int dp_210 = 0x7f07037d;

    public static final int dp_211 = 0x7f07037e;

    public static final int dp_212 = 0x7f07037f;

    public static final int dp_213 = 0x7f070380;

    public static final int dp_214 = 0x7f070381;

    public static final int dp_215 = 0x7f070382;

    public static final int dp_216 = 0x7f070383;

    public static final int dp_217 = 0x7f070384;

    public static final int dp_218 = 0x7f070385;

    public static final int dp_219 = 0x7f070386;

    public static final int dp_22 = 0x7f070387;

    public static final int dp_220 = 0x7f070388;

    public static final int dp_221 = 0x7f070389;

    public static final int dp_222 = 0x7f07038a;

    public static final int dp_223 = 0x7f07038b;

    public static final int dp_224 = 0x7f07038c;

    public static final int dp_225 = 0x7f07038d;

    public static final int dp_226 = 0x7f07038e;

    public static final int dp_227 = 0x7f07038f;

    public static final int dp_228 = 0x7f070390;

    public static final int dp_229 = 0x7f070391;

    public static final int dp_22_5 = 0x7f070392;

    public static final int dp_23 = 0x7f070393;

    public static final int dp_230 = 0x7f070394;

    public static final int dp_231 = 0x7f070395;

    public static final int dp_232 = 0x7f070396;

    public static final int dp_233 = 0x7f070397;

    public static final int dp_234 = 0x7f070398;

    public static final int dp_235 = 0x7f070399;

    public static final int dp_236 = 0x7f07039a;

    public static final int dp_237 = 0x7f07039b;

    public static final int dp_238 = 0x7f07039c;

    public static final int dp_239 = 0x7f07039d;

    public static final int dp_24 = 0x7f07039e;

    public static final int dp_240 = 0x7f07039f;

    public static final int dp_241 = 0x7f0703a0;

    public static final int dp_242 = 0x7f0703a1;

    public static final int dp_243 = 0x7f0703a2;

    public static final int dp_244 = 0x7f0703a3;

    public static final int dp_245 = 0x7f0703a4;

    public static final int dp_246 = 0x7f0703a5;

    public static final int dp_247 = 0x7f0703a6;

    public static final int dp_248 = 0x7f0703a7;

    public static final int dp_249 = 0x7f0703a8;

    public static final int dp_25 = 0x7f0703a9;

    public static final int dp_250 = 0x7f0703aa;

    public static final int dp_251 = 0x7f0703ab;

    public static final int dp_252 = 0x7f0703ac;

    public static final int dp_253 = 0x7f0703ad;

    public static final int dp_254 = 0x7f0703ae;

    public static final int dp_255 = 0x7f0703af;

    public static final int dp_256 = 0x7f0703b0;

    public static final int dp_257 = 0x7f0703b1;

    public static final int dp_258 = 0x7f0703b2;

    public static final int dp_259 = 0x7f0703b3;

    public static final int dp_26 = 0x7f0703b4;

    public static final int dp_260 = 0x7f0703b5;

    public static final int dp_261 = 0x7f0703b6;

    public static final int dp_262 = 0x7f0703b7;

    public static final int dp_263 = 0x7f0703b8;

    public static final int dp_264 = 0x7f0703b9;

    public static final int dp_265 = 0x7f0703ba;

    public static final int dp_266 = 0x7f0703bb;

    public static final int dp_267 = 0x7f0703bc;

    public static final int dp_268 = 0x7f0703bd;

    public static final int dp_269 = 0x7f0703be;

    public static final int dp_26_5 = 0x7f0703bf;

    public static final int dp_27 = 0x7f0703c0;

    public static final int dp_270 = 0x7f0703c1;

    public static final int dp_271 = 0x7f0703c2;

    public static final int dp_272 = 0x7f0703c3;

    public static final int dp_273 = 0x7f0703c4;

    public static final int dp_274 = 0x7f0703c5;

    public static final int dp_275 = 0x7f0703c6;

    public static final int dp_276 = 0x7f0703c7;

    public static final int dp_277 = 0x7f0703c8;

    public static final int dp_278 = 0x7f0703c9;

    public static final int dp_279 = 0x7f0703ca;

    public static final int dp_27_5 = 0x7f0703cb;

    public static final int dp_28 = 0x7f0703cc;

    public static final int dp_280 = 0x7f0703cd;

    public static final int dp_281 = 0x7f0703ce;

    public static final int dp_282 = 0x7f0703cf;

    public static final int dp_283 = 0x7f0703d0;

    public static final int dp_284 = 0x7f0703d1;

    public static final int dp_285 = 0x7f0703d2;

    public static final int dp_286 = 0x7f0703d3;

    public static final int dp_287 = 0x7f0703d4;

    public static final int dp_288 = 0x7f0703d5;

    public static final int dp_289 = 0x7f0703d6;

    public static final int dp_29 = 0x7f0703d7;

    public static final int dp_290 = 0x7f0703d8;

    public static final int dp_291 = 0x7f0703d9;

    public static final int dp_292 = 0x7f0703da;

    public static final int dp_293 = 0x7f0703db;

    public static final int dp_294 = 0x7f0703dc;

    public static final int dp_295 = 0x7f0703dd;

    public static final int dp_296 = 0x7f0703de;

    public static final int dp_297 = 0x7f0703df;

    public static final int dp_298 = 0x7f0703e0;

    public static final int dp_299 = 0x7f0703e1;

    public static final int dp_2_5 = 0x7f0703e2;

    public static final int dp_3 = 0x7f0703e3;

    public static final int dp_30 = 0x7f0703e4;

    public static final int dp_300 = 0x7f0703e5;

    public static final int dp_3000 = 0x7f0703e6;

    public static final int dp_301 = 0x7f0703e7;

    public static final int dp_302 = 0x7f0703e8;

    public static final int dp_303 = 0x7f0703e9;

    public static final int dp_304 = 0x7f0703ea;

    public static final int dp_305 = 0x7f0703eb;

    public static final int dp_306 = 0x7f0703ec;

    public static final int dp_307 = 0x7f0703ed;

    public static final int dp_308 = 0x7f0703ee;

    public static final int dp_309 = 0x7f0703ef;

    public static final int dp_30_5 = 0x7f0703f0;

    public static final int dp_31 = 0x7f0703f1;

    public static final int dp_310 = 0x7f0703f2;

    public static final int dp_311 = 0x7f0703f3;

    public static final int dp_312 = 0x7f0703f4;

    public static final int dp_313 = 0x7f0703f5;

    public static final int dp_314 = 0x7f0703f6;

    public static final int dp_315 = 0x7f0703f7;

    public static final int dp_316 = 0x7f0703f8;

    public static final int dp_317 = 0x7f0703f9;

    public static final int dp_318 = 0x7f0703fa;

    public static final int dp_319 = 0x7f0703fb;

    public static final int dp_32 = 0x7f0703fc;

    public static final int dp_320 = 0x7f0703fd;

    public static final int dp_321 = 0x7f0703fe;

    public static final int dp_322 = 0x7f0703ff;

    public static final int dp_323 = 0x7f070400;

    public static final int dp_324 = 0x7f070401;

    public static final int dp_325 = 0x7f070402;

    public static final int dp_326 = 0x7f070403;

    public static final int dp_327 = 0x7f070404;

    public static final int dp_328 = 0x7f070405;

    public static final int dp_329 = 0x7f070406;

    public static final int dp_33 = 0x7f070407;

    public static final int dp_330 = 0x7f070408;

    public static final int dp_331 = 0x7f070409;

    public static final int dp_332 = 0x7f07040a;

    public static final int dp_333 = 0x7f07040b;

    public static final int dp_334 = 0x7f07040c;

    public static final int dp_335 = 0x7f07040d;

    public static final int dp_336 = 0x7f07040e;

    public static final int dp_337 = 0x7f07040f;

    public static final int dp_338 = 0x7f070410;

    public static final int dp_339 = 0x7f070411;

    public static final int dp_34 = 0x7f070412;

    public static final int dp_340 = 0x7f070413;

    public static final int dp_341 = 0x7f070414;

    public static final int dp_342 = 0x7f070415;

    public static final int dp_343 = 0x7f070416;

    public static final int dp_344 = 0x7f070417;

    public static final int dp_345 = 0x7f070418;

    public static final int dp_346 = 0x7f070419;

    public static final int dp_347 = 0x7f07041a;

    public static final int dp_348 = 0x7f07041b;

    public static final int dp_349 = 0x7f07041c;

    public static final int dp_35 = 0x7f07041d;

    public static final int dp_350 = 0x7f07041e;

    public static final int dp_351 = 0x7f07041f;

    public static final int dp_352 = 0x7f070420;

    public static final int dp_353 = 0x7f070421;

    public static final int dp_354 = 0x7f070422;

    public static final int dp_355 = 0x7f070423;

    public static final int dp_356 = 0x7f070424;

    public static final int dp_357 = 0x7f070425;

    public static final int dp_358 = 0x7f070426;

    public static final int dp_359 = 0x7f070427;

    public static final int dp_36 = 0x7f070428;

    public static final int dp_360 = 0x7f070429;

    public static final int dp_362 = 0x7f07042a;

    public static final int dp_363 = 0x7f07042b;

    public static final int dp_365 = 0x7f07042c;

    public static final int dp_37 = 0x7f07042d;

    public static final int dp_370 = 0x7f07042e;

    public static final int dp_375 = 0x7f07042f;

    public static final int dp_377 = 0x7f070430;

    public static final int dp_37_5 = 0x7f070431;

    public static final int dp_38 = 0x7f070432;

    public static final int dp_380 = 0x7f070433;

    public static final int dp_39 = 0x7f070434;

    public static final int dp_3_5 = 0x7f070435;

    public static final int dp_4 = 0x7f070436;

    public static final int dp_40 = 0x7f070437;

    public static final int dp_400 = 0x7f070438;

    public static final int dp_408 = 0x7f070439;

    public static final int dp_41 = 0x7f07043a;

    public static final int dp_410 = 0x7f07043b;

    public static final int dp_411 = 0x7f07043c;

    public static final int dp_418 = 0x7f07043d;

    public static final int dp_42 = 0x7f07043e;

    public static final int dp_422 = 0x7f07043f;

    public static final int dp_43 = 0x7f070440;

    public static final int dp_44 = 0x7f070441;

    public static final int dp_45 = 0x7f070442;

    public static final int dp_46 = 0x7f070443;

    public static final int dp_464 = 0x7f070444;

    public static final int dp_47 = 0x7f070445;

    public static final int dp_472 = 0x7f070446;

    public static final int dp_475 = 0x7f070447;

    public static final int dp_48 = 0x7f070448;

    public static final int dp_49 = 0x7f070449;

    public static final int dp_490 = 0x7f07044a;

    public static final int dp_4_5 = 0x7f07044b;

    public static final int dp_5 = 0x7f07044c;

    public static final int dp_50 = 0x7f07044d;

    public static final int dp_500 = 0x7f07044e;

    public static final int dp_51 = 0x7f07044f;

    public static final int dp_52 = 0x7f070450;

    public static final int dp_526 = 0x7f070451;

    public static final int dp_528 = 0x7f070452;

    public static final int dp_52_5 = 0x7f070453;

    public static final int dp_53 = 0x7f070454;

    public static final int dp_54 = 0x7f070455;

    public static final int dp_54_5 = 0x7f070456;

    public static final int dp_55 = 0x7f070457;

    public static final int dp_56 = 0x7f070458;

    public static final int dp_568 = 0x7f070459;

    public static final int dp_57 = 0x7f07045a;

    public static final int dp_58 = 0x7f07045b;

    public static final int dp_580 = 0x7f07045c;

    public static final int dp_58_5 = 0x7f07045d;

    public static final int dp_59 = 0x7f07045e;

    public static final int dp_5_5 = 0x7f07045f;

    public static final int dp_6 = 0x7f070460;

    public static final int dp_60 = 0x7f070461;

    public static final int dp_600 = 0x7f070462;

    public static final int dp_61 = 0x7f070463;

    public static final int dp_62 = 0x7f070464;

    public static final int dp_62_5 = 0x7f070465;

    public static final int dp_63 = 0x7f070466;

    public static final int dp_64 = 0x7f070467;

    public static final int dp_640 = 0x7f070468;

    public static final int dp_65 = 0x7f070469;

    public static final int dp_66 = 0x7f07046a;

    public static final int dp_67 = 0x7f07046b;

    public static final int dp_68 = 0x7f07046c;

    public static final int dp_69 = 0x7f07046d;

    public static final int dp_6_5 = 0x7f07046e;

    public static final int dp_7 = 0x7f07046f;

    public static final int dp_70 = 0x7f070470;

    public static final int dp_71 = 0x7f070471;

    public static final int dp_72 = 0x7f070472;

    public static final int dp_720 = 0x7f070473;

    public static final int dp_73 = 0x7f070474;

    public static final int dp_73_3333 = 0x7f070475;

    public static final int dp_74 = 0x7f070476;

    public static final int dp_75 = 0x7f070477;

    public static final int dp_76 = 0x7f070478;

    public static final int dp_77 = 0x7f070479;

    public static final int dp_78 = 0x7f07047a;

    public static final int dp_79 = 0x7f07047b;

    public static final int dp_7_5 = 0x7f07047c;

    public static final int dp_8 = 0x7f07047d;

    public static final int dp_80 = 0x7f07047e;

    public static final int dp_81 = 0x7f07047f;

    public static final int dp_82 = 0x7f070480;

    public static final int dp_82_5 = 0x7f070481;

    public static final int dp_83 = 0x7f070482;

    public static final int dp_84 = 0x7f070483;

    public static final int dp_84_375 = 0x7f070484;

    public static final int dp_85 = 0x7f070485;

    public static final int dp_86 = 0x7f070486;

    public static final int dp_87 = 0x7f070487;

    public static final int dp_88 = 0x7f070488;

    public static final int dp_89 = 0x7f070489;

    public static final int dp_8_5 = 0x7f07048a;

    public static final int dp_9 = 0x7f07048b;

    public static final int dp_90 = 0x7f07048c;

    public static final int dp_91 = 0x7f07048d;

    public static final int dp_92 = 0x7f07048e;

    public static final int dp_93 = 0x7f07048f;

    public static final int dp_94 = 0x7f070490;

    public static final int dp_95 = 0x7f070491;

    public static final int dp_96 = 0x7f070492;

    public static final int dp_97 = 0x7f070493;

    public static final int dp_98 = 0x7f070494;

    public static final int dp_99 = 0x7f070495;

    public static final int dp_999 = 0x7f070496;

    public static final int dp_9_5 = 0x7f070497;

    public static final int dp_m_0_5 = 0x7f070498;

    public static final int dp_m_1 = 0x7f070499;

    public static final int dp_m_10 = 0x7f07049a;

    public static final int dp_m_100 = 0x7f07049b;

    public static final int dp_m_105 = 0x7f07049c;

    public static final int dp_m_11 = 0x7f07049d;

    public static final int dp_m_12 = 0x7f07049e;

    public static final int dp_m_13 = 0x7f07049f;

    public static final int dp_m_14 = 0x7f0704a0;

    public static final int dp_m_15 = 0x7f0704a1;

    public static final int dp_m_16 = 0x7f0704a2;

    public static final int dp_m_2 = 0x7f0704a3;

    public static final int dp_m_20 = 0x7f0704a4;

    public static final int dp_m_2000 = 0x7f0704a5;

    public static final int dp_m_21 = 0x7f0704a6;

    public static final int dp_m_22 = 0x7f0704a7;

    public static final int dp_m_25 = 0x7f0704a8;

    public static final int dp_m_28 = 0x7f0704a9;

    public static final int dp_m_3 = 0x7f0704aa;

    public static final int dp_m_30 = 0x7f0704ab;

    public static final int dp_m_35 = 0x7f0704ac;

    public static final int dp_m_4 = 0x7f0704ad;

    public static final int dp_m_42 = 0x7f0704ae;

    public static final int dp_m_45 = 0x7f0704af;

    public static final int dp_m_5 = 0x7f0704b0;

    public static final int dp_m_57 = 0x7f0704b1;

    public static final int dp_m_6 = 0x7f0704b2;

    public static final int dp_m_60 = 0x7f0704b3;

    public static final int dp_m_65 = 0x7f0704b4;

    public static final int dp_m_7 = 0x7f0704b5;

    public static final int dp_m_7_5 = 0x7f0704b6;

    public static final int dp_m_8 = 0x7f0704b7;

    public static final int dp_m_88 = 0x7f0704b8;

    public static final int dp_m_9 = 0x7f0704b9;

    public static final int sp_10 = 0x7f0707a6;

    public static final int sp_11 = 0x7f0707a7;

    public static final int sp_12 = 0x7f0707a8;

    public static final int sp_13 = 0x7f0707a9;

    public static final int sp_14 = 0x7f0707aa;

    public static final int sp_15 = 0x7f0707ab;

    public static final int sp_16 = 0x7f0707ac;

    public static final int sp_17 = 0x7f0707ad;

    public static final int sp_18 = 0x7f0707ae;

    public static final int sp_19 = 0x7f0707af;

    public static final int sp_20 = 0x7f0707b0;

    public static final int sp_21 = 0x7f0707b1;

    public static final int sp_22 = 0x7f0707b2;

    public static final int sp_23 = 0x7f0707b3;

    public static final int sp_24 = 0x7f0707b4;

    public static final int sp_25 = 0x7f0707b5;

    public static final int sp_26 = 0x7f0707b6;

    public static final int sp_28 = 0x7f0707b7;

    public static final int sp_30 = 0x7f0707b8;

    public static final int sp_32 = 0x7f0707b9;

    public static final int sp_34 = 0x7f0707ba;

    public static final int sp_36 = 0x7f0707bb;

    public static final int sp_38 = 0x7f0707bc;

    public static final int sp_40 = 0x7f0707bd;

    public static final int sp_42 = 0x7f0707be;

    public static final int sp_45 = 0x7f0707bf;

    public static final int sp_48 = 0x7f0707c0;

    public static final int sp_50 = 0x7f0707c1;

    public static final int sp_55 = 0x7f0707c2;

    public static final int sp_6 = 0x7f0707c3;

    public static final int sp_7 = 0x7f0707c4;

    public static final int sp_8 = 0x7f0707c5;

    public static final int sp_9 = 0x7f0707c6;
  }

  public static final class drawable {
    private drawable() {}

    public static final int base_default_item_selector = 0x7f08009a;

    public static final int module_core_bg_r10_ffffff = 0x7f080975;

    public static final int module_core_bg_r20_main = 0x7f080976;

    public static final int module_core_bg_text_cursor = 0x7f080977;

    public static final int module_core_scroll_bar_horizontal = 0x7f080978;

    public static final int module_core_scroll_bar_vertical = 0x7f080979;

    public static final int module_core_selector_media_cb = 0x7f08097a;

    public static final int module_core_toast_alter_bg = 0x7f08097b;

    public static final int module_core_toast_bg = 0x7f08097c;

    public static final int module_core_toast_with_icon_bg = 0x7f08097d;

    public static final int ptr_rotate_arrow = 0x7f0809f5;

    public static final int ptr_rotate_arrow_up = 0x7f0809f6;

    public static final int wheel_bg = 0x7f080bdb;

    public static final int wheel_val = 0x7f080bdc;
  }

  public static final class id {
    private id() {}

    public static final int ADD = 0x7f090000;

    public static final int CLEAR = 0x7f090008;

    public static final int DARKEN = 0x7f09000a;

    public static final int DST = 0x7f09000b;

    public static final int DST_ATOP = 0x7f09000c;

    public static final int DST_IN = 0x7f09000d;

    public static final int DST_OUT = 0x7f09000e;

    public static final int DST_OVER = 0x7f09000f;

    public static final int LIGHTEN = 0x7f090015;

    public static final int MULTIPLY = 0x7f090018;

    public static final int OVERLAY = 0x7f09001d;

    public static final int SCREEN = 0x7f09001f;

    public static final int SRC = 0x7f090025;

    public static final int SRC_ATOP = 0x7f090026;

    public static final int SRC_IN = 0x7f090027;

    public static final int SRC_OUT = 0x7f090028;

    public static final int SRC_OVER = 0x7f090029;

    public static final int XOR = 0x7f090037;

    public static final int base_default_item_arrow = 0x7f0900b2;

    public static final int base_default_item_icon = 0x7f0900b3;

    public static final int base_default_item_linear = 0x7f0900b4;

    public static final int base_default_item_right_sub = 0x7f0900b5;

    public static final int base_default_item_right_title = 0x7f0900b6;

    public static final int base_default_item_sub = 0x7f0900b7;

    public static final int base_default_item_title = 0x7f0900b8;

    public static final int both = 0x7f0900c6;

    public static final int btn_left = 0x7f0900ee;

    public static final int btn_right = 0x7f0900ff;

    public static final int center = 0x7f090129;

    public static final int circle = 0x7f090147;

    public static final int default_navigation = 0x7f090194;

    public static final int default_toolbar_status_bar = 0x7f090195;

    public static final int fillRipple = 0x7f090217;

    public static final int iv_icon = 0x7f0904b7;

    public static final int left = 0x7f09058a;

    public static final int loadMore = 0x7f0905ec;

    public static final int module_biz_common_dialog_close = 0x7f09062c;

    public static final int module_biz_tv_common_dialog_content = 0x7f09062d;

    public static final int module_biz_tv_common_dialog_title = 0x7f09062e;

    public static final int module_biz_view_common_dialog_divider_horizontal = 0x7f09062f;

    public static final int module_biz_view_common_dialog_divider_vertical = 0x7f090630;

    public static final int module_core_cp_cl_error = 0x7f090631;

    public static final int module_core_cp_iv_arrow = 0x7f090632;

    public static final int module_core_cp_iv_back = 0x7f090633;

    public static final int module_core_cp_iv_empty = 0x7f090634;

    public static final int module_core_cp_iv_error = 0x7f090635;

    public static final int module_core_cp_iv_loading = 0x7f090636;

    public static final int module_core_cp_tv_empty = 0x7f090637;

    public static final int module_core_cp_tv_empty_button = 0x7f090638;

    public static final int module_core_cp_tv_error_msg = 0x7f090639;

    public static final int module_core_cp_tv_error_retry = 0x7f09063a;

    public static final int module_core_cp_tv_error_title = 0x7f09063b;

    public static final int module_core_ct_iv_back = 0x7f09063c;

    public static final int module_core_ct_iv_right = 0x7f09063d;

    public static final int module_core_ct_tv_right = 0x7f09063e;

    public static final int module_core_ct_tv_title = 0x7f09063f;

    public static final int module_core_ct_view_divider = 0x7f090640;

    public static final int none = 0x7f090683;

    public static final int progressbar = 0x7f0906ce;

    public static final int ptr_classic_header_rotate_view = 0x7f0906cf;

    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0906d0;

    public static final int ptr_classic_header_rotate_view_header_text = 0x7f0906d1;

    public static final int ptr_classic_header_rotate_view_header_title = 0x7f0906d2;

    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0906d3;

    public static final int refresh = 0x7f090701;

    public static final int right = 0x7f090711;

    public static final int round_rect = 0x7f090785;

    public static final int strokeRipple = 0x7f090824;

    public static final int tv_toast = 0x7f09099f;
  }

  public static final class layout {
    private layout() {}

    public static final int base_default_super_item = 0x7f0c003e;

    public static final int cube_ptr_classic_default_footer = 0x7f0c0043;

    public static final int cube_ptr_classic_default_header = 0x7f0c0044;

    public static final int cube_ptr_simple_loading = 0x7f0c0045;

    public static final int module_core_layout_common_dialog = 0x7f0c018d;

    public static final int module_core_layout_common_tool_bar = 0x7f0c018e;

    public static final int module_core_layout_load_placeholder = 0x7f0c018f;

    public static final int module_core_layout_score_toast = 0x7f0c0190;

    public static final int module_core_layout_text_toast = 0x7f0c0191;

    public static final int module_core_layout_toast = 0x7f0c0192;

    public static final int module_core_loading_alert_dialog = 0x7f0c0193;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int base_default_ic_item_arrow = 0x7f0f0000;

    public static final int ic_app_logo = 0x7f0f0006;

    public static final int ic_arrow_right_blue = 0x7f0f0007;

    public static final int ic_picture_placeholder = 0x7f0f0013;

    public static final int module_core_bg_detail_loading = 0x7f0f0028;

    public static final int module_core_cry_icon = 0x7f0f0029;

    public static final int module_core_ic_bottom_close = 0x7f0f002a;

    public static final int module_core_ic_close_black = 0x7f0f002b;

    public static final int module_core_ic_default_user_avatar = 0x7f0f002c;

    public static final int module_core_ic_empty_content = 0x7f0f002d;

    public static final int module_core_ic_group_avatar = 0x7f0f002e;

    public static final int module_core_ic_loading = 0x7f0f002f;

    public static final int module_core_ic_loading_failure = 0x7f0f0030;

    public static final int module_core_ic_loading_success = 0x7f0f0031;

    public static final int module_core_ic_media_cb_normal = 0x7f0f0032;

    public static final int module_core_ic_media_cb_selected = 0x7f0f0033;

    public static final int module_core_ic_network_error = 0x7f0f0034;

    public static final int module_core_ic_network_error_dark = 0x7f0f0035;

    public static final int module_core_ic_no_round_app_logo = 0x7f0f0036;

    public static final int module_core_ic_top_bar_black_back = 0x7f0f0037;

    public static final int module_core_ic_top_bar_black_close = 0x7f0f0038;

    public static final int module_core_ic_top_bar_black_more = 0x7f0f0039;

    public static final int module_core_ic_top_bar_black_share = 0x7f0f003a;

    public static final int module_core_ic_top_bar_white_back = 0x7f0f003b;

    public static final int module_core_ic_top_bar_white_close = 0x7f0f003c;

    public static final int module_core_loading_logo = 0x7f0f003d;

    public static final int module_core_logo_place_holder_large = 0x7f0f003e;

    public static final int module_core_remind_icon = 0x7f0f003f;

    public static final int module_core_success_icon = 0x7f0f0040;

    public static final int module_core_toast_score_icon = 0x7f0f0041;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f1200d6;

    public static final int action_enter_the_background = 0x7f12002e;

    public static final int action_recovery_from_background = 0x7f120031;

    public static final int core_footer_load_error_retry = 0x7f120291;

    public static final int core_footer_load_error_tip = 0x7f120292;

    public static final int core_footer_load_no_more_tip = 0x7f120293;

    public static final int cube_ptr_hours_ago = 0x7f12029f;

    public static final int cube_ptr_last_update = 0x7f1202a0;

    public static final int cube_ptr_load_complete = 0x7f1202a1;

    public static final int cube_ptr_loading = 0x7f1202a2;

    public static final int cube_ptr_minutes_ago = 0x7f1202a3;

    public static final int cube_ptr_pull_down = 0x7f1202a4;

    public static final int cube_ptr_pull_down_to_refresh = 0x7f1202a5;

    public static final int cube_ptr_pull_up = 0x7f1202a6;

    public static final int cube_ptr_pull_up_to_load = 0x7f1202a7;

    public static final int cube_ptr_refresh_complete = 0x7f1202a8;

    public static final int cube_ptr_refreshing = 0x7f1202a9;

    public static final int cube_ptr_release_to_load = 0x7f1202aa;

    public static final int cube_ptr_release_to_refresh = 0x7f1202ab;

    public static final int cube_ptr_seconds_ago = 0x7f1202ac;

    public static final int error_invalid_apk_file = 0x7f120326;

    public static final int error_invalid_apk_url = 0x7f120327;

    public static final int first_activity_name = 0x7f12033e;

    public static final int intent_action_close_video = 0x7f120456;

    public static final int intent_action_login_receiver = 0x7f120457;

    public static final int intent_action_open_video = 0x7f120458;

    public static final int module_common_core_loading = 0x7f12050b;

    public static final int module_core_alert_most_images = 0x7f12050c;

    public static final int module_core_audio_play_pause = 0x7f12050d;

    public static final int module_core_audio_record_stop = 0x7f12050e;

    public static final int module_core_audio_start_play = 0x7f12050f;

    public static final int module_core_audio_start_record = 0x7f120510;

    public static final int module_core_collect_failed = 0x7f120511;

    public static final int module_core_collect_success = 0x7f120512;

    public static final int module_core_comment_content_empty = 0x7f120513;

    public static final int module_core_copy_successful = 0x7f120514;

    public static final int module_core_download_failed = 0x7f120515;

    public static final int module_core_download_success = 0x7f120516;

    public static final int module_core_failed = 0x7f120518;

    public static final int module_core_font_size_preview = 0x7f120519;

    public static final int module_core_load_error_tip = 0x7f12051a;

    public static final int module_core_load_no_content = 0x7f12051b;

    public static final int module_core_loading = 0x7f12051c;

    public static final int module_core_network_check_network = 0x7f12051d;

    public static final int module_core_replay_to = 0x7f12051e;

    public static final int module_core_save_cancel = 0x7f12051f;

    public static final int module_core_save_pic = 0x7f120520;

    public static final int module_core_scaner_error = 0x7f120521;

    public static final int module_core_scaner_read_error = 0x7f120522;

    public static final int module_core_send_comment = 0x7f120523;

    public static final int module_core_share_content_from = 0x7f120524;

    public static final int module_core_share_failed = 0x7f120525;

    public static final int module_core_share_success = 0x7f120526;

    public static final int module_core_successful = 0x7f120527;

    public static final int module_core_test_too_long = 0x7f120528;

    public static final int module_core_tip_cancel = 0x7f120529;

    public static final int module_core_tip_ok = 0x7f12052a;

    public static final int module_core_tip_permission_denied = 0x7f12052b;

    public static final int module_core_tip_search = 0x7f12052c;

    public static final int module_core_zb_login_dialog_failed = 0x7f12052d;

    public static final int module_core_zb_login_dialog_successful = 0x7f12052e;

    public static final int module_detail_comment_window_hint = 0x7f12052f;

    public static final int router_path_app_apply_use = 0x7f1206d2;

    public static final int router_path_app_welcome = 0x7f1206d3;

    public static final int router_path_image_preview = 0x7f1206d4;

    public static final int router_path_login = 0x7f1206d5;

    public static final int router_path_logoff = 0x7f1206d6;

    public static final int router_path_media_club_search = 0x7f1206d7;

    public static final int router_path_media_info_detail = 0x7f1206d8;

    public static final int router_path_media_my_post = 0x7f1206d9;

    public static final int router_path_media_post_detail = 0x7f1206da;

    public static final int router_path_media_profile = 0x7f1206db;

    public static final int router_path_media_publish = 0x7f1206dc;

    public static final int router_path_media_topic_detail = 0x7f1206dd;

    public static final int router_path_register_input_user_info = 0x7f1206de;

    public static final int router_path_todo_flow = 0x7f1206df;

    public static final int router_path_welcome = 0x7f1206e0;
  }

  public static final class style {
    private style() {}

    public static final int BottomDialog = 0x7f130134;

    public static final int BottomSheetDialogNoBg = 0x7f130135;

    public static final int BottomSheetStyleWrapper = 0x7f130136;

    public static final int ChooseMediaActivityAnimation = 0x7f13014c;

    public static final int ChooseMediaActivityTheme = 0x7f13014d;

    public static final int CoreTheme = 0x7f13014f;

    public static final int DarkAppTheme = 0x7f130150;

    public static final int DialogSlideInBottomAnim = 0x7f130153;

    public static final int DialogSlideInTopAnim = 0x7f130154;

    public static final int FloatingDialog = 0x7f130157;

    public static final int LightAppTheme = 0x7f130176;

    public static final int LoadingIndicatorView = 0x7f130177;

    public static final int OnePixelActivityStyle = 0x7f130191;

    public static final int TransparentTheme = 0x7f130357;

    public static final int TransparentThemeDim = 0x7f130358;

    public static final int ZBCommonDialog = 0x7f1304d6;
  }

  public static final class styleable {
    private styleable() {}

    public static final int CommonLoadPlaceholder_placeholder_back_icon = 0;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_bg = 1;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_height = 2;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_margin_top = 3;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_padding_end = 4;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_padding_start = 5;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_text = 6;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_text_color = 7;

    public static final int CommonLoadPlaceholder_placeholder_empty_btn_text_size = 8;

    public static final int CommonLoadPlaceholder_placeholder_empty_icon = 9;

    public static final int CommonLoadPlaceholder_placeholder_empty_icon_height = 10;

    public static final int CommonLoadPlaceholder_placeholder_empty_text = 11;

    public static final int CommonLoadPlaceholder_placeholder_empty_text_color = 12;

    public static final int CommonLoadPlaceholder_placeholder_empty_text_margin_top = 13;

    public static final int CommonLoadPlaceholder_placeholder_empty_text_size = 14;

    public static final int CommonLoadPlaceholder_placeholder_error_content = 15;

    public static final int CommonLoadPlaceholder_placeholder_error_content_color = 16;

    public static final int CommonLoadPlaceholder_placeholder_error_content_size = 17;

    public static final int CommonLoadPlaceholder_placeholder_error_icon = 18;

    public static final int CommonLoadPlaceholder_placeholder_error_retry = 19;

    public static final int CommonLoadPlaceholder_placeholder_error_retry_color = 20;

    public static final int CommonLoadPlaceholder_placeholder_error_retry_size = 21;

    public static final int CommonLoadPlaceholder_placeholder_error_title = 22;

    public static final int CommonLoadPlaceholder_placeholder_error_title_color = 23;

    public static final int CommonLoadPlaceholder_placeholder_error_title_size = 24;

    public static final int CommonLoadPlaceholder_placeholder_loading_icon = 25;

    public static final int CommonToolbar_tool_bar_bg_color = 0;

    public static final int CommonToolbar_tool_bar_divider_color = 1;

    public static final int CommonToolbar_tool_bar_divider_height = 2;

    public static final int CommonToolbar_tool_bar_left_img = 3;

    public static final int CommonToolbar_tool_bar_right_img = 4;

    public static final int CommonToolbar_tool_bar_right_img_padding_end = 5;

    public static final int CommonToolbar_tool_bar_right_text = 6;

    public static final int CommonToolbar_tool_bar_right_text_color = 7;

    public static final int CommonToolbar_tool_bar_right_text_size = 8;

    public static final int CommonToolbar_tool_bar_show_divider = 9;

    public static final int CommonToolbar_tool_bar_title_color = 10;

    public static final int CommonToolbar_tool_bar_title_size = 11;

    public static final int CommonToolbar_tool_bar_title_text = 12;

    public static final int CommonToolbar_tool_bar_title_text_style = 13;

    public static final int CustomAdapterViewFlipper_autoStart = 0;

    public static final int CustomAdapterViewFlipper_flipInterval = 1;

    public static final int CustomViewFlipper_autoStart = 0;

    public static final int CustomViewFlipper_flipInterval = 1;

    public static final int DonutProgress_donut_background_color = 0;

    public static final int DonutProgress_donut_cancel_color = 1;

    public static final int DonutProgress_donut_circle_starting_degree = 2;

    public static final int DonutProgress_donut_finished_color = 3;

    public static final int DonutProgress_donut_finished_stroke_width = 4;

    public static final int DonutProgress_donut_inner_bottom_text = 5;

    public static final int DonutProgress_donut_inner_bottom_text_color = 6;

    public static final int DonutProgress_donut_inner_bottom_text_size = 7;

    public static final int DonutProgress_donut_inner_drawable = 8;

    public static final int DonutProgress_donut_inner_drawable_height = 9;

    public static final int DonutProgress_donut_inner_drawable_width = 10;

    public static final int DonutProgress_donut_max = 11;

    public static final int DonutProgress_donut_prefix_text = 12;

    public static final int DonutProgress_donut_progress = 13;

    public static final int DonutProgress_donut_radius = 14;

    public static final int DonutProgress_donut_show_text = 15;

    public static final int DonutProgress_donut_suffix_text = 16;

    public static final int DonutProgress_donut_text = 17;

    public static final int DonutProgress_donut_text_color = 18;

    public static final int DonutProgress_donut_text_size = 19;

    public static final int DonutProgress_donut_unfinished_color = 20;

    public static final int DonutProgress_donut_unfinished_stroke_width = 21;

    public static final int DonutProgress_donut_wave_max_radius_ratio = 22;

    public static final int DonutProgress_dount_is_drawable_zoom = 23;

    public static final int DonutProgress_dount_show_progress = 24;

    public static final int LoadingIndicatorView_indicatorColor = 0;

    public static final int LoadingIndicatorView_indicatorName = 1;

    public static final int LoadingIndicatorView_maxHeight = 2;

    public static final int LoadingIndicatorView_maxWidth = 3;

    public static final int LoadingIndicatorView_minHeight = 4;

    public static final int LoadingIndicatorView_minWidth = 5;

    public static final int LoadingLogoView_default_lottie_progress = 0;

    public static final int MaskableLayout_anti_aliasing = 0;

    public static final int MaskableLayout_mask = 1;

    public static final int MaskableLayout_porterduffxfermode = 2;

    public static final int ProgressButtonView_out_line_color = 0;

    public static final int ProgressButtonView_out_progress_color = 1;

    public static final int ProgressButtonView_out_progress_width = 2;

    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

    public static final int PtrFrameLayout_ptr_content = 0;

    public static final int PtrFrameLayout_ptr_duration_to_back_footer = 1;

    public static final int PtrFrameLayout_ptr_duration_to_back_header = 2;

    public static final int PtrFrameLayout_ptr_duration_to_back_refresh = 3;

    public static final int PtrFrameLayout_ptr_duration_to_close_either = 4;

    public static final int PtrFrameLayout_ptr_duration_to_close_footer = 5;

    public static final int PtrFrameLayout_ptr_duration_to_close_header = 6;

    public static final int PtrFrameLayout_ptr_footer = 7;

    public static final int PtrFrameLayout_ptr_header = 8;

    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 9;

    public static final int PtrFrameLayout_ptr_mode = 10;

    public static final int PtrFrameLayout_ptr_pull_to_fresh = 11;

    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 12;

    public static final int PtrFrameLayout_ptr_resistance = 13;

    public static final int PtrFrameLayout_ptr_resistance_footer = 14;

    public static final int PtrFrameLayout_ptr_resistance_header = 15;

    public static final int RatioLayout_left_bottom_radius = 0;

    public static final int RatioLayout_left_top_radius = 1;

    public static final int RatioLayout_radius = 2;

    public static final int RatioLayout_ratio_w2h = 3;

    public static final int RatioLayout_right_bottom_radius = 4;

    public static final int RatioLayout_right_top_radius = 5;

    public static final int RippleRelativeLayout_rb_color = 0;

    public static final int RippleRelativeLayout_rb_duration = 1;

    public static final int RippleRelativeLayout_rb_radius = 2;

    public static final int RippleRelativeLayout_rb_rippleAmount = 3;

    public static final int RippleRelativeLayout_rb_scale = 4;

    public static final int RippleRelativeLayout_rb_strokeWidth = 5;

    public static final int RippleRelativeLayout_rb_type = 6;

    public static final int ShapedImageView_round_radius = 0;

    public static final int ShapedImageView_shape_mode = 1;

    public static final int ShapedImageView_stroke_color = 2;

    public static final int ShapedImageView_stroke_width = 3;

    public static final int SwipeMenuLayout_contentViewId = 0;

    public static final int SwipeMenuLayout_ios = 1;

    public static final int SwipeMenuLayout_leftSwipe = 2;

    public static final int SwipeMenuLayout_leftViewId = 3;

    public static final int SwipeMenuLayout_rightViewId = 4;

    public static final int SwipeMenuLayout_swipeEnable = 5;

    public static final int pickerview_wheelview_dividerColor = 0;

    public static final int pickerview_wheelview_dividerWidth = 1;

    public static final int pickerview_wheelview_gravity = 2;

    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;

    public static final int pickerview_wheelview_textColorCenter = 4;

    public static final int pickerview_wheelview_textColorOut = 5;

    public static final int pickerview_wheelview_textSize = 6;

    public static final int[] CommonLoadPlaceholder = new int[]{
        0x7f0404b2, 0x7f0404b4, 0x7f0404b5, 0x7f0404b6, 0x7f0404b7, 0x7f0404b8, 0x7f0404b9, 0x7f0404ba, 0x7f0404bb, 0x7f0404bc, 0x7f0404bd, 0x7f0404be, 0x7f0404bf, 0x7f0404c0, 0x7f0404c1, 0x7f0404c2, 0x7f0404c3, 0x7f0404c4, 0x7f0404c5, 0x7f0404c6, 0x7f0404c7, 0x7f0404c8, 0x7f0404c9, 0x7f0404ca, 0x7f0404cb, 0x7f0404cc};

    public static final int[] CommonToolbar = new int[]{
        0x7f0406dc, 0x7f0406dd, 0x7f0406de, 0x7f0406df, 0x7f0406e0, 0x7f0406e1, 0x7f0406e2, 0x7f0406e3, 0x7f0406e4, 0x7f0406e5, 0x7f0406e6, 0x7f0406e7, 0x7f0406e8, 0x7f0406e9};

    public static final int[] CustomAdapterViewFlipper = new int[]{
        0x7f040055, 0x7f04027c};

    public static final int[] CustomViewFlipper = new int[]{
        0x7f040055, 0x7f04027c};

    public static final int[] DonutProgress = new int[]{
        0x7f0401df, 0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8, 0x7f0401e9, 0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f0401ee, 0x7f0401ef, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401f7};

    public static final int[] LoadingIndicatorView = new int[]{
        0x7f0402fc, 0x7f040300, 0x7f040421, 0x7f040427, 0x7f040430, 0x7f040436};

    public static final int[] LoadingLogoView = new int[]{
        0x7f0401c8};

    public static final int[] MaskableLayout = new int[]{
        0x7f040046, 0x7f0403ec, 0x7f0404d8};

    public static final int[] ProgressButtonView = new int[]{
        0x7f04048e, 0x7f04048f, 0x7f040490};

    public static final int[] PtrClassicHeader = new int[]{
        0x7f040500};

    public static final int[] PtrFrameLayout = new int[]{
        0x7f0404f0, 0x7f0404f1, 0x7f0404f2, 0x7f0404f3, 0x7f0404f4, 0x7f0404f5, 0x7f0404f6, 0x7f0404f7, 0x7f0404f8, 0x7f0404f9, 0x7f0404fa, 0x7f0404fb, 0x7f0404fc, 0x7f0404fd, 0x7f0404fe, 0x7f0404ff};

    public static final int[] RatioLayout = new int[]{
        0x7f0403c1, 0x7f0403c2, 0x7f04052b, 0x7f040530, 0x7f04056d, 0x7f04056e};

    public static final int[] RippleRelativeLayout = new int[]{
        0x7f040531, 0x7f040532, 0x7f040533, 0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537};

    public static final int[] ShapedImageView = new int[]{
        0x7f040573, 0x7f0405a3, 0x7f0405ed, 0x7f0405ee};

    public static final int[] SwipeMenuLayout = new int[]{
        0x7f04018e, 0x7f04030a, 0x7f0403bf, 0x7f0403c0, 0x7f04056c, 0x7f0405ff};

    public static final int[] pickerview = new int[]{
        0x7f04074e, 0x7f04074f, 0x7f040750, 0x7f040751, 0x7f040752, 0x7f040753, 0x7f040754};
  }
}
