/*
 * Collects endpoint path strings (ACTION_*) and request and response field-name strings (PARAMS_*
 * and a few unprefixed ones) for the client's calls to the server. The class has no methods and no
 * mutable state; every member is a public static final String set from a literal. That makes each
 * one a compile-time constant that Java copies into every class reading it, so those classes must
 * be recompiled when a value here changes. Many keys repeat the same literal under different
 * names, so the string value, not the constant name, decides which field goes over the wire.
 */
package com.pelnenex.tortatix.retorfit.protocol;

/**
 * 接口数据字段
 */
public class ProtocolField {
    public final static String NOT_LOGIN = "not_login";
    /**
     * Same literal as PARAMS_NOTE_STATUS and PARAMS_NOTE_SHARE_STATUS. Equal Java strings compare
     * equal with equals(), so all three address one field named status, and renaming one value
     * leaves the other two unchanged.
     */
    public final static String PARAMS_STATUS = "status";
    /**
     * Shares the literal description with DESCRIPTION and PARAMS_TODO_DESCRIPTION. Any of the
     * three yields the identical key.
     */
    public final static String PARAMS_DESCRIPTION = "description";
    public final static String PARAMS_DEVICE_TOKEN =  "device_token";
    public final static String PARAMS_DEVICE_NAME =  "device_name";
    public final static String PARAMS_PLATFORM =  "platform";
    public final static String PARAMS_IS_CRASH = "is_crash";
    public final static String PARAMS_DATA = "data";
    public final static String PARAMS_INFO = "info";
    /**
     * Paths carry no scheme, host or leading slash. They are built as a service prefix, then
     * client, then module and operation segments. Separator style varies from path to path
     * (get_timestamp, change-group-cate, loginHandle), so each must be copied character for
     * character.
     */
    public final static String ACTION_GET_TIMESTAMP = "tortatix-web/client/get_timestamp";
    /**
     * The value is admin_level even though the constant name drops the admin part, so match server
     * fields by the literal.
     */
    public final static String PARAMS_LEVEL = "admin_level";
    public final static String SPT_ORG = "spt_org";

    //group
    public final static String ACTION_CHANGE_GROUP_CATE = "tortatix-web/client/group/index/change-group-cate";
    /**
     * This path and its neighbours share the prefix tortatix-web/client/group/index/ and differ
     * only in the last, hyphenated segment.
     */
    public final static String ACTION_PERMIT_GROUP_REQUEST = "tortatix-web/client/group/index/permit-group-request";
    public final static String ACTION_REQUEST_TO_JOIN_GROUP = "tortatix-web/client/group/index/request-to-join-group";
    public final static String ACTION_SEARCH_PUBLIC_GROUP = "tortatix-web/client/group/index/search-public-groups";
    /**
     * The key is group_cate, which differs from the cate_id and cate_name keys defined further
     * down, so the three are not interchangeable.
     */
    public final static String PARAMS_GROUP_CATE = "group_cate";
    public final static String PARAMS_NEW_GROUP_NAME = "new_group_name";

    /**
     * memo_phone is a separate key from PARAMS_MEMO, whose literal is memo_string.
     */
    public final static String PARAMS_MEMO_PHONE = "memo_phone";

    /**
     * The session_category module paths use snake_case segments, while their field keys just below
     * are camelCase.
     */
    public final static String ACTION_MOVE_CATEGORY = "tortatix-web/client/session_category/move_category";
    /**
     * These recent-category keys are camelCase (chatroomId, categoryId, nextNumber), unlike most
     * keys in this class. The exact spelling, including upper-case letters, is part of the key and
     * must be preserved.
     */
    public final static String PARAMS_RECENT_CATE_ROOM_ID = "chatroomId";
    /**
     * The literal type is shared by five constants: this one, PARAMS_IS_GROUP_TYPE,
     * PARAMS_FAVORITE, PARAMS_JS_MSG_TYPE and PARAMS_TYPE.
     */
    public final static String PARAMS_RECENT_CATE_OPERATE_TYPE = "type";
    public final static String PARAMS_RECENT_CATE_ROOM_TYPE = "chatroomType";
    public final static String PARAMS_RECENT_CATE_CHAT_DISABLE = "disable";
    public final static String PARAMS_RECENT_CATE_CHAT_LIST = "chatList";
    public final static String PARAMS_RECENT_CATE_ID = "categoryId";
    public final static String PARAMS_RECENT_CATE_ID_LIST = "categoryList";
    public final static String PARAMS_RECENT_CATE_NAME = "categoryName";
    public final static String PARAMS_RECENT_CATE_NEXTNUMBER = "nextNumber";
    public final static String PARAMS_RECENT_CATE_PRENUMBER = "preNumber";


    public final static String ACTION_ADD_MEMBER = "tortatix-todo/add_member";
    /**
     * Cloud-disk paths start with tortatix-cloud-disk and then split into group, personal, upload
     * and download sub-paths.
     */
    public final static String ACTION_DELETE_GROUP_FILE = "tortatix-cloud-disk/group/delete-group-file";
    public final static String PARAMS_GROUP_GLOBAL_CONFIG = "group_global_config";
    public final static String PARAMS_FILE_NAME = "file_name";
    public final static String PARAMS_BRAND_MODEL = "brand_model";
    public final static String PARAMS_JOB_NUM = "job_number";
    public final static String PARAMS_DEVICE_TYPE = "device_type";
    /**
     * origin_md5 is its own key; the plain key md5 is held separately by PARAMS_MD5 and
     * PARAMS_OUT_MD5.
     */
    public final static String PARAMS_ORIGIN_MD5 = "origin_md5";
    public final static String PARAMS_GROUP_SIGN = "group_sign";
    public final static String PARAMS_SENDER_AVATAR = "sender_avatar";
    /**
     * Same literal as PARAMS_OUT_FATHER_ID. It differs from PARAMS_PARENT_ID (parent_id) and
     * PARAMS_OUT_PARENT_IDS (parent_id_list).
     */
    public final static String PARAMS_FATHER_ID = "father_id";
    public final static String PARAMS_CODE = "code";
    /**
     * md5_list and phone_md5_list, two lines below, are distinct keys despite the shared suffix.
     */
    public final static String PARAMS_MD5_LIST = "md5_list";
    public final static String ACTION_QUIT_GROUP = "tortatix-web/client/group/index/quit-out";
    /**
     * Archive paths include a v1 segment after client, which other tortatix-web paths here do not.
     */
    public final static String ACTION_DELETE_ARCHIVES = "tortatix-web/client/v1/archive/delete";
    /**
     * Three list keys for file ids coexist with different spellings: file_ids here, file_id_list
     * in PARAMS_FILE_ID_LIST and fileIds in PARAMS_NOTE_FILE_ID_S.
     */
    public final static String PARAMS_FILE_ID_S = "file_ids";
    public final static String ACTION_CHANGE_TODO_STATUS = "tortatix-todo/change_status";
    public final static String PARAMS_PHONE_MD5_LIST = "phone_md5_list";
    public final static String GENERAL_CONTACT_LIST = "general_contact_list";
    /**
     * alertcodes and remindcodes have no underscore, while PARAMS_REMIND_CODES uses remind_code,
     * so these are three separate keys.
     */
    public final static String ALERT_CODES = "alertcodes";
    /**
     * Despite the _LIST suffix the value is target_code, identical to PARAMS_TARGET_CODE.
     */
    public final static String PARAMS_TARGET_CODE_LIST = "target_code";
    public final static String REMIND_CODES = "remindcodes";
    public final static String PARAMS_USER_CODE = "user_code";
    public final static String ACTION_ACCEPT_CHAT_AUTH = "tortatix-web/client/contact/index/chat-auth-promise";
    /**
     * The file-service paths use camelCase operation names (uploadLog, rangeUpload, saveContent)
     * directly after the tortatix-file prefix.
     */
    public final static String ACTION_UPLOAD_LOG = "tortatix-file/uploadLog";
    public final static String PARAMS_BULLETIN_ID = "bulletin_id";
    public final static String PARAMS_CATE_NAME = "cate_name";



