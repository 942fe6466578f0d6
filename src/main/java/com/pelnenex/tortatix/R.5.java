package com.pelnenex.tortatix;

public final class R {

    public static final class drawable {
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
    }
}
