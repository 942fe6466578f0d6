package com.pelnenex.tortatix;

public final class R {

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
    }
}