    //v2_请求登陆
    public final static String ACTION_REQUEST_UPDATE_NAME = "tortatix-web/client/auth/loginHandle";
    /**
     * The path's set_newcomer_read matches the wording of the key is_newcomer_read held in
     * PARAMS_BULLETIN_IS_NEW_COMER_READ.
     */
    public final static String ACTION_SET_GROUP_BULLETIN_NEW_USER_READ = "tortatix-web/client/group/bulletin/set_newcomer_read";

    /**
     * This prefix is tortatix_entrance, with an underscore, where every other prefix here uses a
     * hyphen.
     */
    public final static String ACTION_SEND_TO_IM = "tortatix_entrance/client/send_msg";
    public final static String PARAMS_AIM_ID =  "aim_id";
    public final static String PARAMS_SOURCE =  "source";
    public final static String PARAMS_PHONE =  "phone";
    public final static String PARAMS_PARENT_ID =  "parent_id";
    public final static String PARAMS_REQUEST_ID =  "request_id";
    public final static String PARAMS_REPLY_CONTENT =  "reply_content";
    public final static String PARAMS_OPEN_REPLY =  "open_reply";
    /**
     * Batch deletion (batch_delete) and single deletion (delete-request) are separate paths in the
     * same book/request module, with different separator styles.
     */
    public final static String ACTION_DELETE_ALL_NEW_REQUEST =  "tortatix-web/client/book/request/batch_delete";
    public final static String ACTION_DELETE_NEW_REQUEST =  "tortatix-web/client/book/request/delete-request";
    public final static String ACTION_REQUEST_LOGOFF =  "tortatix-web/client/auth/delete_account";
    public final static String ACTION_SEARCH_USER =  "tortatix-web/client/user/friend/search_data";


