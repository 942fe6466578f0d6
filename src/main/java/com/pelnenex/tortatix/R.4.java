package com.pelnenex.tortatix;

public final class R {
  public static final class drawable {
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

  }

}
