package com.pelnenex.tortatix;

public final class R {

    public static final class anim {
        public static final int in_from_bottom = 0x7f01000b;
        public static final int in_from_left = 0x7f010016;
        public static final int in_from_right = 0x7f010021;
        public static final int in_from_top = 0x7f01002c;
        public static final int option_entry_from_bottom = 0x7f011289;
        public static final int option_leave_from_bottom = 0x7f0124cd;
        public static final int out_in_keep = 0x7f013711;
        public static final int out_to_bottom = 0x7f014955;
        public static final int out_to_left = 0x7f015b9a;
        public static final int out_to_right = 0x7f016dde;
        public static final int out_to_top = 0x7f018022;
        public static final int rotating = 0x7f019266;
        public static final int translate_left = 0x7f01a4aa;
        public static final int translate_left_second = 0x7f01b6ef;
        public static final int translate_right = 0x7f01c933;
        public static final int translate_right_second = 0x7f01db77;
        public static final int translate_up_current = 0x7f01edbb;
        private anim() {}
    }

    public static final class array {
        public static final int inner_host = 0x7f035556;
        public static final int inner_path = 0x7f03aaab;
        private array() {}
    }

    public static final class color {
        public static final int actionsheet_blue = 0x7f06000b;
        public static final int actionsheet_red = 0x7f060017;
        public static final int add_groups_color = 0x7f060023;
        public static final int bg_btn_login_normal = 0x7f060036;
        public static final int bg_btn_login_pressed = 0x7f06003b;
        public static final int bg_chat_page = 0x7f060040;
        public static final int bg_page_gray = 0x7f060045;
        public static final int black = 0x7f06004a;
        public static final int bottom_tab_text_normal = 0x7f06004f;
        public static final int bottom_tab_text_selected = 0x7f060054;
        public static final int calendar_selected_theme_color = 0x7f060059;
        public static final int chat_draft = 0x7f06005e;
        public static final int colorPrimary = 0x7f060065;
        public static final int colorPrimaryLight = 0x7f060067;
        public static final int colorPrimaryLightNoDarkMode = 0x7f060068;
        public static final int color_1786fe = 0x7f0600ab;
        public static final int color_262626 = 0x7f0600d4;
        public static final int color_3370fe = 0x7f0600ed;
        public static final int color_3377ff = 0x7f0600ee;
        public static final int color_41bd58 = 0x7f06010f;
        public static final int color_447FFF = 0x7f060118;
        public static final int color_526aff = 0x7f060134;
        public static final int color_8e8e93 = 0x7f060189;
        public static final int color_999999 = 0x7f06019a;
        public static final int color_FF3377FF = 0x7f0601aa;
        public static final int color_audio_record_init = 0x7f0601c7;
        public static final int color_auto_reply_text = 0x7f0601c9;
        public static final int color_c6dafb = 0x7f0601ea;
        public static final int color_c7c7c9 = 0x7f0601ed;
        public static final int color_chat_room_content_left = 0x7f060207;
        public static final int color_chat_room_content_right = 0x7f06020e;
        public static final int color_chat_room_water_mark = 0x7f060214;
        public static final int color_drawable_dark_mode_filter = 0x7f06024b;
        public static final int color_e8e8e8 = 0x7f060268;
        public static final int color_f92d55 = 0x7f0602b8;
        public static final int color_ff595959 = 0x7f0602f0;
        public static final int color_ffd24f = 0x7f06031b;
        public static final int color_gray_chat_bar_text = 0x7f060333;
        public static final int color_p6000000 = 0x7f0603d8;
        public static final int color_switch_disable_off = 0x7f060437;
        public static final int color_switch_disable_on = 0x7f060461;
        public static final int color_switch_enable_off = 0x7f06048a;
        public static final int color_switch_enable_on = 0x7f0604b4;
        public static final int color_text_show_all = 0x7f0604dd;
        public static final int color_upload_error = 0x7f060507;
        public static final int color_upload_ing = 0x7f060530;
        public static final int color_upload_pause = 0x7f06055a;
        public static final int color_upload_wait = 0x7f060583;
        public static final int dark_gray = 0x7f0605ad;
        public static final int default_background_color = 0x7f0605d6;
        public static final int default_text_color = 0x7f060600;
        public static final int edging_gray = 0x7f060629;
        public static final int edging_line = 0x7f060653;
        public static final int emotion_package_item_normal_bg = 0x7f06067c;
        public static final int emotion_package_item_select_bg = 0x7f0606a6;
        public static final int fire_has_burned = 0x7f0606cf;
        public static final int percentage_20_black = 0x7f060724;
        public static final int red_ff0f0f = 0x7f06075e;
        public static final int selector_operator_imagebtn = 0x7f061c1e;
        public static final int text_black = 0x7f0630d5;
        public static final int text_blue = 0x7f06458d;
        public static final int text_gray = 0x7f065a44;
        public static final int text_green = 0x7f066efc;
        public static final int text_light_gray = 0x7f0683b3;
        public static final int title_text_color = 0x7f06986a;
        public static final int title_text_color_deep = 0x7f06ad22;
        public static final int transparent = 0x7f06c1d9;
        public static final int unbind_tip_bg_normal = 0x7f06d691;
        public static final int white = 0x7f06eb48;
        private color() {}
    }

    public static final class dimen {
        public static final int albumitem_content_height = 0x7f070053;
        public static final int albumitem_height = 0x7f070054;
        public static final int albumitem_image_height = 0x7f070055;
        public static final int checkbox_height = 0x7f07005b;
        public static final int collection_photo_toolbar_height = 0x7f07005e;
        public static final int country_size = 0x7f070066;
        public static final int dimen_100_dip = 0x7f07009a;
        public static final int dimen_101_dip = 0x7f07009b;
        public static final int dimen_102_dip = 0x7f07009c;
        public static final int dimen_103_dip = 0x7f07009d;
        public static final int dimen_104_dip = 0x7f07009e;
        public static final int dimen_105_dip = 0x7f07009f;
        public static final int dimen_106_dip = 0x7f0700a0;
        public static final int dimen_107_dip = 0x7f0700a1;
        public static final int dimen_108_dip = 0x7f0700a2;
        public static final int dimen_109_dip = 0x7f0700a3;
        public static final int dimen_10_dip = 0x7f0700a4;
        public static final int dimen_110_dip = 0x7f0700a5;
        public static final int dimen_111_dip = 0x7f0700a6;
        public static final int dimen_112_dip = 0x7f0700a7;
        public static final int dimen_113_dip = 0x7f0700a8;
        public static final int dimen_114_dip = 0x7f0700a9;
        public static final int dimen_115_dip = 0x7f0700aa;
        public static final int dimen_116_dip = 0x7f0700ab;
        public static final int dimen_117_dip = 0x7f0700ac;
        public static final int dimen_118_dip = 0x7f0700ad;
        public static final int dimen_119_dip = 0x7f0700ae;
        public static final int dimen_11_dip = 0x7f0700af;
        public static final int dimen_120_dip = 0x7f0700b0;
        public static final int dimen_121_dip = 0x7f0700b1;
        public static final int dimen_122_dip = 0x7f0700b2;
        public static final int dimen_123_dip = 0x7f0700b3;
        public static final int dimen_124_dip = 0x7f0700b4;
        public static final int dimen_125_dip = 0x7f0700b5;
        public static final int dimen_126_dip = 0x7f0700b6;
        public static final int dimen_127_dip = 0x7f0700b7;
        public static final int dimen_128_dip = 0x7f0700b8;
        public static final int dimen_129_dip = 0x7f0700b9;
        public static final int dimen_12_dip = 0x7f0700ba;
        public static final int dimen_130_dip = 0x7f0700bb;
        public static final int dimen_131_dip = 0x7f0700bc;
        public static final int dimen_132_dip = 0x7f0700bd;
        public static final int dimen_133_dip = 0x7f0700be;
        public static final int dimen_134_dip = 0x7f0700bf;
        public static final int dimen_135_dip = 0x7f0700c0;
        public static final int dimen_136_dip = 0x7f0700c1;
        public static final int dimen_137_dip = 0x7f0700c2;
        public static final int dimen_138_dip = 0x7f0700c3;
        public static final int dimen_139_dip = 0x7f0700c4;
        public static final int dimen_13_dip = 0x7f0700c5;
        public static final int dimen_140_dip = 0x7f0700c6;
        public static final int dimen_141_dip = 0x7f0700c7;
        public static final int dimen_142_dip = 0x7f0700c8;
        public static final int dimen_143_dip = 0x7f0700c9;
        public static final int dimen_144_dip = 0x7f0700ca;
        public static final int dimen_145_dip = 0x7f0700cb;
        public static final int dimen_146_dip = 0x7f0700cc;
        public static final int dimen_147_dip = 0x7f0700cd;
        public static final int dimen_148_dip = 0x7f0700ce;
        public static final int dimen_149_dip = 0x7f0700cf;
        public static final int dimen_14_dip = 0x7f0700d0;
        public static final int dimen_150_dip = 0x7f0700d1;
        public static final int dimen_151_dip = 0x7f0700d2;
        public static final int dimen_152_dip = 0x7f0700d3;
        public static final int dimen_153_dip = 0x7f0700d4;
        public static final int dimen_154_dip = 0x7f0700d5;
        public static final int dimen_155_dip = 0x7f0700d6;
        public static final int dimen_156_dip = 0x7f0700d7;
        public static final int dimen_157_dip = 0x7f0700d8;
        public static final int dimen_158_dip = 0x7f0700d9;
        public static final int dimen_159_dip = 0x7f0700da;
        public static final int dimen_15_dip = 0x7f0700db;
        public static final int dimen_160_dip = 0x7f0700dc;
        public static final int dimen_161_dip = 0x7f0700dd;
        public static final int dimen_162_dip = 0x7f0700de;
        public static final int dimen_163_dip = 0x7f0700df;
        public static final int dimen_164_dip = 0x7f0700e0;
        public static final int dimen_165_dip = 0x7f0700e1;
        public static final int dimen_166_dip = 0x7f0700e2;
        public static final int dimen_167_dip = 0x7f0700e3;
        public static final int dimen_168_dip = 0x7f0700e4;
        public static final int dimen_169_dip = 0x7f0700e5;
        public static final int dimen_16_dip = 0x7f0700e6;
        public static final int dimen_170_dip = 0x7f0700e7;
        public static final int dimen_171_dip = 0x7f0700e8;
        public static final int dimen_172_dip = 0x7f0700e9;
        public static final int dimen_173_dip = 0x7f0700ea;
        public static final int dimen_174_dip = 0x7f0700eb;
        public static final int dimen_175_dip = 0x7f0700ec;
        public static final int dimen_176_dip = 0x7f0700ed;
        public static final int dimen_177_dip = 0x7f0700ee;
        public static final int dimen_178_dip = 0x7f0700ef;
        public static final int dimen_179_dip = 0x7f0700f0;
        public static final int dimen_17_dip = 0x7f0700f1;
        public static final int dimen_180_dip = 0x7f0700f2;
        public static final int dimen_181_dip = 0x7f0700f3;
        public static final int dimen_182_dip = 0x7f0700f4;
        public static final int dimen_183_dip = 0x7f0700f5;
        public static final int dimen_184_dip = 0x7f0700f6;
        public static final int dimen_185_dip = 0x7f0700f7;
        public static final int dimen_186_dip = 0x7f0700f8;
        public static final int dimen_187_dip = 0x7f0700f9;
        public static final int dimen_188_dip = 0x7f0700fa;
        public static final int dimen_189_dip = 0x7f0700fb;
        public static final int dimen_18_dip = 0x7f0700fc;
        public static final int dimen_190_dip = 0x7f0700fd;
        public static final int dimen_191_dip = 0x7f0700fe;
        public static final int dimen_192_dip = 0x7f0700ff;
        public static final int dimen_193_dip = 0x7f070100;
        public static final int dimen_194_dip = 0x7f070101;
        public static final int dimen_195_dip = 0x7f070102;
        public static final int dimen_196_dip = 0x7f070103;
        public static final int dimen_197_dip = 0x7f070104;
        public static final int dimen_198_dip = 0x7f070105;
        public static final int dimen_199_dip = 0x7f070106;
        public static final int dimen_19_dip = 0x7f070107;
        public static final int dimen_1_dip = 0x7f070108;
        public static final int dimen_200_dip = 0x7f070109;
        public static final int dimen_201_dip = 0x7f07010a;
        public static final int dimen_202_dip = 0x7f07010b;
        public static final int dimen_203_dip = 0x7f07010c;
        public static final int dimen_204_dip = 0x7f07010d;
        public static final int dimen_205_dip = 0x7f07010e;
        public static final int dimen_206_dip = 0x7f07010f;
        public static final int dimen_207_dip = 0x7f070110;
        public static final int dimen_208_dip = 0x7f070111;
        public static final int dimen_209_dip = 0x7f070112;
        public static final int dimen_20_dip = 0x7f070113;
        public static final int dimen_210_dip = 0x7f070114;
        public static final int dimen_211_dip = 0x7f070115;
        public static final int dimen_212_dip = 0x7f070116;
        public static final int dimen_213_dip = 0x7f070117;
        public static final int dimen_214_dip = 0x7f070118;
        public static final int dimen_215_dip = 0x7f070119;
        public static final int dimen_216_dip = 0x7f07011a;
        public static final int dimen_217_dip = 0x7f07011b;
        public static final int dimen_218_dip = 0x7f07011c;
        public static final int dimen_219_dip = 0x7f07011d;
        public static final int dimen_21_dip = 0x7f07011e;
        public static final int dimen_220_dip = 0x7f07011f;
        public static final int dimen_221_dip = 0x7f070120;
        public static final int dimen_222_dip = 0x7f070121;
        public static final int dimen_223_dip = 0x7f070122;
        public static final int dimen_224_dip = 0x7f070123;
        public static final int dimen_225_dip = 0x7f070124;
        public static final int dimen_226_dip = 0x7f070125;
        public static final int dimen_227_dip = 0x7f070126;
        public static final int dimen_228_dip = 0x7f070127;
        public static final int dimen_229_dip = 0x7f070128;
        public static final int dimen_22_dip = 0x7f070129;
        public static final int dimen_230_dip = 0x7f07012a;
        public static final int dimen_231_dip = 0x7f07012b;
        public static final int dimen_232_dip = 0x7f07012c;
        public static final int dimen_233_dip = 0x7f07012d;
        public static final int dimen_234_dip = 0x7f07012e;
        public static final int dimen_235_dip = 0x7f07012f;
        public static final int dimen_236_dip = 0x7f070130;
        public static final int dimen_237_dip = 0x7f070131;
        public static final int dimen_238_dip = 0x7f070132;
        public static final int dimen_239_dip = 0x7f070133;
        public static final int dimen_23_dip = 0x7f070134;
        public static final int dimen_240_dip = 0x7f070135;
        public static final int dimen_241_dip = 0x7f070136;
        public static final int dimen_242_dip = 0x7f070137;
        public static final int dimen_243_dip = 0x7f070138;
        public static final int dimen_244_dip = 0x7f070139;
        public static final int dimen_245_dip = 0x7f07013a;
        public static final int dimen_246_dip = 0x7f07013b;
        public static final int dimen_247_dip = 0x7f07013c;
        public static final int dimen_248_dip = 0x7f07013d;
        public static final int dimen_249_dip = 0x7f07013e;
        public static final int dimen_24_dip = 0x7f07013f;
        public static final int dimen_250_dip = 0x7f070140;
        public static final int dimen_251_dip = 0x7f070141;
        public static final int dimen_252_dip = 0x7f070142;
        public static final int dimen_253_dip = 0x7f070143;
        public static final int dimen_254_dip = 0x7f070144;
        public static final int dimen_255_dip = 0x7f070145;
        public static final int dimen_256_dip = 0x7f070146;
        public static final int dimen_257_dip = 0x7f070147;
        public static final int dimen_258_dip = 0x7f070148;
        public static final int dimen_259_dip = 0x7f070149;
        public static final int dimen_25_dip = 0x7f07014a;
        public static final int dimen_260_dip = 0x7f07014b;
        public static final int dimen_261_dip = 0x7f07014c;
        public static final int dimen_262_dip = 0x7f07014d;
        public static final int dimen_263_dip = 0x7f07014e;
        public static final int dimen_264_dip = 0x7f07014f;
        public static final int dimen_265_dip = 0x7f070150;
        public static final int dimen_266_dip = 0x7f070151;
        public static final int dimen_267_dip = 0x7f070152;
        public static final int dimen_268_dip = 0x7f070153;
        public static final int dimen_269_dip = 0x7f070154;
        public static final int dimen_26_dip = 0x7f070155;
        public static final int dimen_270_dip = 0x7f070156;
        public static final int dimen_271_dip = 0x7f070157;
        public static final int dimen_272_dip = 0x7f070158;
        public static final int dimen_273_dip = 0x7f070159;
        public static final int dimen_274_dip = 0x7f07015a;
        public static final int dimen_275_dip = 0x7f07015b;
        public static final int dimen_276_dip = 0x7f07015c;
        public static final int dimen_277_dip = 0x7f07015d;
        public static final int dimen_278_dip = 0x7f07015e;
        public static final int dimen_279_dip = 0x7f07015f;
        public static final int dimen_27_dip = 0x7f070160;
        public static final int dimen_280_dip = 0x7f070161;
        public static final int dimen_281_dip = 0x7f070162;
        public static final int dimen_282_dip = 0x7f070163;
        public static final int dimen_283_dip = 0x7f070164;
        public static final int dimen_284_dip = 0x7f070165;
        public static final int dimen_285_dip = 0x7f070166;
        public static final int dimen_286_dip = 0x7f070167;
        public static final int dimen_287_dip = 0x7f070168;
        public static final int dimen_288_dip = 0x7f070169;
        public static final int dimen_289_dip = 0x7f07016a;
        public static final int dimen_28_dip = 0x7f07016b;
        public static final int dimen_290_dip = 0x7f07016c;
        public static final int dimen_291_dip = 0x7f07016d;
        public static final int dimen_292_dip = 0x7f07016e;
        public static final int dimen_293_dip = 0x7f07016f;
        public static final int dimen_294_dip = 0x7f070170;
        public static final int dimen_295_dip = 0x7f070171;
        public static final int dimen_296_dip = 0x7f070172;
        public static final int dimen_297_dip = 0x7f070173;
        public static final int dimen_298_dip = 0x7f070174;
        public static final int dimen_299_dip = 0x7f070175;
        public static final int dimen_29_dip = 0x7f070176;
        public static final int dimen_2_dip = 0x7f070177;
        public static final int dimen_300_dip = 0x7f070178;
        public static final int dimen_301_dip = 0x7f070179;
        public static final int dimen_302_dip = 0x7f07017a;
        public static final int dimen_303_dip = 0x7f07017b;
        public static final int dimen_304_dip = 0x7f07017c;
        public static final int dimen_305_dip = 0x7f07017d;
        public static final int dimen_306_dip = 0x7f07017e;
        public static final int dimen_307_dip = 0x7f07017f;
        public static final int dimen_308_dip = 0x7f070180;
        public static final int dimen_309_dip = 0x7f070181;
        public static final int dimen_30_dip = 0x7f070182;
        public static final int dimen_310_dip = 0x7f070183;
        public static final int dimen_311_dip = 0x7f070184;
        public static final int dimen_312_dip = 0x7f070185;
        public static final int dimen_313_dip = 0x7f070186;
        public static final int dimen_314_dip = 0x7f070187;
        public static final int dimen_315_dip = 0x7f070188;
        public static final int dimen_316_dip = 0x7f070189;
        public static final int dimen_317_dip = 0x7f07018a;
        public static final int dimen_318_dip = 0x7f07018b;
        public static final int dimen_319_dip = 0x7f07018c;
        public static final int dimen_31_dip = 0x7f07018d;
        public static final int dimen_320_dip = 0x7f07018e;
        public static final int dimen_321_dip = 0x7f07018f;
        public static final int dimen_322_dip = 0x7f070190;
        public static final int dimen_323_dip = 0x7f070191;
        public static final int dimen_324_dip = 0x7f070192;
        public static final int dimen_325_dip = 0x7f070193;
        public static final int dimen_326_dip = 0x7f070194;
        public static final int dimen_327_dip = 0x7f070195;
        public static final int dimen_328_dip = 0x7f070196;
        public static final int dimen_329_dip = 0x7f070197;
        public static final int dimen_32_dip = 0x7f070198;
        public static final int dimen_330_dip = 0x7f070199;
        public static final int dimen_331_dip = 0x7f07019a;
        public static final int dimen_332_dip = 0x7f07019b;
        public static final int dimen_333_dip = 0x7f07019c;
        public static final int dimen_334_dip = 0x7f07019d;
        public static final int dimen_335_dip = 0x7f07019e;
        public static final int dimen_336_dip = 0x7f07019f;
        public static final int dimen_337_dip = 0x7f0701a0;
        public static final int dimen_338_dip = 0x7f0701a1;
        public static final int dimen_339_dip = 0x7f0701a2;
        public static final int dimen_33_dip = 0x7f0701a3;
        public static final int dimen_340_dip = 0x7f0701a4;
        public static final int dimen_341_dip = 0x7f0701a5;
        public static final int dimen_342_dip = 0x7f0701a6;
        public static final int dimen_343_dip = 0x7f0701a7;
        public static final int dimen_344_dip = 0x7f0701a8;
        public static final int dimen_345_dip = 0x7f0701a9;
        public static final int dimen_346_dip = 0x7f0701aa;
        public static final int dimen_347_dip = 0x7f0701ab;
        public static final int dimen_348_dip = 0x7f0701ac;
        public static final int dimen_349_dip = 0x7f0701ad;
        public static final int dimen_34_dip = 0x7f0701ae;
        public static final int dimen_350_dip = 0x7f0701af;
        public static final int dimen_351_dip = 0x7f0701b0;
        public static final int dimen_352_dip = 0x7f0701b1;
        public static final int dimen_353_dip = 0x7f0701b2;
        public static final int dimen_354_dip = 0x7f0701b3;
        public static final int dimen_355_dip = 0x7f0701b4;
        public static final int dimen_356_dip = 0x7f0701b5;
        public static final int dimen_357_dip = 0x7f0701b6;
        public static final int dimen_358_dip = 0x7f0701b7;
        public static final int dimen_359_dip = 0x7f0701b8;
        public static final int dimen_35_dip = 0x7f0701b9;
        public static final int dimen_360_dip = 0x7f0701ba;
        public static final int dimen_361_dip = 0x7f0701bb;
        public static final int dimen_362_dip = 0x7f0701bc;
        public static final int dimen_363_dip = 0x7f0701bd;
        public static final int dimen_364_dip = 0x7f0701be;
        public static final int dimen_365_dip = 0x7f0701bf;
        public static final int dimen_366_dip = 0x7f0701c0;
        public static final int dimen_367_dip = 0x7f0701c1;
        public static final int dimen_368_dip = 0x7f0701c2;
        public static final int dimen_369_dip = 0x7f0701c3;
        public static final int dimen_36_dip = 0x7f0701c4;
        public static final int dimen_370_dip = 0x7f0701c5;
        public static final int dimen_371_dip = 0x7f0701c6;
        public static final int dimen_372_dip = 0x7f0701c7;
        public static final int dimen_373_dip = 0x7f0701c8;
        public static final int dimen_374_dip = 0x7f0701c9;
        public static final int dimen_375_dip = 0x7f0701ca;
        public static final int dimen_376_dip = 0x7f0701cb;
        public static final int dimen_377_dip = 0x7f0701cc;
        public static final int dimen_378_dip = 0x7f0701cd;
        public static final int dimen_379_dip = 0x7f0701ce;
        public static final int dimen_37_dip = 0x7f0701cf;
        public static final int dimen_380_dip = 0x7f0701d0;
        public static final int dimen_381_dip = 0x7f0701d1;
        public static final int dimen_382_dip = 0x7f0701d2;
        public static final int dimen_383_dip = 0x7f0701d3;
        public static final int dimen_384_dip = 0x7f0701d4;
        public static final int dimen_385_dip = 0x7f0701d5;
        public static final int dimen_386_dip = 0x7f0701d6;
        public static final int dimen_387_dip = 0x7f0701d7;
        public static final int dimen_388_dip = 0x7f0701d8;
        public static final int dimen_389_dip = 0x7f0701d9;
        public static final int dimen_38_dip = 0x7f0701da;
        public static final int dimen_390_dip = 0x7f0701db;
        public static final int dimen_391_dip = 0x7f0701dc;
        public static final int dimen_392_dip = 0x7f0701dd;
        public static final int dimen_393_dip = 0x7f0701de;
        public static final int dimen_394_dip = 0x7f0701df;
        public static final int dimen_395_dip = 0x7f0701e0;
        public static final int dimen_396_dip = 0x7f0701e1;
        public static final int dimen_397_dip = 0x7f0701e2;
        public static final int dimen_398_dip = 0x7f0701e3;
        public static final int dimen_399_dip = 0x7f0701e4;
        public static final int dimen_39_dip = 0x7f0701e5;
        public static final int dimen_3_dip = 0x7f0701e6;
        public static final int dimen_400_dip = 0x7f0701e7;
        public static final int dimen_401_dip = 0x7f0701e8;
        public static final int dimen_402_dip = 0x7f0701e9;
        public static final int dimen_403_dip = 0x7f0701ea;
        public static final int dimen_404_dip = 0x7f0701eb;
        public static final int dimen_405_dip = 0x7f0701ec;
        public static final int dimen_406_dip = 0x7f0701ed;
        public static final int dimen_407_dip = 0x7f0701ee;
        public static final int dimen_408_dip = 0x7f0701ef;
        public static final int dimen_409_dip = 0x7f0701f0;
        public static final int dimen_40_dip = 0x7f0701f1;
        public static final int dimen_410_dip = 0x7f0701f2;
        public static final int dimen_411_dip = 0x7f0701f3;
        public static final int dimen_412_dip = 0x7f0701f4;
        public static final int dimen_413_dip = 0x7f0701f5;
        public static final int dimen_414_dip = 0x7f0701f6;
        public static final int dimen_415_dip = 0x7f0701f7;
        public static final int dimen_416_dip = 0x7f0701f8;
        public static final int dimen_417_dip = 0x7f0701f9;
        public static final int dimen_418_dip = 0x7f0701fa;
        public static final int dimen_419_dip = 0x7f0701fb;
        public static final int dimen_41_dip = 0x7f0701fc;
        public static final int dimen_420_dip = 0x7f0701fd;
        public static final int dimen_421_dip = 0x7f0701fe;
        public static final int dimen_422_dip = 0x7f0701ff;
        public static final int dimen_423_dip = 0x7f070200;
        public static final int dimen_424_dip = 0x7f070201;
        public static final int dimen_425_dip = 0x7f070202;
        public static final int dimen_426_dip = 0x7f070203;
        public static final int dimen_427_dip = 0x7f070204;
        public static final int dimen_428_dip = 0x7f070205;
        public static final int dimen_429_dip = 0x7f070206;
        public static final int dimen_42_dip = 0x7f070207;
        public static final int dimen_430_dip = 0x7f070208;
        public static final int dimen_431_dip = 0x7f070209;
        public static final int dimen_432_dip = 0x7f07020a;
        public static final int dimen_433_dip = 0x7f07020b;
        public static final int dimen_434_dip = 0x7f07020c;
        public static final int dimen_435_dip = 0x7f07020d;
        public static final int dimen_436_dip = 0x7f07020e;
        public static final int dimen_437_dip = 0x7f07020f;
        public static final int dimen_438_dip = 0x7f070210;
        public static final int dimen_439_dip = 0x7f070211;
        public static final int dimen_43_dip = 0x7f070212;
        public static final int dimen_440_dip = 0x7f070213;
        public static final int dimen_441_dip = 0x7f070214;
        public static final int dimen_442_dip = 0x7f070215;
        public static final int dimen_443_dip = 0x7f070216;
        public static final int dimen_444_dip = 0x7f070217;
        public static final int dimen_445_dip = 0x7f070218;
        public static final int dimen_446_dip = 0x7f070219;
        public static final int dimen_447_dip = 0x7f07021a;
        public static final int dimen_448_dip = 0x7f07021b;
        public static final int dimen_449_dip = 0x7f07021c;
        public static final int dimen_44_dip = 0x7f07021d;
        public static final int dimen_450_dip = 0x7f07021e;
        public static final int dimen_451_dip = 0x7f07021f;
        public static final int dimen_452_dip = 0x7f070220;
        public static final int dimen_453_dip = 0x7f070221;
        public static final int dimen_454_dip = 0x7f070222;
        public static final int dimen_455_dip = 0x7f070223;
        public static final int dimen_456_dip = 0x7f070224;
        public static final int dimen_457_dip = 0x7f070225;
        public static final int dimen_458_dip = 0x7f070226;
        public static final int dimen_459_dip = 0x7f070227;
        public static final int dimen_45_dip = 0x7f070228;
        public static final int dimen_460_dip = 0x7f070229;
        public static final int dimen_461_dip = 0x7f07022a;
        public static final int dimen_462_dip = 0x7f07022b;
        public static final int dimen_463_dip = 0x7f07022c;
        public static final int dimen_464_dip = 0x7f07022d;
        public static final int dimen_465_dip = 0x7f07022e;
        public static final int dimen_466_dip = 0x7f07022f;
        public static final int dimen_467_dip = 0x7f070230;
        public static final int dimen_468_dip = 0x7f070231;
        public static final int dimen_469_dip = 0x7f070232;
        public static final int dimen_46_dip = 0x7f070233;
        public static final int dimen_470_dip = 0x7f070234;
        public static final int dimen_471_dip = 0x7f070235;
        public static final int dimen_472_dip = 0x7f070236;
        public static final int dimen_473_dip = 0x7f070237;
        public static final int dimen_474_dip = 0x7f070238;
        public static final int dimen_475_dip = 0x7f070239;
        public static final int dimen_476_dip = 0x7f07023a;
        public static final int dimen_477_dip = 0x7f07023b;
        public static final int dimen_478_dip = 0x7f07023c;
        public static final int dimen_479_dip = 0x7f07023d;
        public static final int dimen_47_dip = 0x7f07023e;
        public static final int dimen_480_dip = 0x7f07023f;
        public final static int key_height = 2131166495;
        public final static int layout_title_content_heigh = 2131166496;
        public final static int layout_title_heigh = 2131166497;
        public final static int layout_title_mini_textsize = 2131166498;
        
        //item padding
        public final static int item_padding_2 = 2131166487;
        public final static int item_padding_3 = 2131166488;
        public final static int item_padding_4 = 2131166489;
        public final static int item_padding_8 = 2131166490;
        public final static int item_padding_10 = 2131166483;
        public final static int item_padding_12 = 2131166484;
        public final static int item_padding_14 =2131166485;
        public final static int item_padding_16 = 2131166486;

        public final static int fire_lock_size = 2131166404;
        public final static int font_10dp = 2131166405;
        public final static int font_10sp = 2131166406;
        public final static int font_11dp = 2131166407;
        public final static int font_13 = 2131166408;
        public final static int font_14sp = 2131166409;
        public final static int font_15dp = 2131166410;
        public final static int font_15sp = 2131166411;
        public final static int font_17 = 2131166412;
        public final static int font_18dp = 2131166413;
        public final static int font_19dp = 2131166414;
        public final static int font_24dp = 2131166415;
        public final static int font_24sp = 2131166416;
        public final static int font_25dp = 2131166417;
        public final static int font_35sp = 2131166418;
        public final static int font_40sp = 2131166419;
        public final static int font_45sp = 2131166420;
        public final static int font_54sp = 2131166421;
        public final static int font_7sp = 2131166422;
        public final static int font_8sp = 2131166423;
        public final static int font_9sp = 2131166424;
        public final static int font_large = 2131166425;
        public final static int font_large_26sp = 2131166426;
        public final static int font_larger = 2131166427;
        public final static int font_medium = 2131166428;
        public final static int font_small = 2131166429;
        public final static int font_smaller = 2131166430;
        public final static int font_smallest = 2131166431;
        public final static int half_padding = 2131166433;
        public final static int head_img_width_height = 2131166434;
        public final static int head_radius = 2131166435;
        public final static int item_chat_head_width_height = 2131166481;
        public final static int item_contact_head_width_height = 2131166482;
        
        public final static int mcam_action_icon_size = 2131166898;
        public final static int mcam_action_icon_size_smaller = 2131166899;
        public final static int mcam_action_icon_size_smaller2 = 2131166900;
        public final static int mcam_action_tv = 2131166901;
        public final static int mcam_content_inset = 2131166902;
        public final static int mcam_content_inset_less = 2131166903;
        public final static int mcam_regular_content_fontsize = 2131166904;
        public final static int mcam_regular_title_fontsize = 2131166905;
        public final static int mcam_toolbar_elevation = 2131166906;
        public final static int min_panel_height = 2131166907;

        public final static int multiple_button_height = 2131167106;
        public final static int padding_2 = 2131167123;
        public final static int padding_5 = 2131167124;
        public final static int page_margin = 2131167125;
        public final static int page_margin_8 = 2131167126;
        public final static int page_padding = 2131167127;

        public final static int personage_info_head_img_width_height = 2131167128;
        public final static int radius_6dp = 2131167136;
        public final static int radius_8dp = 2131167137;
        public final static int single_button_height = 2131167139;
        public final static int sp_tab_text = 2131167175;
        public final static int standard_padding = 2131167176;
        public final static int sticky_item_horizontalSpacing = 2131167177;
        public final static int sticky_item_verticalSpacing = 2131167178;
        public final static int table_default_margin_top = 2131167183;
        public final static int table_default_text_size = 2131167184;
        public final static int table_default_title_size = 2131167185;
        public final static int table_header_circle_radius = 2131167186;
        public final static int table_header_indicator_width = 2131167187;
        public final static int table_item_height = 2131167188;
        public final static int table_item_margin = 2131167189;
        public final static int table_item_width = 2131167190;
        public final static int table_left_title_width = 2131167191;
        public final static int table_top_title_height = 2131167192;
        public final static int table_top_title_place = 2131167193;

        public final static int titlebar_height = 2131167196;
        public final static int view_margin_16 = 2131167213;
        public final static int view_margin_8 = 2131167214;

        public final static int drag_and_drop_list_view_header_height = 2131166394;
        public final static int drag_and_drop_list_view_item_height = 2131166395;
        public final static int drag_and_drop_list_view_item_width = 2131166396;
        public final static int edging_radius = 2131166398;
        public final static int edging_size = 2131166399;
        public final static int dp_65 = 2131166313;
        public final static int dp_55 = 2131166295;
        public final static int dp_50 = 2131166285;
        public final static int dp_30 = 2131166180;
        public final static int dp_25 = 2131166121;
        public final static int dp_20 = 2131166065;
        public final static int dp_15 = 2131166007;
        public final static int dp_7 = 2131166319;
        public final static int dp_100 = 2131165946;

        public final static int dimen_481_dip = 2131165760;
        public final static int dimen_482_dip = 2131165761;
        public final static int dimen_483_dip = 2131165762;
        public final static int dimen_484_dip = 2131165763;
        public final static int dimen_485_dip = 2131165764;
        public final static int dimen_486_dip = 2131165765;
        public final static int dimen_487_dip = 2131165766;
        public final static int dimen_488_dip = 2131165767;
        public final static int dimen_489_dip = 2131165768;
        public final static int dimen_48_dip = 2131165769;
        public final static int dimen_490_dip = 2131165770;
        public final static int dimen_491_dip = 2131165771;
        public final static int dimen_492_dip = 2131165772;
        public final static int dimen_493_dip = 2131165773;
        public final static int dimen_494_dip = 2131165774;
        public final static int dimen_495_dip = 2131165775;
        public final static int dimen_496_dip = 2131165776;
        public final static int dimen_497_dip = 2131165777;
        public final static int dimen_498_dip = 2131165778;
        public final static int dimen_499_dip = 2131165779;
        public final static int dimen_49_dip = 2131165780;
        public final static int dimen_4_dip = 2131165781;
        public final static int dimen_500_dip = 2131165782;
        public final static int dimen_501_dip = 2131165783;
        public final static int dimen_502_dip = 2131165784;
        public final static int dimen_503_dip = 2131165785;
        public final static int dimen_504_dip = 2131165786;
        public final static int dimen_505_dip = 2131165787;
        public final static int dimen_506_dip = 2131165788;
        public final static int dimen_507_dip = 2131165789;
        public final static int dimen_508_dip = 2131165790;
        public final static int dimen_509_dip = 2131165791;
        public final static int dimen_50_dip = 2131165792;
        public final static int dimen_510_dip = 2131165793;
        public final static int dimen_511_dip = 2131165794;
        public final static int dimen_512_dip = 2131165795;
        public final static int dimen_513_dip = 2131165796;
        public final static int dimen_514_dip = 2131165797;
        public final static int dimen_515_dip = 2131165798;
        public final static int dimen_516_dip = 2131165799;
        public final static int dimen_517_dip = 2131165800;
        public final static int dimen_518_dip = 2131165801;
        public final static int dimen_519_dip = 2131165802;
        public final static int dimen_51_dip = 2131165803;
        public final static int dimen_520_dip = 2131165804;
        public final static int dimen_521_dip = 2131165805;
        public final static int dimen_522_dip = 2131165806;
        public final static int dimen_523_dip = 2131165807;
        public final static int dimen_524_dip = 2131165808;
        public final static int dimen_525_dip = 2131165809;
        public final static int dimen_526_dip = 2131165810;
        public final static int dimen_527_dip = 2131165811;
        public final static int dimen_528_dip = 2131165812;
        public final static int dimen_529_dip = 2131165813;
        public final static int dimen_52_dip = 2131165814;
        public final static int dimen_530_dip = 2131165815;
        public final static int dimen_531_dip = 2131165816;
        public final static int dimen_532_dip = 2131165817;
        public final static int dimen_533_dip = 2131165818;
        public final static int dimen_534_dip = 2131165819;
        public final static int dimen_535_dip = 2131165820;
        public final static int dimen_536_dip = 2131165821;
        public final static int dimen_537_dip = 2131165822;
        public final static int dimen_538_dip = 2131165823;
        public final static int dimen_539_dip = 2131165824;
        public final static int dimen_53_dip = 2131165825;
        public final static int dimen_540_dip = 2131165826;
        public final static int dimen_541_dip = 2131165827;
        public final static int dimen_542_dip = 2131165828;
        public final static int dimen_543_dip = 2131165829;
        public final static int dimen_544_dip = 2131165830;
        public final static int dimen_545_dip = 2131165831;
        public final static int dimen_546_dip = 2131165832;
        public final static int dimen_547_dip = 2131165833;
        public final static int dimen_548_dip = 2131165834;
        public final static int dimen_549_dip = 2131165835;
        public final static int dimen_54_dip = 2131165836;
        public final static int dimen_550_dip = 2131165837;
        public final static int dimen_551_dip = 2131165838;
        public final static int dimen_552_dip = 2131165839;
        public final static int dimen_553_dip = 2131165840;
        public final static int dimen_554_dip = 2131165841;
        public final static int dimen_555_dip = 2131165842;
        public final static int dimen_556_dip = 2131165843;
        public final static int dimen_557_dip = 2131165844;
        public final static int dimen_558_dip = 2131165845;
        public final static int dimen_559_dip = 2131165846;
        public final static int dimen_55_dip = 2131165847;
        public final static int dimen_560_dip = 2131165848;
        public final static int dimen_561_dip = 2131165849;
        public final static int dimen_562_dip = 2131165850;
        public final static int dimen_563_dip = 2131165851;
        public final static int dimen_564_dip = 2131165852;
        public final static int dimen_565_dip = 2131165853;
        public final static int dimen_566_dip = 2131165854;
        public final static int dimen_567_dip = 2131165855;
        public final static int dimen_568_dip = 2131165856;
        public final static int dimen_569_dip = 2131165857;
        public final static int dimen_56_dip = 2131165858;
        public final static int dimen_570_dip = 2131165859;
        public final static int dimen_571_dip = 2131165860;
        public final static int dimen_572_dip = 2131165861;
        public final static int dimen_573_dip = 2131165862;
        public final static int dimen_574_dip = 2131165863;
        public final static int dimen_575_dip = 2131165864;
        public final static int dimen_576_dip = 2131165865;
        public final static int dimen_577_dip = 2131165866;
        public final static int dimen_578_dip = 2131165867;
        public final static int dimen_579_dip = 2131165868;
        public final static int dimen_57_dip = 2131165869;
        public final static int dimen_580_dip = 2131165870;
        public final static int dimen_581_dip = 2131165871;
        public final static int dimen_582_dip = 2131165872;
        public final static int dimen_583_dip = 2131165873;
        public final static int dimen_584_dip = 2131165874;
        public final static int dimen_585_dip = 2131165875;
        public final static int dimen_586_dip = 2131165876;
        public final static int dimen_587_dip = 2131165877;
        public final static int dimen_588_dip = 2131165878;
        public final static int dimen_589_dip = 2131165879;
        public final static int dimen_58_dip = 2131165880;
        public final static int dimen_590_dip = 2131165881;
        public final static int dimen_591_dip = 2131165882;
        public final static int dimen_592_dip = 2131165883;
        public final static int dimen_593_dip = 2131165884;
        public final static int dimen_594_dip = 2131165885;
        public final static int dimen_595_dip = 2131165886;
        public final static int dimen_596_dip = 2131165887;
        public final static int dimen_597_dip = 2131165888;
        public final static int dimen_598_dip = 2131165889;
        public final static int dimen_599_dip = 2131165890;
        public final static int dimen_59_dip = 2131165891;
        public final static int dimen_5_dip = 2131165892;
        public final static int dimen_60_dip = 2131165893;
        public final static int dimen_61_dip = 2131165894;
        public final static int dimen_62_dip = 2131165895;
        public final static int dimen_63_dip = 2131165896;
        public final static int dimen_64_dip = 2131165897;
        public final static int dimen_65_dip = 2131165898;
        public final static int dimen_66_dip = 2131165899;
        public final static int dimen_67_dip = 2131165900;
        public final static int dimen_68_dip = 2131165901;
        public final static int dimen_69_dip = 2131165902;
        public final static int dimen_6_dip = 2131165903;
        public final static int dimen_70_dip = 2131165904;
        public final static int dimen_71_dip = 2131165905;
        public final static int dimen_72_dip = 2131165906;
        public final static int dimen_73_dip = 2131165907;
        public final static int dimen_74_dip = 2131165908;
        public final static int dimen_75_dip = 2131165909;
        public final static int dimen_76_dip = 2131165910;
        public final static int dimen_77_dip = 2131165911;
        public final static int dimen_78_dip = 2131165912;
        public final static int dimen_79_dip = 2131165913;
        public final static int dimen_7_dip = 2131165914;
        public final static int dimen_80_dip = 2131165915;
        public final static int dimen_81_dip = 2131165916;
        public final static int dimen_82_dip = 2131165917;
        public final static int dimen_83_dip = 2131165918;
        public final static int dimen_84_dip = 2131165919;
        public final static int dimen_85_dip = 2131165920;
        public final static int dimen_86_dip = 2131165921;
        public final static int dimen_87_dip = 2131165922;
        public final static int dimen_88_dip = 2131165923;
        public final static int dimen_89_dip = 2131165924;
        public final static int dimen_8_dip = 2131165925;
        public final static int dimen_90_dip = 2131165926;
        public final static int dimen_91_dip = 2131165927;
        public final static int dimen_92_dip = 2131165928;
        public final static int dimen_93_dip = 2131165929;
        public final static int dimen_94_dip = 2131165930;
        public final static int dimen_95_dip = 2131165931;
        public final static int dimen_96_dip = 2131165932;
        public final static int dimen_97_dip = 2131165933;
        public final static int dimen_98_dip = 2131165934;
        public final static int dimen_99_dip = 2131165935;
        public final static int dimen_9_dip = 2131165936;

        private dimen() {}
        public static final int dp_120 = 0x7f070314;
        public static final int dp_16 = 0x7f070342;
        public static final int dp_2 = 0x7f070370;
        public static final int dp_248 = 0x7f0703a7;
        public static final int dp_4 = 0x7f070436;
        public static final int dp_5 = 0x7f07044c;
        public static final int dp_60 = 0x7f070461;
        public static final int dp_8 = 0x7f07047d;
    }

    public static final class drawable {
        public final static int actionsheet_bottom_normal = 2131230841;
        public final static int actionsheet_bottom_pressed = 2131230842;
        public final static int actionsheet_bottom_selector = 2131230843;
        public final static int actionsheet_middle_normal = 2131230844;
        public final static int actionsheet_middle_pressed = 2131230845;
        public final static int actionsheet_middle_selector = 2131230846;
        public final static int actionsheet_single_normal = 2131230847;
        public final static int actionsheet_single_pressed = 2131230848;
        public final static int actionsheet_single_selector = 2131230849;
        public final static int actionsheet_top_normal = 2131230850;
        public final static int actionsheet_top_pressed = 2131230851;
        public final static int actionsheet_top_selector = 2131230852;
        public final static int add_recipient = 2131230853;
        public final static int addmember_add = 2131230854;
        public final static int addmember_invite = 2131230855;
        public final static int album_select_bottom_bg_gradient = 2131230856;
        public final static int alert_bg = 2131230857;
        public final static int alert_btn_left_pressed = 2131230858;
        public final static int alert_btn_right_pressed = 2131230859;
        public final static int alert_btn_single_pressed = 2131230860;
        public final static int alertdialog_bg = 2131230861;
        public final static int alertdialog_left_btn_pressed = 2131230862;
        public final static int alertdialog_left_selector = 2131230863;
        public final static int alertdialog_right_btn_pressed = 2131230864;
        public final static int alertdialog_right_selector = 2131230865;
        public final static int alertdialog_single_selector = 2131230866;
        public final static int all_members = 2131230867;
        public final static int anim_large_upload = 2131230868;
        public final static int anim_upload = 2131230869;
        public final static int anim_upload_black = 2131230870;
        public final static int back = 2131230873;
        public final static int bg_album_border = 2131230875;
        public final static int bg_backup_mode_select = 2131230876;
        public final static int bg_backup_mode_unselect = 2131230877;
        public final static int bg_btn_skip = 2131230878;
        public final static int bg_btn_welcome = 2131230879;
        public final static int bg_carousel_title_gradient_shadow = 2131230880;
        public final static int bg_cate_item_selected = 2131230881;
        public final static int bg_cate_item_unselected = 2131230882;
        public final static int bg_dark = 2131230883;
        public final static int bg_dark_selector = 2131230884;
        public final static int bg_dark_translucent = 2131230885;
        public final static int bg_grey_dark = 2131230886;
        public final static int bg_input_dialog = 2131230887;
        public final static int bg_input_user_info = 2131230888;
        public final static int bg_launcher_bottom = 2131230889;
        public final static int bg_launcher_top = 2131230890;
        public final static int bg_media_circle_header = 2131230891;
        public final static int bg_media_circle_header_right_area = 2131230892;
        public final static int bg_progress = 2131230893;
        public final static int bg_r12_solid_ffffff_border_1_dfe1e3 = 2131230894;
        public final static int bg_r6_ffffff = 2131230895;
        public final static int bg_r8_f2f3f5 = 2131230896;
        public final static int bg_splash_screen_legacy = 2131230897;
        public final static int bg_start_use = 2131230898;
        public final static int bg_topic_detail = 2131230899;
        public final static int bg_transparent_mask_up = 2131230900;
        public final static int bg_unread2 = 2131230901;
        public final static int bg_video_call_info = 2131230902;
        public final static int blend_holo_progressbar_circle = 2131230905;
        public final static int blend_spinner_76_inner_holo = 2131230906;
        public final static int blend_spinner_76_outer_holo = 2131230907;
        public final static int bottommask = 2131230908;
        public final static int btn_camera_selector = 2131230909;
        public final static int btn_check_off = 2131230910;
        public final static int btn_check_on = 2131230911;
        public final static int btn_login_disable = 2131230916;
        public final static int btn_login_normal = 2131230917;
        public final static int btn_login_pressed = 2131230918;
        public final static int btn_login_selector = 2131230919;
        public final static int btn_recording = 2131230924;
        public final static int btn_show_register_pw_selector = 2131230925;
        public final static int bulb = 2131230926;
        public final static int bulletin_close = 2131230927;
        public final static int burn_audio_play_progress = 2131230928;
        public final static int burn_voice_play = 2131230929;
        public final static int burn_voice_stop = 2131230930;
        public final static int but_dismiss_group_normal = 2131230931;
        public final static int but_dismiss_group_pressed = 2131230932;
        public final static int but_dismiss_group_selector = 2131230933;
        public final static int but_guide_login_normal = 2131230934;
        public final static int but_guide_login_pressed = 2131230935;
        public final static int but_guide_login_selector = 2131230936;
        public final static int but_guide_sign_normal = 2131230937;
        public final static int but_guide_sign_not_click = 2131230938;
        public final static int but_guide_sign_pressed = 2131230939;
        public final static int but_guide_sign_selector = 2131230940;
        public final static int but_log_out_other_client = 2131230941;
        public final static int but_solid_40_percent_white_stroke_trans = 2131230942;
        public final static int but_solid_gray_stroke_blue = 2131230943;
        public final static int butn_bulletin_2 = 2131230944;
        public final static int butn_clearmsg = 2131230945;
        public final static int butn_handle = 2131230946;
        public final static int butn_inputbar_general = 2131230947;
        public final static int butn_inputbar_receipt = 2131230948;
        public final static int butn_refresh = 2131230949;
        public final static int calendar_noted = 2131230950;
        public final static int calendar_noted_press = 2131230951;
        public final static int cancel = 2131230952;
        public final static int carousel_banner_indicator = 2131230953;
        public final static int change_audio_select_bg = 2131230954;
        public final static int chat_item_left_normal = 2131230955;
        public final static int chat_item_right_normal = 2131230956;
        public final static int chat_point_background = 2131230957;
        public final static int chat_point_focuese = 2131230958;
        public final static int chat_point_unfocuese = 2131230959;
        public final static int check_checked = 2131230960;
        public final static int check_halfchecked = 2131230961;
        public final static int check_uncheck = 2131230962;
        public final static int common_audio_not_select_bg = 2131230963;
        public final static int contact_group_chats = 2131230964;
        public final static int contact_list_divider = 2131230965;
        public final static int country_text = 2131230966;
        public final static int country_text_pressed = 2131230967;
        public final static int create_group = 2131230968;
        public final static int dash_background = 2131230972;
        public final static int dash_line = 2131230973;
        public final static int dialog_loading_bg = 2131230981;
        public final static int divider_recycler = 2131230983;
        public final static int divider_recycler_dfdfdf = 2131230984;
        public final static int divider_recycler_ececec = 2131230985;
        public final static int dot_selector = 2131230986;
        public final static int droparrow = 2131230987;
        public final static int edit_dialog = 2131230988;
        public final static int edit_dialog_bg = 2131230989;
        public final static int edit_dialog_button = 2131230990;
        public final static int edit_dialog_button_gray = 2131230991;
        public final static int end_line = 2131232615;
        public final static int errorinhome = 2131232616;
        public final static int feedback_btn = 2131232617;
        public final static int feedback_btn_disable = 2131232618;
        public final static int float_window_time = 2131232619;
        public final static int float_window_todo = 2131232620;
        public final static int format_apk = 2131232621;
        public final static int format_audio = 2131232622;
        public final static int format_excel = 2131232623;
        public final static int format_general = 2131232624;
        public final static int format_img = 2131232625;
        public final static int format_ipa = 2131232626;
        public final static int format_pdf = 2131232627;
        public final static int format_ppt = 2131232628;
        public final static int format_txt = 2131232629;
        public final static int format_video = 2131232630;
        public final static int format_word = 2131232631;
        public final static int format_zip = 2131232632;
        public final static int forward_voice = 2131232633;
        public final static int fullscreen_close = 2131232634;
        public final static int group_chat_round = 2131232636;
        public final static int group_shape_round_blue_button = 2131232637;
        public final static int group_shape_round_gray_button = 2131232638;
        public final static int ic_add = 2131232651;
        public final static int ic_add_more_check = 2131232652;
        public final static int ic_add_more_disable = 2131232653;
        public final static int ic_add_more_normal = 2131232654;
        public final static int ic_add_note = 2131232655;
        public final static int ic_add_remind = 2131232656;
        public final static int ic_add_todo = 2131232657;
        public static final int ic_all_group_member=0x7f080792;
        public static final int ic_app_add=0x7f080793;
        public static final int ic_app_delete=0x7f080794;
        public static final int ic_app_update_title_icon=0x7f080795;
        public static final int ic_app_widget_dnd_off=0x7f080796;
        public static final int ic_app_widget_dnd_on=0x7f080797;
        public static final int ic_archive_delete=0x7f080798;
        public static final int ic_archive_to_note=0x7f080799;
        public static final int ic_archive_transport=0x7f08079a;
        public static final int ic_arrow_down =0x7f08079c;
        public static final int ic_arrow_msg_read=0x7f08079d;
        public static final int ic_arrow_msg_type=0x7f08079e;
        public static final int ic_arrow_msg_video_preview=0x7f08079f;
        public static final int ic_attach_chat_record_bg=0x7f0807a0;
        public static final int ic_auto_start=0x7f0807a1;
        public static final int ic_auto_start_battery=0x7f0807a2;
        public static final int ic_auto_start_cast_right=0x7f0807a3;
        public static final int ic_auto_start_float_menu=0x7f0807a4;
        public static final int ic_auto_start_help=0x7f0807a5;
        public static final int ic_auto_start_notification=0x7f0807a6;
        public static final int ic_back_arrow_white_normal=0x7f0807a7;
        public static final int ic_back_arrow_white_pressed=0x7f0807a8;
        public static final int ic_backup_account_error=0x7f0807a9;
        public static final int ic_backup_connecting=0x7f0807aa;
        public static final int ic_backup_failed=0x7f0807ab;
        public static final int ic_backup_introduction=0x7f0807ac;
        public static final int ic_backup_network_error=0x7f0807ad;
        public static final int ic_backup_receive_success=0x7f0807ae;
        public static final int ic_backup_select_mode_disable=0x7f0807af;
        public static final int ic_backup_select_mode_selected=0x7f0807b0;
        public static final int ic_backup_select_mode_unselect=0x7f0807b1;
        public static final int ic_backup_send_success=0x7f0807b2;
        public static final int ic_bulletin_collapse=0x7f0807b3;
        public static final int ic_bulletin_expand=0x7f0807b4;
        public static final int ic_bulletin_more=0x7f0807b5;
        public static final int ic_butn_cancel=0x7f0807b6;
        public static final int ic_butn_cancel_black=0x7f0807b7;
        public static final int ic_camera_disable =0x7f0807be;
        public static final int ic_camera_normal=0x7f0807bf;
        public static final int ic_camera_pressed=0x7f0807c0;
        public static final int ic_cast_right=0x7f0807c1;
        public static final int ic_cast_right_small=0x7f0807c2;
        public static final int ic_cate_add=0x7f0807c3;
        public static final int ic_cate_close=0x7f0807c4;
        public static final int ic_cate_delete=0x7f0807c5;
        public static final int ic_cate_edit=0x7f0807c6;
        public static final int ic_cate_move=0x7f0807c7;
        public static final int ic_channel_loading=0x7f0807c8;
        public static final int ic_charbat_add=0x7f0807c9;
        public static final int ic_chat_add_note=0x7f0807ca;
        public static final int ic_chat_todo_member=0x7f0807cb;
        public static final int ic_chat_todo_place=0x7f0807cc;
        public static final int ic_chat_todo_subject=0x7f0807cd;
        public static final int ic_chat_todo_time=0x7f0807ce;
        public static final int ic_chatbar_camera=0x7f0807cf;
        public static final int ic_chatbar_clouddrive=0x7f0807d0;
        public static final int ic_chatbar_file=0x7f0807d1;
        public static final int ic_chatbar_photo=0x7f0807d2;
        public static final int ic_chatroom_progress=0x7f0807d3;
        public static final int ic_checkbox_normal=0x7f0807d4;
        public static final int ic_checkbox_pressed=0x7f0807d5;
        public static final int ic_choice_green=0x7f0807d6;
        public static final int ic_clear=0x7f0807d7;
        public static final int ic_clear2=0x7f0807d8;
        public static final int ic_clear_ref=0x7f0807da;
        public static final int ic_clear_remark_time=0x7f0807db;
        public static final int ic_close_group_invite_dialog=0x7f0807dd;
        public static final int ic_close_update=0x7f0807de;
        public static final int ic_cloud_piercing_arrow=0x7f0807df;
        public static final int ic_cloud_piercing_arrow_msg_count=0x7f0807e0;
        public static final int ic_cloud_piercing_arrow_receiver=0x7f0807e1;
        public static final int ic_cloud_piercing_arrow_send_type=0x7f0807e2;
        public static final int ic_commit_loading=0x7f0807e3;
        public static final int ic_common_selected =0x7f0807e4;
        public static final int ic_complaint_add=0x7f0807e5;
        public static final int ic_complaint_delete=0x7f0807e6;
        public static final int ic_complaint_enter=0x7f0807e7;
        public static final int ic_computer=0x7f0807e8;
        public static final int ic_computer1=0x7f0807e9;
        public static final int ic_computer_small=0x7f0807ea;
        public static final int ic_default_set_group_logo=0x7f0807eb;
        public static final int ic_department=0x7f0807ec;
        public static final int ic_dlg_background=0x7f0807ed;
        public static final int ic_dlg_btn_left_press=0x7f0807ee;
        public static final int ic_dlg_btn_right_press=0x7f0807ef;
        public static final int ic_dlg_line_point=0x7f0807f0;
        public static final int ic_do_not_disturb=0x7f0807f1;
        public static final int ic_edit_auto_reply=0x7f0807f2;
        public static final int ic_edittext=0x7f0807f3;
        public static final int ic_emotion_check=0x7f080806;
        public static final int ic_emotion_disable=0x7f080807;
        public static final int ic_emotion_normal=0x7f080808;
        public static final int ic_emotion_select=0x7f080809;
        public static final int ic_ensure_login_bg=0x7f08080a;
        public static final int ic_ensure_login_pc=0x7f08080b;
        public static final int ic_error_page=0x7f08080c;
        public static final int ic_expression=0x7f080813;
        public static final int ic_failed=0x7f080814;
        public static final int ic_file=0x7f080815;
        public static final int ic_friends=0x7f080816;
        public static final int ic_full_text_arrow=0x7f080817;
        public static final int ic_group_bulletin=0x7f080818;
        public static final int ic_group_file=0x7f080819;
        public static final int ic_group_manage_down=0x7f08081a;
        public static final int ic_group_manage_up=0x7f08081b;
        public static final int ic_group_setting=0x7f08081c;
        public static final int ic_group_share_link=0x7f08081d;
        public static final int ic_group_todo=0x7f08081e;
        public static final int ic_header_publish_post=0x7f08081f;
        public static final int ic_header_search=0x7f080820;
        public static final int ic_hight_pri_todo=0x7f080821;
        public static final int ic_huawei_auto_start_step_1=0x7f080822;
        public static final int ic_huawei_auto_start_step_2=0x7f080823;
        public static final int ic_illegal_img=0x7f080824;
        public static final int ic_illegal_state =0x7f080825;
        public static final int ic_illegal_video=0x7f080826;
        public static final int ic_img_close=0x7f080827;
        public static final int ic_img_operating =0x7f080828;
        public static final int ic_item_send_message_normal =0x7f080829;
        public static final int ic_item_send_message_selected =0x7f08082a;
        public static final int ic_keyboard_normal=0x7f08082c;
        public static final int ic_large_progress=0x7f08082d;
        public static final int ic_later_flag=0x7f08082e;
        public static final int ic_launcher_logo=0x7f08082f;
        public static final int ic_live_status_end=0x7f080830;
        public static final int ic_live_status_living=0x7f080831;
        public static final int ic_live_status_unstart=0x7f080832;
        public static final int ic_loading_white=0x7f080833;
        public static final int ic_login_logo=0x7f080834;
        public static final int ic_logo=0x7f080835;
        public static final int ic_manage_chat_file_more=0x7f080839;
        public static final int ic_media_circle_community_left=0x7f08083a;
        public static final int ic_media_circle_community_right=0x7f08083b;
        public static final int ic_media_circle_community_selected=0x7f08083c;
        public static final int ic_media_circle_follow=0x7f08083d;
        public static final int ic_media_circle_follow_selected=0x7f08083e;
        public static final int ic_media_circle_info=0x7f08083f;
        public static final int ic_media_circle_info_selected=0x7f080840;
        public static final int ic_media_club_search_input_clear=0x7f080841;
        public static final int ic_member_selected =0x7f080842;
        public static final int ic_member_selected2=0x7f080843;
        public static final int ic_member_un_choose=0x7f080844;
        public static final int ic_member_unselected =0x7f080845;
        public static final int ic_member_unselected2=0x7f080846;
        public static final int ic_member_unselected_bigger=0x7f080847;
        public static final int ic_message=0x7f080848;
        public static final int ic_mic_check=0x7f080849;
        public static final int ic_mic_disable=0x7f08084a;
        public static final int ic_mic_gray=0x7f08084b;
        public static final int ic_mic_normal=0x7f08084c;
        public static final int ic_mine_add_status=0x7f08084d;
        public static final int ic_mine_fragment_title_bg=0x7f08084e;
        public static final int ic_more_cate=0x7f08084f;
        public static final int ic_more_cate_in_apps=0x7f080850;
        public static final int ic_my_qr_code=0x7f080855;
        public static final int ic_new_request=0x7f080856;
        public static final int ic_newgroup=0x7f080857;
        public static final int ic_newuser=0x7f080858;
        public static final int ic_no_self_def_emotion=0x7f080859;
        public static final int ic_no_todo_in_list=0x7f08085a;
        public static final int ic_note_bold=0x7f08085b;
        public static final int ic_note_bulletlist=0x7f08085c;
        public static final int ic_note_chat=0x7f08085d;
        public static final int ic_note_close_keyboard=0x7f08085e;
        public static final int ic_note_only_author=0x7f08085f;
        public static final int ic_note_orderlist=0x7f080860;
        public static final int ic_note_record=0x7f080861;
        public static final int ic_note_select_camera=0x7f080862;
        public static final int ic_note_select_pic=0x7f080863;
        public static final int ic_note_share_down=0x7f080864;
        public static final int ic_note_share_open=0x7f080865;
        public static final int ic_note_share_select=0x7f080866;
        public static final int ic_note_share_self_only=0x7f080867;
        public static final int ic_note_share_up=0x7f080868;
        public static final int ic_number_base=0x7f080869;
        public static final int ic_oauth_selected=0x7f08086a;
        public static final int ic_oauth_top_bg=0x7f08086b;
        public static final int ic_org_dir=0x7f08086c;
        public static final int ic_organization=0x7f08086d;
        public static final int ic_origin_pic_selected =0x7f08086e;
        public static final int ic_origin_pic_unselected=0x7f08086f;
        public static final int ic_pic_list_selected=0x7f080870;
        public static final int ic_pic_list_unselect=0x7f080871;
        public static final int ic_pic_selected =0x7f080872;
        public static final int ic_picture_disable =0x7f080873;
        public static final int ic_picture_loadfailed=0x7f080874;
        public static final int ic_picture_loading=0x7f080875;
        public static final int ic_picture_normal=0x7f080876;
        public static final int ic_pop_menu_bg=0x7f080877;
        public static final int ic_process_1=0x7f080878;
        public static final int ic_process_2=0x7f080879;
        public static final int ic_process_3=0x7f08087a;
        public static final int ic_profile_2=0x7f08087b;
        public static final int ic_profile_head_bg=0x7f08087c;
        public static final int ic_prompt=0x7f08087d;
        public static final int ic_public_service=0x7f08087e;
        public static final int ic_push=0x7f08087f;
        public static final int ic_qr_code=0x7f080880;
        public static final int ic_qrcode=0x7f080881;
        public static final int ic_qrcode_notice=0x7f080882;
        public static final int ic_quickchat=0x7f080883;
        public static final int ic_recent_call_normal=0x7f080884;
        public static final int ic_recent_call_selected=0x7f080885;
        public static final int ic_register_success=0x7f080886;
        public static final int ic_remarks=0x7f080887;
        public static final int ic_request_complain=0x7f080888;
        public static final int ic_request_notice=0x7f080889;
        public static final int ic_scan_back=0x7f08088a;
        public static final int ic_scan_flash=0x7f08088b;
        public static final int ic_scan_flash_close=0x7f08088c;
        public static final int ic_scan_flashlight=0x7f08088d;
        public static final int ic_scan_flashlight_selected=0x7f08088e;
        public static final int ic_scan_line=0x7f08088f;
        public static final int ic_scan_picture=0x7f080890;
        public static final int ic_search=0x7f080891;
        public static final int ic_search_personal=0x7f080893;
        public static final int ic_search_topic=0x7f080894;
        public static final int ic_select_company=0x7f080895;
        public static final int ic_select_date_down=0x7f080896;
        public static final int ic_select_date_up=0x7f080897;
        public static final int ic_select_send_to_group_no=0x7f080898;
        public static final int ic_select_send_to_group_yes=0x7f080899;
        public static final int ic_select_type_down=0x7f08089a;
        public static final int ic_select_type_up=0x7f08089b;
        public static final int ic_self_def_emotion_manager=0x7f08089c;
        public static final int ic_share_todo=0x7f08089d;
        public static final int ic_short_cut_pay_qrcode=0x7f08089e;
        public static final int ic_short_cut_scan=0x7f08089f;
        public static final int ic_spinner_blue=0x7f0808a0;
        public static final int ic_spinner_white=0x7f0808a1;
        public static final int ic_success=0x7f0808a2;
        public static final int ic_switch_status_icon=0x7f0808a3;
        public static final int ic_team=0x7f0808a4;
        public static final int ic_team_manager_operation=0x7f0808a5;
        public static final int ic_time_type_select=0x7f0808a6;
        public static final int ic_title_bar_back =0x7f0808a7;
        public static final int ic_title_bar_back_search=0x7f0808a8;
        public static final int ic_todo_add=0x7f0808a9;
        public static final int ic_todo_clear=0x7f0808aa;
        public static final int ic_todo_close=0x7f0808ab;
        public static final int ic_todo_finish=0x7f0808ac;
        public static final int ic_todo_finish_already=0x7f0808ad;
        public static final int ic_todo_finish_green=0x7f0808ae;
        public static final int ic_todo_flow_add=0x7f0808af;
        public static final int ic_todo_flow_auto_finish=0x7f0808b0;
        public static final int ic_todo_flow_clean=0x7f0808b1;
        public static final int ic_todo_flow_date=0x7f0808b2;
        public static final int ic_todo_flow_description=0x7f0808b3;
        public static final int ic_todo_flow_finish=0x7f0808b4;
        public static final int ic_todo_flow_high_level=0x7f0808b5;
        public static final int ic_todo_flow_more=0x7f0808b6;
        public static final int ic_todo_flow_people=0x7f0808b7;
        public static final int ic_todo_flow_place=0x7f0808b8;
        public static final int ic_todo_flow_receive=0x7f0808b9;
        public static final int ic_todo_flow_share=0x7f0808ba;
        public static final int ic_todo_high_level=0x7f0808bb;
        public static final int ic_todo_list_remind=0x7f0808bc;
        public static final int ic_todo_mail=0x7f0808bd;
        public static final int ic_todo_no=0x7f0808be;
        public static final int ic_todo_open=0x7f0808bf;
        public static final int ic_todo_remind_select=0x7f0808c0;
        public static final int ic_tool=0x7f0808c1;
        public static final int ic_unliked=0x7f0808c2;
        public static final int ic_unlock_small =0x7f0808c3;
        public static final int ic_unread_indection=0x7f0808c4;
        public static final int ic_upcoming_push_disappear=0x7f0808c5;
        public static final int ic_user_post_list_empty=0x7f0808c6;
        public static final int ic_voice_img=0x7f0808c7;
        public static final int ic_webapp_default=0x7f0808c8;
        public static final int ic_white_bar_back=0x7f0808c9;
        public static final int ic_white_cast_right =0x7f0808ca;
        public static final int ic_white_cast_right2=0x7f0808cb;
        public static final int ic_xiaomi_bg_process=0x7f0808cc;
        public static final int icon_add=0x7f0808cd;
        public static final int icon_adduser =0x7f0808ce;
        public static final int icon_apps_clouddrive =0x7f0808cf;
        public static final int icon_binding=0x7f0808d0;
        public static final int icon_blink =0x7f0808d1;
        public static final int icon_cast_right_small=0x7f0808d2;
        public static final int icon_clear_edittext_close=0x7f0808d3;
        public static final int icon_close_dialog =0x7f0808d4;
        public static final int icon_close_eyes =0x7f0808d5;
        public static final int icon_clouddrive=0x7f0808d6;
        public static final int icon_delete=0x7f0808d7;
        public static final int icon_download=0x7f0808d8;
        public static final int icon_download_fail=0x7f0808d9;
        public static final int icon_email_muliple_delete=0x7f0808da;
        public static final int icon_generalsetting2=0x7f0808db;
        public static final int icon_gif=0x7f0808dc;
        public static final int icon_group=0x7f0808dd;
        public static final int icon_group_category=0x7f0808de;
        public static final int icon_group_category_add=0x7f0808df;
        public static final int icon_group_category_move_out=0x7f0808e0;
        public static final int icon_group_category_remove=0x7f0808e1;
        public static final int icon_group_category_rename=0x7f0808e2;
        public static final int icon_group_no_result=0x7f0808e3;
        public static final int icon_head_remind=0x7f0808e4;
        public static final int icon_in_rich_voice_pause=0x7f0808e5;
        public static final int icon_in_rich_voice_play=0x7f0808e6;
        public static final int icon_in_seekbar_thumb_click=0x7f0808e7;
        public static final int icon_in_seekbar_thumb_normal=0x7f0808e8;
        public static final int icon_invite_success=0x7f0808e9;
        public static final int icon_invitefriend=0x7f0808ea;
        public static final int icon_left_slide_take_photo=0x7f0808eb;
        public static final int icon_load_pause=0x7f0808ec;
        public static final int icon_loadfail=0x7f0808ed;
        public static final int icon_main_more=0x7f0808ee;
        public static final int icon_mine_my_pay_qrcode=0x7f0808ef;
        public static final int icon_more=0x7f0808f0;
        public static final int icon_multi_img_delete=0x7f0808f1;
        public static final int icon_mutenotic=0x7f0808f2;
        public static final int icon_my_post=0x7f0808f3;
        public static final int icon_myarchive=0x7f0808f4;
        public static final int icon_myqrcode =0x7f0808f5;
        public static final int icon_myqrcode_white=0x7f0808f6;
        public static final int icon_mystatus =0x7f0808f7;
        public static final int icon_mystatus_bigger=0x7f0808f8;
        public static final int icon_myteam=0x7f0808f9;
        public static final int icon_new=0x7f0808fa;
        public static final int icon_new_group_category=0x7f0808fb;
        public static final int icon_no_white_list=0x7f0808fc;
        public static final int icon_noconnect=0x7f0808fd;
        public static final int icon_nomsg=0x7f0808fe;
        public static final int icon_out_seekbar_thumb_click=0x7f0808ff;
        public static final int icon_out_seekbar_thumb_normal=0x7f080900;
        public static final int icon_personal=0x7f080901;
        public static final int icon_play=0x7f080902;
        public static final int icon_playbig=0x7f080903;
        public static final int icon_playthum=0x7f080904;
        public static final int icon_popmenu_archive=0x7f080905;
        public static final int icon_popmenu_arrow=0x7f080906;
        public static final int icon_popmenu_cloud_drive=0x7f080907;
        public static final int icon_popmenu_copy=0x7f080908;
        public static final int icon_popmenu_copy_link=0x7f080909;
        public static final int icon_popmenu_delete=0x7f08090a;
        public static final int icon_popmenu_emoji=0x7f08090b;
        public static final int icon_popmenu_group_space=0x7f08090c;
        public static final int icon_popmenu_more=0x7f08090d;
        public static final int icon_popmenu_note=0x7f08090e;
        public static final int icon_popmenu_read=0x7f08090f;
        public static final int icon_popmenu_reference=0x7f080910;
        public static final int icon_popmenu_setting=0x7f080911;
        public static final int icon_popmenu_share=0x7f080912;
        public static final int icon_popmenu_todo=0x7f080913;
        public static final int icon_popmenu_transport=0x7f080914;
        public static final int icon_popmenu_withdraw=0x7f080915;
        public static final int icon_qrcode=0x7f080916;
        public static final int icon_quickadd=0x7f080917;
        public static final int icon_quickadd_disable=0x7f080918;
        public static final int icon_receipt=0x7f080919;
        public static final int icon_recent_empty=0x7f08091a;
        public static final int icon_register_complete =0x7f08091b;
        public static final int icon_rich_preview_default_image =0x7f08091c;
        public static final int icon_safe=0x7f08091d;
        public static final int icon_scanqr=0x7f08091e;
        public static final int icon_scanqrcode=0x7f08091f;
        public static final int icon_select_text_size_view=0x7f080920;
        public static final int icon_switch_todo_calendar=0x7f080921;
        public static final int icon_switch_todo_list=0x7f080922;
        public static final int icon_tabbar_apps=0x7f080923;
        public static final int icon_tabbar_apps_on=0x7f080924;
        public static final int icon_tabbar_chat=0x7f080925;
        public static final int icon_tabbar_chat_on=0x7f080926;
        public static final int icon_tabbar_contact=0x7f080927;
        public static final int icon_tabbar_contact_on=0x7f080928;
        public static final int icon_tabbar_media_circle=0x7f080929;
        public static final int icon_tabbar_media_circle_on=0x7f08092a;
        public static final int icon_tabbar_mine=0x7f08092b;
        public static final int icon_tabbar_mine_on=0x7f08092c;
        public static final int icon_thumb_gray=0x7f08092d;
        public static final int icon_thumb_white=0x7f08092e;
        public static final int icon_timeout=0x7f08092f;
        public static final int icon_videopauseinseekbar=0x7f080930;
        public static final int icon_videoplayinseekbar=0x7f080931;
        public static final int icon_videothum=0x7f080932;
        public static final int icon_voice_pause_black=0x7f080933;
        public static final int icon_voice_play_black=0x7f080934;
        public static final int image_systemmsg=0x7f08093c;
        public static final int img=0x7f08093d;
        public static final int kb_0=0x7f080940;
        public static final int kb_0_push=0x7f080941;
        public static final int kb_1=0x7f080942;
        public static final int kb_1_push=0x7f080943;
        public static final int kb_2=0x7f080944;
        public static final int kb_2_push=0x7f080945;
        public static final int kb_3=0x7f080946;
        public static final int kb_3_push=0x7f080947;
        public static final int kb_4=0x7f080948;
        public static final int kb_4_push=0x7f080949;
        public static final int kb_5=0x7f08094a;
        public static final int kb_5_push=0x7f08094b;
        public static final int kb_6=0x7f08094c;
        public static final int kb_6_push=0x7f08094d;
        public static final int kb_7=0x7f08094e;
        public static final int kb_7_push=0x7f08094f;
        public static final int kb_8=0x7f080950;
        public static final int kb_8_push=0x7f080951;
        public static final int kb_9=0x7f080952;
        public static final int kb_9_push=0x7f080953;
        public static final int kb_bg=0x7f080954;
        public static final int kb_pw=0x7f080955;
        public static final int kb_pw_on=0x7f080956;
        public static final int list_line_divider_marginleft_130=0x7f080958;
        public static final int login_showpw=0x7f08095b;
        public static final int login_showpw_on=0x7f08095c;
        public static final int mipush_notification=0x7f080973;
        public static final int mipush_small_notification=0x7f080974;
        public static final int month_week_arrow_down=0x7f080980;
        public static final int month_week_arrow_up=0x7f080981;
        public static final int moretool_archive=0x7f080982;
        public static final int moretool_archive2=0x7f080983;
        public static final int moretool_archive_disable=0x7f080984;
    public static final int moretool_archive_xh=0x7f080985;

    public static final int moretool_forward=0x7f080986;

    public static final int moretool_forward_disable=0x7f080987;

    public static final int moretool_trash=0x7f080988;

    public static final int moretool_trash_disable=0x7f080989;

    public static final int my_statue_del_left=0x7f0809af;

    public static final int my_status_selected=0x7f0809b0;

    public static final int neterro=0x7f0809b2;

    public static final int networking=0x7f0809b3;

    public static final int no_files_incloud=0x7f0809b5;

    public static final int no_group=0x7f0809b6;

    public static final int no_member=0x7f0809b7;

    public static final int noarchive=0x7f0809b8;

    public static final int nobulletin=0x7f0809b9;

    public static final int ocr_delete_file=0x7f0809c7;

    public static final int pda=0x7f0809e6;

    public static final int pdg=0x7f0809e7;

    public static final int pdh=0x7f0809e8;

    public static final int play_video_progressbar_background=0x7f0809e9;

    public static final int plus_archive=0x7f0809ea;

    public static final int plus_business_card=0x7f0809eb;

    public static final int plus_todo=0x7f0809ec;

    public static final int point1=0x7f0809ed;

    public static final int point2=0x7f0809ee;

    public static final int point3=0x7f0809ef;

    public static final int point4=0x7f0809f0;

    public static final int progress_bar=0x7f0809f1;

    public static final int progress_bar_green_file_backup=0x7f0809f2;

    public static final int progress_bar_red_file_backup=0x7f0809f3;

    public static final int progress_bar_upload_file_blue=0x7f0809f4;

    public static final int rename_dialog=0x7f0809f7;

    public static final int repeat_divider=0x7f0809f8;

    public static final int risk_checkbox=0x7f0809f9;

    public static final int risk_checkbox_selected=0x7f0809fa;

    public static final int risk_checkbox_unselected=0x7f0809fb;

    public static final int scan_img_background=0x7f0809fc;

    public static final int scan_img_count_background=0x7f0809fd;

    public static final int search_bg_edit=0x7f0809fe;

    public static final int search_cursor_shape=0x7f0809ff;

    public static final int search_public_group=0x7f080a00;

    public static final int select_item_web=0x7f080a01;

    public static final int select_member_gridview_txt=0x7f080a02;

    public static final int select_register_get_code=0x7f080a03;

    public static final int select_todo_setting_no=0x7f080a04;

    public static final int selector_action_sheet_first_item_hover=0x7f080a05;

    public static final int selector_add_recent_cate=0x7f080a06;

    public static final int selector_backup_mode=0x7f080a07;

    public static final int selector_backup_mode_select=0x7f080a08;

    public static final int selector_bg_app_category=0x7f080a09;

    public static final int selector_bit_white_button=0x7f080a0a;

    public static final int selector_blue_button=0x7f080a0b;

    public static final int selector_blue_button_r24=0x7f080a0c;

    public static final int selector_blue_text=0x7f080a0d;

    public static final int selector_button_blue_447fff_r8=0x7f080a0e;

    public static final int selector_button_default=0x7f080a0f;

    public static final int selector_button_green_strike=0x7f080a10;

    public static final int selector_button_red=0x7f080a11;

    public static final int selector_button_select_mode_archive=0x7f080a12;

    public static final int selector_button_select_mode_delete=0x7f080a13;

    public static final int selector_button_select_mode_forward=0x7f080a14;

    public static final int selector_button_white=0x7f080a15;

    public static final int selector_change_by_channel_text=0x7f080a16;

    public static final int selector_check=0x7f080a17;

    public static final int selector_checkbox=0x7f080a18;

    public static final int selector_checkbox_add_member=0x7f080a19;

    public static final int selector_checkbox_add_member_no_choose=0x7f080a1a;

    public static final int selector_checkbox_list_select_pic=0x7f080a1b;

    public static final int selector_checkbox_origin_pic=0x7f080a1c;

    public static final int selector_checkbox_read_agreement=0x7f080a1d;

    public static final int selector_checkbox_select_pic=0x7f080a1e;

    public static final int selector_cloud_piercing_arrow_receiver_text=0x7f080a1f;

    public static final int selector_cloud_piercing_arrow_send_type_bg_left=0x7f080a20;

    public static final int selector_cloud_piercing_arrow_send_type_bg_right=0x7f080a21;

    public static final int selector_cloud_piercing_arrow_send_type_text=0x7f080a22;

    public static final int selector_country_code=0x7f080a23;

    public static final int selector_delete_recent_cate=0x7f080a24;

    public static final int selector_delete_work_status=0x7f080a25;

    public static final int selector_dlg_btn_left_selector=0x7f080a26;

    public static final int selector_dlg_btn_right_selector=0x7f080a27;

    public static final int selector_edit_dialog=0x7f080a28;

    public static final int selector_eeeeee_dddddd_8=0x7f080a29;

    public static final int selector_gray_text=0x7f080a2a;

    public static final int selector_item_gray_bg=0x7f080a2b;

    public static final int selector_item_send_message=0x7f080a2c;

    public static final int selector_item_top_contacts_bg=0x7f080a2d;

    public static final int selector_item_trans_gray=0x7f080a2e;

    public static final int selector_item_white_gray_bg=0x7f080a2f;

    public static final int selector_item_white_gray_chat_fragment_pop_bg=0x7f080a30;

    public static final int selector_kb_0=0x7f080a31;

    public static final int selector_kb_1=0x7f080a32;

    public static final int selector_kb_2=0x7f080a33;

    public static final int selector_kb_3=0x7f080a34;

    public static final int selector_kb_4=0x7f080a35;

    public static final int selector_kb_5=0x7f080a36;

    public static final int selector_kb_6=0x7f080a37;

    public static final int selector_kb_7=0x7f080a38;

    public static final int selector_kb_8=0x7f080a39;

    public static final int selector_kb_9=0x7f080a3a;

    public static final int selector_main_bottom_app=0x7f080a3b;

    public static final int selector_main_bottom_chat=0x7f080a3c;

    public static final int selector_main_bottom_contact=0x7f080a3d;

    public static final int selector_main_bottom_media_circle=0x7f080a3e;

    public static final int selector_main_bottom_mine=0x7f080a3f;

    public static final int selector_main_bottom_recent_call=0x7f080a40;

    public static final int selector_main_bottom_text_color=0x7f080a41;

    public static final int selector_no_default_bg=0x7f080a42;

    public static final int selector_publish_btn_bg=0x7f080a44;

    public static final int selector_radius_14_transparent_f6f6f6=0x7f080a45;

    public static final int selector_radius_16_ffffff_ededed_stoke_1_218ff0=0x7f080a46;

    public static final int selector_radius_round_transparent_1affffff_stroke_1_ffffff=0x7f080a47;

    public static final int selector_scan_bottom_text_color=0x7f080a48;

    public static final int selector_send_bulletin_to_chat=0x7f080a49;

    public static final int selector_single_multi_img=0x7f080a4a;

    public static final int selector_title_btn_hover=0x7f080a4b;

    public static final int selector_todo_flow_center_tab_bg=0x7f080a4c;

    public static final int selector_todo_flow_center_tab_text_color=0x7f080a4d;

    public static final int selector_todo_setting_select=0x7f080a4e;

    public static final int selector_tv_new_request_bg=0x7f080a4f;

    public static final int selector_unbind_tip_bg=0x7f080a50;

    public static final int selector_update_btn=0x7f080a51;

    public static final int selector_white_button_color=0x7f080a52;

    public static final int send_cancel=0x7f080a53;

    public static final int send_pause=0x7f080a54;

    public static final int send_resend=0x7f080a55;

    public static final int sendinginhome=0x7f080a56;

    public static final int set_chat_bg_1=0x7f080a57;

    public static final int set_chat_bg_2=0x7f080a58;

    public static final int set_chat_bg_3=0x7f080a59;

    public static final int set_chat_bg_4=0x7f080a5a;

    public static final int set_chat_bg_5=0x7f080a5b;

    public static final int set_chat_bt_3=0x7f080a5c;

    public static final int shade_oval_selector=0x7f080a5d;

    public static final int shadow_bottom=0x7f080a5e;

    public static final int shadow_left=0x7f080a5f;

    public static final int shadow_right=0x7f080a60;

    public static final int shape_3377ff_left_radius_100=0x7f080a61;

    public static final int shape_636567_stroke_4_corner=0x7f080a62;

    public static final int shape_accept_invite=0x7f080a63;

    public static final int shape_action_sheet_dialog_bg=0x7f080a64;

    public static final int shape_action_sheet_first_item=0x7f080a65;

    public static final int shape_add_friend_success_dialog=0x7f080a66;

    public static final int shape_add_note_bg=0x7f080a67;

    public static final int shape_add_todo_bg=0x7f080a68;

    public static final int shape_app_widget_guide_bg=0x7f080a69;

    public static final int shape_app_widget_guide_indicator_selected=0x7f080a6a;

    public static final int shape_app_widget_guide_indicator_unselected=0x7f080a6b;

    public static final int shape_apps_cate_selected_line=0x7f080a6c;

    public static final int shape_archive_audio_bg=0x7f080a6d;

    public static final int shape_badge=0x7f080a6e;

    public static final int shape_badge_blue=0x7f080a6f;

    public static final int shape_badge_gray=0x7f080a70;

    public static final int shape_badge_green=0x7f080a71;

    public static final int shape_badge_rectangle=0x7f080a72;

    public static final int shape_badge_round=0x7f080a73;

    public static final int shape_bg_login_next=0x7f080a74;

    public static final int shape_bg_r21_solid_f2f3f7=0x7f080a75;

    public static final int shape_bg_r25_solid_4b74fa=0x7f080a76;

    public static final int shape_bg_r8_ffffff=0x7f080a77;

    public static final int shape_big_white_button_diable=0x7f080a78;

    public static final int shape_big_white_button_normal=0x7f080a79;

    public static final int shape_big_white_button_pressed=0x7f080a7a;

    public static final int shape_border_dedfe0_r8_ffffff=0x7f080a7b;

    public static final int shape_bottom_sheet_dialog_bg=0x7f080a7c;

    public static final int shape_burn_audio_play_bg=0x7f080a7d;

    public static final int shape_button_black_normal=0x7f080a7e;

    public static final int shape_button_blue=0x7f080a7f;

    public static final int shape_button_blue_526aff_solid_corner_16=0x7f080a80;

    public static final int shape_button_default_normal=0x7f080a81;

    public static final int shape_button_default_pressed=0x7f080a82;

    public static final int shape_button_eeeeeee_solid=0x7f080a83;

    public static final int shape_button_efefef_corner_16=0x7f080a84;

    public static final int shape_button_gary_edge=0x7f080a85;

    public static final int shape_button_gray_bg_trans_edge=0x7f080a86;

    public static final int shape_button_green_normal_strike=0x7f080a87;

    public static final int shape_button_green_normal_todo=0x7f080a88;

    public static final int shape_button_green_pressed=0x7f080a89;

    public static final int shape_button_green_pressed_strike=0x7f080a8a;

    public static final int shape_button_lock=0x7f080a8b;

    public static final int shape_button_red_normal=0x7f080a8c;

    public static final int shape_button_red_pressed=0x7f080a8d;

    public static final int shape_button_stroke_gary=0x7f080a8e;

    public static final int shape_button_transparent_black_edge=0x7f080a8f;

    public static final int shape_button_transparent_blue_edge=0x7f080a90;

    public static final int shape_button_transparent_gray_edge=0x7f080a91;

    public static final int shape_button_transparent_text_black_edge=0x7f080a92;

    public static final int shape_button_update_click=0x7f080a93;

    public static final int shape_button_update_normal=0x7f080a94;

    public static final int shape_button_white_normal=0x7f080a95;

    public static final int shape_button_white_normal_call_float=0x7f080a96;

    public static final int shape_button_white_normal_corner_16=0x7f080a97;

    public static final int shape_button_white_normal_corner_20=0x7f080a98;

    public static final int shape_button_white_normal_corner_24=0x7f080a99;

    public static final int shape_button_white_pressed=0x7f080a9a;

    public static final int shape_call_average_quality_oval=0x7f080a9b;

    public static final int shape_call_good_quality_oval=0x7f080a9c;

    public static final int shape_call_poor_quality_oval=0x7f080a9d;

    public static final int shape_call_quality_bg=0x7f080a9e;

    public static final int shape_call_quality_green=0x7f080a9f;

    public static final int shape_call_quality_red=0x7f080aa0;

    public static final int shape_call_unusable_quality_oval=0x7f080aa1;

    public static final int shape_call_very_poor_quality_oval=0x7f080aa2;

    public static final int shape_change_account_btn_bg=0x7f080aa3;

    public static final int shape_chat_func_menu_bg=0x7f080aa4;

    public static final int shape_chat_image=0x7f080aa5;

    public static final int shape_chat_item_bubble_fire_left=0x7f080aa6;

    public static final int shape_chat_item_bubble_fire_right=0x7f080aa7;

    public static final int shape_chat_item_bubble_left=0x7f080aa8;

    public static final int shape_chat_item_bubble_left_no_padding=0x7f080aa9;

    public static final int shape_chat_item_bubble_right=0x7f080aaa;

    public static final int shape_chat_item_bubble_right_no_padding_white=0x7f080aab;

    public static final int shape_chat_item_bubble_right_white=0x7f080aac;

    public static final int shape_chat_left_image=0x7f080aad;

    public static final int shape_chat_msg_popwin_bg=0x7f080aae;

    public static final int shape_chat_right_image=0x7f080aaf;

    public static final int shape_chat_room_date_line=0x7f080ab0;

    public static final int shape_circle_bg_in_group_conf=0x7f080ab1;

    public static final int shape_click_add_todo_bg=0x7f080ab2;

    public static final int shape_cloud_piercing_arrow_send_type_bg_339726=0x7f080ab3;

    public static final int shape_cloud_piercing_arrow_send_type_bg_left_339726=0x7f080ab4;

    public static final int shape_cloud_piercing_arrow_send_type_bg_left_ffffff=0x7f080ab5;

    public static final int shape_cloud_piercing_arrow_send_type_bg_right_339726=0x7f080ab6;

    public static final int shape_cloud_piercing_arrow_send_type_bg_right_ffffff=0x7f080ab7;

    public static final int shape_comment_edit_bg=0x7f080ab8;

    public static final int shape_copy_dialog=0x7f080ab9;

    public static final int shape_create_bulletin_sent_to_chat=0x7f080aba;

    public static final int shape_create_team_member=0x7f080abb;

    public static final int shape_deep_solid_gray=0x7f080abc;

    public static final int shape_dot_2e2e2e=0x7f080abd;

    public static final int shape_dot_d8d8d8=0x7f080abe;

    public static final int shape_dot_gray=0x7f080abf;

    public static final int shape_dot_white=0x7f080ac0;

    public static final int shape_edt_conner_angle_dark_gray_line=0x7f080ac1;

    public static final int shape_edt_conner_angle_gray_line=0x7f080ac2;

    public static final int shape_edt_conner_angle_gray_line_white_bg=0x7f080ac3;

    public static final int shape_edt_conner_angle_gray_line_white_bg_new=0x7f080ac4;

    public static final int shape_edt_conner_angle_transparent_line=0x7f080ac5;

    public static final int shape_edt_top_bottom_gray_line=0x7f080ac6;

    public static final int shape_email_address_match_normal=0x7f080ac7;

    public static final int shape_email_address_match_push=0x7f080ac8;

    public static final int shape_email_address_not_match_normal=0x7f080ac9;

    public static final int shape_email_address_not_match_push=0x7f080aca;

    public static final int shape_enc_tip_bg=0x7f080acb;

    public static final int shape_f0f0f0_gray_stroke_gray=0x7f080acc;

    public static final int shape_full_text_bg_left=0x7f080acd;

    public static final int shape_full_text_bg_right=0x7f080ace;

    public static final int shape_gray_circle=0x7f080acf;

    public static final int shape_gray_fafafa_round_rect=0x7f080ad0;

    public static final int shape_gray_round_mix_text=0x7f080ad1;

    public static final int shape_gray_round_text=0x7f080ad2;

    public static final int shape_gray_stroke_gray=0x7f080ad3;

    public static final int shape_green_circle=0x7f080ad4;

    public static final int shape_group_genre=0x7f080ad5;

    public static final int shape_group_operate_white=0x7f080ad6;

    public static final int shape_group_operation=0x7f080ad7;

    public static final int shape_groupcategory_popwind=0x7f080ad8;

    public static final int shape_indicator_drawable_selected=0x7f080ad9;

    public static final int shape_indicator_drawable_unselected=0x7f080ada;

    public static final int shape_input_bar_bg=0x7f080adb;

    public static final int shape_input_bar_fire_bg=0x7f080adc;

    public static final int shape_input_cursor_color=0x7f080add;

    public static final int shape_left_button_normal=0x7f080ade;

    public static final int shape_left_button_press=0x7f080adf;

    public static final int shape_light_blue_bg=0x7f080ae0;

    public static final int shape_login_color_stroke=0x7f080ae1;

    public static final int shape_media_circle_community_user_follow_btn_bg=0x7f080ae2;

    public static final int shape_middle_button_normal=0x7f080ae3;

    public static final int shape_middle_button_press=0x7f080ae4;

    public static final int shape_mov_duration_bg_gray_bg_trans_edge=0x7f080ae5;

    public static final int shape_my_status=0x7f080ae6;

    public static final int shape_notification_icon_line=0x7f080ae7;

    public static final int shape_ocr_cropper_index_bkg=0x7f080ae8;

    public static final int shape_oval_80999dae=0x7f080ae9;

    public static final int shape_post_list_item_topic_bg=0x7f080aea;

    public static final int shape_post_status_0_bg=0x7f080aeb;

    public static final int shape_post_status_3_bg=0x7f080aec;

    public static final int shape_post_status_xia_jia_bg=0x7f080aed;

    public static final int shape_profile_follow_bg=0x7f080aee;

    public static final int shape_profile_followed_bg=0x7f080aef;

    public static final int shape_progress_dialog_bg=0x7f080af0;

    public static final int shape_publish_image_item_delete_btn_bg=0x7f080af1;

    public static final int shape_publish_topic_list_launcher_btn_bg=0x7f080af2;

    public static final int shape_qrcode_round_bg=0x7f080af3;

    public static final int shape_r4_f4f5fa=0x7f080af4;

    public static final int shape_r8_447fff=0x7f080af5;

    public static final int shape_r8_border_ccdcff=0x7f080af6;

    public static final int shape_r8_solid_ffffff_border_e0e0e0=0x7f080af7;

    public static final int shape_radius_14_f6f6f6=0x7f080af8;

    public static final int shape_radius_16_ededed_stroke_1_218ff0=0x7f080af9;

    public static final int shape_radius_16_ffffff_stroke_1_218ff0=0x7f080afa;

    public static final int shape_radius_20_dadef0=0x7f080afb;

    public static final int shape_radius_4_2e2e2e=0x7f080afc;

    public static final int shape_radius_6_gradient_ffe8bc_ffcc87=0x7f080afd;

    public static final int shape_radius_bl22_br0_tl22_tr30_ffffff=0x7f080afe;

    public static final int shape_radius_round_1affffff_stroke_1_ffffff=0x7f080aff;

    public static final int shape_radius_round_33ffffff=0x7f080b00;

    public static final int shape_radius_round_404751=0x7f080b01;

    public static final int shape_radius_round_80000000=0x7f080b02;

    public static final int shape_radius_round_ccffffff=0x7f080b03;

    public static final int shape_radius_round_ffffff=0x7f080b04;

    public static final int shape_radius_round_ffffff_r8=0x7f080b05;

    public static final int shape_radius_round_padding_14_4_14_4_263370fe=0x7f080b06;

    public static final int shape_radius_round_padding_14_4_14_4_2641bd58=0x7f080b07;

    public static final int shape_radius_round_padding_14_4_14_4_26ffd24f=0x7f080b08;

    public static final int shape_radius_round_transparent_stroke_1_ffffff=0x7f080b09;

    public static final int shape_recommend_user_followed=0x7f080b0a;

    public static final int shape_recomment_user_list_back_btn_bg=0x7f080b0b;

    public static final int shape_recomment_user_list_back_btn_container_bg=0x7f080b0c;

    public static final int shape_rect_16_16_0_0_white_translation=0x7f080b0d;

    public static final int shape_rect_888888_r4=0x7f080b0e;

    public static final int shape_rect_8_f5f5f5=0x7f080b0f;

    public static final int shape_rect_8_gray1_translation=0x7f080b10;

    public static final int shape_rect_8_green1_translation=0x7f080b11;

    public static final int shape_rect_8_green2_translation=0x7f080b12;

    public static final int shape_rect_blue_button_3377ff_r24=0x7f080b13;

    public static final int shape_rect_blue_button_3377ff_r4=0x7f080b14;

    public static final int shape_rect_blue_button_447fff_r8=0x7f080b15;

    public static final int shape_rect_blue_button_526aff_r24=0x7f080b16;

    public static final int shape_rect_blue_button_7f526aff_r24=0x7f080b17;

    public static final int shape_rect_blue_button_993377ff_r4=0x7f080b18;

    public static final int shape_rect_blue_button_aa3377ff_r8=0x7f080b19;

    public static final int shape_rect_bottom_8_ffffff=0x7f080b1a;

    public static final int shape_rect_button_d3d3d3_16=0x7f080b1b;

    public static final int shape_rect_e8e9ed_round_16=0x7f080b1c;

    public static final int shape_rect_edit_selected_bg=0x7f080b1d;

    public static final int shape_rect_edit_unselected_bg=0x7f080b1e;

    public static final int shape_rect_f0f2fa_round_16=0x7f080b1f;

    public static final int shape_rect_f6f6f6_bottom_r16=0x7f080b20;

    public static final int shape_rect_gray=0x7f080b21;

    public static final int shape_rect_login_input_bg=0x7f080b22;

    public static final int shape_rect_p20447fff_round_16=0x7f080b23;

    public static final int shape_rect_solid_e2f0ff_border_16=0x7f080b24;

    public static final int shape_rect_solid_f3f3f3_border_16=0x7f080b25;

    public static final int shape_rect_strike_e0e0e0_8=0x7f080b26;

    public static final int shape_rect_stroke_999_corner_8=0x7f080b27;

    public static final int shape_rect_stroke_blue_corner_8=0x7f080b28;

    public static final int shape_rect_stroke_blue_corner_8_pressed=0x7f080b29;

    public static final int shape_rect_stroke_edeff3_corner_16=0x7f080b2a;

    public static final int shape_rect_stroke_gray_corner_8=0x7f080b2b;

    public static final int shape_rect_stroke_red_corner_8=0x7f080b2c;

    public static final int shape_rect_stroke_red_corner_8_pressed=0x7f080b2d;

    public static final int shape_rect_stroke_red_solid_f5f5f5_corner_8=0x7f080b2e;

    public static final int shape_rect_switch_icon_bg=0x7f080b2f;

    public static final int shape_rect_team_avatar=0x7f080b30;

    public static final int shape_rect_white_bg=0x7f080b31;

    public static final int shape_rectangle_d0d0d0=0x7f080b32;

    public static final int shape_rectangle_transparent=0x7f080b33;

    public static final int shape_red_circle=0x7f080b34;

    public static final int shape_reference_msg_line=0x7f080b35;

    public static final int shape_reference_msg_line_r=0x7f080b36;

    public static final int shape_reload=0x7f080b37;

    public static final int shape_request_permission_rationale_bg=0x7f080b38;

    public static final int shape_right_button_normal=0x7f080b39;

    public static final int shape_right_button_press=0x7f080b3a;

    public static final int shape_round_blue_button=0x7f080b3b;

    public static final int shape_round_blue_corner_8=0x7f080b3c;

    public static final int shape_round_blue_edge=0x7f080b3d;

    public static final int shape_round_blue_edge_fix_size=0x7f080b3e;

        public static final int shape_round_chat_room_time=0x7f080b3f;
        public static final int shape_round_eeeeee_12=0x7f080b40;
        public static final int shape_round_gray_button=0x7f080b41;
        public static final int shape_round_gray_edge=0x7f080b42;
        public static final int shape_round_red_edge=0x7f080b43;
        public static final int shape_search_bg=0x7f080b44;
        public static final int shape_select_company_bg=0x7f080b45;
        public static final int shape_select_company_item_bg=0x7f080b46;
        public static final int shape_set_top=0x7f080b47;
        public static final int shape_shadow=0x7f080b48;
        public static final int shape_share_btn_bg=0x7f080b49;
        public static final int shape_show_qr_code_layout=0x7f080b4a;
        public static final int shape_sidebar_background=0x7f080b4b;
        public static final int shape_tag_3370fe=0x7f080b4c;
        public static final int shape_tag_ff974f=0x7f080b4d;
        public static final int shape_test=0x7f080b4e;
        public static final int shape_tl10_tr10_ffffff=0x7f080b4f;
        public static final int shape_todo_cate_selected_line=0x7f080b50;
        public static final int shape_todo_cate_unselected_line=0x7f080b51;
        public static final int shape_todo_chat_msg_title_left_bg=0x7f080b52;
        public static final int shape_todo_chat_msg_title_right_bg=0x7f080b53;
        public static final int shape_todo_dialog_bg=0x7f080b54;
        public static final int shape_todo_done_ring=0x7f080b55;
        public static final int shape_todo_flow_center_tab_bg_off=0x7f080b56;
        public static final int shape_todo_folow_center_tab_bg_on=0x7f080b57;
        public static final int shape_todo_msg_content=0x7f080b58;
        public static final int shape_todo_undone_ring=0x7f080b59;
        public static final int shape_velvalia_center_tab_divider=0x7f080b5a;
        public static final int shape_top_rect_white_boder_8=0x7f080b5b;
        public static final int shape_top_right_white_round=0x7f080b5c;
        public static final int shape_topic_detail_first_list_item_bg=0x7f080b5d;
        public static final int shape_topic_detail_publish_btn_bg=0x7f080b5e;
        public static final int shape_transparent_bg=0x7f080b5f;
        public static final int shape_unnone_circle=0x7f080b60;
        public static final int shape_unselected_comment_bg=0x7f080b61;
        public static final int shape_user_type_bg=0x7f080b62;
        public static final int shape_user_type_not_login_bg=0x7f080b63;
        public static final int shape_voice_recognize_result_bg=0x7f080b64;
        public static final int shape_white_app_cate_manage_bg=0x7f080b65;
        public static final int shape_white_circle=0x7f080b66;
        public static final int shape_white_dot=0x7f080b67;
        public static final int shape_white_rect_20=0x7f080b68;
        public static final int shape_white_rect_20_bottom_left_right=0x7f080b69;
        public static final int shape_white_rect_20_dark=0x7f080b6a;
        public static final int shape_white_rect_20_top_left_right=0x7f080b6b;
        public static final int shape_white_rect_32_show_all=0x7f080b6c;
        public static final int shape_white_rect_32_top_left_right=0x7f080b6d;
        public static final int shape_white_rect_6=0x7f080b6e;
        public static final int shape_white_rect_8=0x7f080b6f;
        public static final int shape_white_stroke_4_corner=0x7f080b70;
        public static final int shape_white_stroke_gray=0x7f080b71;
        public static final int shape_work_status_bg=0x7f080b72;
        public static final int shape_work_status_go_setting_bg=0x7f080b73;
        public static final int shape_yellow_circle=0x7f080b74;

        public static final int single_chat_round=0x7f080b77;
        public static final int sliding_drawer_handle_bottom=0x7f080b78;
        public static final int sms_verify_edit=0x7f080b79;
        public static final int speaker_select=0x7f080b7a;
        public static final int switchcam=0x7f080b7b;

        public static final int sys_bg_selected=0x7f080b7d;

        public static final int tip_complete=0x7f080b7f;
        public static final int tip_dialog_bg=0x7f080b80;
        public static final int tip_fail=0x7f080b81;
        public static final int todo_calendar_weekview_rect=0x7f080b82;

        public static final int trans_bg=0x7f080b85;
        public static final int trans_contact=0x7f080b86;
        public static final int transparent_mask_bottom=0x7f080b87;
        public static final int transparent_mask_top=0x7f080b88;

        public static final int update_db_drawable_blue=0x7f080b8a;
        public static final int update_db_drawable_red=0x7f080b8b;
        public static final int upload_pause_inner_img=0x7f080b8c;
        public static final int upload_start_inner_img=0x7f080b8d;

        public static final int vc_account_type_selected=0x7f080b92;
        public static final int vc_add=0x7f080b93;
        public static final int vc_authenticate=0x7f080b94;
        public static final int vc_back=0x7f080b95;
        public static final int vc_bottom_sheet_dialog_close=0x7f080b96;
        public static final int vc_change_account=0x7f080b97;
        public static final int vc_change_user_type=0x7f080b98;
        public static final int vc_check=0x7f080b99;
        public static final int vc_checked=0x7f080b9a;
        public static final int vc_clear_edit=0x7f080b9b;
        public static final int vc_comment=0x7f080b9c;
        public static final int vc_delete_comment=0x7f080b9d;
        public static final int vc_expand_all_comments=0x7f080b9e;
        public static final int vc_follow_list_header_check_more=0x7f080b9f;
        public static final int vc_like=0x7f080ba0;
        public static final int vc_like_disable=0x7f080ba1;
        public static final int vc_liked=0x7f080ba2;
        public static final int vc_official=0x7f080ba3;
        public static final int vc_post_status_0=0x7f080ba4;
        public static final int vc_post_status_3=0x7f080ba5;
        public static final int vc_post_status_xia_jia=0x7f080ba6;
        public static final int vc_publish_add_image=0x7f080ba7;
        public static final int vc_publish_image_item_delete=0x7f080ba8;
        public static final int vc_publish_topic_list_launcher_btn_left=0x7f080ba9;
        public static final int vc_publish_topic_list_launcher_btn_right=0x7f080baa;
        public static final int vc_share=0x7f080bab;
        public static final int vc_topic=0x7f080bac;
        public static final int vc_topic_list_search=0x7f080bad;
        public static final int vc_unlink_topic=0x7f080bae;
        public static final int vc_views=0x7f080baf;
        public static final int vciv_et_bg=0x7f080bb0;

        public static final int vciv_et_focus_bg=0x7f080bb2;

        public static final int voice_button_mic=0x7f080bd6;
        public static final int voice_msg_left_progressbar_background=0x7f080bd7;
        public static final int voice_msg_progressbar_background_disable=0x7f080bd8;
        public static final int voice_msg_right_progressbar_background=0x7f080bd9;
        public static final int welcome_banner_indicator=0x7f080bda;

        public static final int white_radius=0x7f080bdd;
        public static final int ws_1001=0x7f080bde;
        public static final int ws_1002=0x7f080bdf;
        public static final int ws_1003=0x7f080be0;
        public static final int ws_1004=0x7f080be1;
        public static final int ws_1005=0x7f080be2;
        public static final int ws_1006=0x7f080be3;
        public static final int ws_2001=0x7f080be4;
        public static final int ws_2002=0x7f080be5;
        public static final int ws_2003=0x7f080be6;
        public static final int ws_2004=0x7f080be7;
        public static final int ws_2005=0x7f080be8;
        public static final int ws_2006=0x7f080be9;
        public static final int ws_2007=0x7f080bea;
        public static final int ws_2008=0x7f080beb;
        public static final int ws_2009=0x7f080bec;
        public static final int ws_2010=0x7f080bed;
        public static final int ws_2011=0x7f080bee;
        public static final int ws_2012=0x7f080bef;
        public static final int ws_2013=0x7f080bf0;
        public static final int ws_2014=0x7f080bf1;
        public static final int ws_2015=0x7f080bf2;
        public static final int ws_2016=0x7f080bf3;
        public static final int ws_2017=0x7f080bf4;
        public static final int ws_2018=0x7f080bf5;
        public static final int ws_2019=0x7f080bf6;
        public static final int ws_2020=0x7f080bf7;
        public static final int ws_2021=0x7f080bf8;
        public static final int ws_2022=0x7f080bf9;
        public static final int ws_2023=0x7f080bfa;
        public static final int ws_2024=0x7f080bfb;
        public static final int ws_2025=0x7f080bfc;
        public static final int ws_2026=0x7f080bfd;
        public static final int ws_2027=0x7f080bfe;
        public static final int ws_2028=0x7f080bff;
        public static final int ws_2029=0x7f080c00;
        public static final int ws_2030=0x7f080c01;
        public static final int ws_2031=0x7f080c02;
        public static final int ws_2032=0x7f080c03;
        public static final int ws_2033=0x7f080c04;
        public static final int ws_2034=0x7f080c05;
        public static final int ws_2035=0x7f080c06;
        public static final int ws_2036=0x7f080c07;
        public static final int ws_2037=0x7f080c08;
        public static final int ws_2038=0x7f080c09;
        public static final int ws_2039=0x7f080c0a;
        public static final int ws_2040=0x7f080c0b;
        public static final int ws_2041=0x7f080c0c;
        public static final int ws_2042=0x7f080c0d;
        public static final int ws_2043=0x7f080c0e;
        public static final int ws_2044=0x7f080c0f;
        public static final int ws_2045=0x7f080c10;
        public static final int ws_2046=0x7f080c11;
        public static final int ws_2047=0x7f080c12;
        public static final int ws_add=0x7f080c13;
        public static final int ws_default=0x7f080c14;
        public static final int xlistview_arrow=0x7f080c15;

        private drawable() {}
    }

    public static final class id {
        public static final int ab_record=0x7f090038;

        public static final int account_type_list_view=0x7f09005b;
        public static final int activity_recorder_video=0x7f090076;

        public static final int add_member=0x7f090079;

        public static final int alert_image_msg=0x7f09007b;

        public static final int all=0x7f09007f;


        public static final int archive_audio_duration=0x7f09008c;
        public static final int archive_content=0x7f09008d;
        public static final int archive_detail_img=0x7f09008e;
        public static final int archive_file_image=0x7f09008f;
        public static final int archive_file_name=0x7f090090;
        public static final int archive_file_size=0x7f090091;
        public static final int archive_image=0x7f090092;
        public static final int archive_ly_mix=0x7f090093;
        public static final int archive_mix_content=0x7f090094;
        public static final int archive_mix_parent=0x7f090095;
        public static final int archive_mix_pic=0x7f090096;
        public static final int archive_mov_icon=0x7f090097;
        public static final int archive_mov_play=0x7f090098;
        public static final int archive_note_pic=0x7f090099;
        public static final int archive_txt_layout=0x7f09009a;
        public static final int arichive_audio_pic=0x7f09009b;
        public static final int arichive_mov_pic=0x7f09009c;


        public static final int audio_time_layout=0x7f09009f;


        public static final int autoTvCountDown=0x7f0900a4;
        public static final int auto_focus=0x7f0900a5;

        public static final int avatar_level_tag=0x7f0900a6;


        public static final int banner=0x7f0900a9;

        public static final int banner_indicator=0x7f0900ae;

        public static final int banner_view=0x7f0900af;
        public static final int barrier=0x7f0900b0;
        public static final int baseLayout=0x7f0900b1;

        public static final int base_layout=0x7f0900b9;

        public static final int bg_header=0x7f0900be;
        public static final int bg_header_right_area=0x7f0900bf;
        public static final int bind_button=0x7f0900c1;
        public static final int bind_details=0x7f0900c2;
        public static final int bll_container=0x7f0900c3;

        public static final int bottom=0x7f0900c8;


        public static final int bottomToTop=0x7f0900c9;
        public static final int bottom_divider=0x7f0900ca;

        public static final int bottom_view=0x7f0900cc;

        public static final int bt_login_by_phone_next=0x7f0900d1;
        public static final int bt_login_by_psw_next=0x7f0900d2;
        public static final int bt_login_cancel=0x7f0900d3;
        public static final int bt_login_ensure=0x7f0900d4;
        public static final int bt_login_ensure_platform_info=0x7f0900d5;
        public static final int bt_manage_apps_cate=0x7f0900d6;
        public static final int bt_manage_cate=0x7f0900d7;


        public static final int btn_accept=0x7f0900da;
        public static final int btn_add_file=0x7f0900db;
        public static final int btn_add_image=0x7f0900dc;
        public static final int btn_back=0x7f0900dd;
        public static final int btn_backup_finish=0x7f0900de;
        public static final int btn_change_verify_type=0x7f0900df;
        public static final int btn_check_more=0x7f0900e0;
        public static final int btn_clear_search=0x7f0900e1;

        public static final int btn_close=0x7f0900e3;
        public static final int btn_deal_later=0x7f0900e4;
        public static final int btn_deal_now=0x7f0900e5;
        public static final int btn_delete=0x7f0900e6;

        public static final int btn_emotion_switch=0x7f0900e7;
        public static final int btn_exit=0x7f0900e8;
        public static final int btn_follow=0x7f0900e9;
        public static final int btn_goto_desktop=0x7f0900ea;
        public static final int btn_group_category_delete=0x7f0900eb;
        public static final int btn_group_item=0x7f0900ec;
        public static final int btn_jump_over=0x7f0900ed;

        public static final int btn_menu_delete=0x7f0900ef;
        public static final int btn_menu_forward=0x7f0900f0;
        public static final int btn_menu_late=0x7f0900f1;
        public static final int btn_menu_pin_to_top=0x7f0900f2;
        public static final int btn_menu_to_note=0x7f0900f3;
        public static final int btn_neg=0x7f0900f4;
        public static final int btn_negative=0x7f0900f5;

        public static final int btn_play_stop=0x7f0900f6;
        public static final int btn_pos=0x7f0900f7;
        public static final int btn_positive=0x7f0900f8;
        public static final int btn_profile=0x7f0900f9;
        public static final int btn_publish=0x7f0900fa;
        public static final int btn_reload=0x7f0900fb;
        public static final int btn_replace_head=0x7f0900fc;
        public static final int btn_request=0x7f0900fd;
        public static final int btn_resend=0x7f0900fe;

        public static final int btn_send=0x7f090100;
        public static final int btn_send_msg=0x7f090101;
        public static final int btn_setting=0x7f090102;
        public static final int btn_share=0x7f090103;
        public static final int btn_stop_resume_notification=0x7f090104;
        public static final int btn_switch_camera=0x7f090105;
        public static final int btn_switch_mic=0x7f090106;
        public static final int btn_switch_pic=0x7f090107;
        public static final int btn_test_db_size=0x7f090108;
        public static final int btn_test_phone_info=0x7f090109;
        public static final int btn_test_uuid=0x7f09010a;
        public static final int btn_through=0x7f09010b;
        public static final int btn_todo_deal_later=0x7f09010c;
        public static final int btn_todo_deal_now=0x7f09010d;
        public static final int btn_todo_finish=0x7f09010e;
        public static final int btn_topic_list=0x7f09010f;
        public static final int btn_un_register=0x7f090110;

        public static final int btn_verify=0x7f090112;
        public static final int btn_wait_confirm=0x7f090113;
        public static final int but_log_out_other_client=0x7f090114;

        public static final int calendarLayout=0x7f090118;
        public static final int calendarView=0x7f090119;

        public static final int card_item_content=0x7f090120;

        public static final int cast_right=0x7f090122;
        public static final int catalog=0x7f090123;
        public static final int cb_login_by_phone_check=0x7f090124;
        public static final int cb_login_by_psw=0x7f090125;
        public static final int cb_new_bulletin_send_to_chat=0x7f090126;
        public static final int cb_photo_lpsi=0x7f090127;
        public static final int cb_transmit=0x7f090128;


        public static final int center=0x7f090129;

        public static final int cet_add_friend_send_msg=0x7f090130;
        public static final int cet_contact_phone=0x7f090131;
        public static final int cet_remark_name=0x7f090132;

        public static final int channel_tv=0x7f090139;
        public static final int chat_btn=0x7f09013a;
        public static final int chat_checkbox=0x7f09013b;

        public static final int chat_function_menu_view=0x7f09013c;

        public static final int chatmsg_tag=0x7f09013d;
        public static final int check_notification_button=0x7f09013e;
        public static final int check_notification_show=0x7f09013f;

        public static final int checkbox_add_member=0x7f090141;
        public static final int checkbox_branch=0x7f090142;
        public static final int checkbox_original=0x7f090143;
        public static final int checkbox_select=0x7f090144;

        public static final int cl_container=0x7f09014b;
        public static final int cl_container_top=0x7f09014c;
        public static final int cl_name=0x7f09014d;
        public static final int cl_result=0x7f09014e;
        public static final int cl_select_compony_type=0x7f09014f;
        public static final int cl_select_post=0x7f090150;
        public static final int cl_select_province=0x7f090151;

        public static final int cl_video_show=0x7f090153;
        public static final int clear_fts=0x7f090154;

        public static final int click_refresh_layout=0x7f090156;


        public static final int comment_input_view=0x7f090160;

        public static final int container=0x7f090164;
        public static final int content=0x7f090165;
        public static final int contentLayout=0x7f090166;

        public static final int content_layout=0x7f090169;

        public static final int count_layout=0x7f09016f;
        public static final int count_tv=0x7f090170;
        public static final int cpb_clockwise=0x7f090172;
        public static final int cpb_counterclockwise=0x7f090173;

        public static final int cv_backup_state_chat_file=0x7f09017d;
        public static final int cv_backup_state_chat_file_send=0x7f09017e;
        public static final int cv_backup_state_db_merge=0x7f09017f;
        public static final int cv_backup_state_db_receive=0x7f090180;
        public static final int cv_backup_state_db_send=0x7f090181;
        public static final int cv_group_management=0x7f090182;
        public static final int cv_profile_basic_info=0x7f090183;
        public static final int cv_profile_mark_info=0x7f090184;
        public static final int cv_profile_name_and_avatar=0x7f090185;

        public static final int dark_mode_auto=0x7f090187;


        public static final int decode=0x7f09018d;
        public static final int decode_failed=0x7f09018e;

        public static final int decode_succeeded=0x7f090190;

        public static final int dev_master=0x7f09019d;
        public static final int device_lastLogin_location=0x7f09019e;
        public static final int device_lastLogin_time=0x7f09019f;
        public static final int device_location_tv=0x7f0901a0;
        public static final int device_name=0x7f0901a1;
        public static final int device_name_layout=0x7f0901a2;
        public static final int device_os_layout=0x7f0901a3;
        public static final int device_os_tv=0x7f0901a4;
        public static final int device_system=0x7f0901a5;
        public static final int device_time_tv=0x7f0901a6;

        public static final int devicename_modify_layout=0x7f0901a7;


        public static final int dialog_tip_content=0x7f0901ae;
        public static final int dialog_tip_img=0x7f0901af;


        public static final int divider=0x7f0901b7;

        public static final int e_day=0x7f0901c4;
        public static final int e_month=0x7f0901c5;
        public static final int e_time_picker=0x7f0901c6;
        public static final int e_year=0x7f0901c7;


        public static final int edit_1=0x7f0901cd;
        public static final int edit_2=0x7f0901ce;
        public static final int edit_3=0x7f0901cf;
        public static final int edit_4=0x7f0901d0;

        public static final int edit_bind_email=0x7f0901d1;
        public static final int edit_device_name=0x7f0901d2;

        public static final int edit_filter=0x7f0901d3;
        public static final int edit_group_name=0x7f0901d4;

        public static final int edit_todo_flow_add_description=0x7f0901d7;
        public static final int edit_todo_flow_add_place=0x7f0901d8;
        public static final int edit_todo_flow_subject=0x7f0901d9;

        public static final int email=0x7f0901dc;

        public static final int emoji_grid_view=0x7f0901de;
        public static final int emojicon_icon=0x7f0901df;

        public static final int encode_failed=0x7f0901ea;
        public static final int encode_succeeded=0x7f0901eb;
        public static final int enter_send=0x7f0901f1;
        public static final int enter_send_layout=0x7f0901f2;


        public static final int errorLayout=0x7f0901f3;
        public static final int et_auto_reply_input=0x7f0901f4;
        public static final int et_comment=0x7f0901f5;
        public static final int et_content=0x7f0901f6;
        public static final int et_description=0x7f0901f7;
        public static final int et_enter_command=0x7f0901f8;

        public static final int et_group_name=0x7f0901f9;
        public static final int et_input=0x7f0901fa;
        public static final int et_input_msg=0x7f0901fb;
        public static final int et_input_todo=0x7f0901fc;
        public static final int et_login_by_psw=0x7f0901fd;
        public static final int et_login_verify_code_input=0x7f0901fe;
        public static final int et_name=0x7f0901ff;
        public static final int et_new_pwd=0x7f090200;
        public static final int et_nickname=0x7f090201;
        public static final int et_organization=0x7f090202;
        public static final int et_re_new_pwd=0x7f090203;
        public static final int et_repeat_command=0x7f090204;
        public static final int et_search=0x7f090205;
        public static final int et_search_input=0x7f090206;

        public static final int et_title=0x7f090208;
        public static final int et_work_status_name=0x7f090209;
        public static final int etv_content=0x7f09020a;

        public static final int fbl_hot_word=0x7f090215;

        public static final int fl_app_list_container=0x7f090225;
        public static final int fl_bottom=0x7f090226;
        public static final int fl_bottom_function_panel=0x7f090227;
        public static final int fl_bottom_input_bar=0x7f090228;
        public static final int fl_bottom_input_container=0x7f090229;
        public static final int fl_btn_back_container=0x7f09022a;
        public static final int fl_container=0x7f09022b;
        public static final int fl_content=0x7f09022c;
        public static final int fl_img_link_container=0x7f09022d;
        public static final int fl_link=0x7f09022e;
        public static final int fl_msg_container=0x7f09022f;
        public static final int fl_send=0x7f090230;

        public static final int fl_topic_container=0x7f090231;
        public static final int four=0x7f090237;
        public static final int fragment_container=0x7f090238;
        public static final int fragment_container_view=0x7f090239;
        public static final int framelayout=0x7f09023c;
        public static final int framelayout_tab=0x7f09023d;
        public static final int fullscree_close=0x7f090240;
        public static final int function_item_text_view=0x7f090243;

        public static final int gif_iamge_view=0x7f090247;
        public static final int gif_icon=0x7f090248;


        public static final int gridview=0x7f09024d;
        public static final int group_bar_member=0x7f09024e;
        public static final int group_category_cast_right=0x7f09024f;
        public static final int group_category_check_box=0x7f090250;
        public static final int group_category_content_layout=0x7f090251;
        public static final int group_category_swipemenu_layout=0x7f090252;
        public static final int group_change_account=0x7f090253;
        public static final int group_clear_search=0x7f090254;
        public static final int group_content_layout=0x7f090255;


        public static final int group_input=0x7f090257;

        public static final int group_management_right=0x7f090259;
        public static final int group_member_name=0x7f09025a;
        public static final int group_member_right=0x7f09025b;
        public static final int group_mute_description=0x7f09025c;
        public static final int group_name_layout=0x7f09025d;
        public static final int group_not_login=0x7f09025e;
        public static final int group_option_menu=0x7f09025f;


        public static final int guide=0x7f090262;
        public static final int guide_image=0x7f090263;
        public static final int guideline_head=0x7f090264;
        public static final int gv_photos_ar=0x7f090265;
        public static final int horizon=0x7f09026f;
        public static final int horizontal=0x7f090270;
        public static final int hour=0x7f090272;
        public static final int hour_mode=0x7f090273;

        public static final int ibtn_add_contact=0x7f090277;
        public static final int ibtn_send_msg=0x7f090278;
        public static final int ibtn_send_profile=0x7f090279;
        public static final int ic_operating=0x7f09027a;
        public static final int ic_safe=0x7f09027b;

        public static final int icon_qrcode=0x7f09027e;
        public static final int icon_select_archive=0x7f09027f;
        public static final int icon_select_delete=0x7f090280;
        public static final int icon_select_forward=0x7f090281;
        public static final int icon_view_stub_gif=0x7f090282;
        public static final int id_action_sheet_item_img_left=0x7f090283;
        public static final int id_action_sheet_item_img_right=0x7f090284;
        public static final int id_action_sheet_item_right_margin=0x7f090285;
        public static final int id_action_sheet_item_txt_mid=0x7f090286;
        public static final int id_app_cate_item=0x7f090287;
        public static final int id_appbar_layout=0x7f090288;
        public static final int id_archive_swipelayout=0x7f090289;
        public static final int id_bottom_layout=0x7f09028a;
        public static final int id_bt_bulletin_i_known=0x7f09028b;
        public static final int id_bt_create_group=0x7f09028c;
        public static final int id_bt_general_group_join=0x7f09028d;
        public static final int id_bt_group_dismiss=0x7f09028e;
        public static final int id_bt_recent_cate_manage_add=0x7f09028f;
        public static final int id_bt_recent_cate_manage_del=0x7f090290;
        public static final int id_bt_register_sip=0x7f090291;
        public static final int id_bulletin_expand_divider=0x7f090292;
        public static final int id_cb_call_problem_check=0x7f090293;
        public static final int id_chat_fragment_midTxt=0x7f090294;
        public static final int id_chat_fragment_notdisturbImg=0x7f090295;
        public static final int id_chat_fragment_pb_mid_progress_notice=0x7f090296;
        public static final int id_check_attach_chat_record=0x7f090297;
        public static final int id_checkbox_add_member=0x7f090298;
        public static final int id_click_other=0x7f090299;
        public static final int id_content_divider=0x7f09029a;
        public static final int id_content_wrapper=0x7f09029b;
        public static final int id_et_cate_custom_name=0x7f09029c;
        public static final int id_fl_company_avatar=0x7f09029d;
        public static final int id_fl_group_category_list=0x7f09029e;
        public static final int id_fl_preview_chatbg_root=0x7f09029f;
        public static final int id_fl_team_member=0x7f0902a0;
        public static final int id_group_bulletin_switcher=0x7f0902a1;
        public static final int id_gv_select_sys_bg=0x7f0902a2;
        public static final int id_iv_archive=0x7f0902a3;
        public static final int id_iv_arrow=0x7f0902a4;
        public static final int id_iv_arrow_msg=0x7f0902a5;
        public static final int id_iv_attach_illegal=0x7f0902a6;
        public static final int id_iv_attachment_check=0x7f0902a7;
        public static final int id_iv_attachment_file_name_show=0x7f0902a8;
        public static final int id_iv_attachment_img=0x7f0902a9;
        public static final int id_iv_attachment_size=0x7f0902aa;
        public static final int id_iv_attachment_video_show=0x7f0902ab;
        public static final int id_iv_auto_reply=0x7f0902ac;
        public static final int id_iv_avater_arrow=0x7f0902ad;
        public static final int id_iv_background=0x7f0902ae;
        public static final int id_iv_backup_connect_state_img=0x7f0902af;
        public static final int id_iv_backup_net_error=0x7f0902b0;
        public static final int id_iv_backup_prepare_qrcode=0x7f0902b1;
        public static final int id_iv_cate_bind_back=0x7f0902b2;
        public static final int id_iv_cate_custom_back=0x7f0902b3;
        public static final int id_iv_cate_manage_back=0x7f0902b4;
        public static final int id_iv_center_start_play=0x7f0902b5;
        public static final int id_iv_chat_room_check=0x7f0902b6;
        public static final int id_iv_close=0x7f0902b7;
        public static final int id_iv_close_group_bulletin=0x7f0902b8;
        public static final int id_iv_close_reference_bar=0x7f0902b9;
        public static final int id_iv_cloud_drive=0x7f0902ba;
        public static final int id_iv_company_avatar=0x7f0902bb;
        public static final int id_iv_file_logo=0x7f0902bc;
        public static final int id_iv_file_type=0x7f0902bd;
        public static final int id_iv_group_bulletin_item_more=0x7f0902be;
        public static final int id_iv_group_bulletin_laba=0x7f0902bf;
        public static final int id_iv_group_head_arrow=0x7f0902c0;
        public static final int id_iv_group_qr_code=0x7f0902c1;
        public static final int id_iv_group_qr_code_arrow=0x7f0902c2;
        public static final int id_iv_group_space_arrow=0x7f0902c3;
        public static final int id_iv_group_type_arrow=0x7f0902c4;
        public static final int id_iv_head=0x7f0902c5;
        public static final int id_iv_manage_chat_room_more=0x7f0902c6;
        public static final int id_iv_my_cloud_drive_arrow=0x7f0902c7;
        public static final int id_iv_my_post=0x7f0902c8;
        public static final int id_iv_my_post_arrow=0x7f0902c9;
        public static final int id_iv_name_arrow=0x7f0902ca;
        public static final int id_iv_popwin_item_icon=0x7f0902cb;
        public static final int id_iv_popwin_item_icon_delete=0x7f0902cc;
        public static final int id_iv_popwin_item_icon_note=0x7f0902cd;
        public static final int id_iv_popwin_item_icon_transpont=0x7f0902ce;
        public static final int id_iv_registeration_icon=0x7f0902cf;
        public static final int id_iv_sys_bg=0x7f0902d0;
        public static final int id_iv_sys_bg_selected=0x7f0902d1;
        public static final int id_iv_team_member_right_arrow=0x7f0902d2;
        public static final int id_iv_todo_flow_add_partner=0x7f0902d3;
        public static final int id_iv_todo_flow_auto_finish=0x7f0902d4;
        public static final int id_iv_todo_flow_date=0x7f0902d5;
        public static final int id_iv_todo_flow_description=0x7f0902d6;
        public static final int id_iv_todo_flow_finish=0x7f0902d7;
        public static final int id_iv_todo_flow_group_arrow=0x7f0902d8;
        public static final int id_iv_todo_flow_high_level=0x7f0902d9;
        public static final int id_iv_todo_flow_people=0x7f0902da;
        public static final int id_iv_todo_flow_people_arrow=0x7f0902db;
        public static final int id_iv_todo_flow_place=0x7f0902dc;
        public static final int id_iv_todo_flow_place_arrow=0x7f0902dd;
        public static final int id_iv_todo_flow_remove_partner=0x7f0902de;
        public static final int id_iv_todo_flow_repeat_arrow=0x7f0902df;
        public static final int id_iv_update_title_icon=0x7f0902e0;
        public static final int id_iv_upload_status=0x7f0902e1;
        public static final int id_iv_ver_arrow=0x7f0902e2;
        public static final int id_iv_video_preview=0x7f0902e3;
        public static final int id_launcher_progress=0x7f0902e4;
        public static final int id_ll_attach_chat_record=0x7f0902e5;
        public static final int id_ll_attach_illegal=0x7f0902e6;
        public static final int id_ll_auto_finish_title=0x7f0902e7;
        public static final int id_ll_auto_reply_edit=0x7f0902e8;
        public static final int id_ll_backup_connect_finished_count=0x7f0902e9;
        public static final int id_ll_backup_connect_state=0x7f0902ea;
        public static final int id_ll_backup_data_space_notice=0x7f0902eb;
        public static final int id_ll_backup_prepare_loading=0x7f0902ec;
        public static final int id_ll_backup_prepare_net_error=0x7f0902ed;
        public static final int id_ll_backup_prepare_qrcode=0x7f0902ee;
        public static final int id_ll_backup_space_left_notice=0x7f0902ef;
        public static final int id_ll_backup_space_not_enough=0x7f0902f0;
        public static final int id_ll_bottom_info=0x7f0902f1;
        public static final int id_ll_calendar_top_bar=0x7f0902f2;
        public static final int id_ll_call_feedback_item=0x7f0902f3;
        public static final int id_ll_cate_custom_bottom_bar=0x7f0902f4;
        public static final int id_ll_cate_custom_input=0x7f0902f5;
        public static final int id_ll_cate_manage_bottom_bar=0x7f0902f6;
        public static final int id_ll_chat_empty_notice=0x7f0902f7;
        public static final int id_ll_chat_file_filter_select=0x7f0902f8;
        public static final int id_ll_chat_file_time_select=0x7f0902f9;
        public static final int id_ll_checkbox_wrapper=0x7f0902fa;
        public static final int id_ll_content=0x7f0902fb;
        public static final int id_ll_edit_info=0x7f0902fc;
        public static final int id_ll_group_category_operation_menu=0x7f0902fd;
        public static final int id_ll_group_operation_menu=0x7f0902fe;
        public static final int id_ll_new_request_item=0x7f0902ff;
        public static final int id_ll_note_content=0x7f090300;
        public static final int id_ll_popwin_item=0x7f090301;
        public static final int id_ll_popwin_item_as_note=0x7f090302;
        public static final int id_ll_popwin_item_delete=0x7f090303;
        public static final int id_ll_popwin_item_transpont=0x7f090304;
        public static final int id_ll_preview_chatbg=0x7f090305;
        public static final int id_ll_reference=0x7f090306;
        public static final int id_ll_reference_msg_bar=0x7f090307;
        public static final int id_ll_reference_msg_inner_bar=0x7f090308;
        public static final int id_ll_search_record=0x7f090309;
        public static final int id_ll_search_record_recent_contacts=0x7f09030a;
        public static final int id_ll_search_record_top_contacts=0x7f09030b;
        public static final int id_ll_search_root_view=0x7f09030c;
        public static final int id_ll_segment_control=0x7f09030d;
        public static final int id_ll_select_all_contacts=0x7f09030e;
        public static final int id_ll_show_file=0x7f09030f;
        public static final int id_ll_show_pre_chatbg_content=0x7f090310;
        public static final int id_ll_show_text_size_content=0x7f090311;
        public static final int id_ll_show_txt_bottom_bar=0x7f090312;
        public static final int id_ll_storage_detail=0x7f090313;
        public static final int id_ll_storage_loading=0x7f090314;
        public static final int id_ll_team_name_list=0x7f090315;
        public static final int id_ll_todo_content=0x7f090316;
        public static final int id_ll_todo_flow_add_partner=0x7f090317;
        public static final int id_ll_todo_flow_add_people=0x7f090318;
        public static final int id_ll_todo_flow_detail_operate=0x7f090319;
        public static final int id_ll_todo_flow_high_level=0x7f09031a;
        public static final int id_ll_todo_flow_no_data=0x7f09031b;
        public static final int id_ll_todo_flow_operation=0x7f09031c;
        public static final int id_ll_todo_flow_partner_and_detail=0x7f09031d;
        public static final int id_ll_todo_flow_partner_and_operation=0x7f09031e;
        public static final int id_ll_todo_flow_sender=0x7f09031f;
        public static final int id_ll_todo_flow_time=0x7f090320;
        public static final int id_ll_todo_flow_time_and_partner=0x7f090321;
        public static final int id_lrl_show_file=0x7f090322;
        public static final int id_night_mode_cast=0x7f090323;
        public static final int id_night_mode_select=0x7f090324;
        public static final int id_note_bold=0x7f090325;
        public static final int id_note_camera=0x7f090326;
        public static final int id_note_cancel=0x7f090327;
        public static final int id_note_close_share=0x7f090328;
        public static final int id_note_close_share_select=0x7f090329;
        public static final int id_note_finish=0x7f09032a;
        public static final int id_note_keyboard=0x7f09032b;
        public static final int id_note_no_order=0x7f09032c;
        public static final int id_note_open_share=0x7f09032d;
        public static final int id_note_open_share_select=0x7f09032e;
        public static final int id_note_order=0x7f09032f;
        public static final int id_note_pic=0x7f090330;
        public static final int id_note_share_state=0x7f090331;
        public static final int id_note_voice_input=0x7f090332;
        public static final int id_pb_mid_progress_notice=0x7f090333;
        public static final int id_pb_progress=0x7f090334;
        public static final int id_pb_upload_progress=0x7f090335;
        public static final int id_pb_upload_state=0x7f090336;
        public static final int id_pickview_full_day_bar=0x7f090337;
        public static final int id_play_btn=0x7f090338;
        public static final int id_play_time=0x7f090339;
        public static final int id_progress_button=0x7f09033a;
        public static final int id_rb_backup_mode_all=0x7f09033b;
        public static final int id_rb_backup_mode_simple=0x7f09033c;
        public static final int id_recent_cate_item=0x7f09033d;
        public static final int id_recycler_read_member_list=0x7f09033e;
        public static final int id_rg_backup_mode_select=0x7f09033f;
        public static final int id_rl_archive_tob_bar=0x7f090340;
        public static final int id_rl_auto_finish=0x7f090341;
        public static final int id_rl_backup_mode_all=0x7f090342;
        public static final int id_rl_backup_mode_simple=0x7f090343;
        public static final int id_rl_calendar_full_day=0x7f090344;
        public static final int id_rl_cate_bind_top_bar=0x7f090345;
        public static final int id_rl_cate_custom_top_bar=0x7f090346;
        public static final int id_rl_cate_manage_top_bar=0x7f090347;
        public static final int id_rl_create_member_name=0x7f090348;
        public static final int id_rl_department_user_item=0x7f090349;
        public static final int id_rl_group_created=0x7f09034a;
        public static final int id_rl_group_item=0x7f09034b;
        public static final int id_rl_group_joined=0x7f09034c;
        public static final int id_rl_head_wrap=0x7f09034d;
        public static final int id_rl_my_cloud_drive_item=0x7f09034e;
        public static final int id_rl_my_profile_account=0x7f09034f;
        public static final int id_rl_my_version=0x7f090350;
        public static final int id_rl_note_close_share=0x7f090351;
        public static final int id_rl_note_invisible=0x7f090352;
        public static final int id_rl_note_open_share=0x7f090353;
        public static final int id_rl_pop_progress=0x7f090354;
        public static final int id_rl_rate=0x7f090355;
        public static final int id_rl_registeration_bar=0x7f090356;
        public static final int id_rl_search_root_layout=0x7f090357;
        public static final int id_rl_select_todo_ring=0x7f090358;
        public static final int id_rl_set_logo=0x7f090359;
        public static final int id_rl_sys_bg=0x7f09035a;
        public static final int id_rl_team_iteam=0x7f09035b;
        public static final int id_rl_team_item=0x7f09035c;
        public static final int id_rl_tell_friend=0x7f09035d;
        public static final int id_rl_title=0x7f09035e;
        public static final int id_rl_todo_flow_add_end_time=0x7f09035f;
        public static final int id_rl_todo_flow_add_start_time=0x7f090360;
        public static final int id_rl_todo_flow_description=0x7f090361;
        public static final int id_rl_todo_flow_group_item=0x7f090362;
        public static final int id_rl_todo_flow_item=0x7f090363;
        public static final int id_rl_todo_flow_partner=0x7f090364;
        public static final int id_rl_todo_flow_place=0x7f090365;
        public static final int id_rl_todo_flow_repeat=0x7f090366;
        public static final int id_rl_user_agreement=0x7f090367;
        public static final int id_rl_user_item=0x7f090368;
        public static final int id_rl_user_privacy=0x7f090369;
        public static final int id_rl_work_status_top_bar=0x7f09036a;
        public static final int id_rlv_chat_msg_menu=0x7f09036b;
        public static final int id_rv_attachment_msg_list=0x7f09036c;
        public static final int id_rv_cate_bind_show_list=0x7f09036d;
        public static final int id_rv_cate_custom_member_list=0x7f09036e;
        public static final int id_rv_cate_manage_member_hide_list=0x7f09036f;
        public static final int id_rv_cate_manage_member_show_list=0x7f090370;
        public static final int id_rv_chat_file_manage_no_data=0x7f090371;
        public static final int id_rv_chat_room_list=0x7f090372;
        public static final int id_rv_department_user_head=0x7f090373;
        public static final int id_rv_group_head=0x7f090374;
        public static final int id_rv_team_head=0x7f090375;
        public static final int id_rv_todo_flow_list=0x7f090376;
        public static final int id_rv_todo_flow_log=0x7f090377;
        public static final int id_rv_todo_flow_partner=0x7f090378;
        public static final int id_rv_user_head=0x7f090379;
        public static final int id_rv_work_status_list=0x7f09037a;
        public static final int id_scr_team_name_list=0x7f09037b;
        public static final int id_scroll_tv_bulletin=0x7f09037c;
        public static final int id_scroller_todo_detail=0x7f09037d;
        public static final int id_seekbar=0x7f09037e;
        public static final int id_set_size_view=0x7f09037f;
        public static final int id_show_all_content=0x7f090380;
        public static final int id_storage_manage_select_time_other=0x7f090381;
        public static final int id_swipe_cloud_drive_item=0x7f090382;
        public static final int id_swipe_device_item=0x7f090383;
        public static final int id_total_time=0x7f090384;
        public static final int id_tv_add_group=0x7f090385;
        public static final int id_tv_apply_friend=0x7f090386;
        public static final int id_tv_attach_illegal=0x7f090387;
        public static final int id_tv_backup_connect_notice_1=0x7f090388;
        public static final int id_tv_backup_connect_notice_2=0x7f090389;
        public static final int id_tv_backup_connect_state_notice_1=0x7f09038a;
        public static final int id_tv_backup_data_space=0x7f09038b;
        public static final int id_tv_backup_mode_all_name=0x7f09038c;
        public static final int id_tv_backup_mode_all_notice=0x7f09038d;
        public static final int id_tv_backup_mode_all_size=0x7f09038e;
        public static final int id_tv_backup_mode_simple_name=0x7f09038f;
        public static final int id_tv_backup_mode_simple_notice=0x7f090390;
        public static final int id_tv_backup_mode_simple_size=0x7f090391;
        public static final int id_tv_backup_mode_storage_left=0x7f090392;
        public static final int id_tv_backup_mode_storage_not_enough=0x7f090393;
        public static final int id_tv_backup_prepare_qrcode_notice=0x7f090394;
        public static final int id_tv_backup_space_left=0x7f090395;
        public static final int id_tv_bulletin_content=0x7f090396;
        public static final int id_tv_cache_size=0x7f090397;
        public static final int id_tv_calendar_current_date=0x7f090398;
        public static final int id_tv_calendar_to_today=0x7f090399;
        public static final int id_tv_call_problem_describe=0x7f09039a;
        public static final int id_tv_cate_bind_save=0x7f09039b;
        public static final int id_tv_cate_bind_show_name=0x7f09039c;
        public static final int id_tv_cate_custom_contain_add=0x7f09039d;
        public static final int id_tv_cate_custom_contain_name=0x7f09039e;
        public static final int id_tv_cate_custom_name=0x7f09039f;
        public static final int id_tv_cate_custom_name_count=0x7f0903a0;
        public static final int id_tv_cate_custom_save=0x7f0903a1;
        public static final int id_tv_cate_hide_name=0x7f0903a2;
        public static final int id_tv_cate_name=0x7f0903a3;
        public static final int id_tv_cate_show_name=0x7f0903a4;
        public static final int id_tv_chat_audio_txt=0x7f0903a5;
        public static final int id_tv_chat_empty_notice=0x7f0903a6;
        public static final int id_tv_chat_file_sort_type_select=0x7f0903a7;
        public static final int id_tv_chat_file_time_select=0x7f0903a8;
        public static final int id_tv_chat_file_type_select=0x7f0903a9;
        public static final int id_tv_chat_room_name=0x7f0903aa;
        public static final int id_tv_chat_room_select_all=0x7f0903ab;
        public static final int id_tv_chat_room_type_delete=0x7f0903ac;
        public static final int id_tv_chat_show_illegal_notice=0x7f0903ad;
        public static final int id_tv_clod_drive_capacity=0x7f0903ae;
        public static final int id_tv_cloud_img=0x7f0903af;
        public static final int id_tv_company_avatar=0x7f0903b0;
        public static final int id_tv_create_member_email=0x7f0903b1;
        public static final int id_tv_create_member_phone=0x7f0903b2;
        public static final int id_tv_department_user_name=0x7f0903b3;
        public static final int id_tv_dept=0x7f0903b4;
        public static final int id_tv_edit_phone_notice=0x7f0903b5;
        public static final int id_tv_file_name=0x7f0903b6;
        public static final int id_tv_file_size=0x7f0903b7;
        public static final int id_tv_forward=0x7f0903b8;
        public static final int id_tv_group_created=0x7f0903b9;
        public static final int id_tv_group_joined=0x7f0903ba;
        public static final int id_tv_group_name=0x7f0903bb;
        public static final int id_tv_is_active=0x7f0903bc;
        public static final int id_tv_item_name=0x7f0903bd;
        public static final int id_tv_item_team=0x7f0903be;
        public static final int id_tv_item_team_name=0x7f0903bf;
        public static final int id_tv_item_value=0x7f0903c0;
        public static final int id_tv_move_group=0x7f0903c1;
        public static final int id_tv_my_profile_account=0x7f0903c2;
        public static final int id_tv_my_profile_account_name=0x7f0903c3;
        public static final int id_tv_name=0x7f0903c4;
        public static final int id_tv_new_sub_group_category=0x7f0903c5;
        public static final int id_tv_note_from=0x7f0903c6;
        public static final int id_tv_note_invisible=0x7f0903c7;
        public static final int id_tv_page_instruct=0x7f0903c8;
        public static final int id_tv_person_detail_name=0x7f0903c9;
        public static final int id_tv_popwin_item_name=0x7f0903ca;
        public static final int id_tv_popwin_item_name_delete=0x7f0903cb;
        public static final int id_tv_popwin_item_name_note=0x7f0903cc;
        public static final int id_tv_popwin_item_name_transpont=0x7f0903cd;
        public static final int id_tv_private_group_description=0x7f0903ce;
        public static final int id_tv_public_group_description=0x7f0903cf;
        public static final int id_tv_rate_app=0x7f0903d0;
        public static final int id_tv_read_member_no_data=0x7f0903d1;
        public static final int id_tv_read_title=0x7f0903d2;
        public static final int id_tv_reconnect_notice=0x7f0903d3;
        public static final int id_tv_recording=0x7f0903d4;
        public static final int id_tv_reference_content=0x7f0903d5;
        public static final int id_tv_registeration_notice=0x7f0903d6;
        public static final int id_tv_safety_lock_notice=0x7f0903d7;
        public static final int id_tv_scan_notice=0x7f0903d8;
        public static final int id_tv_search_msg_time=0x7f0903d9;
        public static final int id_tv_search_msg_type_delete=0x7f0903da;
        public static final int id_tv_search_msg_type_select_all=0x7f0903db;
        public static final int id_tv_search_type_file=0x7f0903dc;
        public static final int id_tv_search_type_pic=0x7f0903dd;
        public static final int id_tv_search_type_video=0x7f0903de;
        public static final int id_tv_set_bg_apply_to_all_notice=0x7f0903df;
        public static final int id_tv_show_all_content=0x7f0903e0;
        public static final int id_tv_show_file_not_support=0x7f0903e1;
        public static final int id_tv_show_file_open=0x7f0903e2;
        public static final int id_tv_show_tv_copy=0x7f0903e3;
        public static final int id_tv_storage_app_clean_all=0x7f0903e4;
        public static final int id_tv_storage_app_used_cache_desc=0x7f0903e5;
        public static final int id_tv_storage_app_used_cache_manage=0x7f0903e6;
        public static final int id_tv_storage_app_used_cache_size=0x7f0903e7;
        public static final int id_tv_storage_app_used_cache_title=0x7f0903e8;
        public static final int id_tv_storage_app_used_chat_desc=0x7f0903e9;
        public static final int id_tv_storage_app_used_chat_manage=0x7f0903ea;
        public static final int id_tv_storage_app_used_chat_size=0x7f0903eb;
        public static final int id_tv_storage_app_used_chat_title=0x7f0903ec;
        public static final int id_tv_storage_left_title=0x7f0903ed;
        public static final int id_tv_storage_used_size=0x7f0903ee;
        public static final int id_tv_storage_used_title=0x7f0903ef;
		public static final int ll_image = 0x7f0905c7;
		public static final int ll_inputbar_wrap = 0x7f0905c8;
		public static final int ll_inputbar_wrap_bottom = 0x7f0905c9;
		public static final int ll_inputbar_wrap_top = 0x7f0905ca;
		public static final int ll_inputedittext_wrap = 0x7f0905cb;
		public static final int ll_login_by_phone_agreement = 0x7f0905cc;
		public static final int ll_menu = 0x7f0905cd;
		public static final int ll_menu_delete = 0x7f0905ce;
		public static final int ll_menu_remove_contact = 0x7f0905cf;
		public static final int ll_mine_content_view = 0x7f0905d0;
		public static final int ll_my_profile = 0x7f0905d1;
		public static final int ll_my_profile_team_list = 0x7f0905d2;
		public static final int ll_new_bulletin_send_to_chat = 0x7f0905d3;
		public static final int ll_no_self_def_emotion = 0x7f0905d4;
		public static final int ll_note_root_content = 0x7f0905d5;
		public static final int ll_note_top_bar = 0x7f0905d6;
		public static final int ll_password = 0x7f0905d7;
		public static final int ll_qr_operation_menu = 0x7f0905d8;
		public static final int ll_recent_apps = 0x7f0905d9;
		public static final int ll_scan_login = 0x7f0905da;
		public static final int ll_search = 0x7f0905db;
		public static final int ll_search_msg_type_select_all = 0x7f0905dc;
		public static final int ll_set_psw_1 = 0x7f0905dd;
		public static final int ll_set_psw_2 = 0x7f0905de;
		public static final int ll_share_qr_layout = 0x7f0905df;
		public static final int ll_single_setting_create_group = 0x7f0905e0;
		public static final int ll_sub_comment = 0x7f0905e1;
		public static final int ll_todo_fragment_head_root = 0x7f0905e2;
		public static final int ll_topic = 0x7f0905e3;
		public static final int ll_topic_list_container = 0x7f0905e4;
		public static final int ll_tv_search_msg_type_delete = 0x7f0905e5;
		public static final int ll_user = 0x7f0905e6;
		public static final int ll_username = 0x7f0905e7;
		public static final int ll_week_view_container = 0x7f0905e9;
		public static final int ll_work_status_go_setting = 0x7f0905ea;
		public static final int ll_work_status_item = 0x7f0905eb;
		public static final int load_placeholder = 0x7f0905ed;
		public static final int load_title_view = 0x7f0905ee;
		public static final int loading_history_msg_view = 0x7f0905f1;
		public static final int loading_pager = 0x7f0905f2;
		public static final int lock_group_description = 0x7f0905f3;
		public static final int ltimepicker = 0x7f0905f5;
		public static final int lv_ablum_ar = 0x7f0905f6;
		public static final int lv_chat = 0x7f0905f7;
		public static final int lv_contact = 0x7f0905f8;
		public static final int lv_select_user_recent_msg_list = 0x7f0905f9;
		public static final int lv_user = 0x7f0905fa;
		public static final int lvrecent_msg_list = 0x7f0905fb;
		public static final int ly = 0x7f0905fc;
		public static final int main = 0x7f0905fe;
		public static final int main_old = 0x7f0905ff;
		public static final int mask = 0x7f090603;
		public static final int menu_viewpager = 0x7f09061d;
		public static final int midImg = 0x7f09061f;
		public static final int midTxt = 0x7f090620;
		public static final int mid_divider = 0x7f090621;
		public static final int minite = 0x7f090625;
		public static final int module_detail_image_indicator_container = 0x7f090641;
		public static final int module_list_text_container = 0x7f090642;
		public static final int monospace = 0x7f090648;
		public static final int msg_tv_badge = 0x7f090653;
		public static final int my_img = 0x7f09066c;
		public static final int my_status_txt = 0x7f09066d;
		public static final int nav_container = 0x7f090670;
		public static final int nested_scrollview = 0x7f090678;
		public static final int new_bulletin_edit = 0x7f09067c;
		public static final int new_msg_not_disturb = 0x7f09067d;
		public static final int no_msg_layout = 0x7f090680;
		public static final int no_white_layout = 0x7f090681;
		public static final int normal = 0x7f090684;
		public static final int not_disturb_from_time_txt = 0x7f090686;
		public static final int not_disturb_interval = 0x7f090687;
		public static final int not_disturb_interval_txt = 0x7f090688;
		public static final int not_disturb_scheduled_tv = 0x7f090689;
		public static final int not_disturb_to_time_txt = 0x7f09068a;
		public static final int notdisturbImg = 0x7f09068b;
		public static final int notification_intent_button = 0x7f09068d;
		public static final int one = 0x7f09069a;
		public static final int option_menu = 0x7f09069e;
		public static final int other_weekView = 0x7f0906a3;
		public static final int packageing_layout = 0x7f0906ab;
		public static final int packageing_time = 0x7f0906ac;
		public static final int pager = 0x7f0906ae;
		public static final int pb_progress = 0x7f0906b8;
		public static final int pc_img = 0x7f0906b9;
		public static final int permission_rationale_tv = 0x7f0906bc;
		public static final int permission_text_tv = 0x7f0906bd;
		public static final int photo_play = 0x7f0906be;
		public static final int pic_edit = 0x7f0906bf;
		public static final int points = 0x7f0906c1;
		public static final int pre_release = 0x7f0906c5;
		public static final int preview_image_iv = 0x7f0906c8;
		public static final int progress = 0x7f0906ca;
		public static final int progressbar = 0x7f0906ce;
		public static final int ptr_frame = 0x7f0906d4;
		public static final int publish = 0x7f0906d5;
		public static final int pull_out = 0x7f0906d6;
		public static final int puv = 0x7f0906d7;
		public static final int pv_image = 0x7f0906d8;
		public static final int pv_load = 0x7f0906d9;
		public static final int qr_code_tip_content = 0x7f0906da;
		public static final int quit = 0x7f0906db;
		public static final int radial = 0x7f0906dc;
		public static final int radio_btn_app = 0x7f0906de;
		public static final int radio_btn_chat = 0x7f0906df;
		public static final int radio_btn_contact = 0x7f0906e0;
		public static final int radio_btn_media_circle = 0x7f0906e1;
		public static final int radio_btn_mine = 0x7f0906e2;
		public static final int radio_btn_scan_qr_code = 0x7f0906e3;
		public static final int radio_btn_todo_center_create = 0x7f0906e4;
		public static final int radio_btn_todo_center_finished = 0x7f0906e5;
		public static final int radio_btn_todo_center_ing = 0x7f0906e6;
		public static final int radio_btn_todo_center_join = 0x7f0906e7;
		public static final int radio_btn_todo_center_related = 0x7f0906e8;
		public static final int radio_group = 0x7f0906e9;
		public static final int radiogroup_bottom_tab = 0x7f0906ea;
		public static final int radiogroup_todo_flow = 0x7f0906eb;
		public static final int rb_setting_1 = 0x7f0906ef;
		public static final int rb_setting_2 = 0x7f0906f0;
		public static final int rb_setting_3 = 0x7f0906f1;
		public static final int rb_setting_close = 0x7f0906f2;
		public static final int rb_setting_open = 0x7f0906f3;
		public static final int re_work_status_icon_item = 0x7f0906f4;
		public static final int record_tv = 0x7f0906f5;
		public static final int recorder_cancel = 0x7f0906f6;
		public static final int recorder_facing = 0x7f0906f7;
		public static final int recorder_flash = 0x7f0906f8;
		public static final int recorder_videobtn = 0x7f0906f9;
		public static final int recorder_view = 0x7f0906fa;
		public static final int recording_layout = 0x7f0906fb;
		public static final int recyclerView = 0x7f0906fe;
		public static final int recycler_view = 0x7f0906ff;
		public static final int recyclerview = 0x7f090700;
		public static final int refresh_get_qr_code = 0x7f090702;
		public static final int refresh_qr_code_tip = 0x7f090703;
		public static final int registeration_title_bar = 0x7f090704;
		public static final int remove_category = 0x7f090705;
		public static final int rename_category = 0x7f090706;
		public static final int replace_button = 0x7f090707;
		public static final int restart_preview = 0x7f090709;
		public static final int return_scan_result = 0x7f09070a;
		public static final int rg_night_setting = 0x7f09070d;
		public static final int rg_todo_setting = 0x7f09070e;
		public static final int rich_play_seekbar = 0x7f09070f;
		public static final int rich_title = 0x7f090710;
		public static final int right = 0x7f090711;
		public static final int rightIv = 0x7f090712;
		public static final int rightLayout = 0x7f090713;
		public static final int rightLeftButton = 0x7f090714;
		public static final int rightLeftIv = 0x7f090715;
		public static final int rightLeftTextView = 0x7f090716;
		public static final int rightTextView = 0x7f090717;
		public static final int rightToLeft = 0x7f090718;
		public static final int right_but = 0x7f090719;
		public static final int right_layout = 0x7f09071b;
		public static final int rl_add_file_container = 0x7f09071d;
		public static final int rl_add_friend = 0x7f09071e;
		public static final int rl_adv_banner_container = 0x7f09071f;
		public static final int rl_allday = 0x7f090720;
		public static final int rl_auto_clear = 0x7f090721;
		public static final int rl_bg = 0x7f090722;
		public static final int rl_broadcast_group = 0x7f090724;
		public static final int rl_chat_add_content = 0x7f090725;
		public static final int rl_chat_bind_cate = 0x7f090726;
		public static final int rl_chat_history_backup = 0x7f090727;
		public static final int rl_clean_all_chat_record = 0x7f090728;
		public static final int rl_clean_file_chat_room_root = 0x7f090729;
		public static final int rl_clear_history = 0x7f09072a;
		public static final int rl_complain = 0x7f09072b;
		public static final int rl_contact = 0x7f09072c;
		public static final int rl_container = 0x7f09072d;
		public static final int rl_content = 0x7f09072e;
		public static final int rl_create_member_email = 0x7f09072f;
		public static final int rl_create_member_phone = 0x7f090730;
		public static final int rl_create_member_team = 0x7f090731;
		public static final int rl_create_nickname = 0x7f090732;
		public static final int rl_delete_friend = 0x7f090733;
		public static final int rl_emotion_switch = 0x7f090734;
		public static final int rl_gallery_content = 0x7f090735;
		public static final int rl_group_bulletin = 0x7f090736;
		public static final int rl_group_head_view = 0x7f090737;
		public static final int rl_group_management = 0x7f090738;
		public static final int rl_group_member = 0x7f090739;
		public static final int rl_group_member_head_view = 0x7f09073a;
		public static final int rl_group_mute = 0x7f09073b;
		public static final int rl_group_name = 0x7f09073c;
		public static final int rl_group_qr_code = 0x7f09073d;
		public static final int rl_group_search_chat_history = 0x7f09073e;
		public static final int rl_group_set_chatbg = 0x7f09073f;
		public static final int rl_group_space = 0x7f090740;
		public static final int rl_group_type = 0x7f090741;
		public static final int rl_head_container = 0x7f090742;
		public static final int rl_id_name_bar = 0x7f090743;
		public static final int rl_interval_from = 0x7f090744;
		public static final int rl_interval_to = 0x7f090745;
		public static final int rl_is_play_voice = 0x7f090746;
		public static final int rl_item = 0x7f090747;
		public static final int rl_job_name = 0x7f090748;
		public static final int rl_job_number = 0x7f090749;
		public static final int rl_message_ringtone = 0x7f09074a;
		public static final int rl_mine_general_setting = 0x7f09074b;
		public static final int rl_mine_my_account = 0x7f09074c;
		public static final int rl_mine_my_status = 0x7f09074d;
		public static final int rl_mine_my_status_image = 0x7f09074e;
		public static final int rl_mov_container = 0x7f09074f;
		public static final int rl_mov_parent = 0x7f090750;
		public static final int rl_must_read = 0x7f090751;
		public static final int rl_mute_container = 0x7f090752;
		public static final int rl_my_archive = 0x7f090753;
		public static final int rl_my_cloud_drive = 0x7f090754;
		public static final int rl_my_contact_card = 0x7f090755;
		public static final int rl_my_post = 0x7f090756;
		public static final int rl_new_member_add_need_verify = 0x7f090757;
		public static final int rl_no_disturb_time = 0x7f090758;
		public static final int rl_out_show_team = 0x7f090759;
		public static final int rl_profile_remark = 0x7f09075a;
		public static final int rl_qr_code_parent = 0x7f09075b;
		public static final int rl_qrcode = 0x7f09075c;
		public static final int rl_receiver = 0x7f09075d;
		public static final int rl_recommend_to_other = 0x7f09075e;
		public static final int rl_record_voice = 0x7f09075f;
		public static final int rl_screenshot_notification = 0x7f090760;
		public static final int rl_search_attachment_msg = 0x7f090761;
		public static final int rl_search_bar = 0x7f090762;
		public static final int rl_select_all_user = 0x7f090763;
		public static final int rl_select_background = 0x7f090764;
		public static final int rl_select_from_gallery = 0x7f090765;
		public static final int rl_select_groupmember = 0x7f090766;
		public static final int rl_set_bg_to_other_chat = 0x7f090767;
		public static final int rl_set_chat_background = 0x7f090768;
		public static final int rl_set_night_mode = 0x7f090769;
		public static final int rl_set_text_size = 0x7f09076a;
		public static final int rl_set_vibrate = 0x7f09076b;
		public static final int rl_set_voice = 0x7f09076c;
		public static final int rl_sex = 0x7f09076d;
		public static final int rl_show_txt_base_layout = 0x7f09076e;
		public static final int rl_single_chat_todo = 0x7f09076f;
		public static final int rl_single_search_chat_history = 0x7f090770;
		public static final int rl_single_set_chatbg = 0x7f090771;
		public static final int rl_status = 0x7f090772;
		public static final int rl_storage = 0x7f090773;
		public static final int rl_switch_camera = 0x7f090774;
		public static final int rl_switch_mic = 0x7f090775;
		public static final int rl_switch_pic = 0x7f090776;
		public static final int rl_time_type_item = 0x7f090777;
		public static final int rl_todo_ring_item = 0x7f090778;
		public static final int rl_todo_setting = 0x7f090779;
		public static final int rl_top_bar = 0x7f09077a;
		public static final int rl_video = 0x7f09077b;
		public static final int rl_week_view_container = 0x7f09077c;
		public static final int rl_white_list = 0x7f09077d;
		public static final int rl_work_status_switch_icon = 0x7f09077e;
		public static final int rlayout_bg = 0x7f09077f;
		public static final int rlv_storage_manage_select_time = 0x7f090780;
		public static final int rlv_todo_ring = 0x7f090781;
		public static final int rlv_work_status_icon = 0x7f090782;
		public static final int root = 0x7f090783;
		public static final int root_view = 0x7f090784;
		public static final int rubber_scroll_view = 0x7f09078b;
		public static final int rv_apps_category = 0x7f09078d;
		public static final int rv_archive_recyclerView = 0x7f09078e;
		public static final int rv_comment = 0x7f09078f;
		public static final int rv_community = 0x7f090790;
		public static final int rv_company_apps = 0x7f090791;
		public static final int rv_company_apps_hide = 0x7f090792;
		public static final int rv_detail = 0x7f090793;
		public static final int rv_emotion_package = 0x7f090794;
		public static final int rv_extend_emotion = 0x7f090795;
		public static final int rv_image = 0x7f090796;
		public static final int rv_info = 0x7f090797;
		public static final int rv_list = 0x7f090798;
		public static final int rv_pic = 0x7f090799;
		public static final int rv_post = 0x7f09079a;
		public static final int rv_profile = 0x7f09079b;
		public static final int rv_recent_apps = 0x7f09079c;
		public static final int rv_recent_category = 0x7f09079d;
		public static final int rv_recent_search_contacts = 0x7f09079e;
		public static final int rv_self_def_panel = 0x7f09079f;
		public static final int rv_top_contacts = 0x7f0907a0;
		public static final int rv_topic = 0x7f0907a2;
		public static final int rv_user_list = 0x7f0907a3;
		public static final int sLayout_content = 0x7f0907a4;
		public static final int sans = 0x7f0907a5;
		public static final int save_qr_code = 0x7f0907aa;
		public static final int scan_title_bar = 0x7f0907ad;
		public static final int screenshot_notification_description = 0x7f0907b0;
		public static final int scroll_todo_flow = 0x7f0907b6;
		public static final int scroll_webView = 0x7f0907b7;
		public static final int scrollview = 0x7f0907b9;
		public static final int search_book_contents_failed = 0x7f0907bd;
		public static final int search_book_contents_succeeded = 0x7f0907be;
		public static final int search_rightLayout = 0x7f0907c5;
		public static final int segment_control = 0x7f0907d6;
		public static final int segment_control_bottom = 0x7f0907d7;
		public static final int select_archive_layout = 0x7f0907da;
		public static final int select_cate_title = 0x7f0907db;
		public static final int select_delete_layout = 0x7f0907dc;
		public static final int select_forward_layout = 0x7f0907de;
		public static final int select_map = 0x7f0907df;
		public static final int self_weekView = 0x7f0907e2;
		public static final int send_msg = 0x7f0907e4;
		public static final int serif = 0x7f0907e6;
		public static final int share_qr_code = 0x7f0907e7;
		public static final int share_todo_btn = 0x7f0907e8;
		public static final int she_qu = 0x7f0907eb;
		public static final int show_pw_new = 0x7f0907f0;
		public static final int show_pw_re_new = 0x7f0907f1;
		public static final int show_txt = 0x7f0907f2;
		public static final int show_txt_layout = 0x7f0907f3;
		public static final int show_txt_scrllview = 0x7f0907f4;
		public static final int sidrbar = 0x7f0907f6;
		public static final int single_bottom_input_bar = 0x7f0907f8;
		public static final int single_bottom_input_bar_ed = 0x7f0907f9;
		public static final int single_bottom_select_mode_input_bar = 0x7f0907fa;
		public static final int siv_1 = 0x7f0907fb;
		public static final int siv_2 = 0x7f0907fc;
		public static final int siv_3 = 0x7f0907fd;
		public static final int siv_4 = 0x7f0907fe;
		public static final int space = 0x7f090809;
		public static final int sv_content = 0x7f09082c;
		public static final int sw_is_vibrate_play = 0x7f09082d;
		public static final int sw_is_voice_play = 0x7f09082e;
		public static final int swipe = 0x7f09082f;
		public static final int swipemenulayout = 0x7f090833;
		public static final int switch_group_mute = 0x7f090836;
		public static final int switch_group_screenshot_notification = 0x7f090837;
		public static final int switch_new_member_need_verify = 0x7f090838;
		public static final int switch_screenshot_notification = 0x7f090839;
		public static final int switch_single_mute = 0x7f09083a;
		public static final int switch_single_screenshot = 0x7f09083b;
		public static final int switch_todo_flow_auto_finish = 0x7f09083c;
		public static final int switch_todo_flow_high_level = 0x7f09083d;
		public static final int switch_todo_flow_select_all_day = 0x7f09083e;
		public static final int switchview_all_day = 0x7f09083f;
		public static final int switchview_auto_reply = 0x7f090840;
		public static final int switchview_follow_system = 0x7f090841;
		public static final int switchview_group_mute = 0x7f090842;
		public static final int switchview_group_notify_mode = 0x7f090843;
		public static final int switchview_http_mode = 0x7f090844;
		public static final int switchview_lock_group = 0x7f090845;
		public static final int switchview_message_not_disturb = 0x7f090846;
		public static final int switchview_message_top = 0x7f090847;
		public static final int switchview_must_read = 0x7f090848;
		public static final int switchview_open_log = 0x7f090849;
		public static final int switchview_safety_lock = 0x7f09084a;
		public static final int switchview_show_notification_details = 0x7f09084b;
		public static final int switchview_stetho = 0x7f09084c;
		public static final int switchview_test_env = 0x7f09084d;
		public static final int switchview_todo_setting = 0x7f09084e;
		public static final int switchview_webview = 0x7f09084f;
		public static final int tab_layout = 0x7f090851;
		public static final int team_name = 0x7f090861;
		public static final int team_qr_code = 0x7f090862;
		public static final int test = 0x7f090863;
		public static final int test_ths = 0x7f090864;
		public static final int text = 0x7f090865;
		public static final int text_layout = 0x7f090871;
		public static final int text_next_step = 0x7f090872;
		public static final int textview = 0x7f090879;
		public static final int three = 0x7f09087d;
		public static final int time_layout = 0x7f090882;
		public static final int tip_load_failed = 0x7f090884;
		public static final int tip_message_expired = 0x7f090885;
		public static final int title = 0x7f090886;
		public static final int title_shadow = 0x7f090889;
		public static final int title_tv = 0x7f09088b;
		public static final int todo_flow_center_content = 0x7f09088c;
		public static final int tool_bar = 0x7f090890;
		public static final int top = 0x7f090891;
		public static final int topToBottom = 0x7f090893;
		public static final int touch_defaultimageview = 0x7f090895;
		public static final int touch_imageview = 0x7f090896;
		public static final int transpond_file_iamge = 0x7f0908a3;
		public static final int transpond_file_name = 0x7f0908a4;
		public static final int transpond_iamge = 0x7f0908a5;
		public static final int transpond_mix_content = 0x7f0908a6;
		public static final int transpond_mix_pic = 0x7f0908a7;
		public static final int transpond_mov_pic = 0x7f0908a8;
		public static final int transpond_mov_play = 0x7f0908a9;
		public static final int transpond_title = 0x7f0908aa;
		public static final int tv = 0x7f0908ad;
		public static final int tv_account = 0x7f0908af;
		public static final int tv_account_name = 0x7f0908b0;
		public static final int tv_account_type = 0x7f0908b1;
		public static final int tv_add_friend_success_tip = 0x7f0908b2;
		public static final int tv_album_ar = 0x7f0908b3;
		public static final int tv_app_block_title = 0x7f0908b4;
		public static final int tv_app_list_empty = 0x7f0908b5;
		public static final int tv_app_name = 0x7f0908b6;
		public static final int tv_apply_badge = 0x7f0908b7;
		public static final int tv_apply_msg_empty = 0x7f0908b8;
		public static final int tv_apply_reason = 0x7f0908b9;
		public static final int tv_apps_edit_title = 0x7f0908ba;
		public static final int tv_apps_fragment_team_name = 0x7f0908bb;
		public static final int tv_apps_setting = 0x7f0908bc;
		public static final int tv_apps_setting_inner = 0x7f0908bd;
		public static final int tv_archive_content = 0x7f0908be;
		public static final int tv_archive_list_empty = 0x7f0908bf;
		public static final int tv_archive_title = 0x7f0908c0;
		public static final int tv_arrow_count = 0x7f0908c1;
		public static final int tv_audio_duration = 0x7f0908c2;
		public static final int tv_auth_tip = 0x7f0908c3;
		public static final int tv_authentication = 0x7f0908c4;
		public static final int tv_auto_clear = 0x7f0908c5;
		public static final int tv_auto_clear_tips = 0x7f0908c6;
		public static final int tv_auto_start_badge = 0x7f0908c7;
		public static final int tv_backup_tips = 0x7f0908c8;
		public static final int tv_badge = 0x7f0908c9;
		public static final int tv_badge_small = 0x7f0908ca;
		public static final int tv_btn = 0x7f0908cb;
		public static final int tv_bulletin_new_user_notify = 0x7f0908cc;
		public static final int tv_bulletin_pin_top = 0x7f0908cd;
		public static final int tv_call_duration = 0x7f0908ce;
		public static final int tv_camera_vc = 0x7f0908cf;
		public static final int tv_cancel = 0x7f0908d0;
		public static final int tv_catalog = 0x7f0908d1;
		public static final int tv_cate_member_name = 0x7f0908d2;
		public static final int tv_cate_name = 0x7f0908d3;
		public static final int tv_change_account = 0x7f0908d4;
		public static final int tv_chat_fragment_name = 0x7f0908d5;
		public static final int tv_chat_history_notice = 0x7f0908d6;
		public static final int tv_chat_time = 0x7f0908d7;
		public static final int tv_clear = 0x7f0908d8;
		public static final int tv_cloud_drive_list_empty = 0x7f0908da;
		public static final int tv_comment = 0x7f0908db;
		public static final int tv_comment_content = 0x7f0908dc;
		public static final int tv_comments_title = 0x7f0908dd;
		public static final int tv_company_apps_drag_to_change_order = 0x7f0908de;
		public static final int tv_company_name = 0x7f0908df;
		public static final int tv_confirm = 0x7f0908e0;
		public static final int tv_contact = 0x7f0908e1;
		public static final int tv_contact_fragment_name = 0x7f0908e2;
		public static final int tv_contact_title = 0x7f0908e3;
		public static final int tv_content = 0x7f0908e4;
		public static final int tv_content_description = 0x7f0908e5;
		public static final int tv_count = 0x7f0908e7;
		public static final int tv_count_la = 0x7f0908e8;
		public static final int tv_date = 0x7f0908ea;
		public static final int tv_delete = 0x7f0908eb;
		public static final int tv_des = 0x7f0908ec;
		public static final int tv_description = 0x7f0908ed;
		public static final int tv_description_count = 0x7f0908ee;
		public static final int tv_descryption_screenshot_notification = 0x7f0908ef;
        public static final int btnCancel = 0x7f0900d8;
        public static final int btnSubmit = 0x7f0900d9;
        public static final int design_bottom_sheet = 0x7f090199;
        public static final int expand_collapse = 0x7f09020e;
        public static final int expandable_text = 0x7f09020f;
        public static final int id_tv_team_identity = 0x7f0903f1;
        public static final int id_tv_team_member_num = 0x7f0903f2;
        public static final int id_tv_team_name = 0x7f0903f3;
        public static final int id_tv_time = 0x7f0903f4;
        public static final int id_tv_title = 0x7f0903f5;
        public static final int id_tv_todo_expire = 0x7f0903f7;
        public static final int id_tv_todo_flow_add_end_time = 0x7f0903f8;
        public static final int id_tv_todo_flow_add_partner = 0x7f0903f9;
        public static final int id_tv_todo_flow_add_people = 0x7f0903fa;
        public static final int id_tv_todo_flow_add_people_creator = 0x7f0903fb;
        public static final int id_tv_todo_flow_add_start_time = 0x7f0903fc;
        public static final int id_tv_todo_flow_detail_edit = 0x7f0903fe;
        public static final int id_tv_todo_flow_detail_receive = 0x7f0903ff;
        public static final int id_tv_todo_flow_detail_restart = 0x7f090400;
        public static final int id_tv_todo_flow_end_time_day = 0x7f090401;
        public static final int id_tv_todo_flow_end_time_hour = 0x7f090402;
        public static final int id_tv_todo_flow_full_day = 0x7f090403;
        public static final int id_tv_todo_flow_group_name = 0x7f090405;
        public static final int id_tv_todo_flow_group_size = 0x7f090406;
        public static final int id_tv_todo_flow_log = 0x7f090407;
        public static final int id_tv_todo_flow_no_data = 0x7f090408;
        public static final int id_tv_todo_flow_partner = 0x7f090409;
        public static final int id_tv_todo_flow_person_name = 0x7f09040a;
        public static final int id_tv_todo_flow_place = 0x7f09040c;
        public static final int id_tv_todo_flow_place_divider = 0x7f09040d;
        public static final int id_tv_todo_flow_quit = 0x7f09040e;
        public static final int id_tv_todo_flow_receive = 0x7f09040f;
        public static final int id_tv_todo_flow_repeat = 0x7f090410;
        public static final int id_tv_todo_flow_sender_name = 0x7f090411;
        public static final int id_tv_todo_flow_sender_time = 0x7f090413;
        public static final int id_tv_todo_flow_start_time_day = 0x7f090414;
        public static final int id_tv_todo_flow_start_time_hour = 0x7f090415;
        public static final int id_tv_todo_flow_subject = 0x7f090416;
        public static final int id_tv_todo_flow_time = 0x7f090417;
        public static final int id_tv_todo_flow_transfer = 0x7f090418;
        public static final int id_tv_todo_partner_finish_count = 0x7f09041a;
        public static final int id_tv_todo_swap_delete = 0x7f09041b;
        public static final int id_tv_todo_swap_quit = 0x7f09041c;
        public static final int id_tv_todo_swap_share = 0x7f09041d;
        public static final int id_tv_todo_swap_transfer = 0x7f09041e;
        public static final int id_tv_unread_num = 0x7f09041f;
        public static final int id_tv_unread_title = 0x7f090421;
        public static final int id_tv_upload_status_notice = 0x7f090422;
        public static final int id_tv_upload_time = 0x7f090423;
        public static final int id_tv_user_identity = 0x7f090424;
        public static final int id_tv_wait = 0x7f090425;
        public static final int id_tx_backup_continue = 0x7f090427;
        public static final int id_tx_backup_finished = 0x7f090428;
        public static final int id_txt_reference = 0x7f090429;
        public static final int id_v_top_divider = 0x7f09042a;
        public static final int id_videoview = 0x7f09042b;
        public static final int id_view_cate_created_underline = 0x7f09042c;
        public static final int id_view_cate_joined_underline = 0x7f09042e;
        public static final int id_view_cate_select_line = 0x7f09042f;
        public static final int id_view_chat_file_divider_1 = 0x7f090430;
        public static final int id_view_divider = 0x7f090431;
        public static final int id_view_forward_divider = 0x7f090432;
        public static final int id_view_group_qr_code = 0x7f090433;
        public static final int id_view_group_space_divider = 0x7f090435;
        public static final int id_view_search_divider = 0x7f090436;
        public static final int id_view_tab_indicator = 0x7f090437;
        public static final int id_view_team_drive_start_divider = 0x7f090438;
        public static final int id_view_todo_flow_divider_1 = 0x7f090439;
        public static final int id_view_todo_flow_divider_2 = 0x7f09043a;
        public static final int id_view_todo_flow_time_divider = 0x7f09043c;
        public static final int id_view_todo_flow_time_h_divider = 0x7f09043d;
        public static final int id_view_user_top_divider = 0x7f09043e;
        public static final int id_view_work_status_top_empty_view = 0x7f09043f;
        public static final int id_viewstub_unread_num_bar = 0x7f090440;
        public static final int id_voice_seekbar = 0x7f090441;
        public static final int id_vp_read_content = 0x7f090443;
        public static final int id_vp_video_play_with_loader = 0x7f090444;
        public static final int id_vs_group_bulletin = 0x7f090445;
        public static final int id_work_status_icon = 0x7f090446;
        public static final int id_work_status_name = 0x7f090447;
        public static final int il_record_voice = 0x7f090448;
        public static final int image = 0x7f09044a;
        public static final int image2 = 0x7f09044b;
        public static final int image_tag = 0x7f09044c;
        public static final int image_tag_msg_id = 0x7f09044d;
        public static final int imageview = 0x7f09044e;
        public static final int img_cast_right = 0x7f09044f;
        public static final int img_line = 0x7f090451;
        public static final int include_footer = 0x7f090452;
        public static final int indicator = 0x7f090453;
        public static final int input = 0x7f090454;
        public static final int item_cloud_piercing = 0x7f090455;
        public static final int item_todo_notice = 0x7f090457;
        public static final int item_transpond_img = 0x7f090458;
        public static final int iv1 = 0x7f090459;
        public static final int iv2 = 0x7f09045a;
        public static final int iv3 = 0x7f09045b;
        public static final int iv_0 = 0x7f09045c;
        public static final int iv_1 = 0x7f09045e;
        public static final int iv_2 = 0x7f09045f;
        public static final int iv_3 = 0x7f090460;
        public static final int iv_4 = 0x7f090461;
        public static final int iv_5 = 0x7f090462;
        public static final int iv_6 = 0x7f090463;
        public static final int iv_7 = 0x7f090465;
        public static final int iv_8 = 0x7f090466;
        public static final int iv_9 = 0x7f090467;
        public static final int iv_account_go_right = 0x7f090468;
        public static final int iv_account_type = 0x7f090469;
        public static final int iv_add_img = 0x7f09046a;
        public static final int iv_add_left = 0x7f09046c;
        public static final int iv_album_la = 0x7f09046d;
        public static final int iv_app_icon = 0x7f09046e;
        public static final int iv_apply_use = 0x7f09046f;
        public static final int iv_apps_fragment_head = 0x7f090470;
        public static final int iv_arrow = 0x7f090471;
        public static final int iv_arrow_auto_clear = 0x7f090473;
        public static final int iv_arrow_contact = 0x7f090474;
        public static final int iv_arrow_msg_type = 0x7f090475;
        public static final int iv_audio = 0x7f090476;
        public static final int iv_audio_pic = 0x7f090477;
        public static final int iv_avatar = 0x7f090478;
        public static final int iv_avatar_bg = 0x7f09047a;
        public static final int iv_avatar_head = 0x7f09047b;
        public static final int iv_back = 0x7f09047c;
        public static final int iv_backup_state = 0x7f09047d;
        public static final int iv_cancel = 0x7f09047e;
        public static final int iv_cast_right = 0x7f09047f;
        public static final int iv_cate_edit = 0x7f090481;
        public static final int iv_cate_move = 0x7f090482;
        public static final int iv_cate_select = 0x7f090483;
        public static final int iv_change_user_type = 0x7f090484;
        public static final int iv_chat_fragment_head = 0x7f090485;
        public static final int iv_chat_fragment_more = 0x7f090487;
        public static final int iv_chat_fragment_todo = 0x7f090488;
        public static final int iv_chat_image = 0x7f090489;
        public static final int iv_chat_img = 0x7f09048a;
        public static final int iv_chatroom_emotion_panel = 0x7f09048b;
        public static final int iv_chatroom_recorder_panel = 0x7f09048c;
        public static final int iv_clear = 0x7f09048e;
        public static final int iv_clear_remind_time = 0x7f09048f;
        public static final int iv_close = 0x7f090490;
        public static final int iv_community_selected = 0x7f090491;
        public static final int iv_community_unselected = 0x7f090492;
        public static final int iv_computer = 0x7f090493;
        public static final int iv_contact_fragment_head = 0x7f090495;
        public static final int iv_contact_head = 0x7f090496;
        public static final int iv_content = 0x7f090497;
        public static final int iv_content_vpp = 0x7f090498;
        public static final int iv_cover = 0x7f090499;
        public static final int iv_del_left = 0x7f09049a;
        public static final int iv_delete = 0x7f09049c;
        public static final int iv_delete_img = 0x7f09049d;
        public static final int iv_delete_left = 0x7f09049e;
        public static final int iv_dnd = 0x7f09049f;
        public static final int iv_do_not_disturb = 0x7f0904a0;
        public static final int iv_drop_down = 0x7f0904a1;
        public static final int iv_email = 0x7f0904a3;
        public static final int iv_emotion = 0x7f0904a4;
        public static final int iv_emotion_package = 0x7f0904a5;
        public static final int iv_expand_shrink = 0x7f0904a6;
        public static final int iv_file_type = 0x7f0904a7;
        public static final int iv_flash = 0x7f0904a8;
        public static final int iv_follow_selected = 0x7f0904aa;
        public static final int iv_follow_unselected = 0x7f0904ab;
        public static final int iv_friends = 0x7f0904ac;
        public static final int iv_group = 0x7f0904ad;
        public static final int iv_group_bulletin = 0x7f0904ae;
        public static final int iv_group_bulletin_badge = 0x7f0904af;
        public static final int iv_group_cate_selected = 0x7f0904b1;
        public static final int iv_group_file = 0x7f0904b2;
        public static final int iv_group_todo = 0x7f0904b3;
        public static final int iv_head = 0x7f0904b4;
        public static final int iv_head_right = 0x7f0904b5;
        public static final int iv_icon = 0x7f0904b7;
        public static final int iv_img = 0x7f0904b8;
        public static final int iv_index_la = 0x7f0904b9;
        public static final int iv_info_selected = 0x7f0904ba;
        public static final int iv_info_unselected = 0x7f0904bb;
        public static final int iv_input_close = 0x7f0904bc;
        public static final int iv_inviter_head = 0x7f0904bd;
        public static final int iv_job_number = 0x7f0904be;
        public static final int iv_job_number_name = 0x7f0904bf;
        public static final int iv_later_flag = 0x7f0904c0;
        public static final int iv_layout = 0x7f0904c1;
        public static final int iv_link = 0x7f0904c2;
        public static final int iv_login_back = 0x7f0904c3;
        public static final int iv_login_by_phone_logo = 0x7f0904c4;
        public static final int iv_logo = 0x7f0904c5;
        public static final int iv_menu = 0x7f0904c6;
        public static final int iv_mine_general_setting = 0x7f0904c7;
        public static final int iv_mix = 0x7f0904c8;
        public static final int iv_mov_icon = 0x7f0904c9;
        public static final int iv_mov_play = 0x7f0904ca;
        public static final int iv_mov_preview = 0x7f0904cb;
        public static final int iv_msg = 0x7f0904cc;
        public static final int iv_my_account_cast_right = 0x7f0904cd;
        public static final int iv_my_cloud_drive_badge = 0x7f0904ce;
        public static final int iv_my_contact_card = 0x7f0904cf;
        public static final int iv_my_contact_card_arrow = 0x7f0904d0;
        public static final int iv_my_head = 0x7f0904d1;
        public static final int iv_my_post_badge = 0x7f0904d2;
        public static final int iv_my_status = 0x7f0904d3;
        public static final int iv_mystatus_badge = 0x7f0904d4;
        public static final int iv_name = 0x7f0904d5;
        public static final int iv_name_layout = 0x7f0904d6;
        public static final int iv_nickname = 0x7f0904d7;
        public static final int iv_nickname_arrow = 0x7f0904d8;
        public static final int iv_not_login_avatar = 0x7f0904d9;
        public static final int iv_note_pic = 0x7f0904da;
        public static final int iv_office_info = 0x7f0904db;
        public static final int iv_ok = 0x7f0904dc;
        public static final int iv_out_show_team = 0x7f0904dd;
        public static final int iv_out_show_team_arrow = 0x7f0904de;
        public static final int iv_password = 0x7f0904df;
        public static final int iv_person_delete_not_exist = 0x7f0904e0;
        public static final int iv_person_info = 0x7f0904e1;
        public static final int iv_phone = 0x7f0904e2;
        public static final int iv_photo_lpsi = 0x7f0904e3;
        public static final int iv_pic = 0x7f0904e4;
        public static final int iv_picture = 0x7f0904e5;
        public static final int iv_pre_image = 0x7f0904e6;
        public static final int iv_pre_progressBar_container = 0x7f0904e7;
        public static final int iv_pre_tip = 0x7f0904e8;
        public static final int iv_preview = 0x7f0904e9;
        public static final int iv_public_service = 0x7f0904ea;
        public static final int iv_publish_post = 0x7f0904eb;
        public static final int iv_qrcode = 0x7f0904ec;
        public static final int iv_qrcode_right = 0x7f0904ed;
        public static final int iv_receiver = 0x7f0904ee;
        public static final int iv_record = 0x7f0904ef;
        public static final int iv_register_success = 0x7f0904f0;
        public static final int iv_registered_state = 0x7f0904f1;
        public static final int iv_remind = 0x7f0904f2;
        public static final int iv_remote_head = 0x7f0904f3;
        public static final int iv_result = 0x7f0904f4;
        public static final int iv_ring = 0x7f0904f5;
        public static final int iv_ring_selected = 0x7f0904f6;
        public static final int iv_room_name = 0x7f0904f7;
        public static final int iv_screenshot_image = 0x7f0904f8;
        public static final int iv_search_content = 0x7f0904f9;
        public static final int iv_search_input_clear = 0x7f0904fa;
        public static final int iv_search_more = 0x7f0904fb;
        public static final int iv_search_more_tip = 0x7f0904fc;
        public static final int iv_see_all = 0x7f0904fd;
        public static final int iv_select = 0x7f0904fe;
        public static final int iv_select_receiver = 0x7f0904ff;
        public static final int iv_selected = 0x7f090500;
        public static final int iv_send_state = 0x7f090501;
        public static final int iv_set_psw_cast_right = 0x7f090502;
        public static final int iv_setting = 0x7f090503;
        public static final int iv_shaped_head = 0x7f090504;
        public static final int iv_sub_title = 0x7f090505;
        public static final int iv_tag = 0x7f090508;
        public static final int iv_time = 0x7f090509;
        public static final int iv_time_and_lock = 0x7f09050a;
        public static final int iv_time_type_selected = 0x7f09050b;
        public static final int iv_tip_icon = 0x7f09050c;
        public static final int iv_title = 0x7f09050d;
        public static final int iv_title_name = 0x7f09050e;
        public static final int iv_todo_head = 0x7f09050f;
        public static final int iv_todo_mail = 0x7f090510;
        public static final int iv_top_bg = 0x7f090512;
        public static final int iv_tv_version = 0x7f090513;
        public static final int iv_txt = 0x7f090514;
        public static final int iv_verify = 0x7f090515;
        public static final int iv_video_icon = 0x7f090516;
        public static final int iv_video_operation = 0x7f090517;
        public static final int iv_video_preview = 0x7f090518;
        public static final int iv_voice = 0x7f090519;
        public static final int iv_work_status_icon = 0x7f09051a;
        public static final int iv_work_status_switch_notice = 0x7f09051c;
        public static final int jump_img = 0x7f09051d;
        public static final int lLayout_bg = 0x7f09051e;
        public static final int lLayout_content = 0x7f09051f;
        public static final int last_location_layout = 0x7f090520;
        public static final int last_time_layout = 0x7f090521;
        public static final int lay_chat_buttom_AutofitTxt = 0x7f090522;
        public static final int layout_add_member = 0x7f090523;
        public static final int layout_add_note = 0x7f090524;
        public static final int layout_add_todo = 0x7f090526;
        public static final int layout_add_todo_flow = 0x7f090527;
        public static final int layout_album_ar = 0x7f090528;
        public static final int layout_app_start = 0x7f090529;
        public static final int layout_apply_friend = 0x7f09052a;
        public static final int layout_bind = 0x7f09052b;
        public static final int layout_bottom_bar = 0x7f09052c;
        public static final int layout_bottom_content = 0x7f09052d;
        public static final int layout_bottom_tab = 0x7f09052e;
        public static final int layout_bubble = 0x7f090530;
        public static final int layout_chat_group = 0x7f090531;
        public static final int layout_chat_item_all = 0x7f090532;
        public static final int layout_chat_item_left_text = 0x7f090533;
        public static final int layout_chat_item_right_text = 0x7f090534;
        public static final int layout_clear_info = 0x7f090535;
        public static final int layout_clear_self_data = 0x7f090536;
        public static final int layout_container = 0x7f090537;
        public static final int layout_content = 0x7f090538;
        public static final int layout_debug_tool = 0x7f09053a;
        public static final int layout_devices_manager = 0x7f09053b;
        public static final int layout_edit_command_password_rl = 0x7f09053c;
        public static final int layout_edit_content = 0x7f09053d;
        public static final int layout_empty = 0x7f09053e;
        public static final int layout_empty_view = 0x7f09053f;
        public static final int layout_first = 0x7f090540;
        public static final int layout_fragment_container = 0x7f090541;
        public static final int layout_friends = 0x7f090542;
        public static final int layout_group = 0x7f090544;
        public static final int layout_group_create_type_filter = 0x7f090545;
        public static final int layout_head = 0x7f090546;
        public static final int layout_how_to_set = 0x7f090547;
        public static final int layout_http_mode = 0x7f090548;
        public static final int layout_img = 0x7f090549;
        public static final int layout_invite_to_group_with_link = 0x7f09054a;
        public static final int layout_inviter = 0x7f09054b;
        public static final int layout_item = 0x7f09054c;
        public static final int layout_left_la = 0x7f09054e;
        public static final int layout_list = 0x7f09054f;
        public static final int layout_lock_group = 0x7f090550;
        public static final int layout_logoff = 0x7f090551;
        public static final int layout_logout = 0x7f090552;
        public static final int layout_member = 0x7f090553;
        public static final int layout_mid = 0x7f090554;
        public static final int layout_mid_content = 0x7f090555;
        public static final int layout_modify_pwd = 0x7f090556;
        public static final int layout_my_account = 0x7f09055a;
        public static final int layout_name = 0x7f09055b;
        public static final int layout_need_show = 0x7f09055c;
        public static final int layout_new_message_remind = 0x7f09055d;
        public static final int layout_note = 0x7f09055e;
        public static final int layout_open_log = 0x7f09055f;
        public static final int layout_operate = 0x7f090560;
        public static final int layout_option = 0x7f090561;
        public static final int layout_pc_platform_login = 0x7f090562;
        public static final int layout_preferences = 0x7f090563;
        public static final int layout_public_service = 0x7f090564;
        public static final int layout_qr_click_viewsub = 0x7f090565;
        public static final int layout_qr_code = 0x7f090566;
        public static final int layout_recorder_panel_container = 0x7f090567;
        public static final int layout_reload = 0x7f090568;
        public static final int layout_remind = 0x7f090569;
        public static final int layout_remind_time = 0x7f09056a;
        public static final int layout_renew_version = 0x7f09056b;
        public static final int layout_right_text_bubble = 0x7f09056c;
        public static final int layout_root = 0x7f09056d;
        public static final int layout_safety = 0x7f09056e;
        public static final int layout_safety_lock_open_rl = 0x7f09056f;
        public static final int layout_safety_lock_rl = 0x7f090570;
        public static final int layout_scan = 0x7f090572;
        public static final int layout_search = 0x7f090573;
        public static final int layout_search_more = 0x7f090574;
        public static final int layout_second = 0x7f090575;
        public static final int layout_see_all = 0x7f090576;
        public static final int layout_select_mode_bottom_bar = 0x7f090577;
        public static final int layout_setting_tip = 0x7f090578;
        public static final int layout_show_notification_details = 0x7f090579;
        public static final int layout_stetho = 0x7f09057a;
        public static final int layout_switch_mic = 0x7f09057b;
        public static final int layout_test_env = 0x7f09057c;
        public static final int layout_title = 0x7f09057d;
        public static final int layout_title_bar = 0x7f09057e;
        public static final int layout_title_second = 0x7f09057f;
        public static final int layout_title_with_register_bar = 0x7f090580;
        public static final int layout_todo_line = 0x7f090581;
        public static final int layout_todo_setting = 0x7f090582;
        public static final int layout_toolbar_ar = 0x7f090583;
        public static final int layout_top_operating_bar = 0x7f090584;
        public static final int layout_upload_log = 0x7f090585;
        public static final int layout_version = 0x7f090586;
        public static final int layout_voice = 0x7f090587;
        public static final int layout_webview = 0x7f090588;
        public static final int leftIv = 0x7f09058c;
        public static final int leftLayout = 0x7f09058d;
        public static final int leftRightClose = 0x7f09058e;
        public static final int leftTextView = 0x7f090590;
        public static final int left_but = 0x7f090591;
        public static final int left_layout = 0x7f090592;
        public static final int line = 0x7f090594;
        public static final int line_above_company_apps = 0x7f090595;
        public static final int line_above_recyclerview = 0x7f090596;
        public static final int line_debug_tool = 0x7f090598;
        public static final int line_group_type = 0x7f090599;
        public static final int line_invite_to_group_with_link = 0x7f09059a;
        public static final int line_log = 0x7f09059b;
        public static final int line_move_out = 0x7f09059d;
        public static final int line_mute = 0x7f09059e;
        public static final int line_rename_category = 0x7f09059f;
        public static final int line_under_title = 0x7f0905a1;
        public static final int listView = 0x7f0905a2;
        public static final int listView_group_member = 0x7f0905a3;
        public static final int listview_company = 0x7f0905a5;
        public static final int listview_group_member = 0x7f0905a6;
        public static final int listview_read_list = 0x7f0905a7;
        public static final int live_status = 0x7f0905a9;
        public static final int ll = 0x7f0905aa;
        public static final int ll_all_apps = 0x7f0905ab;
        public static final int ll_all_apps_category = 0x7f0905ac;
        public static final int ll_all_apps_edit_title = 0x7f0905ae;
        public static final int ll_all_apps_title_normal = 0x7f0905af;
        public static final int ll_app_fragment_head_root = 0x7f0905b0;
        public static final int ll_attachment_name_info = 0x7f0905b2;
        public static final int ll_backup_state = 0x7f0905b3;
        public static final int ll_bind_cate_item = 0x7f0905b4;
        public static final int ll_btns = 0x7f0905b6;
        public static final int ll_company_apps = 0x7f0905b7;
        public static final int ll_company_apps_hide = 0x7f0905b8;
        public static final int ll_constact = 0x7f0905b9;
        public static final int ll_contact = 0x7f0905bb;
        public static final int ll_contact_fragment_head_root = 0x7f0905bc;
        public static final int ll_container = 0x7f0905bd;
        public static final int ll_dark_mode_auto = 0x7f0905bf;
        public static final int ll_dark_mode_manual = 0x7f0905c0;
        public static final int ll_end_time = 0x7f0905c1;
        public static final int ll_expand_shrink = 0x7f0905c3;
        public static final int ll_group_list_empty = 0x7f0905c4;
        public static final int ll_group_setting_item = 0x7f0905c5;
        public static final int rv_topbar = 0x7f0907a1;
        public static final int tag_img = 0x7f090858;
        public static final int tag_progress = 0x7f09085e;
        public static final int tvTitle = 0x7f0908ae;
        public static final int tv_duration = 0x7f0908f1;
        public static final int tv_enter_command = 0x7f0908f2;
        public static final int tv_expand_all_comments = 0x7f0908f4;
        public static final int tv_failed_tips = 0x7f0908f5;
        public static final int tv_fans_count = 0x7f0908f6;
        public static final int tv_file_name = 0x7f0908f7;
        public static final int tv_file_name_time = 0x7f0908f8;
        public static final int tv_file_size = 0x7f0908f9;
        public static final int tv_flash_light = 0x7f0908fa;
        public static final int tv_forget_password = 0x7f0908fb;
        public static final int tv_friend = 0x7f0908fc;
        public static final int tv_go_detail = 0x7f0908fd;
        public static final int tv_group = 0x7f0908fe;
        public static final int tv_group_cate = 0x7f0908ff;
        public static final int tv_group_category_list_empty = 0x7f090900;
        public static final int tv_group_genre = 0x7f090901;
        public static final int tv_group_list_empty = 0x7f090902;
        public static final int tv_group_management = 0x7f090903;
        public static final int tv_group_member = 0x7f090904;
        public static final int tv_group_member_level = 0x7f090905;
        public static final int tv_group_member_name = 0x7f090906;
        public static final int tv_group_name = 0x7f090907;
        public static final int tv_group_name_show = 0x7f090908;
        public static final int tv_group_search_chat_history = 0x7f090909;
        public static final int tv_group_set_chatbg = 0x7f09090a;
        public static final int tv_group_space_file_num = 0x7f09090b;
        public static final int tv_group_type = 0x7f09090c;
        public static final int tv_group_type_value = 0x7f09090d;
        public static final int tv_has_accept = 0x7f09090e;
        public static final int tv_huawei_auto_start_step_1 = 0x7f09090f;
        public static final int tv_huawei_auto_start_step_2 = 0x7f090910;
        public static final int tv_in_pic_tag = 0x7f090911;
        public static final int tv_input = 0x7f090912;
        public static final int tv_input_info_tip = 0x7f090913;
        public static final int tv_input_length = 0x7f090914;
        public static final int tv_intent_name = 0x7f090915;
        public static final int tv_invite_to_group_with_link = 0x7f090916;
        public static final int tv_inviter = 0x7f090917;
        public static final int tv_inviter_name = 0x7f090918;
        public static final int tv_job_name = 0x7f090919;
        public static final int tv_join = 0x7f09091a;
        public static final int tv_label = 0x7f09091b;
        public static final int tv_layout_group_head_view = 0x7f09091c;
        public static final int tv_leave_group = 0x7f09091d;
        public static final int tv_left_content = 0x7f09091e;
        public static final int tv_like = 0x7f09091f;
        public static final int tv_like_count = 0x7f090920;
        public static final int tv_line_ar = 0x7f090921;
        public static final int tv_link = 0x7f090922;
        public static final int tv_local_contact_name = 0x7f090925;
        public static final int tv_login_by_phone_input = 0x7f090926;
        public static final int tv_login_by_phone_user_agreement = 0x7f090927;
        public static final int tv_login_by_phone_warning = 0x7f090928;
        public static final int tv_login_by_psw_switch_to_forget = 0x7f090929;
        public static final int tv_login_by_psw_switch_to_verify_code = 0x7f09092a;
        public static final int tv_login_by_psw_title = 0x7f09092b;
        public static final int tv_login_by_psw_warning = 0x7f09092c;
        public static final int tv_login_verify_code_count_down = 0x7f09092d;
        public static final int tv_login_verify_code_resend = 0x7f09092e;
        public static final int tv_login_verify_code_send_notice = 0x7f09092f;
        public static final int tv_login_verify_code_switch = 0x7f090930;
        public static final int tv_login_verify_code_warning = 0x7f090931;
        public static final int tv_logoff = 0x7f090932;
        public static final int tv_long_img_tag = 0x7f090933;
        public static final int tv_me_badge = 0x7f090934;
        public static final int tv_mem_name = 0x7f090935;
        public static final int tv_member_name = 0x7f090936;
        public static final int tv_member_number = 0x7f090937;
        public static final int tv_mine_team_name = 0x7f090938;
        public static final int tv_mix = 0x7f090939;
        public static final int tv_more = 0x7f09093a;
        public static final int tv_msg = 0x7f09093b;
        public static final int tv_msg_center_empty = 0x7f09093c;
        public static final int tv_msg_content = 0x7f09093d;
        public static final int tv_msg_not_show = 0x7f09093e;
        public static final int tv_msg_time = 0x7f09093f;
        public static final int tv_my_account_badge = 0x7f090941;
        public static final int tv_name = 0x7f090942;
        public static final int tv_name_la = 0x7f090943;
        public static final int tv_no_result = 0x7f090945;
        public static final int tv_not_disturb_tip = 0x7f090946;
        public static final int tv_not_login = 0x7f090947;
        public static final int tv_offline_msg_count = 0x7f090948;
        public static final int tv_ok = 0x7f090949;
        public static final int tv_operation = 0x7f09094a;
        public static final int tv_organization = 0x7f09094b;
        public static final int tv_out_show_team_content = 0x7f09094c;
        public static final int tv_percent = 0x7f09094d;
        public static final int tv_person_nickname = 0x7f09094e;
        public static final int tv_phone_notifications_have_stop = 0x7f09094f;
        public static final int tv_pinyin = 0x7f090950;
        public static final int tv_please_enter_unlock_password = 0x7f090951;
        public static final int tv_post = 0x7f090952;
        public static final int tv_preview_ar = 0x7f090953;
        public static final int tv_profile_remark_content = 0x7f090954;
        public static final int tv_profile_remark_title = 0x7f090955;
        public static final int tv_profile_team_name = 0x7f090956;
        public static final int tv_profile_user_name = 0x7f090957;
        public static final int tv_prompt = 0x7f090958;
        public static final int tv_province = 0x7f090959;
        public static final int tv_public_service = 0x7f09095a;
        public static final int tv_qrcode = 0x7f09095b;
        public static final int tv_read_notice = 0x7f09095c;
        public static final int tv_read_num = 0x7f09095d;
        public static final int tv_read_state = 0x7f09095e;
        public static final int tv_receiver_title = 0x7f09095f;
        public static final int tv_receivers = 0x7f090960;
        public static final int tv_recent_apps = 0x7f090961;
        public static final int tv_recent_chat = 0x7f090962;
        public static final int tv_register_success = 0x7f090963;
        public static final int tv_registered_tip = 0x7f090964;
        public static final int tv_remind_time = 0x7f090965;
        public static final int tv_remote_name = 0x7f090966;
        public static final int tv_repeat_command = 0x7f090967;
        public static final int tv_reply = 0x7f090968;
        public static final int tv_right_text_content = 0x7f09096a;
        public static final int tv_right_text_time = 0x7f09096b;
        public static final int tv_ring_name = 0x7f09096c;
        public static final int tv_screenshot_tips = 0x7f09096d;
        public static final int tv_search = 0x7f09096e;
        public static final int tv_search_line = 0x7f09096f;
        public static final int tv_search_more = 0x7f090970;
        public static final int tv_select_archive = 0x7f090971;
        public static final int tv_select_baidu_map = 0x7f090972;
        public static final int tv_select_delete = 0x7f090973;
        public static final int tv_select_forward = 0x7f090974;
        public static final int tv_select_gaode_map = 0x7f090975;
        public static final int tv_select_tencent_map = 0x7f090976;
        public static final int tv_select_title = 0x7f090977;
        public static final int tv_selected_compony_type = 0x7f090978;
        public static final int tv_selected_post = 0x7f090979;
        public static final int tv_selected_province = 0x7f09097a;
        public static final int tv_self_name = 0x7f09097b;
        public static final int tv_send_message = 0x7f09097c;
        public static final int tv_send_msg_camera = 0x7f09097d;
        public static final int tv_send_msg_file = 0x7f09097e;
        public static final int tv_send_msg_pic = 0x7f09097f;
        public static final int tv_set_psw_badge = 0x7f090980;
        public static final int tv_set_psw_later = 0x7f090981;
        public static final int tv_set_psw_next = 0x7f090982;
        public static final int tv_set_psw_warning = 0x7f090983;
        public static final int tv_setting = 0x7f090984;
        public static final int tv_sex = 0x7f090985;
        public static final int tv_sex_title = 0x7f090986;
        public static final int tv_shadow = 0x7f090987;
        public static final int tv_show_end_time = 0x7f090988;
        public static final int tv_single_chat_todo = 0x7f090989;
        public static final int tv_single_search_chat_history = 0x7f09098a;
        public static final int tv_single_set_chatbg = 0x7f09098b;
        public static final int tv_skip = 0x7f09098c;
        public static final int tv_start_use = 0x7f09098d;
        public static final int tv_status = 0x7f09098f;
        public static final int tv_success_tips = 0x7f090990;
        public static final int tv_tag = 0x7f090992;
        public static final int tv_team_msg_empty = 0x7f090993;
        public static final int tv_team_name = 0x7f090994;
        public static final int tv_team_sub_string = 0x7f090995;
        public static final int tv_time = 0x7f090996;
        public static final int tv_time_left = 0x7f090997;
        public static final int tv_time_type_name = 0x7f090998;
        public static final int tv_tip = 0x7f090999;
        public static final int tv_tip_one = 0x7f09099a;
        public static final int tv_tip_two = 0x7f09099b;
        public static final int tv_tips = 0x7f09099c;
        public static final int tv_title = 0x7f09099d;
        public static final int tv_title_length = 0x7f09099e;
        public static final int tv_todo_badge = 0x7f090bed;
        public static final int tv_todo_count = 0x7f090e3a;
        public static final int tv_todo_flow_add_description = 0x7f091088;
        public static final int tv_todo_fragment_switch = 0x7f0912d5;
        public static final int tv_todo_fragment_title = 0x7f091523;
        public static final int tv_todo_msg = 0x7f091770;
        public static final int tv_todo_setting_tip = 0x7f0919be;
        public static final int tv_todo_time = 0x7f091c0b;
        public static final int tv_todo_username = 0x7f091e59;
        public static final int tv_topic = 0x7f0920a6;
        public static final int tv_topic_name = 0x7f0922f4;
        public static final int tv_total_num = 0x7f092541;
        public static final int tv_type = 0x7f09278e;
        public static final int tv_unarrived_push_count = 0x7f0929dc;
        public static final int tv_unarrived_push_count_rate = 0x7f092c29;
        public static final int tv_unarrived_push_reach_target_count = 0x7f092e77;
        public static final int tv_unread = 0x7f0930c4;
        public static final int tv_up_slide_to_cancel = 0x7f093312;
        public static final int tv_user_count = 0x7f09355f;
        public static final int tv_user_name = 0x7f0937ad;
        public static final int tv_user_state = 0x7f0939fa;
        public static final int tv_username = 0x7f093c48;
        public static final int tv_version = 0x7f093e95;
        public static final int tv_video_all_time = 0x7f0940e2;
        public static final int tv_video_duration = 0x7f094330;
        public static final int tv_video_played_time = 0x7f09457d;
        public static final int tv_view_count = 0x7f0947cb;
        public static final int tv_view_groups = 0x7f094a18;
        public static final int tv_views = 0x7f094c66;
        public static final int tv_work_status_delete = 0x7f094eb3;
        public static final int tv_xiaomi_auto_start = 0x7f095101;
        public static final int tv_xiaomi_bg_process = 0x7f09534e;
        public static final int tv_you_have_logined = 0x7f09559c;
        public static final int two = 0x7f0957e9;
        public static final int txt_cancel = 0x7f095a37;
        public static final int txt_edit = 0x7f095c84;
        public static final int txt_msg = 0x7f095ed1;
        public static final int txt_sender_name = 0x7f09611f;
        public static final int txt_title = 0x7f09636c;
        public static final int unbind_button = 0x7f0965ba;
        public static final int under_mid_txt = 0x7f096807;
        public static final int unlock_activity = 0x7f096a55;
        public static final int user_info_view = 0x7f096ca2;
        public static final int v_bar_line = 0x7f096ef0;
        public static final int verify_phone_number = 0x7f09713d;
        public static final int video_cancel = 0x7f09738b;
        public static final int video_duration_more_than_tip = 0x7f0975d8;
        public static final int video_edit = 0x7f097825;
        public static final int video_operation_layout = 0x7f097a73;
        public static final int video_play = 0x7f097cc0;
        public static final int video_use = 0x7f097f0e;
        public static final int view = 0x7f09815b;
        public static final int view_above_ablum_lv = 0x7f0983a9;
        public static final int view_auto_reply_divider = 0x7f0985f6;
        public static final int view_bottom = 0x7f098844;
        public static final int view_div_must_read = 0x7f098a91;
        public static final int view_line = 0x7f098cdf;
        public static final int view_manage_apps_cate = 0x7f098f2c;
        public static final int view_mask = 0x7f09917a;
        public static final int view_middle_line = 0x7f0993c7;
        public static final int view_not_disturb_interval_divider = 0x7f099614;
        public static final int view_not_disturb_tip_hide_margin = 0x7f099862;
        public static final int view_not_login = 0x7f099aaf;
        public static final int view_pager = 0x7f099cfd;
        public static final int view_shadow = 0x7f099f4a;
        public static final int view_state_bg = 0x7f09a198;
        public static final int view_stub_bottom_function_panel = 0x7f09a3e5;
        public static final int view_stub_checkbox = 0x7f09a633;
        public static final int view_stub_cloud_img_file = 0x7f09a880;
        public static final int view_stub_cloud_mov_file = 0x7f09aace;
        public static final int view_stub_cloud_txt = 0x7f09ad1b;
        public static final int view_stub_cloud_txt_file = 0x7f09af68;
        public static final int view_stub_img_file = 0x7f09b1b6;
        public static final int view_stub_loading_pager = 0x7f09b403;
        public static final int view_stub_todo_flow_full_day_bar = 0x7f09b651;
        public static final int view_top = 0x7f09b89e;
        public static final int view_voice_vibrate_divider = 0x7f09baec;
        public static final int viewpager = 0x7f09bd39;
        public static final int voice_continuous_playback = 0x7f09bf87;
        public static final int vp_base_app = 0x7f09c1d4;
        public static final int vp_emotion_panel = 0x7f09c422;
        public static final int wait = 0x7f09c66f;
        public static final int water_background = 0x7f09c8bd;
        public static final int web_player = 0x7f09cb0a;
        public static final int web_top_layout = 0x7f09cd57;
        public static final int web_top_layout_video = 0x7f09cfa5;
        public static final int web_view = 0x7f09d1f2;
        public static final int weekView = 0x7f09d440;
        public static final int xlistview_footer_content = 0x7f09d68d;
        public static final int xlistview_footer_hint_textview = 0x7f09d8db;
        public static final int xlistview_footer_progressbar = 0x7f09db28;
        public static final int xlistview_group = 0x7f09dd76;
        public static final int xlistview_header_arrow = 0x7f09dfc3;
        public static final int xlistview_header_content = 0x7f09e211;
        public static final int xlistview_header_hint_textview = 0x7f09e45e;
        public static final int xlistview_header_progressbar = 0x7f09e6ab;
        public static final int xlistview_header_progressbar_center = 0x7f09e8f9;
        public static final int xlistview_header_text = 0x7f09eb46;
        public static final int xlistview_header_time = 0x7f09ed94;
        public static final int xlistview_layout_header_time = 0x7f09efe1;
        public static final int xlv_cloud_drive_list = 0x7f09f22f;
        public static final int xlv_device = 0x7f09f47c;
        public static final int xlv_group_list = 0x7f09f6ca;
        public static final int xlv_my_archive = 0x7f09f917;
        public static final int xlv_team_list = 0x7f09fb65;
        public static final int zxingview = 0x7f09fdb2;
    }

    public static final class layout {
        public static final int item_chat_finished_todo_flow = 0x7f0c00dc;

        public static final int item_chat_group_operation = 0x7f0c00dd;

        public static final int item_chat_left_audio_msg = 0x7f0c00de;

        public static final int item_chat_left_contact_msg = 0x7f0c00df;

        public static final int item_chat_left_file_msg = 0x7f0c00e0;

        public static final int item_chat_left_history_msg = 0x7f0c00e1;

        public static final int item_chat_left_image_msg = 0x7f0c00e2;

        public static final int item_chat_left_meeting_invitation_msg = 0x7f0c00e3;

        public static final int item_chat_left_mix_msg = 0x7f0c00e4;

        public static final int item_chat_left_msg_expired = 0x7f0c00e5;

        public static final int item_chat_left_msg_load_fail = 0x7f0c00e6;

        public static final int item_chat_left_note_msg = 0x7f0c00e7;

        public static final int item_chat_left_richbot_msg = 0x7f0c00e8;

        public static final int item_chat_left_small_video_msg = 0x7f0c00e9;

        public static final int item_chat_left_text_msg = 0x7f0c00ea;

        public static final int item_chat_left_todo_msg = 0x7f0c00eb;

        public static final int item_chat_record_audio = 0x7f0c00ec;

        public static final int item_chat_record_contact = 0x7f0c00ed;

        public static final int item_chat_record_file = 0x7f0c00ee;

        public static final int item_chat_record_history = 0x7f0c00ef;

        public static final int item_chat_record_image = 0x7f0c00f0;

        public static final int item_chat_record_mix = 0x7f0c00f1;

        public static final int item_chat_record_mov = 0x7f0c00f2;

        public static final int item_chat_record_note = 0x7f0c00f3;

        public static final int item_chat_record_todo = 0x7f0c00f4;

        public static final int item_chat_record_txt = 0x7f0c00f5;

        public static final int item_chat_records_base = 0x7f0c00f6;

        public static final int item_chat_right_audio_msg = 0x7f0c00f7;

        public static final int item_chat_right_contact_msg = 0x7f0c00f8;

        public static final int item_chat_right_file_msg = 0x7f0c00f9;

        public static final int item_chat_right_history_msg = 0x7f0c00fa;

        public static final int item_chat_right_image_msg = 0x7f0c00fb;

        public static final int item_chat_right_mix_msg = 0x7f0c00fc;

        public static final int item_chat_right_msg_expired = 0x7f0c00fd;

        public static final int item_chat_right_msg_load_fail = 0x7f0c00fe;

        public static final int item_chat_right_note_msg = 0x7f0c00ff;

        public static final int item_chat_right_richbot_msg = 0x7f0c0100;

        public static final int item_chat_right_small_video_msg = 0x7f0c0101;

        public static final int item_chat_right_text_msg = 0x7f0c0102;

        public static final int item_chat_right_todo_msg = 0x7f0c0103;

        public static final int item_chat_search_local_contact = 0x7f0c0104;

        public static final int item_chat_todo_flow = 0x7f0c0105;

        public static final int item_chatroom_list = 0x7f0c0106;

        public static final int item_check_branch = 0x7f0c0107;

        public static final int item_clean_file_chat_room = 0x7f0c0108;

        public static final int item_cloud_drive_file = 0x7f0c0109;

        public static final int item_cloud_drive_file_swipe = 0x7f0c010a;

        public static final int item_cloud_drive_folder = 0x7f0c010b;

        public static final int item_cloud_piercing_arrow_top_float_window = 0x7f0c010c;

        public static final int item_company_list = 0x7f0c010d;

        public static final int item_company_mem_select_list = 0x7f0c010e;

        public static final int item_complain_add = 0x7f0c010f;

        public static final int item_complain_img = 0x7f0c0110;

        public static final int item_contact_department_user_info_list = 0x7f0c0111;

        public static final int item_contact_team_member_info_list = 0x7f0c0112;

        public static final int item_device_info = 0x7f0c0113;

        public static final int item_emotion_package = 0x7f0c0114;

        public static final int item_finished_todo_flow = 0x7f0c0115;

        public static final int item_group_active_time = 0x7f0c0116;

        public static final int item_group_bulletin_notification_list = 0x7f0c0117;

        public static final int item_group_cate = 0x7f0c0118;

        public static final int item_group_list = 0x7f0c0119;

        public static final int item_group_mem_select_new_gridview = 0x7f0c011a;

        public static final int item_group_member = 0x7f0c011b;

        public static final int item_group_member_with_head_list = 0x7f0c011c;

        public static final int item_group_search = 0x7f0c011d;

        public static final int item_group_setting_add = 0x7f0c011e;

        public static final int item_group_setting_member = 0x7f0c011f;

        public static final int item_information_big_image_text = 0x7f0c0120;

        public static final int item_information_carousel = 0x7f0c0121;

        public static final int item_information_image = 0x7f0c0122;

        public static final int item_information_image_text = 0x7f0c0123;

        public static final int item_information_special = 0x7f0c0124;

        public static final int item_information_text = 0x7f0c0125;

        public static final int item_local_contact_list = 0x7f0c0126;

        public static final int item_login_device_info_swipe = 0x7f0c0127;

        public static final int item_my_profile_dynamic = 0x7f0c0128;

        public static final int item_my_profile_team = 0x7f0c0129;

        public static final int item_not_disturb_whitelist = 0x7f0c012a;

        public static final int item_notification_list = 0x7f0c012b;

        public static final int item_official_account_list = 0x7f0c012c;

        public static final int item_popwin_chat_click_menu_new = 0x7f0c012d;

        public static final int item_popwin_select_work_status_icon = 0x7f0c012e;

        public static final int item_recent_cate_bind_to_chat = 0x7f0c012f;

        public static final int item_recent_cate_custom_member = 0x7f0c0130;

        public static final int item_recent_cate_hide = 0x7f0c0131;

        public static final int item_recent_cate_show = 0x7f0c0132;

        public static final int item_recent_category = 0x7f0c0133;

        public static final int item_recent_search_contact = 0x7f0c0134;

        public static final int item_same_content_list = 0x7f0c0135;

        public static final int item_search_line_view = 0x7f0c0136;

        public static final int item_search_msg_attachment_file = 0x7f0c0137;

        public static final int item_search_msg_attachment_file_horizontal = 0x7f0c0138;

        public static final int item_search_msg_attachment_img = 0x7f0c0139;

        public static final int item_search_msg_attachment_video = 0x7f0c013a;

        public static final int item_search_msg_time = 0x7f0c013b;

        public static final int item_search_public_group_item = 0x7f0c013c;

        public static final int item_select_call_problem = 0x7f0c013d;

        public static final int item_select_department_user_info_list = 0x7f0c013e;

        public static final int item_select_group_member = 0x7f0c013f;

        public static final int item_select_sys_background = 0x7f0c0140;

        public static final int item_select_team_member_info_list = 0x7f0c0141;

        public static final int item_self_def_emotion = 0x7f0c0142;

        public static final int item_self_def_manager_emotion = 0x7f0c0143;

        public static final int item_special = 0x7f0c0144;

        public static final int item_storage_manage_time_type = 0x7f0c0145;

        public static final int item_todo_finish_user = 0x7f0c0146;

        public static final int item_todo_finished_swap = 0x7f0c0147;

        public static final int item_todo_flow = 0x7f0c0148;

        public static final int item_todo_flow_add_partner = 0x7f0c0149;

        public static final int item_todo_flow_group = 0x7f0c014a;

        public static final int item_todo_flow_log = 0x7f0c014b;

        public static final int item_todo_flow_partner = 0x7f0c014c;

        public static final int item_todo_full_day = 0x7f0c014d;

        public static final int item_todo_list_default = 0x7f0c014e;

        public static final int item_todo_list_group = 0x7f0c014f;

        public static final int item_todo_ring = 0x7f0c0150;

        public static final int item_todo_unfinished_swap = 0x7f0c0151;

        public static final int item_top_search_contact = 0x7f0c0152;

        public static final int item_transpond_audio = 0x7f0c0153;

        public static final int item_transpond_contact = 0x7f0c0154;

        public static final int item_transpond_file = 0x7f0c0155;

        public static final int item_transpond_img = 0x7f0c0156;

        public static final int item_transpond_mix = 0x7f0c0157;

        public static final int item_transpond_mov = 0x7f0c0158;

        public static final int item_work_status_member = 0x7f0c0159;

        public static final int item_work_status_none = 0x7f0c015a;

        public static final int layout_album = 0x7f0c015b;

        public static final int layout_app_widget = 0x7f0c015c;

        public static final int layout_backup_progress_view = 0x7f0c015d;

        public static final int layout_base_calendar_event_page = 0x7f0c015e;

        public static final int layout_bind_cate_dialog = 0x7f0c0160;

        public static final int layout_comment_input_view = 0x7f0c0161;

        public static final int layout_default_user_avatar = 0x7f0c0163;

        public static final int layout_information_bottom_view = 0x7f0c0166;

        public static final int layout_information_detail_bottom_view = 0x7f0c0167;

        public static final int layout_item_topic = 0x7f0c0168;

        public static final int layout_option_menu_view = 0x7f0c016a;

        public static final int layout_photoitem = 0x7f0c016b;

        public static final int layout_post_comment_user_info = 0x7f0c016c;

        public static final int layout_post_image_item = 0x7f0c016d;

        public static final int layout_post_user_info = 0x7f0c016e;

        public static final int layout_search_msg_type = 0x7f0c016f;

        public static final int merge_archive_swipe_menu = 0x7f0c0185;

        public static final int mix_illegal = 0x7f0c0186;

        public static final int mix_image = 0x7f0c0187;

        public static final int mix_text = 0x7f0c0188;

        public static final int page_about = 0x7f0c01c5;

        public static final int page_add_friend_remark = 0x7f0c01c6;

        public static final int page_add_widget_guide = 0x7f0c01c7;

        public static final int page_apply_friend = 0x7f0c01c8;

        public static final int page_apps_group_edit = 0x7f0c01c9;

        public static final int page_archive_detail = 0x7f0c01ca;

        public static final int page_audo_start_common = 0x7f0c01cb;

        public static final int page_auto_start_jump = 0x7f0c01cc;

        public static final int page_backup_client_connecting = 0x7f0c01cd;

        public static final int page_backup_introduction = 0x7f0c01ce;

        public static final int page_backup_prepare = 0x7f0c01cf;

        public static final int page_backup_select_mode = 0x7f0c01d0;

        public static final int page_backup_server_connecting = 0x7f0c01d1;

        public static final int page_base = 0x7f0c01d2;

        public static final int page_base_bind = 0x7f0c01d3;

        public static final int page_base_edit_todo = 0x7f0c01d4;

        public static final int page_base_profile = 0x7f0c01d5;

        public static final int page_base_scan = 0x7f0c01d6;

        public static final int page_base_search = 0x7f0c01d7;

        public static final int page_broadcast_chat = 0x7f0c01d8;

        public static final int page_browser = 0x7f0c01d9;

        public static final int page_chat = 0x7f0c01da;

        public static final int page_chat_todo_flow_center = 0x7f0c01db;

        public static final int page_clean_chat_file_list = 0x7f0c01dc;

        public static final int page_cloud_drive = 0x7f0c01dd;

        public static final int page_contacts_team_member_list = 0x7f0c01de;

        public static final int page_control_notification = 0x7f0c01df;

        public static final int page_create_note = 0x7f0c01e0;

        public static final int page_create_todo_flow = 0x7f0c01e1;

        public static final int page_dark_mode_setting = 0x7f0c01e2;

        public static final int page_debug_tool = 0x7f0c01e3;

        public static final int page_debug_unarrived_push_data_calculate = 0x7f0c01e4;

        public static final int page_devices_manage = 0x7f0c01e5;

        public static final int page_edit_work_status = 0x7f0c01e6;

        public static final int page_gallery_url = 0x7f0c01e7;

        public static final int page_general_setting = 0x7f0c01e8;

        public static final int page_group_at_mem_list = 0x7f0c01e9;

        public static final int page_group_cate_setting = 0x7f0c01ea;

        public static final int page_group_category = 0x7f0c01eb;

        public static final int page_group_create_activity = 0x7f0c01ec;

        public static final int page_group_info = 0x7f0c01ed;

        public static final int page_group_invite = 0x7f0c01ee;

        public static final int page_group_invite_dialog = 0x7f0c01ef;

        public static final int page_group_list = 0x7f0c01f0;

        public static final int page_group_member_list = 0x7f0c01f1;

        public static final int page_group_name_activity = 0x7f0c01f2;

        public static final int page_group_new_bulletin = 0x7f0c01f3;

        public static final int page_group_profile = 0x7f0c01f4;

        public static final int page_group_search = 0x7f0c01f5;

        public static final int page_head_show = 0x7f0c01f6;

        public static final int page_im_register = 0x7f0c01f7;

        public static final int page_launcher = 0x7f0c01f8;

        public static final int page_login_by_phone = 0x7f0c01f9;

        public static final int page_login_by_psw = 0x7f0c01fa;

        public static final int page_login_verify_code = 0x7f0c01fb;

        public static final int page_main = 0x7f0c01fc;

        public static final int page_modify_device_name = 0x7f0c01fd;

        public static final int page_modify_group_name = 0x7f0c01fe;

        public static final int page_modify_user_info = 0x7f0c01ff;

        public static final int page_my_account = 0x7f0c0200;

        public static final int page_my_archive = 0x7f0c0201;

        public static final int page_my_friends = 0x7f0c0202;

        public static final int page_my_profile = 0x7f0c0203;

        public static final int page_new_msg_notification = 0x7f0c0204;

        public static final int page_no_disturb_whitelist = 0x7f0c0205;

        public static final int page_not_disturb_interval = 0x7f0c0206;

        public static final int page_not_disturb_whitelist = 0x7f0c0207;

        public static final int page_notification = 0x7f0c0208;

        public static final int page_preference = 0x7f0c0209;

        public static final int page_preview_chatbackground = 0x7f0c020a;

        public static final int page_profile_more = 0x7f0c020b;

        public static final int page_read_list = 0x7f0c020c;

        public static final int page_remark_description = 0x7f0c020d;

        public static final int page_safety = 0x7f0c020e;

        public static final int page_scan_login_ensure = 0x7f0c020f;

        public static final int page_screen_shot_preview = 0x7f0c0210;

        public static final int page_search = 0x7f0c0211;

        public static final int page_search_attachment_list = 0x7f0c0212;

        public static final int page_search_attachment_list_manage = 0x7f0c0213;

        public static final int page_search_select = 0x7f0c0214;

        public static final int page_select_group_member_list = 0x7f0c0215;

        public static final int page_select_sys_background = 0x7f0c0216;

        public static final int page_select_user = 0x7f0c0217;

        public static final int page_self_def_emotion_manager = 0x7f0c0218;

        public static final int page_self_head_upload = 0x7f0c0219;

        public static final int page_set_chat_background = 0x7f0c021a;

        public static final int page_set_command = 0x7f0c021b;

        public static final int page_set_password = 0x7f0c021c;

        public static final int page_share_user_todo = 0x7f0c021d;

        public static final int page_show_cloud_file = 0x7f0c021e;

        public static final int page_show_team_qr_code = 0x7f0c021f;

        public static final int page_showtext = 0x7f0c0220;

        public static final int page_single_setting_activity = 0x7f0c0221;

        public static final int page_storage_manager = 0x7f0c0222;

        public static final int page_text_size_setting = 0x7f0c0223;

        public static final int page_todo_flow_center = 0x7f0c0224;

        public static final int page_todo_flow_center_calendar_view = 0x7f0c0225;

        public static final int page_todo_flow_center_list_view = 0x7f0c0226;

        public static final int page_todo_flow_detail = 0x7f0c0227;

        public static final int page_todo_flow_finished_list = 0x7f0c0228;

        public static final int page_todo_flow_list = 0x7f0c0229;

        public static final int page_todo_list = 0x7f0c022a;

        public static final int page_todo_ring = 0x7f0c022b;

        public static final int page_todo_setting = 0x7f0c022c;

        public static final int page_todo_show_read_member_list = 0x7f0c022d;

        public static final int page_unlock = 0x7f0c022e;

        public static final int page_verify_change_machine = 0x7f0c022f;

        public static final int page_work_status_list = 0x7f0c0230;

        public static final int pickerview_etime = 0x7f0c0231;

        public static final int pickerview_hour_min_time = 0x7f0c0232;

        public static final int pickerview_ltime = 0x7f0c0233;

        public static final int pickerview_todo_ltime = 0x7f0c0236;

        public static final int pop_change_account_type = 0x7f0c0237;

        public static final int popwin_archive_click_menu = 0x7f0c0238;

        public static final int popwin_change_note_share_state = 0x7f0c0239;

        public static final int popwin_chat_click_menu_new = 0x7f0c023a;

        public static final int popwin_create_group_type_select = 0x7f0c023b;

        public static final int popwin_group_category = 0x7f0c023c;

        public static final int popwin_share_todo_select_calendar = 0x7f0c023d;

        public static final int popwin_storage_manage_select_time = 0x7f0c023e;

        public static final int popwin_work_status_select_icon = 0x7f0c023f;

        public static final int ppw_common_select = 0x7f0c0240;

        public static final int rename_dialog = 0x7f0c0241;

        public static final int rich_audio_play_layout = 0x7f0c0242;

        public static final int rv_item_common_select = 0x7f0c0243;

        public static final int rv_item_follow_list_header = 0x7f0c0244;

        public static final int rv_item_post = 0x7f0c0245;

        public static final int rv_item_post_comment = 0x7f0c0246;

        public static final int rv_item_post_comment_expand_all = 0x7f0c0247;

        public static final int rv_item_post_detail_comment_empty_view = 0x7f0c0248;

        public static final int rv_item_post_detail_header = 0x7f0c0249;

        public static final int rv_item_post_detail_image = 0x7f0c024a;

        public static final int rv_item_profile_header = 0x7f0c024b;

        public static final int rv_item_publish_add_image_btn = 0x7f0c024c;

        public static final int rv_item_publish_image = 0x7f0c024d;

        public static final int rv_item_recommend_user = 0x7f0c024e;

        public static final int rv_item_select_topic = 0x7f0c024f;

        public static final int rv_item_topic = 0x7f0c0250;

        public static final int rv_item_topic_detail_header = 0x7f0c0251;

        public static final int search_head = 0x7f0c0257;

        public static final int search_head_more = 0x7f0c0258;

        public static final int search_hot_word_item_flexbox = 0x7f0c0259;

        public static final int search_item_chat_history = 0x7f0c025a;

        public static final int search_item_contact = 0x7f0c025b;

        public static final int search_item_group = 0x7f0c025c;

        public static final int search_item_single_chat_history = 0x7f0c025d;

        public static final int search_list_foot_view = 0x7f0c025e;

        public static final int tip_dialog = 0x7f0c0267;

        public static final int view_actionsheet = 0x7f0c0272;

        public static final int view_adv_banner_container = 0x7f0c0273;

        public static final int view_alertdialog = 0x7f0c0274;

        public static final int view_app_widget_guide_one = 0x7f0c0275;

        public static final int view_app_widget_guide_three = 0x7f0c0276;

        public static final int view_app_widget_guide_two = 0x7f0c0277;

        public static final int view_apps_fragment_title = 0x7f0c0278;

        public static final int view_broadcast_chat_bottom_bar = 0x7f0c0279;

        public static final int view_camera = 0x7f0c027a;

        public static final int view_chat_fragment_title = 0x7f0c027b;

        public static final int view_chatroom_bottom_bar = 0x7f0c027c;

        public static final int view_chatroom_bottom_emotion_panel = 0x7f0c027d;

        public static final int view_chatroom_bottom_recorder_panel = 0x7f0c027e;

        public static final int view_chatroom_select_mode_bottom_bar = 0x7f0c027f;

        public static final int view_chatroom_unread_num_bar = 0x7f0c0280;

        public static final int view_cloud_piercing_arrow_bottom_float_window = 0x7f0c0281;

        public static final int view_cloud_piercing_arrow_top_float_window = 0x7f0c0282;

        public static final int view_commit_with_progress = 0x7f0c0283;

        public static final int view_contact_fragment_title = 0x7f0c0284;

        public static final int view_contact_head = 0x7f0c0285;

        public static final int view_float_window = 0x7f0c0287;

        public static final int view_group_bulletin_list_empty = 0x7f0c0288;

        public static final int view_group_bulletin_scroll = 0x7f0c0289;

        public static final int view_group_bulletin_top_bar = 0x7f0c028a;

        public static final int view_group_list_head = 0x7f0c028b;

        public static final int view_group_search_bar = 0x7f0c028c;

        public static final int view_img_text_unable = 0x7f0c028d;

        public static final int view_large_progress = 0x7f0c028e;

        public static final int view_loading = 0x7f0c028f;

        public static final int view_loading_history_msg = 0x7f0c0290;

        public static final int view_page_error = 0x7f0c0291;

        public static final int view_photopreview = 0x7f0c0292;

        public static final int view_platform_msg_center = 0x7f0c0293;

        public static final int view_profile_footer = 0x7f0c0294;

        public static final int view_profile_header = 0x7f0c0295;

        public static final int view_progress = 0x7f0c0296;

        public static final int view_pwd_unlock = 0x7f0c0297;

        public static final int view_registeration_title_bar = 0x7f0c0298;

        public static final int view_scan_qr_code = 0x7f0c0299;

        public static final int view_scan_title_bar = 0x7f0c029a;

        public static final int view_screen_shot_help = 0x7f0c029b;

        public static final int view_search_layout = 0x7f0c029c;

        public static final int view_search_title_bar = 0x7f0c029d;

        public static final int view_stub_bottom_function_panel = 0x7f0c029e;

        public static final int view_stub_cloud_img_file = 0x7f0c029f;

        public static final int view_stub_cloud_mov_file = 0x7f0c02a0;

        public static final int view_stub_cloud_txt_file = 0x7f0c02a1;

        public static final int view_stub_gif_image = 0x7f0c02a2;

        public static final int view_stub_icon_gif = 0x7f0c02a3;

        public static final int view_stub_loading_pager = 0x7f0c02a4;

        public static final int view_stub_todo_flow_full_day_bar = 0x7f0c02a5;

        public static final int view_titlebar_dropdown_mid_button = 0x7f0c02a6;

        public static final int view_todo_list = 0x7f0c02a7;

        public static final int view_todo_list_empty = 0x7f0c02a8;

        public static final int view_transponddialog = 0x7f0c02a9;

        public static final int view_url_touch_image_top_bar = 0x7f0c02aa;

        public static final int view_video_player_layout = 0x7f0c02ab;

        public static final int view_whitelist_mid = 0x7f0c02ac;

        public static final int viewsub_group_qr_code = 0x7f0c02ad;

        public static final int welcome_banner_indicator = 0x7f0c02ae;

        public static final int welcome_banner_item = 0x7f0c02af;

        public static final int wm_view_request_permission_rationale = 0x7f0c02b0;

        public static final int xlistview_footer = 0x7f0c02b1;

        public static final int xlistview_header = 0x7f0c02b2;


        private layout() {
        }
        public static final int action_sheet_with_img_item = 0x7f0c0001;
        public static final int activity_app_apply_use = 0x7f0c0003;
        public static final int activity_app_welcome = 0x7f0c0005;
        public static final int activity_chat_records = 0x7f0c0007;
        public static final int activity_cloud_piercing_arrow_msg_confirm = 0x7f0c0009;
        public static final int activity_group_management = 0x7f0c000b;
        public static final int activity_image_browser = 0x7f0c000d;
        public static final int activity_information_detail = 0x7f0c000f;
        public static final int activity_input_user_info = 0x7f0c0010;
        public static final int activity_logoff = 0x7f0c0012;
        public static final int activity_media_club_profile = 0x7f0c0014;
        public static final int activity_media_club_search = 0x7f0c0016;
        public static final int activity_my_post = 0x7f0c0018;
        public static final int activity_nickname_setting = 0x7f0c001a;
        public static final int activity_oauth_check = 0x7f0c001c;
        public static final int activity_photopreview = 0x7f0c001e;
        public static final int activity_photoselector = 0x7f0c001f;
        public static final int activity_post_detail = 0x7f0c0021;
        public static final int activity_public_group_search_page = 0x7f0c0023;
        public static final int activity_publish = 0x7f0c0025;
        public static final int activity_recent_cate_custom = 0x7f0c0027;
        public static final int activity_recent_cate_manage = 0x7f0c0029;
        public static final int activity_record_video = 0x7f0c002b;
        public static final int activity_show_new_user_bulletin = 0x7f0c002d;
        public static final int activity_simple_browser = 0x7f0c002e;
        public static final int activity_todo_flow = 0x7f0c0030;
        public static final int activity_topic_detail = 0x7f0c0032;
        public static final int activity_welcome = 0x7f0c0034;
        public static final int add_friend_success_dialog = 0x7f0c0036;
        public static final int archive_detail_top_bar = 0x7f0c0038;
        public static final int auto_complete_item = 0x7f0c003a;
        public static final int banner_item_indicator = 0x7f0c003c;
        public static final int bind_email_layout = 0x7f0c0040;
        public static final int carousel_banner_item = 0x7f0c0041;
        public static final int common_title_layout = 0x7f0c0042;
        public static final int dialog_app_category_select = 0x7f0c0047;
        public static final int dialog_app_update = 0x7f0c0048;
        public static final int dialog_apps_company_select = 0x7f0c004a;
        public static final int dialog_fragment_comment_detail = 0x7f0c004b;
        public static final int dialog_fragment_comment_input = 0x7f0c004d;
        public static final int dialog_fragment_comment_list = 0x7f0c004e;
        public static final int dialog_fragment_picture_preview = 0x7f0c0050;
        public static final int dialog_fragment_select_topic = 0x7f0c0051;
        public static final int dialog_fragment_share = 0x7f0c0053;
        public static final int dialog_ios_confirm = 0x7f0c0054;
        public static final int dialog_profile_company_select = 0x7f0c0056;
        public static final int dialog_select_map_layout = 0x7f0c0057;
        public static final int dialog_show_user_privacy_two_button = 0x7f0c0059;
        public static final int edit_dialog = 0x7f0c005a;
        public static final int emoji_grid_view = 0x7f0c005c;
        public static final int emoji_item = 0x7f0c005d;
        public static final int fragment_apps = 0x7f0c005f;
        public static final int fragment_apps_group = 0x7f0c0060;
        public static final int fragment_archive_audio_detail = 0x7f0c0062;
        public static final int fragment_archive_base = 0x7f0c0063;
        public static final int fragment_archive_file_detail = 0x7f0c0065;
        public static final int fragment_archive_history_detail = 0x7f0c0066;
        public static final int fragment_archive_img_detail = 0x7f0c0068;
        public static final int fragment_archive_mix_detail = 0x7f0c0069;
        public static final int fragment_archive_txt_detail = 0x7f0c006b;
        public static final int fragment_base_auto_start = 0x7f0c006c;
        public static final int fragment_base_scan = 0x7f0c006e;
        public static final int fragment_bulletin_notification_list = 0x7f0c006f;
        public static final int fragment_chat = 0x7f0c0071;
        public static final int fragment_chatroom_bottom_input_container = 0x7f0c0072;
        public static final int fragment_chatroom_recorder = 0x7f0c0074;
        public static final int fragment_cloud_piercing_arrow_msg_img = 0x7f0c0075;
        public static final int fragment_cloud_piercing_arrow_msg_mix = 0x7f0c0077;
        public static final int fragment_cloud_piercing_arrow_msg_txt = 0x7f0c0078;
        public static final int fragment_comment_detail = 0x7f0c0079;
        public static final int fragment_contact = 0x7f0c007b;
        public static final int fragment_contacts_team_member_list = 0x7f0c007c;
        public static final int fragment_extend_emotion = 0x7f0c007e;
        public static final int fragment_follow_list = 0x7f0c007f;
        public static final int fragment_group_category_list = 0x7f0c0081;
        public static final int fragment_huawei_auto_start_guide = 0x7f0c0082;
        public static final int fragment_image_preview = 0x7f0c0084;
        public static final int fragment_media_circle = 0x7f0c0085;
        public static final int fragment_media_circle_community = 0x7f0c0087;
        public static final int fragment_media_circle_follow = 0x7f0c0088;
        public static final int fragment_media_circle_information = 0x7f0c008a;
        public static final int fragment_media_circle_search_community = 0x7f0c008b;
        public static final int fragment_media_circle_search_information = 0x7f0c008d;
        public static final int fragment_media_circle_topic = 0x7f0c008e;
        public static final int fragment_mine = 0x7f0c0090;
        public static final int fragment_my_post_list = 0x7f0c0091;
        public static final int fragment_read_member_list = 0x7f0c0093;
        public static final int fragment_record_video = 0x7f0c0094;
        public static final int fragment_remmend_user_list = 0x7f0c0096;
        public static final int fragment_select_user_all_contacts = 0x7f0c0097;
        public static final int fragment_select_user_rencent_msg = 0x7f0c0099;
        public static final int fragment_self_def_emotion = 0x7f0c009a;
        public static final int fragment_small_video_archive_detail = 0x7f0c009c;
        public static final int fragment_team_member_list = 0x7f0c009d;
        public static final int fragment_video_play = 0x7f0c009f;
        public static final int fragment_xiaomi_auto_start_guide = 0x7f0c00a0;
        public static final int fragment_xiaomi_bg_process_guide = 0x7f0c00a2;
        public static final int function_menu_item = 0x7f0c00a3;
        public static final int function_menu_view = 0x7f0c00a5;
        public static final int group_create_separation_head = 0x7f0c00a6;
        public static final int group_setting_separation_head = 0x7f0c00a8;
        public static final int guide_image_view = 0x7f0c00a9;
        public static final int include_attach_chat_record = 0x7f0c00aa;
        public static final int include_chatroom_checkbox = 0x7f0c00ac;
        public static final int include_chatroom_in_common_left = 0x7f0c00ad;
        public static final int include_chatroom_in_common_right = 0x7f0c00af;
        public static final int include_chatroom_item_content = 0x7f0c00b0;
        public static final int include_chatroom_msg_audio_txt = 0x7f0c00b2;
        public static final int include_chatroom_msg_date = 0x7f0c00b3;
        public static final int include_chatroom_msg_show_illegal = 0x7f0c00b5;
        public static final int include_chatroom_msg_show_pic_illegal = 0x7f0c00b6;
        public static final int include_cloud_float_window_item = 0x7f0c00b8;
        public static final int include_group_create_type_filter = 0x7f0c00b9;
        public static final int include_pickerview_todo_full_day = 0x7f0c00bb;
        public static final int include_search_record_layout = 0x7f0c00bc;
        public static final int input_dialog = 0x7f0c00be;
        public static final int item_account_type = 0x7f0c00bf;
        public static final int item_action_sheet = 0x7f0c00c1;
        public static final int item_action_sheet_title = 0x7f0c00c2;
        public static final int item_app_category = 0x7f0c00c4;
        public static final int item_app_category_in_dialog = 0x7f0c00c5;
        public static final int item_apply_friend_list = 0x7f0c00c7;
        public static final int item_apps_company_select = 0x7f0c00c8;
        public static final int item_archive_audio = 0x7f0c00ca;
        public static final int item_archive_base = 0x7f0c00cb;
        public static final int item_archive_file = 0x7f0c00cd;
        public static final int item_archive_history = 0x7f0c00ce;
        public static final int item_archive_image = 0x7f0c00d0;
        public static final int item_archive_mix = 0x7f0c00d1;
        public static final int item_archive_mov = 0x7f0c00d3;
        public static final int item_archive_note = 0x7f0c00d4;
        public static final int item_archive_txt = 0x7f0c00d6;
        public static final int item_auto_start_intent_wrapper = 0x7f0c00d7;
        public static final int item_base_category_group = 0x7f0c00d9;
        public static final int item_burn_read = 0x7f0c00da;
    }

    public static final class mipmap {
        public static final int bg_app_welcome_start_use = 0x7f0f0001;

        public static final int ic_account_type_anonymity = 0x7f0f0002;

        public static final int ic_account_type_authentication = 0x7f0f0003;

        public static final int ic_account_type_official = 0x7f0f0004;

        public static final int ic_app_apply_use = 0x7f0f0005;

        public static final int ic_big_placeholder = 0x7f0f0008;

        public static final int ic_default_avatar_bg = 0x7f0f0009;

        public static final int ic_login_bg = 0x7f0f000d;

        public static final int ic_logo_round = 0x7f0f000e;

        public static final int ic_logo_round_foreground = 0x7f0f000f;

        public static final int ic_logo_round_round = 0x7f0f0010;

        public static final int ic_not_authenticate = 0x7f0f0011;

        public static final int ic_not_login = 0x7f0f0012;

        public static final int ic_search = 0x7f0f0014;

        public static final int ic_setting_normal = 0x7f0f0015;

        public static final int ic_welcome_one = 0x7f0f0016;

        public static final int ic_welcome_three = 0x7f0f0017;

        public static final int ic_welcome_two = 0x7f0f0018;

        public static final int module_biz_news_item_place_holder_big = 0x7f0f0027;

        public static final int profile_bg = 0x7f0f0042;


        private mipmap() {
        }
        public static final int ic_picture_placeholder = 0x7f0f0013;
        public static final int module_core_ic_empty_content = 0x7f0f002d;
    }

    public static final class plurals {
        public static final int hwpush_delete_tip = 0x7f100000;


        private plurals() {
        }
    }

    public static final class raw {
        public static final int arrow_notice = 0x7f110000;

        public static final int todo_beep = 0x7f110003;

        public static final int todo_bright = 0x7f110004;

        public static final int todo_ding = 0x7f110005;

        public static final int todo_flow_beep = 0x7f110006;

        public static final int todo_future = 0x7f110007;

        public static final int todo_gentle = 0x7f110008;


        private raw() {
        }
        public static final int music_double_notify = 0x7f110002;
    }

    public static final class string {
        public static final int MiPushAppID = 0x7f120000;

        public static final int MiPushAppKey = 0x7f120001;

        public static final int OppoPushAppKey = 0x7f120002;

        public static final int OppoPushAppSecret = 0x7f120003;

        public static final int The_max_number_selected_images_is_limited = 0x7f120004;

        public static final int _continue = 0x7f120005;

        public static final int _todo_ = 0x7f120006;

        public static final int about_no_email_app_tip = 0x7f120023;

        public static final int about_page_title = 0x7f120024;

        public static final int about_rate = 0x7f120025;

        public static final int about_tell_friend = 0x7f120026;

        public static final int about_user_agreement = 0x7f120027;

        public static final int about_version = 0x7f120028;

        public static final int accept = 0x7f120029;

        public static final int accept_friend_request = 0x7f12002a;

        public static final int account_contact = 0x7f12002b;

        public static final int account_empty = 0x7f12002c;

        public static final int account_switch = 0x7f12002d;

        public static final int action_record_recent_search = 0x7f12002f;

        public static final int action_record_top_contact = 0x7f120030;

        public static final int add = 0x7f120033;
        public static final int add_attachment_album=0x7f120034;
        public static final int add_attachment_file=0x7f120035;
        public static final int add_contact=0x7f120036;
        public static final int add_contact_succ=0x7f120037;
        public static final int add_contacts_input_email_phone_hint=0x7f120038;
        public static final int add_contacts_input_invalid=0x7f120039;
        public static final int add_contacts_invitation=0x7f12003a;
        public static final int add_contacts_invitation_content=0x7f12003b;
        public static final int add_contacts_invitation_send=0x7f12003c;
        public static final int add_contacts_phone_contacts=0x7f12003d;
        public static final int add_contacts_phone_contacts_hint=0x7f12003e;
        public static final int add_contacts_scan=0x7f12003f;
        public static final int add_contacts_send_failed=0x7f120040;
        public static final int add_contacts_send_invitation=0x7f120041;
        public static final int add_contacts_sure_not_send=0x7f120042;
        public static final int add_contacts_view_my_qr_code=0x7f120043;
        public static final int add_email=0x7f120044;
        public static final int add_fail=0x7f120045;
        public static final int add_friend=0x7f120046;
        public static final int add_frined_tip=0x7f120047;
        public static final int add_groups=0x7f120048;
        public static final int add_member=0x7f120049;
        public static final int add_member_input_email_phone_hint=0x7f12004a;
        public static final int add_more_description=0x7f12004b;
        public static final int add_or_invite_friends_from_phone_contacts=0x7f12004c;
        public static final int add_remark_name=0x7f12004d;
        public static final int add_remind=0x7f12004e;
        public static final int add_to_my_calendar=0x7f12004f;
        public static final int add_to_phone_calendar=0x7f120050;
        public static final int add_to_stickers=0x7f120051;
        public static final int added=0x7f120052;
        public static final int added_stickers=0x7f120053;
        public static final int added_to_todo_list=0x7f120054;
        public static final int after_category_delete_tip=0x7f120055;
        public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E=0x7f120057;
        public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470=0x7f120058;
        public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034=0x7f120059;
        public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9=0x7f12005a;
        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=0x7f12005b;
        public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8=0x7f12005c;
        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA=0x7f12005d;
        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=0x7f12005e;
        public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD=0x7f12005f;
        public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35=0x7f120060;
        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=0x7f120061;
        public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934=0x7f120062;
        public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18=0x7f120063;
        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=0x7f120064;
        public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3=0x7f120065;
        public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136=0x7f120066;
        public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB=0x7f120067;
        public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38=0x7f120068;
        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=0x7f120069;
        public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B=0x7f12006a;
        public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F=0x7f12006b;
        public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B=0x7f12006c;
        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=0x7f12006d;
        public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544=0x7f12006e;
        public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4=0x7f12006f;
        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=0x7f120070;
        public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6=0x7f120071;
        public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98=0x7f120072;
        public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0=0x7f120073;
        public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952=0x7f120074;
        public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD=0x7f120075;
        public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151=0x7f120076;
        public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB=0x7f120077;
        public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F=0x7f120078;
        public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68=0x7f120079;
        public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA=0x7f12007a;
        public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3=0x7f12007b;
        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=0x7f12007c;
        public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C=0x7f12007d;
        public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19=0x7f12007e;
        public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0=0x7f12007f;
        public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865=0x7f120080;
        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=0x7f120081;
        public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E=0x7f120082;
        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC=0x7f120083;
        public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D=0x7f120084;
        public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004=0x7f120085;
        public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666=0x7f120086;
        public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E=0x7f120087;
        public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5=0x7f120088;
        public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB=0x7f120089;
        public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19=0x7f12008a;
        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F=0x7f12008b;
        public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168=0x7f12008c;
        public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633=0x7f12008d;
        public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D=0x7f12008e;
        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767=0x7f12008f;
        public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862=0x7f120090;
        public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5=0x7f120091;
        public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E=0x7f120092;
        public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470=0x7f120093;
        public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034=0x7f120094;
        public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9=0x7f120095;
        public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=0x7f120096;
        public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8=0x7f120097;
        public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3=0x7f120098;
        public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=0x7f120099;
        public static final int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD=0x7f12009a;
        public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35=0x7f12009b;
        public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=0x7f12009c;
        public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934=0x7f12009d;
        public static final int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18=0x7f12009e;
        public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=0x7f12009f;
        public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3=0x7f1200a0;
        public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136=0x7f1200a1;
        public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB=0x7f1200a2;
        public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38=0x7f1200a3;
        public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=0x7f1200a4;
        public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B=0x7f1200a5;
        public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F=0x7f1200a6;
        public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B=0x7f1200a7;
        public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=0x7f1200a8;
        public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544=0x7f1200a9;
        public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4=0x7f1200aa;
        public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=0x7f1200ab;
        public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6=0x7f1200ac;
        public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98=0x7f1200ad;
        public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0=0x7f1200ae;
        public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952=0x7f1200af;
        public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD=0x7f1200b0;
        public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151=0x7f1200b1;
        public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB=0x7f1200b2;
        public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F=0x7f1200b3;
        public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68=0x7f1200b4;
        public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA=0x7f1200b5;
        public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3=0x7f1200b6;
        public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=0x7f1200b7;
        public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C=0x7f1200b8;
        public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19=0x7f1200b9;
        public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0=0x7f1200ba;
        public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865=0x7f1200bb;
        public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=0x7f1200bc;
        public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E=0x7f1200bd;
        public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D=0x7f1200be;
        public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004=0x7f1200bf;
        public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666=0x7f1200c0;
        public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E=0x7f1200c1;
        public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5=0x7f1200c2;
        public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB=0x7f1200c3;
        public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19=0x7f1200c4;
        public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4=0x7f1200c5;
        public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168=0x7f1200c6;
        public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633=0x7f1200c7;
        public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D=0x7f1200c8;
        public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862=0x7f1200c9;
        public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5=0x7f1200ca;
        public static final int agree_statement_blue=0x7f1200cb;
        public static final int ai_robot_guide_tips=0x7f1200cc;
        public static final int ai_robot_switch_success=0x7f1200cd;
        public static final int align_qr_code_barcode_within_frame_to_scan=0x7f1200ce;
        public static final int all=0x7f1200cf;
        public static final int all_contact=0x7f1200d0;
        public static final int all_day_format=0x7f1200d1;
        public static final int all_videos=0x7f1200d2;
        public static final int app_all_category=0x7f1200d4;
        public static final int app_list_empty=0x7f1200d5;
        public static final int app_name=0x7f1200d6;
        public static final int app_setting=0x7f1200d7;
        public static final int app_update_find_new_version=0x7f1200d8;
        public static final int app_update_now=0x7f1200d9;
        public static final int app_widget=0x7f1200da;
        public static final int app_widget_guide_1=0x7f1200db;
        public static final int app_widget_guide_2=0x7f1200dc;
        public static final int app_widget_guide_3=0x7f1200dd;
        public static final int app_widget_guide_title=0x7f1200de;
        public static final int app_widget_notification=0x7f1200df;
        public static final int apply_friend=0x7f1200e1;
        public static final int apply_friend_list_empty=0x7f1200e2;
        public static final int apply_this_bg_to_all_failed=0x7f1200e3;
        public static final int apply_this_bg_to_all_success=0x7f1200e4;
        public static final int apply_this_bg_to_other_chat=0x7f1200e5;
        public static final int apply_to_join_group=0x7f1200e6;
        public static final int apply_to_join_the_group=0x7f1200e7;
        public static final int apply_view_email_failed=0x7f1200e8;
        public static final int approve=0x7f1200e9;
        public static final int approved=0x7f1200ea;
        public static final int approved_chat_auth=0x7f1200eb;
        public static final int apps_cancel=0x7f1200ec;
        public static final int apps_confirm=0x7f1200ed;
        public static final int apps_done=0x7f1200ee;
        public static final int apps_drag_to_change_order=0x7f1200ef;
        public static final int apps_exit=0x7f1200f0;
        public static final int apps_settings=0x7f1200f1;
        public static final int apps_settings_not_saved_whether_to_exit=0x7f1200f2;
        public static final int apps_settings_updated=0x7f1200f3;
        public static final int apps_system=0x7f1200f4;
        public static final int archive=0x7f1200f5;
        public static final int archive_delete_tip=0x7f1200f6;
        public static final int archive_save_image=0x7f1200f7;
        public static final int archive_save_image_tip_fail=0x7f1200f8;
        public static final int archive_save_image_tip_success=0x7f1200f9;
        public static final int archive_save_video=0x7f1200fa;
        public static final int archive_save_video_tip_fail=0x7f1200fb;
        public static final int archive_save_video_tip_success=0x7f1200fc;
        public static final int zip_log_file_fail = 2131888464;
        public static final int zip_log_ing = 2131888465;

        private string() {}
        public static final int archive_send_name_from = 0x7f120100;
        public static final int are_you_sure_delete = 0x7f120103;
        public static final int are_you_sure_to_delete_this_friend = 0x7f120106;
        public static final int are_you_sure_to_exit_group_send = 0x7f120109;
        public static final int at_all_members = 0x7f12010c;
        public static final int audio = 0x7f12010f;
        public static final int auto_reply = 0x7f120112;
        public static final int auto_run_apps = 0x7f120115;
        public static final int backup_cancel_ensure = 0x7f120118;
        public static final int backup_connect_account_not_match = 0x7f12011b;
        public static final int backup_connect_failed = 0x7f12011e;
        public static final int backup_connect_notice_keep_screen_on = 0x7f120121;
        public static final int backup_connect_state_ing_notice = 0x7f120124;
        public static final int backup_network_not_match = 0x7f120127;
        public static final int backup_prepare_qrcode_notice = 0x7f12012a;
        public static final int backup_server_finished_count = 0x7f12012d;
        public static final int backup_transport_percent = 0x7f120131;
        public static final int backup_transport_state_chat_file_is_receiving = 0x7f120134;
        public static final int backup_transport_state_chat_file_is_sending = 0x7f120137;
        public static final int backup_transport_state_chat_file_receive_failed = 0x7f12013a;
        public static final int backup_transport_state_chat_file_receive_success = 0x7f12013d;
        public static final int backup_transport_state_chat_file_send_fail = 0x7f120140;
        public static final int backup_transport_state_chat_file_send_success = 0x7f120143;
        public static final int backup_transport_state_database_file_is_merging = 0x7f120146;
        public static final int backup_transport_state_database_file_is_receiving = 0x7f120149;
        public static final int backup_transport_state_database_file_is_sending = 0x7f12014c;
        public static final int backup_transport_state_database_file_merge_fail = 0x7f12014f;
        public static final int backup_transport_state_database_file_merge_success = 0x7f120152;
        public static final int backup_transport_state_database_file_receive_failed = 0x7f120155;
        public static final int backup_transport_state_database_file_receive_success = 0x7f120158;
        public static final int backup_transport_state_database_file_send_failed = 0x7f12015b;
        public static final int backup_transport_state_database_file_send_success = 0x7f12015e;
        public static final int being_withdraw_message = 0x7f120162;
        public static final int broadcast_group = 0x7f120165;
        public static final int browser_open_in_explorer = 0x7f120168;
        public static final int browser_refresh = 0x7f12016b;
        public static final int browser_send_to_chat = 0x7f12016e;
        public static final int browser_share = 0x7f120171;
        public static final int bulletin_copy = 0x7f120174;
        public static final int bulletin_delete = 0x7f120177;
        public static final int bulletin_delete_dialog_title = 0x7f12017a;
        public static final int bulletin_dialog_item_delete = 0x7f12017d;
        public static final int bulletin_edit = 0x7f120180;
        public static final int bulletin_empty_tip = 0x7f120183;
        public static final int calendar_all_day = 0x7f120186;
        public static final int call_duration_init = 0x7f120189;
        public static final int call_notice_channel_name = 0x7f12018c;
        public static final int callback_data_error = 0x7f12018f;
        public static final int camera_user = 0x7f120192;
        public static final int can_not_send_short_message = 0x7f120196;
        public static final int cancel = 0x7f120199;
        public static final int cannot_recognize_qr_code = 0x7f12019c;
        public static final int cate_all = 0x7f12019f;
        public static final int cate_at_me = 0x7f1201a2;
        public static final int cate_contain_show_here = 0x7f1201a5;
        public static final int cate_delete_warning = 0x7f1201a8;
        public static final int cate_group_chat = 0x7f1201ab;
        public static final int cate_later = 0x7f1201ae;
        public static final int cate_single_chat = 0x7f1201b1;
        public static final int cate_unread = 0x7f1201b4;
        public static final int cate_unread_not_show = 0x7f1201b7;
        public static final int change_qr_code = 0x7f1201ba;
        public static final int change_qr_code_confirm_tip = 0x7f1201bd;
        public static final int chat_bottom_contact = 0x7f1201c0;
        public static final int chat_group_name_empty = 0x7f1201c3;
        public static final int chat_records_page_title_group = 0x7f1201c7;
        public static final int chat_records_page_title_single = 0x7f1201ca;
        public static final int chat_room_read_notice = 0x7f1201cd;
        public static final int chat_room_unread_notice = 0x7f1201d0;
        public static final int chat_room_user_deleted_in_input = 0x7f1201d3;
        public static final int chat_todo = 0x7f1201d6;
        public static final int chat_todo_flow_complete = 0x7f1201d9;
        public static final int chat_todo_flow_incomplete = 0x7f1201dc;
        public static final int chatmsg_image_ocr_copy = 0x7f1201df;
        public static final int clean_chat_file = 0x7f1201e2;
        public static final int clear = 0x7f1201e5;
        public static final int clear_info = 0x7f1201e8;
        public static final int close = 0x7f1201eb;
        public static final int cloud_drive = 0x7f1201ee;
        public static final int cloud_drive_available_storage = 0x7f1201f1;
        public static final int cloud_drive_delete = 0x7f1201f4;
        public static final int cloud_drive_delete_have_no_permission = 0x7f1201f7;
        public static final int cloud_drive_file_byte_too_long = 0x7f1201fb;
        public static final int cloud_drive_file_delete_ensure_notice = 0x7f1201fe;
        public static final int cloud_drive_file_name_not_empty = 0x7f120201;
        public static final int cloud_drive_file_rename_completed = 0x7f120204;
        public static final int cloud_drive_file_rename_failed = 0x7f120207;
        public static final int cloud_drive_file_save_failed = 0x7f12020a;
        public static final int cloud_drive_file_save_success = 0x7f12020d;
        public static final int cloud_drive_file_save_to_cloud_file_info_error = 0x7f120210;
        public static final int cloud_drive_file_save_to_group_space = 0x7f120213;
        public static final int cloud_drive_file_space_not_enough = 0x7f120216;
        public static final int cloud_drive_file_too_large = 0x7f120219;
        public static final int cloud_drive_forward = 0x7f12021c;
        public static final int cloud_drive_network_warning_tips = 0x7f12021f;
        public static final int cloud_drive_network_warning_tips_download = 0x7f120222;
        public static final int cloud_drive_network_warning_title = 0x7f120225;
        public static final int cloud_drive_rename = 0x7f120228;
        public static final int cloud_drive_save = 0x7f12022c;
        public static final int cloud_drive_save_to_drive = 0x7f12022f;
        public static final int cloud_piercing_arrow = 0x7f120232;
        public static final int cloud_piercing_arrow_confirm_title = 0x7f120235;
        public static final int cloud_piercing_arrow_msg_markread_tip = 0x7f120238;
        public static final int cloud_piercing_arrow_msg_receiver_name = 0x7f12023b;
        public static final int cloud_piercing_arrow_receiver_select_tips = 0x7f12023e;
        public static final int cloud_piercing_arrow_remind = 0x7f120241;
        public static final int cloud_piercing_arrow_send = 0x7f120244;
        public static final int commit_atleast_one_group = 0x7f120247;
        public static final int commit_atleast_one_user = 0x7f12024a;
        public static final int committing = 0x7f12024d;
        public static final int compared_time = 0x7f120250;
        public static final int compared_time_in_24_hours = 0x7f120253;
        public static final int compared_time_in_7_days = 0x7f120256;
        public static final int complain = 0x7f120259;
        public static final int complain_url = 0x7f12025c;
        public static final int complete = 0x7f120260;
        public static final int composing = 0x7f120263;
        public static final int compress_head_fail = 0x7f120266;
        public static final int confirm = 0x7f120269;
        public static final int confirm_delete_bulletin_msg = 0x7f12026c;
        public static final int confirm_to_delete = 0x7f12026f;
        public static final int confirm_to_send_to = 0x7f120272;
        public static final int connected = 0x7f120275;
        public static final int connecting = 0x7f120278;
        public static final int contact_has_added = 0x7f12027b;
        public static final int contact_robot_tag = 0x7f12027e;
        public static final int contacts_del_success = 0x7f120281;
        public static final int contacts_team_member_div = 0x7f120284;
        public static final int copy = 0x7f120287;
        public static final int copy_already = 0x7f12028a;
        public static final int copy_link = 0x7f12028d;
        public static final int create = 0x7f120296;
        public static final int create_chat_group = 0x7f120298;
        public static final int create_group = 0x7f12029a;
        public static final int created = 0x7f12029c;
        public static final int custom_contact = 0x7f1202ae;
        public static final int dark_mode = 0x7f1202b0;
        public static final int dark_mode_ask_to_change = 0x7f1202b2;
        public static final int dark_mode_ask_to_change_already = 0x7f1202b3;
        public static final int dark_mode_ask_to_change_no = 0x7f1202b5;
        public static final int dark_mode_close = 0x7f1202b7;
        public static final int dark_mode_follow_system = 0x7f1202b9;
        public static final int dark_mode_open = 0x7f1202ba;
        public static final int data_format_archive = 0x7f1202bc;
        public static final int data_format_is_not_correct = 0x7f1202be;
        public static final int data_host_dev = 0x7f1202c0;
        public static final int data_host_online = 0x7f1202c1;
        public static final int data_host_pre = 0x7f1202c3;
        public static final int data_host_test = 0x7f1202c5;
        public static final int data_scheme_http = 0x7f1202c6;
        public static final int data_scheme_https = 0x7f1202c8;
        public static final int date_format_aa_cloud = 0x7f1202ca;
        public static final int date_format_hm = 0x7f1202cc;
        public static final int date_format_mdhm = 0x7f1202cd;
        public static final int deal_scan_photo = 0x7f1202cf;
        public static final int debug_tool = 0x7f1202d1;
        public static final int decrypting = 0x7f1202d3;
        public static final int default_notification_channel_id = 0x7f1202d4;
        public static final int delete = 0x7f1202d6;
        public static final int delete_contact_confirm_dialog_confirm_delete = 0x7f1202d8;
        public static final int delete_contact_confirm_dialog_content = 0x7f1202d9;
        public static final int delete_contact_confirm_dialog_title = 0x7f1202db;
        public static final int delete_group_mem = 0x7f1202dd;
        public static final int delete_group_member_ing = 0x7f1202df;
        public static final int delete_user_warning_notice = 0x7f1202e0;
        public static final int delete_user_warning_title = 0x7f1202e2;
        public static final int deleted_successfully = 0x7f1202e4;
        public static final int depart_setting_admin = 0x7f1202e6;
        public static final int devices_detail = 0x7f1202e7;
        public static final int devices_manager = 0x7f1202e9;
        public static final int devices_name_delete_success = 0x7f1202eb;
        public static final int devices_name_modify_success = 0x7f1202ec;
        public static final int dialog_setting = 0x7f1202ee;
        public static final int dialog_title_log_out = 0x7f1202f0;
        public static final int disconnected = 0x7f1202f2;
        public static final int dismiss_group = 0x7f1202f3;
        public static final int dismiss_group_ing = 0x7f1202f5;
        public static final int download_again = 0x7f1202f7;
        public static final int download_fail = 0x7f1202f9;
        public static final int download_file_cancel = 0x7f1202fa;
        public static final int download_file_option = 0x7f1202fc;
        public static final int download_file_state_decrypted_failed = 0x7f1202fe;
        public static final int download_file_state_decrypteding = 0x7f1202ff;
        public static final int download_file_state_downloading = 0x7f120301;
        public static final int download_file_state_error = 0x7f120303;
        public static final int download_file_state_finished = 0x7f120305;
        public static final int download_file_state_wait = 0x7f120306;
        public static final int download_ing_percent = 0x7f120308;
        public static final int download_start = 0x7f12030a;
        public static final int download_success = 0x7f12030c;
        public static final int downloaded = 0x7f12030d;
        public static final int edit_bulletin = 0x7f12030f;
        public static final int edit_for_withdraw = 0x7f120311;
        public static final int edit_please_enter_unlock_password = 0x7f120312;
        public static final int edit_please_enter_unlock_password_again = 0x7f120314;
        public static final int edit_user_info_title = 0x7f120316;
        public static final int email_account_add_success = 0x7f120318;
        public static final int encrypting = 0x7f120319;
        public static final int enter_group_chat = 0x7f12031b;
        public static final int env_dev = 0x7f12031d;
        public static final int env_online = 0x7f12031f;
        public static final int env_pre = 0x7f120320;
        public static final int env_scheme_default = 0x7f120322;
        public static final int env_test = 0x7f120324;
        public static final int etc = 0x7f120329;
        public static final int exit = 0x7f12032b;
        public static final int extract_qr_code = 0x7f12032c;
        public static final int failed = 0x7f12032e;
        public static final int female = 0x7f12032f;
        public static final int fetching_department = 0x7f120331;
        public static final int file = 0x7f120333;
        public static final int file_archive_oversize_tip = 0x7f120334;
        public static final int file_cache_old = 0x7f120336;
        public static final int file_expired = 0x7f120337;
        public static final int file_load_error = 0x7f120339;
        public static final int file_oversize_tip = 0x7f12033a;
        public static final int find_new_version_if_update = 0x7f12033c;
        public static final int format_12_start = 0x7f120341;
        public static final int format_24_start = 0x7f120343;
        public static final int format_day = 0x7f120345;
        public static final int format_hh_mm_aa = 0x7f120347;
        public static final int format_mm_dd_HH_mm_ss = 0x7f12034a;
        public static final int format_mm_dd_eeee = 0x7f12034c;
        public static final int format_month_day = 0x7f12034e;
        public static final int format_month_day_hour_minute = 0x7f120350;
        public static final int format_picker = 0x7f120352;
        public static final int format_project_doc_name_time_12 = 0x7f120355;
        public static final int format_project_doc_name_time_24 = 0x7f120357;
        public static final int format_year = 0x7f120359;
        public static final int format_year_month = 0x7f12035b;
        public static final int format_year_month_day = 0x7f12035e;
        public static final int format_year_month_day_dot = 0x7f120360;
        public static final int format_year_month_day_hour_minute = 0x7f120362;
        public static final int format_year_month_day_hour_minute_12 = 0x7f120364;
        public static final int format_year_month_day_week = 0x7f120366;
        public static final int forwad = 0x7f120369;
        public static final int forward_combination = 0x7f12036b;
        public static final int forward_combination_notice = 0x7f12036d;
        public static final int forward_one_by_one = 0x7f12036f;
        public static final int friend_request = 0x7f120371;
        public static final int full_txt = 0x7f120374;
        public static final int get_company_ing = 0x7f120376;
        public static final int get_file_from_select_file = 0x7f120378;
        public static final int get_member_info_fail = 0x7f12037a;
        public static final int get_member_ing = 0x7f12037d;
        public static final int get_pic_from_album = 0x7f12037f;
        public static final int green_background = 0x7f120381;
        public static final int group = 0x7f120383;
        public static final int group_active_months_ago = 0x7f120385;
        public static final int group_active_recently = 0x7f120388;
        public static final int group_active_year_ago = 0x7f12038a;
        public static final int group_admin_name = 0x7f12038c;
        public static final int group_all_mute_hint = 0x7f12038e;
        public static final int group_bar_member = 0x7f120390;
        public static final int group_bar_setting = 0x7f120393;
        public static final int group_bulletin = 0x7f120395;
        public static final int group_bulletin_cancel_pin_action = 0x7f120397;
        public static final int group_bulletin_collapse = 0x7f120399;
        public static final int group_bulletin_create_at = 0x7f12039c;
        public static final int group_bulletin_expand = 0x7f12039e;
        public static final int group_bulletin_pin_top_action = 0x7f1203a0;
        public static final int group_bulletin_set_new_user_notify = 0x7f1203a2;
        public static final int group_bulletin_set_new_user_notify_cancel = 0x7f1203a4;
        public static final int group_bulletin_update_at = 0x7f1203a7;
        public static final int group_bulletin_warning_new_user_content = 0x7f1203a9;
        public static final int group_bulletin_warning_new_user_title = 0x7f1203ab;
        public static final int group_bulletin_warning_pintop_content = 0x7f1203ad;
        public static final int group_bulletin_warning_pintop_title = 0x7f1203af;
        public static final int group_cate_apply = 0x7f1203b2;
        public static final int group_cate_private = 0x7f1203b4;
        public static final int group_cate_public = 0x7f1203b6;
        public static final int group_chat_records = 0x7f1203b8;
        public static final int group_cloud_drive = 0x7f1203bb;
        public static final int group_cloud_drive_no_file = 0x7f1203bd;
        public static final int group_dismiss_by_owner = 0x7f1203bf;
        public static final int group_full = 0x7f1203c1;
        public static final int group_full_tip = 0x7f1203c3;
        public static final int group_info_title = 0x7f1203c6;
        public static final int group_invite = 0x7f1203c8;
        public static final int group_manage_batch_dismiss = 0x7f1203ca;
        public static final int group_manage_batch_quit = 0x7f1203cc;
        public static final int group_manage_dismiss_ensure = 0x7f1203ce;
        public static final int group_manage_dismiss_ing = 0x7f1203d1;
        public static final int group_manage_dismiss_part_failed = 0x7f1203d3;
        public static final int group_manage_dismiss_title = 0x7f1203d5;
        public static final int group_manage_dismiss_warning = 0x7f1203d7;
        public static final int group_manage_manage = 0x7f1203da;
        public static final int group_manage_max_select_count = 0x7f1203dc;
        public static final int group_manage_order_asc = 0x7f1203de;
        public static final int group_manage_order_dsc = 0x7f1203e0;
        public static final int group_manage_quit_ensure = 0x7f1203e2;
        public static final int group_manage_quit_ing = 0x7f1203e5;
        public static final int group_manage_quit_part_failed = 0x7f1203e7;
        public static final int group_manage_quit_title = 0x7f1203e9;
        public static final int group_manage_quit_warning = 0x7f1203eb;
        public static final int group_management = 0x7f1203ed;
        public static final int group_member = 0x7f1203f0;
        public static final int group_member_cancel_admin = 0x7f1203f2;
        public static final int group_member_delete = 0x7f1203f4;
        public static final int group_member_nots = 0x7f1203f6;
        public static final int group_member_set_admin = 0x7f1203f9;
        public static final int group_mute_send_msg_tip = 0x7f1203fb;
        public static final int group_mute_sendmsg = 0x7f1203fd;
        public static final int group_name_uploading = 0x7f1203ff;
        public static final int group_profile = 0x7f120401;
        public static final int group_qr_code = 0x7f120404;
        public static final int group_qr_code_change_fail = 0x7f120406;
        public static final int group_qr_code_change_success = 0x7f120408;
        public static final int group_qr_code_tip = 0x7f12040a;
        public static final int group_root_category = 0x7f12040c;
        public static final int group_search_by_name = 0x7f12040f;
        public static final int group_send_members_can_not_be_empty = 0x7f120411;
        public static final int group_super_name = 0x7f120413;
        public static final int group_tot = 0x7f120415;
        public static final int has_accept = 0x7f120418;
        public static final int has_joined = 0x7f12041a;
        public static final int has_read = 0x7f12041c;
        public static final int has_read_list = 0x7f12041e;
        public static final int head_img_not_exist = 0x7f120420;
        public static final int hh_mm_ss_time_12 = 0x7f120423;
        public static final int hh_mm_ss_time_24 = 0x7f120425;
        public static final int hint = 0x7f120427;
        public static final int hint_group_search = 0x7f120429;
        public static final int hint_please_input_search_key = 0x7f12042b;
        public static final int historical_contacts = 0x7f12042e;
        public static final int history_message_not_show = 0x7f120430;
        public static final int how_to_use = 0x7f120432;
        public static final int how_to_use_archive = 0x7f120434;
        public static final int how_to_use_group_msg = 0x7f120437;
        public static final int how_to_use_msg = 0x7f120439;
        public static final int huawei_auto_start_step_1 = 0x7f12043b;
        public static final int huawei_auto_start_step_2 = 0x7f12043d;
        public static final int i_know = 0x7f12043f;
        public static final int i_know_ = 0x7f120442;
        public static final int if_saved_this_edit = 0x7f120444;
        public static final int ignore_battery_before_tip = 0x7f120446;
        public static final int im_registered_tip = 0x7f120448;
        public static final int im_unregistered_tip = 0x7f12044a;
        public static final int image = 0x7f12044d;
        public static final int image_expired = 0x7f12044f;
        public static final int img_save_into_the_album = 0x7f120451;
        public static final int in_processing = 0x7f120453;
        public static final int intent_auto_start = 0x7f12045b;
        public static final int intent_background_app_management = 0x7f12045e;
        public static final int intent_battery_optimization = 0x7f120461;
        public static final int intent_cozy_tip = 0x7f120464;
        public static final int intent_god = 0x7f120467;
        public static final int intent_lenovo_battery_usage = 0x7f120469;
        public static final int intent_lock_screen_cleanup = 0x7f12046c;
        public static final int intent_power_sleeping_mode = 0x7f12046f;
        public static final int intent_protected_apps = 0x7f120472;
        public static final int intent_tip_auto_start = 0x7f120475;
        public static final int intent_tip_description_open_relevant_setting = 0x7f120478;
        public static final int intent_tip_description_set_open = 0x7f12047a;
        public static final int intent_tip_description_set_unlimited = 0x7f12047d;
        public static final int intent_unmonitored_apps = 0x7f120480;
        public static final int intent_vivo_battery_usage = 0x7f120483;
        public static final int intent_zet_god = 0x7f120486;
        public static final int invite_with_chat_record = 0x7f120489;
        public static final int inviter = 0x7f12048b;
        public static final int join = 0x7f12048e;
        public static final int join_group_chat = 0x7f120491;
        public static final int jump_hm_auto_start_page_tips = 0x7f120494;
        public static final int label_robot_account = 0x7f120497;
        public static final int label_service_account = 0x7f120499;
        public static final int last_six_months = 0x7f12049c;
        public static final int last_three_months = 0x7f12049f;
        public static final int last_year = 0x7f1204a2;
        public static final int load_failed = 0x7f1204a5;
        public static final int load_history_msg = 0x7f1204a8;
        public static final int loading = 0x7f1204aa;
        public static final int login_by_phone_agree = 0x7f1204ad;
        public static final int login_by_phone_agreement = 0x7f1204b0;
        public static final int login_by_phone_privacy = 0x7f1204b3;
        public static final int login_by_phone_read = 0x7f1204b6;
        public static final int login_by_phone_read_warining = 0x7f1204b9;
        public static final int login_modify_pwd_succ = 0x7f1204bb;
        public static final int login_set_psw_auto_login = 0x7f1204be;
        public static final int login_set_psw_char_limit = 0x7f1204c1;
        public static final int login_set_psw_length_limit = 0x7f1204c4;
        public static final int login_status_expired = 0x7f1204c7;
        public static final int login_verify_code_check_error = 0x7f1204ca;
        public static final int login_verify_code_count_down = 0x7f1204cc;
        public static final int login_verify_code_existed = 0x7f1204cf;
        public static final int login_verify_code_send_notice = 0x7f1204d2;
        public static final int long_text_expired = 0x7f1204d5;
        public static final int male = 0x7f1204d8;
        public static final int manual_management = 0x7f1204da;
        public static final int manual_management_read_close = 0x7f1204dd;
        public static final int max_attachment_size = 0x7f1204e0;
        public static final int max_more_size = 0x7f1204e3;
        public static final int message_center = 0x7f1204e6;
        public static final int message_has_withdrawed = 0x7f1204e9;
        public static final int message_has_withdrawed_group_msg = 0x7f1204eb;
        public static final int message_has_withdrawed_group_tip = 0x7f1204ee;
        public static final int message_has_withdrawed_self = 0x7f1204f1;
        public static final int message_notification_settings = 0x7f1204f4;
        public static final int message_notification_settings_tip = 0x7f1204f7;
        public static final int messages = 0x7f1204fa;
        public static final int mine_cloud_drive = 0x7f1204fc;
        public static final int mine_my_archive = 0x7f1204ff;
        public static final int mine_title = 0x7f120502;
        public static final int mix = 0x7f120505;
        public static final int modify_group_name = 0x7f120508;
        public static final int more = 0x7f120532;
        public static final int move_group_success = 0x7f120535;
        public static final int move_group_to = 0x7f120538;
        public static final int msg_can_access_notice = 0x7f12053b;
        public static final int msg_delete_for_illegal = 0x7f12053e;
        public static final int msg_load_fail = 0x7f120541;
        public static final int msg_long_text_cannot_open = 0x7f120544;
        public static final int msg_send_failed_for_illegal = 0x7f120547;
        public static final int multiselect = 0x7f12054a;
        public static final int my_account = 0x7f12054d;
        public static final int my_archive_delete = 0x7f12054f;
        public static final int my_cloud_drive_no_file = 0x7f120552;
        public static final int my_cloud_drive_title = 0x7f120555;
        public static final int my_cloud_drive_upload_file = 0x7f120558;
        public static final int my_cloud_drive_upload_option = 0x7f12055b;
        public static final int my_cloud_drive_upload_pic = 0x7f12055e;
        public static final int my_friends = 0x7f120561;
        public static final int my_head = 0x7f120564;
        public static final int my_name_is = 0x7f120567;
        public static final int myself = 0x7f12056a;
        public static final int network_appear_error = 0x7f12056c;
        public static final int network_callback_error = 0x7f12056f;
        public static final int network_failed = 0x7f120572;
        public static final int new_badge = 0x7f120575;
        public static final int new_build_group_bulletin = 0x7f120578;
        public static final int new_bulletin = 0x7f12057b;
        public static final int new_group_category = 0x7f12057e;
        public static final int new_message_notification = 0x7f120581;
        public static final int new_request = 0x7f120584;
        public static final int new_version_develop_ing = 0x7f120587;
        public static final int next_step = 0x7f120589;
        public static final int nickname_setting_none = 0x7f12058c;
        public static final int nickname_setting_save_failed = 0x7f12058f;
        public static final int nickname_setting_save_success = 0x7f120592;
        public static final int nickname_setting_saving = 0x7f120595;
        public static final int nickname_setting_title = 0x7f120598;
        public static final int no_audio_permission = 0x7f12059b;
        public static final int no_camera_permission = 0x7f12059e;
        public static final int no_file_read_permission = 0x7f1205a1;
        public static final int no_sdcard_read_write_permission = 0x7f1205a4;
        public static final int no_select_no_group = 0x7f1205a7;
        public static final int not_disturb_scheduled = 0x7f1205a9;
        public static final int not_find_page = 0x7f1205ac;
        public static final int not_include_file_cache_old = 0x7f1205af;
        public static final int not_saved = 0x7f1205b2;
        public static final int not_support_msg_type = 0x7f1205b5;
        public static final int not_viewable_send_msg_tip = 0x7f1205b8;
        public static final int note_close_share_desc = 0x7f1205bb;
        public static final int note_edit_warning = 0x7f1205be;
        public static final int note_from = 0x7f1205c1;
        public static final int note_no_data = 0x7f1205c4;
        public static final int note_not_exist = 0x7f1205c6;
        public static final int note_open_share_desc = 0x7f1205c9;
        public static final int note_share_notice = 0x7f1205cc;
        public static final int note_title = 0x7f1205cf;
        public static final int noti_settings = 0x7f1205d2;
        public static final int notification = 0x7f1205d5;
        public static final int notification_error_ssl_cert_invalid = 0x7f1205d8;
        public static final int notification_manager = 0x7f1205db;
        public static final int notification_settings_help = 0x7f1205de;
        public static final int notify_audio = 0x7f1205e1;
        public static final int notify_contact = 0x7f1205e3;
        public static final int notify_file = 0x7f1205e6;
        public static final int notify_full_txt = 0x7f1205e9;
        public static final int notify_history = 0x7f1205ec;
        public static final int notify_image_text = 0x7f1205ef;
        public static final int notify_img = 0x7f1205f2;
        public static final int notify_link = 0x7f1205f5;
        public static final int notify_note = 0x7f1205f8;
        public static final int notify_todo = 0x7f1205fb;
        public static final int notify_video = 0x7f1205fe;
        public static final int oauth_check_failed = 0x7f120601;
        public static final int oauth_check_loading_tips = 0x7f120603;
        public static final int oauth_tips = 0x7f120606;
        public static final int oauth_title = 0x7f120609;
        public static final int ocr_scan_result_copy = 0x7f12060c;
        public static final int official_account = 0x7f12060f;
        public static final int ok = 0x7f120612;
        public static final int one_single_chat_records = 0x7f120615;
        public static final int open_safety_lock_notice = 0x7f120618;
        public static final int operate_failed = 0x7f12061b;
        public static final int org = 0x7f12061e;
        public static final int original = 0x7f120620;
        public static final int pausing = 0x7f120623;
        public static final int permission_camera_rationale = 0x7f120626;
        public static final int permission_camera_title = 0x7f120629;
        public static final int permission_media_rationale = 0x7f12062c;
        public static final int permission_media_title = 0x7f12062f;
        public static final int permission_record_rationale = 0x7f120632;
        public static final int permission_record_title = 0x7f120635;
        public static final int permission_storage_rationale = 0x7f120638;
        public static final int permission_storage_title = 0x7f12063b;
        public static final int person_detail = 0x7f12063d;
        public static final int person_detail_name = 0x7f120640;
        public static final int person_detail_phone = 0x7f120643;
        public static final int personage_info = 0x7f120646;
        public static final int personage_input_alias = 0x7f120649;
        public static final int personal_settings = 0x7f12064c;
        public static final int picker_am = 0x7f12064f;
        public static final int picker_clear = 0x7f120652;
        public static final int picker_pm = 0x7f120655;
        public static final int picker_select = 0x7f120658;
        public static final int pickerview_cancel = 0x7f12065a;
        public static final int pickerview_submit = 0x7f12065d;
        public static final int picture_expired = 0x7f120660;
        public static final int please_add_friend_first = 0x7f120663;
        public static final int please_enter_category_name = 0x7f120666;
        public static final int please_enter_unlock_password = 0x7f120669;
        public static final int preference = 0x7f12066c;
        public static final int preview_chat_bg_title = 0x7f12066f;
        public static final int preview_chatbg_use = 0x7f120672;
        public static final int privacy_dialog_agree_and_go = 0x7f120675;
        public static final int privacy_dialog_first_step_content = 0x7f120678;
        public static final int privacy_dialog_highlight_agreement = 0x7f12067a;
        public static final int privacy_dialog_highlight_privacy = 0x7f12067d;
        public static final int privacy_dialog_not_agree = 0x7f120680;
        public static final int privacy_dialog_not_agree_and_exit = 0x7f120683;
        public static final int privacy_dialog_second_step_content = 0x7f120686;
        public static final int progress_dialog_clear_ing = 0x7f120689;
        public static final int publish = 0x7f12068c;
        public static final int published = 0x7f12068f;
        public static final int published_failed = 0x7f120692;
        public static final int qr_code_error = 0x7f120695;
        public static final int qr_content_has_copy_to_clipboard = 0x7f120697;
        public static final int qrcode = 0x7f12069a;
        public static final int quit_group = 0x7f12069d;
        public static final int quit_group_ing = 0x7f1206a0;
        public static final int recent_contact = 0x7f1206a3;
        public static final int record_init_failed = 0x7f1206a6;
        public static final int record_release_to_cancel = 0x7f1206a9;
        public static final int record_release_to_send = 0x7f1206ac;
        public static final int record_slide_up_to_cancel = 0x7f1206af;
        public static final int record_too_short = 0x7f1206b2;
        public static final int recover_notifications_on_phone = 0x7f1206b4;
        public static final int reference_menu = 0x7f1206b7;
        public static final int remark_description = 0x7f1206ba;
        public static final int remove = 0x7f1206bd;
        public static final int remove_fail = 0x7f1206c0;
        public static final int removed_from_group = 0x7f1206c3;
        public static final int removed_group_by_owner = 0x7f1206c6;
        public static final int rename_category = 0x7f1206c9;
        public static final int req_apply_friend_list_ing = 0x7f1206cc;
        public static final int restored = 0x7f1206cf;
        public static final int router_path_app_apply_use = 0x7f1206d2;
        public static final int router_path_app_welcome = 0x7f1206d3;
        public static final int router_path_image_preview = 0x7f1206d4;
        public static final int router_path_login = 0x7f1206d5;
        public static final int router_path_logoff = 0x7f1206d6;
        public static final int router_path_media_club_search = 0x7f1206d7;
        public static final int router_path_media_info_detail = 0x7f1206d8;
        public static final int router_path_media_post_detail = 0x7f1206da;
        public static final int router_path_media_publish = 0x7f1206dc;
        public static final int router_path_register_input_user_info = 0x7f1206de;
        public static final int router_path_welcome = 0x7f1206e0;
        public static final int safety = 0x7f1206e3;
        public static final int safety_clear_personal_data = 0x7f1206e5;
        public static final int safety_clear_personal_description = 0x7f1206e7;
        public static final int save = 0x7f1206ea;
        public static final int save_group_qr_code_album = 0x7f1206ec;
        public static final int save_info = 0x7f1206ee;
        public static final int save_success = 0x7f1206f1;
        public static final int scan_click_to_close = 0x7f1206f3;
        public static final int scan_click_to_open = 0x7f1206f5;
        public static final int scan_click_to_open_notice = 0x7f1206f7;
        public static final int scan_login_platform_info = 0x7f1206fa;
        public static final int scan_no_qrcode_notice = 0x7f1206fc;
        public static final int scan_qr_code_barcode = 0x7f1206fe;
        public static final int scan_success = 0x7f120701;
        public static final int search = 0x7f120703;
        public static final int search_chat_records = 0x7f120705;
        public static final int search_colleague = 0x7f120707;
        public static final int search_contact = 0x7f12070a;
        public static final int search_group = 0x7f12070c;
        public static final int search_group_hint = 0x7f12070e;
        public static final int search_history = 0x7f120711;
        public static final int search_more_conetnt = 0x7f120713;
        public static final int search_more_no_result = 0x7f120715;
        public static final int search_msg_select_all = 0x7f120717;
        public static final int search_msg_type_file = 0x7f12071a;
        public static final int search_msg_type_pic = 0x7f12071c;
        public static final int search_msg_type_video = 0x7f12071e;
        public static final int search_msg_unselect_all = 0x7f120721;
        public static final int search_related_results = 0x7f120723;
        public static final int search_see_all = 0x7f120725;
        public static final int see_original_image = 0x7f120726;
        public static final int select_at_least_one_message = 0x7f120728;
        public static final int select_background_pic = 0x7f12072a;
        public static final int select_chatmsg_item_more = 0x7f12072c;
        public static final int select_contact = 0x7f12072e;
        public static final int select_group = 0x7f120731;
        public static final int select_member_exceeds_the_upper_limit = 0x7f120733;
        public static final int select_one_video_max = 0x7f120735;
        public static final int select_pic_can_not_with_video = 0x7f120738;
        public static final int select_pic_over_max_num = 0x7f12073a;
        public static final int select_the_browser = 0x7f12073c;
        public static final int select_unlimited = 0x7f12073e;
        public static final int select_update_file = 0x7f120741;
        public static final int select_user_from_group = 0x7f120743;
        public static final int self_chatroom_tip = 0x7f120745;
        public static final int self_def_emotion_edit = 0x7f120748;
        public static final int self_head_modify_fail = 0x7f12074a;
        public static final int self_head_modify_success = 0x7f12074c;
        public static final int send = 0x7f12074e;
        public static final int send_archive = 0x7f120751;
        public static final int send_fail = 0x7f120753;
        public static final int send_ing = 0x7f120755;
        public static final int send_msg_camera = 0x7f120758;
        public static final int send_msg_file = 0x7f12075a;
        public static final int send_msg_pic = 0x7f12075c;
        public static final int send_request = 0x7f12075e;
        public static final int send_succ = 0x7f120761;
        public static final int send_to = 0x7f120763;
        public static final int send_to_message = 0x7f120765;
        public static final int sending = 0x7f120768;
        public static final int set_chat_bg_not_support_gif = 0x7f12076a;
        public static final int set_chat_bg_title = 0x7f12076c;
        public static final int set_group_admin_ing = 0x7f12076f;
        public static final int set_text_size_standard_sample = 0x7f120770;
        public static final int set_text_size_title = 0x7f120771;
        public static final int setting = 0x7f120773;
        public static final int setting_chat_backup_title = 0x7f120775;
        public static final int setting_notification = 0x7f120778;
        public static final int setting_storage_space = 0x7f12077a;
        public static final int setting_todo = 0x7f12077c;
        public static final int share = 0x7f12077f;
        public static final int share_check_tips_multi_file_type_limit = 0x7f120781;
        public static final int share_check_tips_pic_outnumber = 0x7f120783;
        public static final int share_email_subject_from_app = 0x7f120785;
        public static final int share_qr_code_string = 0x7f120788;
        public static final int share_todo_busy = 0x7f12078a;
        public static final int share_todo_click_to_add = 0x7f12078c;
        public static final int shared_link = 0x7f12078f;
        public static final int single_setting_add = 0x7f120791;
        public static final int single_setting_clear_chat_history = 0x7f120793;
        public static final int sip_reconnect = 0x7f120795;
        public static final int small_video_play_failed = 0x7f120798;
        public static final int stickers_byte_limit = 0x7f12079a;
        public static final int stickers_count_limit = 0x7f12079c;
        public static final int stickers_dimen_limit = 0x7f12079f;
        public static final int stop_notifications_on_phone = 0x7f1207a1;
        public static final int storage_manage_cache_desc = 0x7f1207a3;
        public static final int storage_manage_chat_select_time_1y = 0x7f1207a5;
        public static final int storage_manage_chat_select_time_3m = 0x7f1207a8;
        public static final int storage_manage_chat_select_time_6m = 0x7f1207aa;
        public static final int storage_manage_chat_select_time_all = 0x7f1207ac;
        public static final int storage_manage_clean_cache_tip = 0x7f1207af;
        public static final int storage_manage_clean_success = 0x7f1207b1;
        public static final int storage_manage_cleaning = 0x7f1207b3;
        public static final int storage_manage_current_space = 0x7f1207b6;
        public static final int storage_manage_file_type_all = 0x7f1207b8;
        public static final int storage_manage_sort_type_date_asc = 0x7f1207ba;
        public static final int storage_manage_sort_type_size_desc = 0x7f1207bc;
        public static final int storage_manage_used_title = 0x7f1207bf;
        public static final int str_recorder_normal = 0x7f1207c1;
        public static final int submit_ = 0x7f1207c3;
        public static final int submit_ing = 0x7f1207c6;
        public static final int sure = 0x7f1207c8;
        public static final int sure_to_clean_invite_list = 0x7f1207ca;
        public static final int sure_to_restart_todo_warning = 0x7f1207cc;
        public static final int sync_ing = 0x7f1207cf;
        public static final int tag_is_center = 0x7f1207d1;
        public static final int take_photo = 0x7f1207d3;
        public static final int team = 0x7f1207d6;
        public static final int the_file_is_out_of_date = 0x7f1207d8;
        public static final int the_image_is_too_large_please_choose_another_image = 0x7f1207da;
        public static final int the_local_file_cannot_be_found = 0x7f1207dc;
        public static final int the_picture_is_out_of_date = 0x7f1207df;
        public static final int tip_archive_fail = 0x7f1207e1;
        public static final int tip_archive_success = 0x7f1207e3;
        public static final int tip_category_is_empty = 0x7f1207e6;
        public static final int tip_change_setting_and_restart = 0x7f1207e8;
        public static final int tip_gif_size_bigger = 0x7f1207ea;
        public static final int tip_has_emoji = 0x7f1207ec;
        public static final int tip_network_no = 0x7f1207ef;
        public static final int title_recent_chat = 0x7f1207f1;
        public static final int toast_all_succ = 0x7f1207f3;
        public static final int toast_change_speaker = 0x7f1207f6;
        public static final int toast_clear_call_his_succ = 0x7f1207f8;
        public static final int toast_clear_chat_hist_succ = 0x7f1207fa;
        public static final int toast_clear_local_contact_succ = 0x7f1207fd;
        public static final int toast_close_ear = 0x7f1207ff;
        public static final int toast_send_msg_empty = 0x7f120801;
        public static final int toast_send_video_fail = 0x7f120803;
        public static final int toast_share_file_does_not_exist_please_download_and_share = 0x7f120806;
        public static final int toast_tansport_filenofind_or_outofdata = 0x7f120808;
        public static final int toast_two_pwd_not_equal = 0x7f12080a;
        public static final int today = 0x7f12080d;
        public static final int todo_affairs = 0x7f12080f;
        public static final int todo_creator = 0x7f120811;
        public static final int todo_date_full_day = 0x7f120813;
        public static final int todo_date_mde = 0x7f120816;
        public static final int todo_date_mde2 = 0x7f120818;
        public static final int todo_edit_not_save_warning = 0x7f12081a;
        public static final int todo_finish_warning = 0x7f12081d;
        public static final int todo_flow_add = 0x7f12081f;
        public static final int todo_flow_all = 0x7f120821;
        public static final int todo_flow_cannot_restart = 0x7f120823;
        public static final int todo_flow_chat_empty_tip = 0x7f120826;
        public static final int todo_flow_close = 0x7f120828;
        public static final int todo_flow_copy = 0x7f12082a;
        public static final int todo_flow_day = 0x7f12082d;
        public static final int todo_flow_day_hour_minute = 0x7f12082f;
        public static final int todo_flow_delete = 0x7f120831;
        public static final int todo_flow_delete_warning = 0x7f120833;
        public static final int todo_flow_delete_warning_multi_member = 0x7f120836;
        public static final int todo_flow_detail = 0x7f120838;
        public static final int todo_flow_done = 0x7f12083a;
        public static final int todo_flow_finish = 0x7f12083d;
        public static final int todo_flow_finish_with_time = 0x7f12083f;
        public static final int todo_flow_group_later = 0x7f120841;
        public static final int todo_flow_group_new = 0x7f120844;
        public static final int todo_flow_group_not_plan = 0x7f120846;
        public static final int todo_flow_group_outdate = 0x7f120848;
        public static final int todo_flow_group_this_week = 0x7f12084a;
        public static final int todo_flow_group_today = 0x7f12084d;
        public static final int todo_flow_input_subject_warning = 0x7f12084f;
        public static final int todo_flow_join = 0x7f120851;
        public static final int todo_flow_log_note = 0x7f120854;
        public static final int todo_flow_my_create = 0x7f120856;
        public static final int todo_flow_my_join = 0x7f120858;
        public static final int todo_flow_partner_finish_count = 0x7f12085a;
        public static final int todo_flow_quit_todo = 0x7f12085d;
        public static final int todo_flow_receive = 0x7f12085f;
        public static final int todo_flow_repeat_type_day = 0x7f120861;
        public static final int todo_flow_repeat_type_none = 0x7f120864;
        public static final int todo_flow_repeat_type_two_week = 0x7f120866;
        public static final int todo_flow_repeat_type_week = 0x7f120868;
        public static final int todo_flow_repeat_type_weekdays = 0x7f12086a;
        public static final int todo_flow_restarted = 0x7f12086d;
        public static final int todo_flow_ring = 0x7f12086f;
        public static final int todo_flow_ring_bright = 0x7f120871;
        public static final int todo_flow_ring_default = 0x7f120874;
        public static final int todo_flow_ring_ding = 0x7f120876;
        public static final int todo_flow_ring_future = 0x7f120878;
        public static final int todo_flow_ring_gentle = 0x7f12087a;
        public static final int todo_flow_ring_system = 0x7f12087d;
        public static final int todo_flow_transfer = 0x7f12087f;
        public static final int todo_format_hh_mm = 0x7f120881;
        public static final int todo_format_hh_mm_aa = 0x7f120884;
        public static final int todo_format_mm_dd = 0x7f120886;
        public static final int todo_format_mm_dd_hh_mm = 0x7f120888;
        public static final int todo_format_mm_dd_hh_mm_aa = 0x7f12088b;
        public static final int todo_format_yyyy_mm_dd_hh_mm = 0x7f12088d;
        public static final int todo_format_yyyy_mm_dd_hh_mm_aa = 0x7f12088f;
        public static final int todo_list_has_no_finish_member = 0x7f120891;
        public static final int todo_list_has_no_unfinish_member = 0x7f120894;
        public static final int todo_log_clean_time = 0x7f120896;
        public static final int todo_log_modify_time = 0x7f120898;
        public static final int todo_member = 0x7f12089b;
        public static final int todo_menu = 0x7f12089d;
        public static final int todo_not_exist = 0x7f12089f;
        public static final int todo_not_receive_warning = 0x7f1208a1;
        public static final int todo_now_notice = 0x7f1208a4;
        public static final int todo_operate_failed = 0x7f1208a6;
        public static final int todo_operate_success = 0x7f1208a8;
        public static final int todo_read_member = 0x7f1208ab;
        public static final int todo_remind_select = 0x7f1208ad;
        public static final int todo_remind_tip = 0x7f1208af;
        public static final int todo_restart_warning = 0x7f1208b1;
        public static final int todo_sure_to_quit = 0x7f1208b4;
        public static final int todo_today = 0x7f1208b6;
        public static final int todo_tomorrow = 0x7f1208b8;
        public static final int todo_transfer_warning = 0x7f1208bb;
        public static final int todo_unread_member = 0x7f1208bd;
        public static final int took_a_screenshot_in_room = 0x7f1208bf;
        public static final int transpont = 0x7f1208c1;
        public static final int tucao_recorde_success = 0x7f1208c4;
        public static final int turn_on = 0x7f1208c6;
        public static final int turn_on_all_switches = 0x7f1208c8;
        public static final int two_single_chat_records = 0x7f1208cb;
        public static final int un_read = 0x7f1208cd;
        public static final int unable_to_transpond_tips = 0x7f1208cf;
        public static final int unknown = 0x7f1208d2;
        public static final int unknown_file = 0x7f1208d4;
        public static final int unknown_team = 0x7f1208d6;
        public static final int update_later = 0x7f1208d8;
        public static final int upload = 0x7f1208db;
        public static final int upload_data_ing = 0x7f1208dd;
        public static final int upload_fail = 0x7f1208df;
        public static final int upload_file_state_error = 0x7f1208e2;
        public static final int upload_file_state_pause = 0x7f1208e4;
        public static final int upload_file_state_uploading = 0x7f1208e6;
        public static final int upload_file_state_wait = 0x7f1208e8;
        public static final int upload_head_img_ing = 0x7f1208eb;
        public static final int upload_log_ing = 0x7f1208ed;
        public static final int upload_log_succ = 0x7f1208ef;
        public static final int upload_pause = 0x7f1208f2;
        public static final int uploaded_a_file_to_group_space = 0x7f1208f4;
        public static final int uploaded_file_to_group_tip = 0x7f1208f6;
        public static final int user_does_not_exist = 0x7f1208f8;
        public static final int user_profile_setting = 0x7f1208fb;
        public static final int username_suffix = 0x7f1208fd;
        public static final int video_expired = 0x7f1208ff;
        public static final int video_more_than_tip = 0x7f120902;
        public static final int video_oversize_tip = 0x7f120904;
        public static final int video_save_into_the_album = 0x7f120906;
        public static final int voice_expired = 0x7f120908;
        public static final int warn_logout = 0x7f12090b;
        public static final int warning_set_time_first = 0x7f12090d;
        public static final int web_apps_all = 0x7f12090f;
        public static final int web_apps_recent_use = 0x7f120912;
        public static final int webapp_is_not_found = 0x7f120914;
        public static final int who_text = 0x7f120916;
        public static final int withdraw = 0x7f120919;
        public static final int work_status_add = 0x7f12091b;
        public static final int work_status_input_name_warning = 0x7f12091d;
        public static final int work_status_input_reply_contentWarning = 0x7f12091f;
        public static final int work_status_new = 0x7f120922;
        public static final int work_status_no_status = 0x7f120924;
        public static final int work_status_select_time_warning = 0x7f120926;
        public static final int work_status_set = 0x7f120929;
        public static final int work_status_title = 0x7f12092b;
        public static final int xiaomi_auto_start = 0x7f12092d;
        public static final int xiaomi_bg_process = 0x7f12092f;
        public static final int xlistview_footer_hint_no_more = 0x7f120932;
        public static final int xlistview_footer_hint_normal = 0x7f120934;
        public static final int xlistview_footer_hint_ready = 0x7f120936;
        public static final int xlistview_header_hint_normal = 0x7f120939;
        public static final int xlistview_header_hint_ready = 0x7f12093b;
        public static final int yes = 0x7f12093d;
        public static final int yesterday = 0x7f12093f;
        public static final int you_and_wright_has_been_connected = 0x7f120942;
        public static final int you_are_mentioned = 0x7f120944;
        public static final int you_have_received_a_new_group_message = 0x7f120946;
        public static final int you_have_received_a_new_message_from_who = 0x7f120949;
        public static final int you_took_a_screenshot_in_room = 0x7f12094b;
        public static final int you_two_are_not_each_others_contact = 0x7f12094d;
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131951616;
        public static final int ActionSheetDialogStyle = 2131951617;
        public static final int ActivityDialogStyle = 2131951618;
        public static final int AddFriendSuccessActivityDialogStyle = 2131951619;
        public static final int AlertDialogStyle = 2131951622;
        public static final int AnimBottomPopWin = 2131951623;
        public static final int AnimPopWin = 2131951624;
        public static final int AnimPopWinSmallLarge = 2131951625;
        public static final int AnimTop = 2131951626;
        public static final int AppSplash = 2131951640;
        public static final int AppTheme = 2131951641;
        public static final int AppTheme_Base = 2131951643;
        public static final int AppTheme_Base_noDark = 2131951644;
        public static final int AppTheme_WindowIsTranslucent = 2131951647;
        public static final int AppWidgetGuideActivityStyle = 2131951648;
        public static final int BadgeTextView = 2131951649;
        public static final int BaseDialogTheme = 2131951922;
        public static final int BottomDialog = 2131951924;
        public static final int BulletinNewUserNoticeActivityStyle = 2131951927;
        public static final int CastRight = 2131951931;
        public static final int ChatRoomContent = 2131951932;
        public static final int ChatRoomDate = 2131951933;
        public static final int ChatRoomFileName = 2131951934;
        public static final int ChatRoomFireCountDown = 2131951935;
        public static final int ChatRoomIllegalNotice = 2131951936;
        public static final int ChatRoomItemTodoDetailText = 2131951937;
        public static final int ChatRoomNotification = 2131951938;
        public static final int ChatRoomProgress = 2131951939;
        public static final int ChatRoomRContent = 2131951940;
        public static final int ChatRoomRFileName = 2131951941;
        public static final int ChatRoomRTime = 2131951942;
        public static final int ChatRoomReadNum = 2131951943;
        public static final int ChatRoomRichContent = 2131951944;
        public static final int ChatRoomState = 2131951945;
        public static final int ChatRoomTime = 2131951946;
        public static final int ChatRoomUsername = 2131951947;
        public static final int CompanySelectDialogStyle = 2131951950;
        public static final int DescriptionStyle = 2131951953;
        public static final int DialogFragmentAllFullScreen = 2131951954;
        public static final int EditDialog = 2131951957;
        public static final int GalleryNoTitleTranslucentTheme = 2131951960;
        public static final int GreenSingleButton = 2131951961;
        public static final int GroupInviteDialogActivityStyle = 2131951962;
        public static final int GroupSettingItemNoticeTextStyle = 2131951963;
        public static final int GroupSettingItemStyle = 2131951964;
        public static final int Guide_TextView = 2131951965;
        public static final int Horizontal_line = 2131951966;
        public static final int Horizontal_line_chat_frag_pop = 2131951967;
        public static final int IOSDialog = 2131951976;
        public static final int ItemChatHeadImg = 2131951981;
        public static final int ItemCommonChatHeadImg = 2131951982;
        public static final int ItemContactHeadImg = 2131951983;
        public static final int ItemContactTextView = 2131951984;
        public static final int ItemTeamHeadImg = 2131951985;
        public static final int ItemTeamManagerStyle = 2131951986;
        public static final int ItemTeamNameStyle = 2131951987;
        public static final int LargeProgress = 2131951988;
        public static final int LeftTextOfRightArrowStyle = 2131951989;
        public static final int LoginSingleButton = 2131951992;
        public static final int LoginTextView = 2131951993;
        public static final int ModifyEdit = 2131952014;
        public static final int MyNameTxtStyle = 2131952015;
        public static final int NoTitleTranslucentTheme = 2131952016;
        public static final int PersonageSingleEditText = 2131952018;
        public static final int PopwinChatMenuItem = 2131952034;
        public static final int PopwindowItemLayout = 2131952035;
        public static final int RecorderVideo = 2131952036;
        public static final int RedSingleButton = 2131952037;
        public static final int RightArrowStyle = 2131952038;
        public static final int SafeAct_bar = 2131952056;
        public static final int SafeAct_but = 2131952057;
        public static final int SafeAct_description = 2131952058;
        public static final int SettingItemDividerStyle = 2131952059;
        public static final int SingleButton = 2131952119;
        public static final int SingleDefaultEditText = 2131952120;
        public static final int SingleEditText = 2131952121;
        public static final int Sms_verify_EditText = 2131952122;
        public static final int StyleProgressBarMini = 2131952123;
        public static final int SubTitleStyle = 2131952124;
        public static final int SweetNoticeActivityStyle = 2131952125;
        public static final int SwipeBackLayout = 2131952126;
        public static final int SwipeMenuButton = 2131952127;
        public static final int Theme_AudioDialog = 2131952467;
        public static final int TipDialog = 2131952468;
        public static final int ToolbarButton = 2131952469;
        public static final int TranslucentThemeForOauth = 2131952470;
        public static final int ViewStub_Chat_CheckBox = 2131952473;
        public static final int WhiteBigButton = 2131952475;
        public static final int WhiteFontMediumTextView = 2131952476;
        public static final int WhiteFontSmallTextView = 2131952477;
        public static final int WhiteSingleButton = 2131952478;
        public static final int WindowTransparent = 2131952853;
        public static final int calendar_slide_anim = 2131952855;
        public static final int change_device_sms_verify_EditText = 2131952856;
        public static final int chat_main_popwindow_text_color = 2131952857;
        public static final int colorChangeByChannelText = 2131952858;
        public static final int complain_txt_style = 2131952859;
        public static final int dealBlackScreenTheme = 2131952861;
        public static final int guide_dots = 2131952863;
        public static final int hwpush_NoActionBar = 2131952864;
        public static final int main_bottom_tab = 2131952865;
        public static final int profileContentTxtStyle = 2131952868;
        public static final int profileSubTitleTxtStyle = 2131952869;
        public static final int scan_page_bottom_tab = 2131952870;
        public static final int settingItemImgStyle = 2131952871;
        public static final int settingItemNameTxtStyle = 2131952872;
        public static final int todo_flow_bottom_tab = 2131952873;
        public static final int transparent = 2131952874;
        public static final int vertical_line = 2131952875;

        private style() {}
    }

    public static final class styleable {
        public static final int[] ArrowUpDownView = {
            2130969080, 2130970394
        };
        public static final int ArrowUpDownView_down_img = 0;
        public static final int ArrowUpDownView_up_img = 1;

        public static final int[] AutofitTextView = {
            2130969652, 2130969832, 2130970051
        };
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;

        public static final int[] BackupProgressView = {
            2130970078
        };
        public static final int BackupProgressView_bpt_content = 0;

        public static final int[] BubbleImageView = {
            2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765
        };
        public static final int BubbleImageView_bubble_angle = 0;
        public static final int BubbleImageView_bubble_arrowHeight = 1;
        public static final int BubbleImageView_bubble_arrowLocation = 2;
        public static final int BubbleImageView_bubble_arrowOffset = 3;
        public static final int BubbleImageView_bubble_arrowTop = 4;
        public static final int BubbleImageView_bubble_arrowWidth = 5;

        public static final int[] CircleIndicator = {
            2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850
        };
        public static final int CircleIndicator_ci_animator = 0;
        public static final int CircleIndicator_ci_animator_reverse = 1;
        public static final int CircleIndicator_ci_drawable = 2;
        public static final int CircleIndicator_ci_drawable_unselected = 3;
        public static final int CircleIndicator_ci_gravity = 4;
        public static final int CircleIndicator_ci_height = 5;
        public static final int CircleIndicator_ci_margin = 6;
        public static final int CircleIndicator_ci_orientation = 7;
        public static final int CircleIndicator_ci_width = 8;

        public static final int[] CircleProgressBar = {
            2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001
        };
        public static final int CircleProgressBar_cpb_inside_circle_color = 0;
        public static final int CircleProgressBar_cpb_outside_radius = 1;
        public static final int CircleProgressBar_cpb_progress_width = 2;
        public static final int CircleProgressBar_cpb_reached_color = 3;
        public static final int CircleProgressBar_cpb_rotate_direction = 4;
        public static final int CircleProgressBar_cpb_unreached_color = 5;

        public static final int[] CommentInputView = {
            2130970391
        };
        public static final int CommentInputView_inputType = 0;

        public static final int[] DrawableCompatTextView = {
            2130969094, 2130969095, 2130969098, 2130969099,
            2130969101, 2130969102, 2130969108, 2130969109
        };
        public static final int DrawableCompatTextView_bottom_drawable_height = 0;
        public static final int DrawableCompatTextView_bottom_drawable_width = 1;
        public static final int DrawableCompatTextView_left_drawable_height = 2;
        public static final int DrawableCompatTextView_left_drawable_width = 3;
        public static final int DrawableCompatTextView_right_drawable_height = 4;
        public static final int DrawableCompatTextView_right_drawable_width = 5;
        public static final int DrawableCompatTextView_top_drawable_height = 6;
        public static final int DrawableCompatTextView_top_drawable_width = 7;

        public static final int[] ExpandTextView = {
            2130969809, 2130969810, 2130970032
        };
        public static final int ExpandTextView_plusTextResIdWhenExpand = 0;
        public static final int ExpandTextView_plusTextResIdWhenShrink = 1;
        public static final int ExpandTextView_showLines = 2;

        public static final int[] FixSpanEllipsizeTextView = {
            2130969545
        };
        public static final int FixSpanEllipsizeTextView_lineCount = 0;

        public static final int[] GroupRecyclerView = {
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280
        };
        public static final int GroupRecyclerView_group_background = 0;
        public static final int GroupRecyclerView_group_center = 1;
        public static final int GroupRecyclerView_group_child_offset = 2;
        public static final int GroupRecyclerView_group_has_header = 3;
        public static final int GroupRecyclerView_group_height = 4;
        public static final int GroupRecyclerView_group_padding_left = 5;
        public static final int GroupRecyclerView_group_padding_right = 6;
        public static final int GroupRecyclerView_group_text_color = 7;
        public static final int GroupRecyclerView_group_text_size = 8;

        public static final int[] ImageAndTextUnableView = {
            2130969336, 2130969337, 2130970388, 2130970389, 2130970390
        };
        public static final int ImageAndTextUnableView_img_fg_able = 0;
        public static final int ImageAndTextUnableView_img_fg_unable = 1;
        public static final int ImageAndTextUnableView_txt_color_able = 2;
        public static final int ImageAndTextUnableView_txt_color_unable = 3;
        public static final int ImageAndTextUnableView_txt_text = 4;

        public static final int[] MultiDirectionSlidingDrawer = {
            2130968633, 2130968643, 2130968743, 2130968958,
            2130969111, 2130969284, 2130970358
        };
        public static final int MultiDirectionSlidingDrawer_allowSingleTap = 0;
        public static final int MultiDirectionSlidingDrawer_animateOnClick = 1;
        public static final int MultiDirectionSlidingDrawer_bottomOffset = 2;
        public static final int MultiDirectionSlidingDrawer_content = 3;
        public static final int MultiDirectionSlidingDrawer_drawerDirection = 4;
        public static final int MultiDirectionSlidingDrawer_handle = 5;
        public static final int MultiDirectionSlidingDrawer_topOffset = 6;

        public static final int[] ProgressPieView = {
            16842901, 16842904, 16843087, 2130969817,
            2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823,
            2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
            2130969830, 2130969831
        };
        public static final int ProgressPieView_android_text = 2;
        public static final int ProgressPieView_android_textColor = 1;
        public static final int ProgressPieView_android_textSize = 0;
        public static final int ProgressPieView_ppvBackgroundColor = 3;
        public static final int ProgressPieView_ppvCounterclockwise = 4;
        public static final int ProgressPieView_ppvImage = 5;
        public static final int ProgressPieView_ppvInverted = 6;
        public static final int ProgressPieView_ppvMax = 7;
        public static final int ProgressPieView_ppvProgress = 8;
        public static final int ProgressPieView_ppvProgressColor = 9;
        public static final int ProgressPieView_ppvProgressFillType = 10;
        public static final int ProgressPieView_ppvShowStroke = 11;
        public static final int ProgressPieView_ppvShowText = 12;
        public static final int ProgressPieView_ppvStartAngle = 13;
        public static final int ProgressPieView_ppvStrokeColor = 14;
        public static final int ProgressPieView_ppvStrokeWidth = 15;
        public static final int ProgressPieView_ppvTestColor = 16;
        public static final int ProgressPieView_ppvTypeface = 17;

        public static final int[] ReadMoreTextView = {
            2130969543, 2130969916, 2130969917, 2130969918, 2130969919,
            2130969920, 2130969921, 2130969922, 2130969923, 2130969924,
            2130969925, 2130969926, 2130969927, 2130969928, 2130969929,
            2130969931, 2130969932, 2130969933, 2130969934, 2130969935,
            2130969936, 2130969937, 2130969938, 2130969939, 2130969940,
            2130969941, 2130969942, 2130969943, 2130969944, 2130969945,
            2130969946, 2130969947, 2130969949, 2130969950
        };
        public static final int ReadMoreTextView_limitMaxLines = 0;
        public static final int ReadMoreTextView_readLessAlignment = 1;
        public static final int ReadMoreTextView_readLessFontFamily = 2;
        public static final int ReadMoreTextView_readLessIcon = 3;
        public static final int ReadMoreTextView_readLessIconGravity = 4;
        public static final int ReadMoreTextView_readLessIconHeight = 5;
        public static final int ReadMoreTextView_readLessIconMargin = 6;
        public static final int ReadMoreTextView_readLessIconWidth = 7;
        public static final int ReadMoreTextView_readLessNewLine = 8;
        public static final int ReadMoreTextView_readLessText = 9;
        public static final int ReadMoreTextView_readLessTextAppearance = 10;
        public static final int ReadMoreTextView_readLessTextColor = 11;
        public static final int ReadMoreTextView_readLessTextSize = 12;
        public static final int ReadMoreTextView_readLessTextStyle = 13;
        public static final int ReadMoreTextView_readLessTextUnderline = 14;
        public static final int ReadMoreTextView_readLessTypeface = 15;
        public static final int ReadMoreTextView_readMoreAlignment = 16;
        public static final int ReadMoreTextView_readMoreFontFamily = 17;
        public static final int ReadMoreTextView_readMoreIcon = 18;
        public static final int ReadMoreTextView_readMoreIconGravity = 19;
        public static final int ReadMoreTextView_readMoreIconHeight = 20;
        public static final int ReadMoreTextView_readMoreIconMargin = 21;
        public static final int ReadMoreTextView_readMoreIconWidth = 22;
        public static final int ReadMoreTextView_readMoreMaxLines = 23;
        public static final int ReadMoreTextView_readMoreNewLine = 24;
        public static final int ReadMoreTextView_readMoreOverflow = 25;
        public static final int ReadMoreTextView_readMoreText = 26;
        public static final int ReadMoreTextView_readMoreTextAppearance = 27;
        public static final int ReadMoreTextView_readMoreTextColor = 28;
        public static final int ReadMoreTextView_readMoreTextSize = 29;
        public static final int ReadMoreTextView_readMoreTextStyle = 30;
        public static final int ReadMoreTextView_readMoreTextUnderline = 31;
        public static final int ReadMoreTextView_readMoreToggleArea = 32;
        public static final int ReadMoreTextView_readMoreTypeface = 33;

        public static final int[] RecordStartView = {
            2130969571, 2130969572, 2130969573, 2130969574, 2130969575
        };
        public static final int RecordStartView_mCenterColor = 0;
        public static final int RecordStartView_mRingColor = 1;
        public static final int RecordStartView_mRingMax = 2;
        public static final int RecordStartView_mRingProgressColor = 3;
        public static final int RecordStartView_mRingWidth = 4;

        public static final int[] SegmentControl = {
            16842901, 16842948, 2130968665, 2130968747,
            2130968984, 2130969041, 2130969268, 2130969307,
            2130969725, 2130969975, 2130969994, 2130969995,
            2130969996, 2130969997, 2130970003, 2130970196,
            2130970214, 2130970421
        };
        public static final int SegmentControl_android_orientation = 1;
        public static final int SegmentControl_android_textSize = 0;
        public static final int SegmentControl_backgroundColors = 2;
        public static final int SegmentControl_boundWidth = 3;
        public static final int SegmentControl_cornerRadius = 4;
        public static final int SegmentControl_direction = 5;
        public static final int SegmentControl_gaps = 6;
        public static final int SegmentControl_horizonGap = 7;
        public static final int SegmentControl_normalColor = 8;
        public static final int SegmentControl_sc_cornerRadius = 9;
        public static final int SegmentControl_selectedBackgroundColors = 10;
        public static final int SegmentControl_selectedColor = 11;
        public static final int SegmentControl_selectedIndex = 12;
        public static final int SegmentControl_selectedTextColors = 13;
        public static final int SegmentControl_separatorWidth = 14;
        public static final int SegmentControl_textColors = 15;
        public static final int SegmentControl_texts = 16;
        public static final int SegmentControl_verticalGap = 17;

        public static final int[] SetTextSizeView = {
            2130968851, 2130968852, 2130969544, 2130969548, 2130970359
        };
        public static final int SetTextSizeView_circleColor = 0;
        public static final int SetTextSizeView_circleRadius = 1;
        public static final int SetTextSizeView_lineColor = 2;
        public static final int SetTextSizeView_lineWidth = 3;
        public static final int SetTextSizeView_totalCount = 4;

        public static final int[] SwipeBackLayout = {
            2130969122, 2130969123, 2130970005, 2130970006, 2130970007
        };
        public static final int SwipeBackLayout_edge_flag = 0;
        public static final int SwipeBackLayout_edge_size = 1;
        public static final int SwipeBackLayout_shadow_bottom = 2;
        public static final int SwipeBackLayout_shadow_left = 3;
        public static final int SwipeBackLayout_shadow_right = 4;

        public static final int[] SwipeLayout = {
            2130969090, 2130970038
        };
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_show_mode = 1;

        public static final int[] SwitchButton = {
            2130968821, 2130969726, 2130970392
        };
        public static final int SwitchButton_checked_img = 0;
        public static final int SwitchButton_normal_img = 1;
        public static final int SwitchButton_un_click_img = 2;

        public static final int[] SwitchImageView = {
            2130969430, 2130969431
        };
        public static final int SwitchImageView_iv_checked_img = 0;
        public static final int SwitchImageView_iv_normal_img = 1;

        public static final int[] TextAppearance = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130969248, 2130969257, 2130970151, 2130970207
        };
        public static final int TextAppearance_android_fontFamily = 10;
        public static final int TextAppearance_android_shadowColor = 6;
        public static final int TextAppearance_android_shadowDx = 7;
        public static final int TextAppearance_android_shadowDy = 8;
        public static final int TextAppearance_android_shadowRadius = 9;
        public static final int TextAppearance_android_textColor = 3;
        public static final int TextAppearance_android_textColorHint = 4;
        public static final int TextAppearance_android_textColorLink = 5;
        public static final int TextAppearance_android_textFontWeight = 11;
        public static final int TextAppearance_android_textSize = 0;
        public static final int TextAppearance_android_textStyle = 2;
        public static final int TextAppearance_android_typeface = 1;
        public static final int TextAppearance_fontFamily = 12;
        public static final int TextAppearance_fontVariationSettings = 13;
        public static final int TextAppearance_textAllCaps = 14;
        public static final int TextAppearance_textLocale = 15;

        public static final int[] TextDrawable = {
            2130968737, 2130968738, 2130968739, 2130969532, 2130969533,
            2130969534, 2130969961, 2130969962, 2130969963, 2130970354,
            2130970355, 2130970356
        };
        public static final int TextDrawable_bottomDrawable = 0;
        public static final int TextDrawable_bottomDrawableHeight = 1;
        public static final int TextDrawable_bottomDrawableWidth = 2;
        public static final int TextDrawable_leftDrawable = 3;
        public static final int TextDrawable_leftDrawableHeight = 4;
        public static final int TextDrawable_leftDrawableWidth = 5;
        public static final int TextDrawable_rightDrawable = 6;
        public static final int TextDrawable_rightDrawableHeight = 7;
        public static final int TextDrawable_rightDrawableWidth = 8;
        public static final int TextDrawable_topDrawable = 9;
        public static final int TextDrawable_topDrawableHeight = 10;
        public static final int TextDrawable_topDrawableWidth = 11;

        public static final int[] XListView = {
            2130970036
        };
        public static final int XListView_showText = 0;

        public static final int[] card = {
            2130968741, 2130969408, 2130970453, 2130970465
        };
        public static final int card_bottomMarginTop = 0;
        public static final int card_itemMarginTop = 1;
        public static final int card_widthHeightRate = 2;
        public static final int card_yOffsetStep = 3;

        private styleable() {}
    }

    public static final class xml {
        public static final int app_widget_config = 2132082688;
        public static final int file_paths = 2132082689;
        public static final int network_security_config = 2132082690;
        public static final int shortcuts = 2132082691;

        private xml() {}
    }
}