    /**
     * The SMS, password and login endpoints that follow all live under tortatix-web/client/auth/.
     */
    public static final String ACTION_REQUEST_VERIFY_CODE = "tortatix-web/client/auth/login_and_register_sms_code";
    public static final String ACTION_REQUEST_SMS_LOGIN = "tortatix-web/client/auth/sms_login_or_register";
    public static final String ACTION_REQUEST_FORGET_PSW_VERIFY_CODE = "tortatix-web/client/auth/forget_password_sms_code";
    public static final String ACTION_REQUEST_CHECK_VERIFY_CODE = "tortatix-web/client/auth/check_sms_code";
    public static final String ACTION_REQUEST_SET_PASSWORD = "tortatix-web/client/auth/set_password";
    public static final String ACTION_REQUEST_PSW_LOGIN = "tortatix-web/client/auth/password_login";
    /**
     * The final segment is spelled companys; it must be kept exactly as written.
     */
    public static final String ACTION_REQUEST_ROOT_TEAMS = "tortatix-web/client/dept/companys";
    public static final String ACTION_REQUEST_DEPT_INFO = "tortatix-web/client/dept/dept_info";
    /**
     * The path ends in white_list under third_part_app. ACTION_GET_WEB_WHITE_URL_LIST ends in the
     * same segment but under webapp, so the two are different endpoints.
     */
    public static final String ACTION_OAUTH_CHECK = "tortatix-web/client/third_part_app/white_list";
    public static final String ACTION_VERIFY_WEB_APP = "tortatix-web/client/webapp/getAppHomeUrl";
    public static final String ACTION_GET_WEB_APP_INFO = "tortatix-web/client/webapp/get_app_info";
    public static final String ACTION_GET_WEB_APP_IN_TEAM = "tortatix-web/client/webapp/get_list";
    public static final String ACTION_REQUEST_CHANGE_PASSWORD = "tortatix-web/client/auth/change_password";
    public static final String ACTION_UPLOAD_QRCODE_DATA = "tortatix-web/client/auth/upload_qrcode";
    public static final String ACTION_FETCH_GROUP_LIST = "tortatix-web/client/group/index/get-groups";
    public static final String ACTION_GET_GROUP_BULLETIN_LIST = "tortatix-web/client/group/bulletin/get";
    public static final String ACTION_CREATE_GROUP_BULLETIN = "tortatix-web/client/group/bulletin/create";
    public static final String ACTION_EDIT_GROUP_BULLETIN = "tortatix-web/client/group/bulletin/update";
    public static final String ACTION_EDIT_GROUP_BULLETIN_SET = "tortatix-web/client/group/bulletin/set_config";
    public static final String ACTION_DELETE_GROUP_BULLETIN = "tortatix-web/client/group/bulletin/delete";
    public static final String ACTION_GET_MEMBER = "tortatix-web/client/user/friend/get_member_info";
    public static final String ACTION_GROUP_CREATE = "tortatix-web/client/group/index/create-group";
    public static final String ACTION_GET_PERMISSION_LIST = "tortatix-web/client/permission/index/get-permission-list";
    public static final String ACTION_EDIT_GROUP_MEMBER = "tortatix-web/client/group/index/invite";
    public static final String ACTION_DELETE_GROUP_MEMBER = "tortatix-web/client/group/index/remove-member";
    /**
     * rangeUpload and uploadFileByUrl belong to the file service, while the save-by-url and
     * resume-upload paths just below belong to the cloud-disk service.
     */
    public static final String ACTION_RANGE_UPLOAD = "tortatix-file/rangeUpload";
    public static final String ACTION_TRANSPORT_UPLOAD = "tortatix-file/uploadFileByUrl";
    public static final String ACTION_SAVE_BY_URL = "tortatix-cloud-disk/upload/save-by-url";
    public static final String ACTION_UPLOAD_CLOUD_FILE = "tortatix-cloud-disk/upload/resume-upload";
    public static final String ACTION_UPLOAD_CLOUD_FILE_INFO = "tortatix-cloud-disk/upload/save-content";
    public static final String ACTION_DOWNLOAD_CLOUD_FILE_INFO = "tortatix-cloud-disk/download/get-file-data";
    public static final String ACTION_GET_GROUP_ONLY_OFFICE = "tortatix-web/client/group/onlyoffice/get";
    /**
     * Personal-drive and group-drive paths differ only in the personal or group segment and the
     * user or group words in the operation name.
     */
    public static final String ACTION_GET_MINE_CLOUD_DRIVE = "tortatix-cloud-disk/personal/get-user-file-list";
    public static final String ACTION_GET_USER_DISK_INFO = "tortatix-cloud-disk/personal/get-user-disk-info";
    public static final String ACTION_GET_GROUP_CLOUD_DRIVE = "tortatix-cloud-disk/group/get-group-file-list";
    public static final String ACTION_SAVE_FILE_INFO_TO_ARCHIVE = "tortatix-cloud-disk/upload/save-archive-file";
    public static final String ACTION_GET_GROUP_DISK_INFO = "tortatix-cloud-disk/group/get-group-disk-info";
    /**
     * The constant name reads USRE; code must refer to it under that spelling.
     */
    public static final String ACTION_UPDATE_USRE_FILE_NAME = "tortatix-cloud-disk/personal/update-user-filename";
    public static final String ACTION_DELETE_USER_FILE = "tortatix-cloud-disk/personal/delete-user-file";
    public static final String ACTION_UPDATE_GROUP_FILE_NAME = "tortatix-cloud-disk/group/update-group-filename";
    public static final String ACTION_SAVE_FILE_CONTENT = "tortatix-file/saveContent";
    public static final String ACTION_SAVE_FILE_TO_ARCHIVE = "tortatix-file/saveArchiveByUrl";
    public static final String ACTION_SAVE_ARCHIVE_TO_FILE_SERVER = "tortatix-file/uploadArchiveByUrl";
    /**
     * Archive ids and archive details are fetched through two separate v1 archive paths.
     */
    public static final String ACTION_GET_ARCHIVE_IDS = "tortatix-web/client/v1/archive/get_ids";
    public static final String ACTION_GET_ARCHIVE_DETAILS = "tortatix-web/client/v1/archive/get_details";
    public static final String ACTION_ADD_ARCHIVE = "tortatix-web/client/v1/archive/add";
    public static final String ACTION_GET_VERSION = "tortatix-web/client/v1/archive/get_version";
    public static final String ACTION_MODIFY_FILE_NAME = "tortatix-web/client/group/onlyoffice/modify-file-name";
    public static final String ACTION_SET_REMARK =  "tortatix-web/client/contact/index/remark-contact";
    /**
     * Despite the FAVORITE name, the value is the contact add-contact path.
     */
    public static final String ACTION_SET_FRIEND_FAVORITE =  "tortatix-web/client/contact/index/add-contact";
    public static final String ACTION_REMOVE_CONTACT =  "tortatix-web/client/contact/index/remove-contact";
    public static final String ACTION_FRIEND_PROMISE =  "tortatix-web/client/contact/index/friend-promise";
    public static final String ACTION_SET_PEER_CONFIG =  "tortatix-web/client/user/index/set-peer-config";
    /**
     * The register and logout paths both sit under user/push. ACTION_LOGOUT_OTHER_PLATFORM is a
     * separate user/index path.
     */
    public static final String ACTION_TOKEN_REGISTER =  "tortatix-web/client/user/push/register";
    public static final String ACTION_LOGOUT =  "tortatix-web/client/user/push/logout";
    public static final String ACTION_REPLACE_HEAD =  "tortatix-web/client/user/index/change-avatar";
    /**
     * Nickname changes go through user/info, while ACTION_MODIFY_USER_INFO uses the book/dept
     * module.
     */
    public static final String ACTION_CHANGE_NICKNAME =  "tortatix-web/client/user/info/update-nickname";
    public static final String ACTION_MODIFY_USER_INFO =  "tortatix-web/client/book/dept/update-user-info";
    /**
     * The setting and detail paths share user/user-dnd with ACTION_WHITE_LIST_SYN, which ends in
     * sync.
     */
    public static final String ACTION_NEW_MESSAGE_SETTING =  "tortatix-web/client/user/user-dnd/setting";
    public static final String ACTION_NEW_MESSAGE_GET_ATTRIBUTE =  "tortatix-web/client/user/user-dnd/detail";
    /**
     * Different from ACTION_GET_MEMBER: this uses book/index/get-member, that one
     * user/friend/get_member_info.
     */
    public static final String ACTION_NEW_GET_MEMBER =  "tortatix-web/client/book/index/get-member";
    public static final String ACTION_DISMISS_GROUP =  "tortatix-web/client/group/index/dismiss-group";
    /**
     * mark_read, set_force_read and get_force_read all sit under the message module.
     */
    public static final String ACTION_SET_MSG_MUST_READ_ALREADY =  "tortatix-web/client/message/mark_read";
    public static final String ACTION_SET_MSG_MUST_READ =  "tortatix-web/client/message/set_force_read";
    public static final String ACTION_GET_MSG_MUST_READ_SETTING =  "tortatix-web/client/message/get_force_read";
    public static final String ACTION_REPLACE_GROUP_HEAD =  "tortatix-web/client/group/index/set-group-avatar";
    public static final String ACTION_RENAME_GROUP =  "tortatix-web/client/group/index/rename-group";
    public static final String ACTION_SET_GROUP_ADMIN =  "tortatix-web/client/group/index/set-group-administrator";
    public static final String ACTION_SET_GROUP_MUTE =  "tortatix-web/client/group/index/set-group-mute";
    public static final String ACTION_SET_GROUP_CONFIG =  "tortatix-web/client/group/index/set-group-config";
    /**
     * This path uses group/user, while ACTION_SET_GROUP_ADMIN uses group/index.
     */
    public static final String ACTION_SET_GROUP_ADMIN_LIST =  "tortatix-web/client/group/user/edit-group-administrator";
    public static final String ACTION_INVITE_MEMBERS =  "tortatix-web/client/tool/index/generate-invite-url";
    public static final String ACTION_REGENERATE_INVITE_URL =  "tortatix-web/client/tool/index/regenerate-invite-url";
    /**
     * Current-status paths use user/status with get_status and update_user_status. The list
     * management paths further down use the same module.
     */
    public static final String ACTION_SET_CURRENT_WORK_STATUS =  "tortatix-web/client/user/status/update_user_status";
    public static final String ACTION_GET_CURRENT_WORK_STATUS =  "tortatix-web/client/user/status/get_status";
    public static final String ACTION_GET_OTHER_WORK_STATUS =  "tortatix-web/client/user/status/get_member_status";
    /**
     * uploadEventLog and uploadLog are separate file-service paths.
     */
    public static final String ACTION_UPLOAD_ANALYSIS_FILE =  "tortatix-file/uploadEventLog";
    public final static String VERIFY = "verify";

    /**
     * USER and DESCRIPTION carry no PARAMS_ prefix but are field-name strings like the others;
     * DESCRIPTION duplicates PARAMS_DESCRIPTION.
     */
    public static final String USER = "user";
    public final static String DESCRIPTION = "description";

    /**
     * Same literal as PARAMS_HANDLER_TYPE. PARAMS_HANDLE_TYPE (handle_type) differs by two letters
     * and is a separate key.
     */
    public final static String HANDLER_TYPE = "handler_type";
    public static final String ACTION_FRIEND_INVITE = "tortatix-web/client/contact/index/friend-invite";
    public static final String ACTION_FRIEND_APPLY = "tortatix-web/client/contact/index/friend-apply";
    public static final String ACTION_GET_FRIENDS = "tortatix-web/client/contact/index/get-friends";
    public static final String ACTION_GET_USER_DYNAMIC_INFO = "tortatix-web/client/user/friend/detail";
    public static final String ACTION_COUNT_USER_REQUEST = "tortatix-web/client/user/index/count-user-request";
    public static final String ACTION_GET_NEW_REQUEST_LIST = "tortatix-web/client/book/request/get-request-list";
    public static final String ACTION_SET_LANGUAGE =  "tortatix-web/client/tool/index/set-language";
    /**
     * The webapp module paths here mix underscore (set_current_team, url_auth) and single-word
     * segments (resort).
     */
    public static final String ACTION_SET_CURRENT_TEAM = "tortatix-web/client/webapp/set_current_team";
    public static final String ACTION_SAVE_WEB_APP = "tortatix-web/client/webapp/resort";
    public static final String ACTION_WEB_APP_AUTH = "tortatix-web/client/webapp/url_auth";
    public static final String ACTION_GET_WEB_WHITE_URL_LIST = "tortatix-web/client/webapp/white_list";
    public static final String ACTION_SET_RECEIVE_MULTI =  "tortatix-web/client/user/index/set-receive-multi";
    /**
     * The value is a tool/index path ending in get-android, unrelated to the PARAMS_ANDROID keys.
     */
    public static final String ACTION_GET_ANDROID =  "tortatix-web/client/tool/index/get-android";
    public static final String ACTION_UPLOAD_USER_DEVICE =  "tortatix-web/client/user/user-device/upload";
    public static final String ACTION_GET_DEVICES =  "tortatix-web/client/user/user-device/list";
    public static final String ACTION_DELETE_DEVICE =  "tortatix-web/client/user/user-device/delete";

    public static final String ACTION_APPLY_CHAT_AUTH =  "tortatix-web/client/contact/index/chat-auth-apply";
    public static final String ACTION_ROBOT_SAY_HELLO =  "tortatix-web/client/contact/index/robot-say-hello";
    public static final String ACTION_UPLOAD_CONTACT_PERMISSION =  "tortatix-web/client/contact/index/upload-contact-permission";
    public static final String ACTION_CONTACT_PERMISSION_LIST =  "tortatix-web/client/contact/index/contact-permission-list";
    public static final String ACTION_GET_EMOJI_LIST =  "tortatix-web/client/emoji/query";
    public static final String ACTION_ADD_EMOJI =  "tortatix-web/client/emoji/add";
    /**
     * Category list, member, add, delete, bind and disable paths all share
     * tortatix-web/client/session_category/.
     */
    public static final String ACTION_GET_CATEGORY_LIST =  "tortatix-web/client/session_category/category_list";
    public static final String ACTION_GET_CATEGORY_MEMBER_LIST =  "tortatix-web/client/session_category/category_member";
    public static final String ACTION_ADD_CATEGORY =  "tortatix-web/client/session_category/add_category";
    public static final String ACTION_DELETE_CATEGORY =  "tortatix-web/client/session_category/delete_category";
    public static final String ACTION_SET_TEAM_INFO_IN_PROFILE =  "tortatix-web/client/user/index/set_company";
    public static final String ACTION_GET_TEAM_INFO_IN_PROFILE =  "tortatix-web/client/user/index/company_list";
    /**
     * Peer do-not-disturb goes through message/index, while ACTION_SET_PEER_CONFIG goes through
     * user/index.
     */
    public static final String ACTION_SET_PEER_DND =  "tortatix-web/client/message/index/set-peer-dnd";
    public static final String ACTION_SET_TARGET_SCREEN_SHOT =  "tortatix-web/client/user/index/screen_shot";
    public static final String ACTION_GET_ADVERTISE_LIST =  "tortatix-web/client/dashboard/get_banner_list";
    public static final String ACTION_GET_POSITION_LIST = "tortatix-web/client/guest/registry/option/list";
    public static final String ACTION_SAVE_USER_INFO = "tortatix-web/client/guest/save/info";
    public static final String ACTION_SCAN_LOGIN_CONFIRM = "tortatix-web/client/auth/scan_login_confirm";
    /**
     * Group do-not-disturb uses set-group-dnd under group/index.
     */
    public static final String ACTION_MSG_MODE_GROUP =  "tortatix-web/client/group/index/set-group-dnd";
    public static final String ACTION_GET_GROUP_INFO = "tortatix-web/client/group/index/get-group-info";
    /**
     * History fetch, deletion by sequence id, data fetch and withdrawal all share the push/index
     * module.
     */
    public static final String ACTION_GET_GROUP_HISTORY_MSG = "tortatix-web/client/push/index/get-history-msg";
    public static final String ACTION_DEL_MSG_BY_SEQ_ID = "tortatix-web/client/push/index/del-msg-by-seq-id";
    public static final String ACTION_LOGOUT_OTHER_PLATFORM = "tortatix-web/client/user/index/logout-other-platform";
    public static final String ACTION_JOIN_TODO = "tortatix-todo/join";
    public static final String ACTION_GET_GROUP_MEMBER_LIST = "tortatix-web/client/group/index/get-member-list";

    //备忘录
    public static final String ACTION_CREATE_NOTE = "tortatix-web/client/note/create_note";
    /**
     * Note paths live under tortatix-web/client/note/ with snake_case operations;
     * ACTION_CREATE_NOTE_ID fetches an id through its own get_note_id path.
     */
    public static final String ACTION_GET_NOTE_DETAIL = "tortatix-web/client/note/get_note_detail";
    public static final String ACTION_GET_VIEW_NUM = "tortatix-web/client/note/get_view_num";
    public static final String ACTION_UPDATE_NOTE_SHARE_STATUS = "tortatix-web/client/note/update_share_status";
    public static final String ACTION_LINK_FILE_TO_NOTE = "tortatix-web/client/note/add_note_file";
    public static final String ACTION_CREATE_NOTE_ID = "tortatix-web/client/note/get_note_id";
//todo
    public static final String ACTION_DEL_WORK_STATUS =  "tortatix-web/client/user/status/delete_status";
    public static final String ACTION_ADD_WORK_STATUS =  "tortatix-web/client/user/status/add_status";
    public static final String ACTION_GET_WORK_STATUS_LIST =  "tortatix-web/client/user/status/get_list";
    public static final String ACTION_MODIFY_WORK_STATUS =  "tortatix-web/client/user/status/update_status";
    public static final String ACTION_GET_TODO_LIST_IN_INTERVAL =  "tortatix-todo/todo_list";
    public static final String ACTION_GET_CHAT_TODO_LIST =  "tortatix-todo/chat_todo_list";
    public static final String ACTION_EDIT_TODO =  "tortatix-todo/edit";
    /**
     * Same literal as ACTION_GET_MSG_MEETING_ADD_TO_DO, so both constants reach one endpoint.
     */
    public static final String ACTION_CREATE_TODO =  "tortatix-todo/add";
    public static final String ACTION_DELETE_TODO =  "tortatix-todo/delete";
    public static final String ACTION_GET_TODO_INFO =  "tortatix-todo/detail_info";
    public static final String ACTION_GET_FINISHED_TODO_LIST =  "tortatix-todo/complete_list";
    public static final String ACTION_GET_UNFINISHED_TODO_LIST =  "tortatix-todo/incomplete_list";
    public static final String ACTION_DO_TODO_SHARE =  "tortatix-todo/chat_share";
    public static final String ACTION_GET_SHARE_TODO =  "tortatix-todo/share_calendar";
    public static final String ACTION_GET_NOT_RECEIVE_TODO_COUNT =  "tortatix-todo/status_num";
    public static final String ACTION_GET_TODO_REMIND_MODE =  "tortatix-todo/get_todo_user_config";
    public static final String ACTION_SET_TODO_REMIND_MODE =  "tortatix-todo/set_todo_user_config";
    public static final String ACTION_GET_TODO_LOG =  "tortatix-todo/todo_logs";
    public static final String ACTION_UPLOAD_OLD_TODO =  "tortatix-todowanmei-web/client_data_transmit";
    public static final String ACTION_GET_MSG_MEETING_ADD_TO_DO =  "tortatix-todo/add";
    /**
     * The operation name mentions source_key, while the camelCase field key sourceKey lives in
     * PARAMS_SOURCE_KEY.
     */
    public static final String ACTION_GET_MSG_MEETING_TO_DO_STATUS =  "tortatix-todo/get_todo_by_source_key";
    public static final String ACTION_CHANGE_TODO_TRANSMIT =  "tortatix-todo/transmit";
    public static final String ACTION_CHAT_BIND_CATEGORY =  "tortatix-web/client/session_category/session_bind_category";
    public static final String ACTION_DISABLE_CATEGORY =  "tortatix-web/client/session_category/disable_category";
    /**
     * update-group-cate is a different path from change-group-cate in ACTION_CHANGE_GROUP_CATE,
     * though both sit in group/index.
     */
    public static final String ACTION_UPDATE_GROUP_TYPE =  "tortatix-web/client/group/index/update-group-cate";
    /**
     * Category create, find, update and delete use the groupscate module, separate from
     * session_category.
     */
    public static final String ACTION_CREATE_CATE =  "tortatix-web/client/groupscate/index/create-cate";
    public static final String ACTION_FIND_CATE =  "tortatix-web/client/groupscate/index/find-cate";
    public static final String ACTION_UPDATE_CATE =  "tortatix-web/client/groupscate/index/update-cate";
    public static final String ACTION_DELETE_CATE =  "tortatix-web/client/groupscate/index/delete-cate";
    /**
     * Pin-top paths use a camelCase getList segment; the matching list key is pin_top_list in
     * PARAMS_PIN_TOP_LIST.
     */
    public static final String ACTION_GET_PIN_TOP_LIST =  "tortatix-web/client/pin_top/getList";
    public static final String ACTION_EDIT_PIN_TOP =  "tortatix-web/client/pin_top/edit";
    /**
     * Package listing and deletion sit beside the query and add paths under client/emoji.
     */
    public static final String ACTION_GET_EMOJI_PACKAGE_LIST =  "tortatix-web/client/emoji/emoji_package";
    public static final String ACTION_DELETE_EMOJI =  "tortatix-web/client/emoji/delete";
    /**
     * The value is the dept root_dept path, whose words differ from the constant name.
     */
    public static final String ACTION_EXCHANGE_ID =  "tortatix-web/client/dept/root_dept";
    /**
     * The group token endpoint sits under group/index; the token key invite_token is held by
     * INVITE_TOLEN.
     */
    public static final String ACTION_ADD_GROUP_BY_TOKEN =  "tortatix-web/client/group/index/add-group-by-token";
    public static final String ACTION_GET_DATA =  "tortatix-web/client/push/index/get-data-except-id";
    public static final String ACTION_GET_DEPT_USER_INFO =  "tortatix-web/client/book/dept/get-user-detail";
    public static final String ACTION_WHITE_LIST_SYN =  "tortatix-web/client/user/user-dnd/sync";
    /**
     * The constant name reads WITHDRWA, while the path segment is withdraw-message.
     */
    public static final String ACTION_WITHDRWA_MESSAGE =  "tortatix-web/client/push/index/withdraw-message";

    /**
     * The key is plain version, separate from version_name, version_code, version_id and
     * app_version.
     */
    public final static String PARAMS_ANALY_VERSION =  "version";

    //permission code list
    public final static String PARAMS_CODE__LIST =  "code_list";

    public final static String PARAMS_APP_NAME = "app_name";
    public final static String PARAMS_APP_VERSION = "app_version";
    public final static String PARAMS_BINDING_STATUS = "binding_status";

    public final static String PARAMS_OWN_COMPANY = "owner_company";

    //common contact[start]
    public static final String ACTION_ADD_GROUP_MEMBER = "tortatix-web/client/group/index/invite-member";
    //common contact[end]

    public final static String PARAMS_IS_VIP =  "is_vip";
    /**
     * nickname here and nick_name in PARAMS_NIKENAME are two different keys.
     */
    public final static String PARAMS_NICKNAME =  "nickname";
    /**
     * Same literal as PARAMS_SEQUENCE_KEY.
     */
    public final static String PARAMS_SEQUENCE =  "sequence_key";

    //begin building note function protocol
    public final static String PARAMS_NOTE_STATUS = "status";
    /**
     * The note keys are camelCase except PARAMS_NOTE_ID_S, whose value is note_ids.
     */
    public final static String PARAMS_NOTE_ID = "noteId"; // note id
    public final static String PARAMS_NOTE_CONTENT_FILE_URL = "contentFileUrl";  //文件url
    public final static String PARAMS_NOTE_FILE_ID = "fileId"; // 上传成功后的文件id
    /**
     * Same literal status as PARAMS_NOTE_STATUS and PARAMS_STATUS.
     */
    public final static String PARAMS_NOTE_SHARE_STATUS = "status";
    public final static String PARAMS_NOTE_FILE_ID_S = "fileIds"; //关联的文件id
    public final static String PARAMS_NOTE_ID_S = "note_ids";
    public final static String PARAMS_NOTE_ATTACH_LIST = "fileList"; //附件列表
    public final static String PARAMS_NOTE_ATTACH_URL = "attachUrl"; // 附件url
    public final static String PARAMS_NOTE_ATTACH_TYPE = "attachType"; // 附件类型
    public final static String PARAMS_NOTE_ATTACH_LOCAL_RELATE_ID = "localRelateId"; // 本地原有的relateid

    /**
     * peer_config is the key sent with ACTION_SET_PEER_CONFIG-style settings; message_mode and the
     * two short strings after it use snake_case or single words.
     */
    public static final String PARAMS_PEER_CONFIG = "peer_config";
    public static final String PARAMS_MESSAGE_MODE = "message_mode";
    public static final String MESSAGE_MODE_DND = "dnd";
    public static final String MESSAGE_MODE_DEFAULT = "default";
    public final static String PARAMS_AUTO_REPLY_CODE = "auto_reply_list";

    //公共参数
    public final static String PARAMS_FILE_ID = "file_id";
    /**
     * Shares content with PARAMS_JS_MSG_CONTENT.
     */
    public final static String PARAMS_CONTENT = "content";
    public final static String PARAMS_DEVICE_OS = "device_os";
    public final static String PARAMS_OS_VERSION = "os_version";
    public final static String PARAMS_VERSION_NAME = "version_name";
    /**
     * The bulletin keys alert_all, is_stick and is_newcomer_read keep the snake_case style.
     */
    public final static String PARAMS_BULLETIN_ALERT_ALL = "alert_all";
    public final static String PARAMS_BULLETIN_IS_STICK = "is_stick";
    public final static String PARAMS_BULLETIN_IS_NEW_COMER_READ = "is_newcomer_read"; //新加入的成员可读
    public final static String PARAMS_REMOVE = "remove";
    public final static String PARAMS_ADD = "add";

    // 群组
    public final static String PARAMS_GROUP_ID = "group_id";
    /**
     * group_type is distinct from PARAMS_IS_GROUP_TYPE, whose value is plain type.
     */
    public final static String PARAMS_GROUP_TYPE = "group_type";
    /**
     * Same literal as PARAMS_OUT_GROUP_NAME; PARAMS_NEW_GROUP_NAME is new_group_name.
     */
    public final static String PARAMS_GROUP_NAME = "group_name";
    public final static String PARAMS_SUB_GROUP = "sub_group";
    public final static String PARAMS_MUTE_TYPE = "group_mute_type";
    public final static String PARAMS_MULTI_DND = "multi_dnd";
    /**
     * admin_list differs from PARAMS_ADMIN (admin) and from PARAMS_LEVEL (admin_level).
     */
    public final static String PARAMS_ADMIN_LIST = "admin_list";

    //私有协议
    public final static String PARAMS_BULLETIN_ID_LIST = "bulletin_id_list";
    public final static String PARAMS_TARGET_CODE = "target_code";
    /**
     * id is shared with PARAMS_OUT_ID and PARAMS_JS_MSG_ID.
     */
    public final static String PARAMS_ID = "id";
    public final static String PARAMS_TOKEN = "token";
    public final static String PARAMS_USERAGENT = "useragent";
    public final static String PARAMS_USERNAME = "username";
    public final static String PARAMS_PROVINCE = "province";
    /**
     * companyName (camelCase) and company_name in PARAMS_COMPANY_NAME are separate keys with
     * near-identical names.
     */
    public final static String PARAMS_COMPONY_NAME = "companyName";
    public final static String PARAMS_COMPANY_ID = "company_id";
    public final static String PARAMS_COMPANY_NAME = "company_name";

    public final static String PARAMS_USER_AVATAR = "user_avatar";

    public final static String PARAMS_DEVICE_ID = "device_id";

    public final static String PARAMS_ROOM_CODE = "room_code";

    //token
    public final static String PARAMS_CTIME = "ctime";
    public final static String PARAMS_ALIAS = "alias";

    public static final String PARAMS_FILE_TYPE = "file_type";
    public static final String PARAMS_IS_GROUP_TYPE = "type";

    //oauth
    public static final String PARAMS_CHANNEL = "channel";
    public static final String PARAMS_VERSION_ID = "version_id";
    /**
     * encryptKey is camelCase and differs from the get_encrypt_key key in PARAMS_GET_ENCRYPT_KEY.
     */
    public static final String PARAMS_ENCRYPT_KEY2 = "encryptKey";

    //扫码
    public static final String PARAMS_USER_HASH = "user_hash";
    public static final String PARAMS_AUTH_CODE = "auth_code";


    //创建群组回复消息类型
    public final static String PARAMS_REMIND_TYPE = "remindType";

    public static final String PARAMS_LANGUAGE = "language";
    /**
     * The key sent is invite, regardless of the EDIT_MEMBER_CODES wording in the name.
     */
    public static final String PARAMS_EDIT_MEMBER_CODES = "invite";
    public static final String PARAMS_REMIND_CODES = "remind_code";

    /**
     * Both this constant and PARAMS_TARGET_CODE_LABEL hold targetCode, the camelCase form of
     * target_code.
     */
    public final static String PARAMS_TARGET_CODE_2 = "targetCode";
    public static final String PARAMS_END_TIME = "end_time";

    public static final String PARAMS_COMPONY_TYPE = "companyType";
    public static final String PARAMS_TARGET_CODE_LABEL = "targetCode";

    /**
     * Unlike its neighbours, this value is neither a path nor a field name. Being a compile-time
     * constant, it is inlined into each class that reads it.
     */
    public static final String PSW_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtd+oyAmPWNxCAyN5XYVpOhPzzVZETFYVRgG2o0JgRIbz9h6AYKr3aUP9/O9Zo64FpONDHB+nFn8MVmJiRNHCw2FLHxUNi9GyG44ZMgANe88thdfB0hwhGBzXtRZVUOZpma/NK/OjEFf7vzmubgH+xXKNDQyFEysZL+Z/6EnbiHQDjQvdUw7mjYGKE2VcipC6CKRnDB7B1Z2WLBAXxEuH7t5oMa/oQEveKY7IacO+gtHPNIdtFE/RMFPRPc1YgWwgMJfPefV/xIDnYlq2Y56Pq/0WqxRfVJG9rlgZwfJQe0ra1NUEH+49YI8JQS5b5SLG07z4rh+RVWda4VcXPmmxzwIDAQAB";

    //minapp
    public static final String PARAMS_DEVICE_LOCATION = "location";

    public static final String PARAMS_ACCOUNT_ID = "account_id";
    public static final String PARAMS_ACCOUNT_TYPE = "account_type";
    /**
     * password_hash is a separate key from password, held in PARAMS_PWD.
     */
    public static final String PARAMS_PWD_HASH = "password_hash";

    public static final String PARAMS_NIKENAME = "nick_name";

    public static final String PARAMS_POST_ID = "postId";
    /**
     * The key is telephone, not the phone key held in PARAMS_PHONE.
     */
    public static final String PARAMS_CONTACT = "telephone";
    public static final String PARAMS_EMAIL = "email";

    //todo
    public static final String PARAMS_TODO_CHAT_TYPE = "chatType";
    public static final String PARAMS_TODO_CHAT_CODE = "chatCode";
    public static final String PARAMS_TODO_RECEIVE_LIST = "receiveList";
    public static final String PARAMS_TODO_RECEIVE = "receive";
    public static final String PARAMS_TODO_MEMBER_LIST = "memberList";
    /**
     * The constant name ends in mixed-case Name; references must use that exact spelling.
     */
    public static final String PARAMS_TODO_RECEIVE_Name = "receiveName";
    public static final String PARAMS_TODO_RECEIVE_CODE = "receiveCode";
    public static final String PARAMS_TODO_SUBJECT = "subject";
    public static final String PARAMS_TODO_DESCRIPTION = "description";
    public static final String PARAMS_TODO_START_TIME = "startTime";
    public static final String PARAMS_TODO_END_TIME = "endTime";
    public static final String PARAMS_TODO_REPEAT = "repeat";
    public static final String PARAMS_TODO_PRIORITY = "priority";
    public static final String PARAMS_TODO_PLACE = "place";
    public static final String PARAMS_TODO_FULL_DAY = "fullDay";
    /**
     * The value is spelled filedList and must stay that way to match the server field.
     */
    public static final String PARAMS_TODO_FILED_LIST = "filedList";
    public static final String PARAMS_TODO_AUTO_COMPLETE = "autoComplete";
    public static final String PARAMS_TODO_OPERATE_STATUS = "operateStatus";
    public static final String PARAMS_TODO_PAGE_INDEX = "page";
    /**
     * size is shared with PARAMS_OUT_SIZE and PARAMS_SIZE.
     */
    public static final String PARAMS_TODO_PAGE_SIZE = "size";
    public static final String PARAMS_TODO_ID = "todoId";
    public static final String PARAMS_TODO_FILTER_TYPE = "filterType";
    public static final String PARAMS_TODO_TIME_ZONE = "timeZone";
    public static final String PARAMS_TODO_CLIENT_TODO_LIST = "clientTodoList";
    public static final String PARAMS_SOURCE_KEY = "sourceKey";
    public static final String PARAMS_TODO_ID_S = "todoIds";
    /**
     * Same literal as PARAMS_RANGE.
     */
    public static final String PARAMS_TODO_RANGE = "range";

    //file
    public static final String PARAMS_ENCRYPT_SIZE = "encrypt_size";
    /**
     * origin_size pairs in spelling with encrypt_size just above; both are snake_case.
     */
    public static final String PARAMS_ORIGIN_SIZE = "origin_size";
    /**
     * The PARAMS_OUT_ keys below are plain snake_case words, several of them equal to keys defined
     * elsewhere here: id, md5, father_id, size, group_name and the dept_ trio.
     */
    public static final String PARAMS_OUT_IS_BELONG = "is_belong";
    public static final String PARAMS_OUT_MD5 = "md5";
    public static final String PARAMS_OUT_URL = "url";
    public static final String PARAMS_OUT_PARENT_IDS = "parent_id_list";
    public static final String PARAMS_OUT_ID = "id";
    public static final String PARAMS_OUT_DOWNLOAD_PATH = "download_path";
    public static final String PARAMS_OUT_FATHER_ID = "father_id";
    public static final String PARAMS_OUT_TYPE_ID = "type_id";
    public static final String PARAMS_OUT_NAME = "name";
    public static final String PARAMS_OUT_SIZE = "size";
    public static final String PARAMS_OUT_RTIME = "rtime";
    public static final String PARAMS_OUT_UPLOAD_CODE = "upload_code";
    public static final String PARAMS_OUT_IS_EXIST = "is_exist";
    public static final String PARAMS_OUT_GROUP_NAME = "group_name";
    public static final String PARAMS_OUT_ROLE = "role";
    public static final String PARAMS_OUT_DEPT_NAME = "dept_name";
    public static final String PARAMS_OUT_DEPT_AVATAR = "dept_avatar";
    public static final String PARAMS_OUT_DEPT_ID = "dept_id";
    /**
     * The key is plain count, despite the STAFF wording in the name.
     */
    public static final String PARAMS_OUT_STAFF_COUNT = "count";
    public static final String PARAMS_SEQUENCE_TIME = "sequence_time";

    //group
    public static final String PARAMS_HANDLE_TYPE = "handle_type";
    public static final String PARAMS_SEQUENCE_KEY = "sequence_key";

    //js message
    public static final String PARAMS_JS_MSG_CONTENT = "content";
    /**
     * These message keys are lower-case with no separators (msgsrc, previewimageurl) except the
     * camelCase isGroup.
     */
    public static final String PARAMS_JS_MSG_DETAIL = "detail";
    public static final String PARAMS_JS_MSG_ID = "id";
    public static final String PARAMS_JS_MSG_IS_GROUP = "isGroup";
    public static final String PARAMS_JS_MSG_MSG_SRC = "msgsrc";
    public static final String PARAMS_JS_MSG_PREVIEWIMAGEURL = "previewimageurl";
    public static final String PARAMS_JS_MSG_TITLE = "title";
    public static final String PARAMS_JS_MSG_TYPE = "type";

    /**
     * The constant name reads TOLEN, while the value is invite_token.
     */
    public static final String INVITE_TOLEN = "invite_token";
    public static final String SYNC_VERSION = "sync_version";
    public static final String PARAMS_ADMIN = "admin";
    /**
     * aesData is camelCase among mostly snake_case keys.
     */
    public static final String PARAMS_AES_DATA = "aesData";
    public static final String PARAMS_ANDROID = "android";
    /**
     * Differs from PARAMS_ANDROID only by the trailing slash in the value.
     */
    public static final String PARAMS_ANDROID_ = "android/";
    public static final String PARAMS_ATTACH_CHAT_RECORD = "attached_chat_record";
    public static final String PARAMS_AUTHORITY = "authority";
    public static final String PARAMS_AVATAR = "avatar";
    /**
     * blob_num and total_blob_num are two separate keys.
     */
    public static final String PARAMS_BLOB_NUM = "blob_num";
    public static final String PARAMS_TOTAL_BLOB_NUM = "total_blob_num";
    public static final String PARAMS_CATE_ID = "cate_id";
    public static final String PARAMS_COUNTRY_CODE = "country_code";
    public static final String PARAMS_DEPT_AVATAR = "dept_avatar";
    public static final String PARAMS_DEPT_ID = "dept_id";
    public static final String PARAMS_DEPT_NAME = "dept_name";
    public static final String PARAMS_EMAIL_LIST = "email_list";
    /**
     * packageId is camelCase, unlike the snake_case keys around it.
     */
    public static final String PARAMS_EMOJI_PACKAGE_ID = "packageId";
    public static final String PARAMS_FAVORITE = "type";
    public static final String PARAMS_FILENAME = "filename";
    public static final String PARAMS_FILE_ID_LIST = "file_id_list";
    public static final String PARAMS_GET_ENCRYPT_KEY = "get_encrypt_key";
    /**
     * The key is not_remind, with no group or dismiss part.
     */
    public static final String PARAMS_GROUP_DISMISS_NOT_REMIND = "not_remind";
    public static final String PARAMS_HANDLER_TYPE = "handler_type";
    public static final String PARAMS_INVITE_CODE = "invite_code";
    public static final String PARAMS_INVITE_TYPE = "invite_type";
    public static final String PARAMS_IS_VALID = "is_valid";
    public static final String PARAMS_KEY_WORD = "key_word";
    public static final String PARAMS_LAST_UPDATE = "last_update";
    public static final String PARAMS_MD5 = "md5";
    public static final String PARAMS_MEMO = "memo_string";
    public static final String PARAMS_MESSAGE_ID = "message_id";
    /**
     * message_id, msg_id and msg_ids are three distinct keys.
     */
    public static final String PARAMS_MSG_ID = "msg_id";
    public static final String PARAMS_MSG_ID_S = "msg_ids";
    public static final String PARAMS_NAME = "name";
    public static final String PARAMS_PIN_TOP_LIST = "pin_top_list";
    public static final String PARAMS_PWD = "password";
    public static final String PARAMS_RANGE = "range";
    public static final String PARAMS_RELATE = "relate";
    /**
     * return_version differs from sync_version held in SYNC_VERSION.
     */
    public static final String PARAMS_RETURN_VERSION = "return_version";
    public static final String PARAMS_SENDER_CODE = "sender_code";
    public static final String PARAMS_SENDER_NAME = "sender_name";
    public static final String PARAMS_SEX = "sex";
    public static final String PARAMS_SIZE = "size";
    public static final String PARAMS_STATE = "state";
    public static final String PARAMS_STATUS_ICON = "status_icon";
    public static final String PARAMS_STATUS_ID = "status_id";
    public static final String PARAMS_STATUS_NAME = "status_name";
    public static final String PARAMS_TARGET = "target";
    public static final String PARAMS_TYPE = "type";
    /**
     * updatedAt is camelCase, unlike last_update in PARAMS_LAST_UPDATE.
     */
    public static final String PARAMS_UPDATE_AT = "updatedAt";
    public static final String PARAMS_USER_IN_GROUP = "user_in_group";
    /**
     * version_code, version_name in PARAMS_VERSION_NAME and version_id in PARAMS_VERSION_ID are
     * all separate keys.
     */
    public static final String PARAMS_VERSION_CODE = "version_code";
    public static final String PARAMS_WEB_APP_LIST = "web_app_list";


}
