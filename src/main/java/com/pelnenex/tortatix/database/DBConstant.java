/*
 * Defines the fixed names the app uses for its local database: the file name and schema version,
 * table names, two arrays of table names, index names, integer result codes, environment keys, and
 * nested classes that group column names by table. There is no logic here. Each field is a static
 * final String or int set from a literal, so Java inlines the value into every class that reads
 * it, and a changed value reaches callers only after they are recompiled. Renaming a table or
 * column here does not rename it inside a database file that already exists.
 */
package com.pelnenex.tortatix.database;

public class DBConstant {
    public static final String DB_MAIN_NAME = "tortatix";
    // 数据库版本号
    public static final int DB_VERSION = 11;
    /**
     * Appended to DB_MAIN_NAME, this gives the file name "tortatix.db".
     */
    public static final String DOT_DB = ".db";
    // 表名
    public static final String TABLE_USERS = "tb_users";
    /**
     * Users are linked to departments through the separate TABLE_USER_DEPT_RELATE, whose columns
     * carry a username, a user code and a dept_id.
     */
    public static final String TABLE_DEPARTMENT = "tb_department";
    public static final String TABLE_USER_DEPT_RELATE = "tb_user_dept_relate";

    public static final String TABLE_GROUP = "tb_group";
    /**
     * The column names for this table are in TbGroupCategory.
     */
    public static final String TABLE_GROUP_CATEGORY = "tb_group_category";

    /**
     * Links a user code to a group_id, with admin level and per-membership names; see
     * TbGroupUserRelateColumn.
     */
    public static final String TABLE_GROUP_USER_RELATE = "tb_group_user_relate";

    /**
     * Invite rows carry an _id, a state and a request_id, alongside the receive_* and invitee_*
     * columns.
     */
    public static final String TABLE_INVITE = "tb_invite";

    /**
     * Upload and download progress are kept in TABLE_UPLOAD and TABLE_DOWNLOAD, which use the same
     * file_id column name as this table.
     */
    public static final String TABLE_FILE = "tb_file";

    public static final String TABLE_USER_FILE_RELATE = "tb_user_file_relate";

    public static final String TABLE_UPLOAD = "tb_upload";

    public static final String TABLE_DOWNLOAD = "tb_download";

    public static final String TABLE_GROUP_FILE_RELATE = "tb_group_file_relate";
    /**
     * This table appears in both TABLE_ALL and DELETE_TABLE_ALL, as do the invite, file, upload,
     * download, group-file, user-file and archive tables.
     */
    public static final String TABLE_CLOUD_DRIVE_INFO = "tb_cloud_drive_info";

    // 墨刀
    public static final String TABLE_NOTE_INFO = "tb_note_info";

    // 存档
    public static final String TABLE_ARCHIVE = "tb_archive";

    /**
     * The value ends in an underscore, unlike complete names such as TABLE_USERS, so it reads as a
     * name prefix; neither table-name array lists it.
     */
    public static final String TABLE_GROUP_MSG_ = "tb_group_msg_";

    /**
     * Same trailing-underscore form as TABLE_GROUP_MSG_, and likewise absent from both table-name
     * arrays.
     */
    public static final String TABLE_PEER_MSG_ = "tb_peer_msg_";

    /**
     * Has a trailing underscore, while TABLE_GROUP_BULLETIN_2 is "tb_group_bulletin2" with none;
     * the two name different tables and cannot stand in for each other.
     */
    public static final String TABLE_GROUP_BULLETIN = "tb_group_bulletin_";
    public static final String TABLE_GROUP_BULLETIN_2 = "tb_group_bulletin2";


    /**
     * Holds the category definitions; TABLE_RECENT_CATEGORY_Member holds the chats placed in each
     * category, and both tables carry a category_id column.
     */
    public static final String TABLE_RECENT_CATEGORY = "tb_recent_category";
    /**
     * The stored table name is "tb_emoj", spelled differently from the constant's own name and
     * from "tb_emoji_package".
     */
    public static final String TABLE_EMOJI = "tb_emoj";
    /**
     * TbEmojiColumn rows refer to a package through package_id, the same column name that
     * TbEmojiPackageColumn uses.
     */
    public static final String TABLE_EMOJI_PACKAGE = "tb_emoji_package";

    // 最近联系人
    public static final String TABLE_RECENT_MSG = "tb_recent_msg";
    /**
     * Shares the chatroom_id and chatroom_type column names with TABLE_RECENT_MSG, TABLE_PIN_TOP
     * and TABLE_USER_ACTION.
     */
    public static final String TABLE_RECENT_CATEGORY_Member = "tb_recent_category_member";

    // 置顶
    public static final String TABLE_PIN_TOP = "tb_pin_top_chatroom";

    /**
     * Per TbMsgRecord, this table has only a message id and a time column.
     */
    public static final String TABLE_MSG_RECORD = "tb_msg_record";

    //聊天背景
    public static final String TABLE_CHAT_BACKGROUND = "tb_chat_bg";

    // 用户活动流水
    public static final String TABLE_USER_ACTION = "tb_user_action";

    // 待办
    public static final String TABLE_TODO_FLOW = "tb_todo_flow";

    /**
     * Listed in neither TABLE_ALL nor DELETE_TABLE_ALL.
     */
    public static final String TABLE_CLOUD_PIERCING_ARROW_MSG = "tb_cloud_piercing_arrow_msg";

    // 广告
    public static final String TABLE_ADV = "tb_adv";

    // 工作状态
    public static final String TABLE_WORK_STATUS = "tb_work_status";

    //表名
    public static final String[] TABLE_ALL = {TABLE_USERS, TABLE_DEPARTMENT, TABLE_USER_DEPT_RELATE,
            TABLE_GROUP, TABLE_GROUP_USER_RELATE, TABLE_INVITE, TABLE_FILE, TABLE_UPLOAD, TABLE_DOWNLOAD,
            TABLE_GROUP_FILE_RELATE, TABLE_CLOUD_DRIVE_INFO, TABLE_USER_FILE_RELATE, TABLE_ARCHIVE, TABLE_WORK_STATUS};


    /**
     * Ten tables, eight of which also appear in TABLE_ALL. TABLE_CHAT_BACKGROUND and TABLE_ADV
     * appear only here. The users, department, user-department relation, group, group-user
     * relation and work-status tables appear only in TABLE_ALL. The message, recent, emoji,
     * bulletin, pin-top, to-do and several other tables are in neither array, so a table is
     * covered only once it is added to these arrays.
     */
    public static final String[] DELETE_TABLE_ALL = {TABLE_INVITE, TABLE_FILE, TABLE_UPLOAD,
            TABLE_DOWNLOAD, TABLE_GROUP_FILE_RELATE, TABLE_CLOUD_DRIVE_INFO, TABLE_USER_FILE_RELATE,
            TABLE_ARCHIVE, TABLE_CHAT_BACKGROUND, TABLE_ADV};

    /**
     * The value is "index_" followed by TABLE_USER_DEPT_RELATE without its "tb_" prefix;
     * INDEX_GROUP_USER_RELATE is built the same way from TABLE_GROUP_USER_RELATE.
     */
    public static final String INDEX_USER_DEPT_RELATE = "index_user_dept_relate";
    public static final String INDEX_GROUP_USER_RELATE = "index_group_user_relate";
    public static final String FILE_ID_ALIAS = "file_id_alias";
    /**
     * TbUserDeptRelateColumn, TbInviteColumn and TbGroupUserRelateColumn each declare their own
     * _ID with this same value.
     */
    public static final String _ID = "_id";

    /**
     * The codes are distinct small ints with 0 as the generic error, and the insert failure 4 is
     * also nonzero. For example, a successful update returns 2 and a failed insert returns 4, so
     * success has to be matched against 1, 2 or 3 rather than tested as nonzero.
     */
    public static final int RESULT_COMMON_ERROR = 0;
    public static final int RESULT_INSERT_SUCCESS = 1;
    public static final int RESULT_UPDATE_SUCCESS = 2;
    public static final int RESULT_EXECUTE_SUCCESS = 3;
    public static final int RESULT_INSERT_FAIL = 4;

    /**
     * Three plain environment keys; nothing in this class maps them to any setting.
     */
    public static final String ENV_DEV = "env_dev";
    public static final String ENV_TEST = "env_test";
    public static final String ENV_PRE = "env_pre";

    // 用户表
    public static class TbUsersColumn {
        /**
         * The column name "code" recurs in the user-department, group-user, cloud-drive,
         * chat-background and multi-email tables.
         */
        public static final String CODE = "code";
        public static final String USERNAME = "username";
        public static final String NICKNAME = "nickname";
        /**
         * memo_name is also a column of TbGroupUserRelateColumn; the two tables hold separate
         * copies.
         */
        public static final String MEMO_NAME = "memo_name";
        public static final String AVATAR = "avatar";
        /**
         * "is_robot" is reused as the column name for TbUserActionRecordColumn.ACTION_IS_ROBOT.
         */
        public static final String IS_ROBOT = "is_robot";

        public static final String EMAIL = "email";
        public static final String TELEPHONE = "telephone";
        public static final String MESSAGE_MODE = "message_mode";
        public static final String REPLY_TYPE = "reply_type";
        public static final String ABILITY = "ability";
        public static final String FRIENDSHIP = "friendship";
        public static final String DESCRIPTION = "description";
        public static final String CONTACT = "contact";
        /**
         * json_content is also a column in the group, invite, file, archive and chat-history
         * column sets.
         */
        public static final String JSON_CONTENT = "json_content";
        public static final String USER_HASH = "user_hash";
        public static final String CHAT_AUTH = "chat_auth";
    }

    // 部门表
    public static class TbDepartment {
        /**
         * Same "dept_id" column name as TbUserDeptRelateColumn.DEPT_ID and TbAdv.DEPT_ID.
         */
        public static final String DEPT_ID = "dept_id";
        public static final String COMPANY_NAME = "company_name";
        public static final String DEPT_NAME = "dept_name";
        public static final String GROUP_ID = "group_id";

        public static final String COMPANY_ID = "company_id";
        public static final String DEPT_HASH = "dept_hash";
        public static final String PARENT_ID = "parent_id";
        /**
         * Maps to "role_depth", a column separate from DEPTH ("depth") below. In
         * TbUserDeptRelateColumn the same constant name ROLE_DEEP maps to "depth" instead, so
         * ROLE_DEEP does not name the same column in both tables.
         */
        public static final String ROLE_DEEP = "role_depth";
        public static final String AVATAR = "avatar";
        // 全公司  个人 //这里在登录的时候获取转换的
        public static final String COMPANY_AUTH = "company_auth";
        /**
         * The Java name is COMPANY_ROLE, but the column is plain "role", the same as
         * TbUserDeptRelateColumn.ROLE.
         */
        public static final String COMPANY_ROLE = "role";
        public static final String VIEWABLE = "viewable";
        public static final String ACTIVATED = "activated";
        public static final String STAFF_COUNT = "staff_count";
        public static final String DEPTH = "depth";
        public static final String PRIORITY = "priority";
        public static final String PARENT_ID_LIST = "parent_id_list";
        public static final String SUB_GROUP = "sub_group";
    }

    // 公司用户关联表
    public static class TbUserDeptRelateColumn {
        public static final String _ID = "_id";
        public static final String USERNAME = "username";
        public static final String CODE = "code";
        public static final String DEPT_ID = "dept_id";
        /**
         * Maps to "depth", the same column name as TbDepartment.DEPTH and not
         * TbDepartment.ROLE_DEEP.
         */
        public static final String ROLE_DEEP = "depth";
        public static final String ROLE = "role";
        public static final String IN_DEPT = "in_dept"; // is user in dept, formal or interim
        public static final String ACTIVATED = "activated";
    }


    // 群表
    public static class TbGroupColumn {
        public static final String GROUP_ID = "group_id";
        public static final String CATE_ID = "cate_id";
        public static final String GROUP_NAME = "group_name";
        public static final String AVATAR = "avatar";
        public static final String IP = "ip";
        public static final String FRONT_USER = "front_user";
        public static final String GROUP_TYPE = "group_type";
        public static final String ADMIN_LEVEL = "admin_level";
        public static final String MUTE_TYPE = "mute_type";
        public static final String MESSAGE_MODE = "message_mode";
        public static final String MEMBER_COUNT = "member_count";
        public static final String JSON_CONTENT = "json_content";
        public static final String ANNOUNCEMENT = "announcement";
        public static final String SYNC_VERSION = "sync_version";
        public static final String GROUP_CATE = "group_cate";
        public static final String AVATAR_ORG="avatar_org";
        public static final String MEMBER_LIMIT = "member_limit";
        /**
         * The constant is GROUP_CONFIG, but the column is "group_global_config".
         */
        public static final String GROUP_CONFIG = "group_global_config";
    }

    // 用户邀请表
    public static class TbInviteColumn {
        public static final String _ID = "_id";
        /**
         * Code and name columns come in receive_* and invitee_* pairs; receive_avatar carries a
         * prefix, while the other avatar column is plain "avatar".
         */
        public static final String RECEIVE_CODE = "receive_code";
        public static final String INVITEE_CODE = "invitee_code";
        public static final String INVITEE_NAME = "invitee_name";
        public static final String AVATAR = "avatar";
        public static final String RECEIVE_NAME = "receive_name";
        public static final String RECEIVE_AVATAR = "receive_avatar";
        public static final String INVITEE_TYPE = "invitee_type";
        public static final String JSON_CONTENT = "json_content";
        public static final String TIME = "time";
        public static final String STATE = "state";
        public static final String INVITE_REASON = "invite_reason";
        public static final String REQUEST_ID = "request_id";
    }

    // 群用户关联表
    public static class TbGroupUserRelateColumn {
        public static final String _ID = "_id";
        public static final String CODE = "code";
        public static final String GROUP_ID = "group_id";
        public static final String ADMIN_LEVEL = "admin_level";
        public static final String MEMO_NAME = "memo_name";
        public static final String USER_GROUP_NAME = "user_group_name";

    }

    public static class TbGroupCategory {
        /**
         * The key column is "id", not "cate_id" as in TbGroupColumn.CATE_ID, so queries on this
         * table must use this constant.
         */
        public static final String CATE_ID = "id";
        public static final String CATE_NAME = "cate_name";
        public static final String PARENT_ID = "parent_id";

    }

    //文件
    public static class TbFileColumn {
        public static final String FILE_ID = "file_id"; //当fileType不为0的时候，唯一（唯一但不是主键，主键是上传和下载表）
        public static final String MD5 = "md5";  //fileType为0的时候，唯一
        public static final String FILE_NAME = "file_name";
        public static final String FILE_STATE = "file_state";
        public static final String JSON_CONTENT = "json_content";
        public static final String FILE_TYPE = "file_type";
        public static final String DESCRIPTION = "description";
        public static final String FILE_FROM = "file_from";
        public static final String UPLOAD_TIME = "upload_time";
        public static final String PARENT_FILE_ID = "parent_file_id";
        public static final String ORIGIN_FILE_SIZE = "origin_file_size";     //原文件大小
    }

    public static class TbUploadColumn {
        public static final String FILE_ID = "file_id"; //主键,等于文件表的id（当fileType为0的时候，存的是md5）
        public static final String LOCAL_ENCRYPT_URI = "local_encrypt_uri"; //临时加密文件的本地路径
        public static final String LOCAL_DECRYPT_URI = "local_decrypt_uri"; //原文件的本地路径
        public static final String CHUNK_SIZE = "chunk_size"; //未加密时文件块的大小（fileType为0表示全大小，断点上传的时候，为1024*1204）
        public static final String FINISHED_SIZE = "finished_size";    //已经加密的文件大小
        public static final String ENCRYPT_TOTAL_SIZE = "encrypt_total_size";//总文件大小
        public static final String UPLOAD_STATE = "upload_state";//上传记录的状态(0初始化, 1上传中, 2暂停, 3完成)
    }

    //下载队列
    public static class TbDownLoadColumn {
        public static final String FILE_ID = "file_id"; //主键,等于文件表的id
        public static final String LOCAL_ENCRYPT_URI = "local_encrypt_uri"; //临时加密文件的本地路径
        public static final String LOCAL_DECRYPT_URI = "local_decrypt_uri"; //原文件的本地路径
        public static final String FILE_URL = "file_url";  //文件下载的URL
        public static final String FINISHED_SIZE = "finished_size";    //已经加密的文件大小
        public static final String ENCRYPT_MD5 = "encrypt_md5";//总文件的MD5
        public static final String ENCRYPT_TOTAL_SIZE = "encrypt_total_size";//总文件大小
        public static final String DOWNLOAD_STATE = "download_state";//下载的状态

    }

    /**
     * Relates a file_id to a group_id and also records the sender's code.
     */
    public static class TbGroupFileRelate {
        public static final String FILE_ID = "file_id";
        public static final String GROUP_ID = "group_id";
        public static final String SENDER_CODE = "sender_code";

    }

    //云盘
    public static class TbCloudDriveInfoColumn {
        public static final String CODE = "code";
        //代表空间类型, 0 单位个人, 1 群, 2 企业
        public static final String DRIVE_TYPE = "drive_type";
        public static final String USED_SPACE_SIZE = "used_space_size";//用户已使用的空间大小
        public static final String TOTAL_SPACE_SIZE = "total_space_size";//用户空间总大小
        public static final String NEW_FILE_COUNT = "new_file_count";//用户群云盘最新状态文件个数(包括自己添加的)
    }



    /**
     * The content is referenced in three ways: by local path, by URL and by file id.
     */
    public static class TbNoteInfoColumn{
        public static final String NOTE_ID="note_id";
        public static final String OWNER_CODE="owner_code";
        public static final String OWNER_NAME="owner_name";
        public static final String CONTENT_FILE_PATH="content_file_path";
        public static final String CONTENT_FILE_URL="content_file_url";
        public static final String CONTENT_FILE_ID="content_file_id";
        public static final String SHARE_STATE="share_state";
        public static final String UPDATE_TIME="update_time";
        public static final String NOTE_STATE="note_state";
        public static final String ATTACH_LIST="attach_list";
    }


    /**
     * The user column is "user_code", while TbUserDeptRelateColumn and TbGroupUserRelateColumn use
     * "code".
     */
    public static class TbUserFileRelate {
        public static final String FILE_ID = "file_id";
        public static final String USER_CODE = "user_code";
    }

    // 存档
    public static class TbArchive {
        /**
         * These columns share names with TbChatHistoryColumn for id, type, cate, content, time,
         * scode, sname, fname and json_content; gcode, gname, subtype and sync belong only to the
         * archive.
         */
        public static final String MSG_ID = "id";
        public static final String TYPE = "type";
        public static final String TIME = "time";
        public static final String SEND_CODE = "scode";
        public static final String SNAME = "sname";
        public static final String CATE = "cate";
        public static final String FILE_NAME = "fname";
        public static final String CONTENT = "content";
        public static final String GCODE = "gcode";
        public static final String GNAME = "gname";
        public static final String SUBTYPE = "subtype";
        public static final String JSON_CONTENT = "json_content";
        /**
         * SEND_STATE is stored in a column named "sync".
         */
        public static final String SEND_STATE = "sync";
    }

    // 群组和单聊天表字段结构
    public static class TbChatHistoryColumn {
        /**
         * "id" and "msgid" (MESSAGE_ID below) are separate columns, so choosing the wrong constant
         * reads a different field.
         */
        public static final String MSG_ID = "id";
        public static final String MESSAGE_ID = "msgid";
        public static final String TYPE = "type";
        public static final String CATE = "cate";
        public static final String CONTENT = "content";
        public static final String TIME = "time";
        public static final String SEND_CODE = "scode";
        public static final String SEND_NAME = "sname";
        public static final String RECEIVE_CODE = "rcode";
        public static final String RECEIVE_NAME = "rname";

        public static final String JSON_CONTENT = "json_content";

        // 语音
        public static final String DURATION = "duration";
        public static final String AVATAR = "avatar";
        public static final String UA = "ua";
        // 图片
        public static final String HEITH = "h";
        public static final String WIDTH = "w";
        /**
         * Image columns are shortened to "h", "w" and "org".
         */
        public static final String ORIGINAL = "org";
        // 文件
        public static final String FILE_NAME = "fname";
        public static final String BODY = "body";
    }

    // 最近联系人
    public static class TbRecentMsgColumn {

        /**
         * chatroom_id and chatroom_type keep the same spelling in the category-member, pin-top and
         * user-action tables.
         */
        public static final String CHATROOM_ID = "chatroom_id";
        public static final String CHATROOM_NAME = "chatroom_name";
        public static final String CHATROOM_TYPE = "chatroom_type";//单聊、群聊、其他

        public static final String TIME = "time";
        /**
         * TIME and SYNC_TIME are two distinct time columns in each row.
         */
        public static final String SYNC_TIME = "sync_time";

        public static final String CONTENT = "content";

        public static final String UN_READ_MSG_COUNT = "un_read_msg_count";
        public static final String RED_MSG_COUNT = "red_msg_count";


        public static final String DRAFT = "draft";
        public static final String SET_TOP = "set_top";

        public static final String MENTION_STATE = "mention_state";
        public static final String COMPOSITE_STATE = "composite_state";

        /**
         * The value is the shortened "is_cl_all_old_file", not the constant's full name.
         */
        public static final String IS_CLEAR_ALL_OLD_FILE="is_cl_all_old_file";
        public static final String CHATROOM_MSG_ID = "chatroom_msg_id";
        public static final String CHATROOM_MSG_STATE = "chatroom_msg_state";
    }

    // 分类表
    public static class TbRecentCategoryColumn {

        public static final String CATEGORY_ID = "category_id";
        public static final String CATEGORY_NAME = "category_name";
        public static final String CATEGORY_TYPE = "category_type";
        public static final String DISABLE = "disable";
        public static final String SEQUENCE = "sequence";
        public static final String UPDATE_TIME = "update_time";
    }

    // 分类和联系人的关联表
    public static class TbRecentCategoryMemberColumn {

        public static final String CATEGORY_ID = "category_id";
        public static final String CHAT_ROOM_ID = "chatroom_id";
        public static final String CHAT_ROOM_TYPE = "chatroom_type";
    }

    //表情
    public static class TbEmojiColumn {
        /**
         * The id column is plain "id", and raw_md5 and download_url sit alongside the local
         * file_path.
         */
        public static final String EMOJI_ID = "id";
        public static final String EMOJI_FILE_PATH = "file_path";
        public static final String EMOJI_DOWN_URL = "download_url";
        /**
         * EMOJI_TIME is stored as "created_time".
         */
        public static final String EMOJI_TIME = "created_time";
        public static final String EMOJI_MD5 = "raw_md5";
        public static final String EMOJI_IS_SYNC = "is_synced";
        //表情包id
        public static final String EMOJI_PACKAGE_ID = "package_id";
    }

    //表情包
    public static class TbEmojiPackageColumn {
        public static final String EMOJI_PACKAGE_ID = "package_id";
        public static final String EMOJI_PACKAGE_NAME = "package_name";
        public static final String EMOJI_PACKAGE_IMG = "img_url";
        public static final String EMOJI_PACKAGE_ORDER = "order_number";
        public static final String EMOJI_PACKAGE_UPDATE = "update_time";
        public static final String EMOJI_PACKAGE_TYPE = "type";
    }

    // 群公告表
    public static class TbGroupBulletinColumn {
        /**
         * BULLETIN_CONTENT is stored as plain "content".
         */
        public static final String BULLETIN_CONTENT = "content";
        public static final String CREATOR_CODE = "creator_code";
        public static final String CREATOR_NAME = "creator_name";
        public static final String CREATED_AT = "created_at";
        public static final String UPDATED_AT = "updated_at";
        public static final String BULLETIN_ID = "bulletin_id";
        public static final String GROUP_ID = "group_id";
        public static final String READ = "read";
        public static final String PIN_TOP="pin_top";
        public static final String NEW_USER_NOTICE="new_user_notice";
    }

    // 置顶
    public static class TbPinTopChatRoom {
        public static final String CHAT_ROOM_ID = "chatroom_id";
        public static final String CHAT_ROOM_TYPE = "chatroom_type";
        public static final String PIN_TIME = "pin_time";
        public static final String STATUS = "status";
    }

    //消息记录
    public static class TbMsgRecord {
        /**
         * Uses "msg_id", a third spelling beside "id" and "msgid" in TbChatHistoryColumn.
         */
        public static final String MSG_ID = "msg_id";
        public static final String MSG_TIME = "msg_time";
    }

    //群聊、单聊天背景
    public static class TbChatBackGround {
        public static final String BG_PATH="bg_path";
        public static final String CODE="code";
        public static final String BG_TYPE="bg_type"; //群聊、单聊 0单聊、1群聊
        public static final String BG_INDEX="bg_index";//常规背景图片的下标
        public static final String CODE_TYPE="code_type"; //1代表是自己的单聊或群聊背景
    }

    //多个邮件对应一个用户的关联表
    public static class TbMultiEmailMapping {
        public static final String CODE = "code";
        public static final String EMAIL = "email";
    }

    //临时消息 比如邀请人列表、离开群、剔除群
    public static class TbUserActionRecordColumn {
        public static final String ACTION_TYPE = "action_type";//动作类型：0邀请进群、1人离开群、2人被剔除群
        public static final String CHAT_ROOM_ID = "chatroom_id";//群聊ID
        public static final String CHAT_ROOM_NAME = "chatroom_name";//群聊名字
        public static final String CHAT_ROOM_TYPE = "chatroom_type";//0单聊、1群聊
        public static final String ACTION_TIME = "action_time";//动作时间
        public static final String ACTION_IS_ROBOT="is_robot";//是不是机器人被操作
    }

    //待办表
    public static class TbVelvaLiaColumn {
        public static final String TODO_ID = "todo_id";
        public static final String TODO_CREATOR_CODE = "create_code";
        public static final String TODO_CREATOR_NAME = "create_name";
        public static final String TODO_SUBJECT = "subject";
        public static final String TODO_ADDRESS = "address";
        public static final String TODO_START_TIME = "start_time";
        public static final String TODO_END_TIME = "end_time";
        public static final String TODO_MEMBER_STATE = "member_state"; //我状态：0
        public static final String TODO_STATE = "state";
        public static final String TODO_TIME_STATE = "time_state";
        public static final String TODO_FULL_DAY = "full_day"; //是否全天
        public static final String TODO_PRIORITY = "urgent"; //1紧急 ,2一般 ,3不紧急
        public static final String TODO_AUTO_COMPLETE = "auto_complete"; //是否自动完成 0否 1是
        public static final String TODO_MEMBER_LIST = "member_list";
        public static final String TODO_REPEAT_TYPE = "repeat_type";
    }

    //穿云箭消息表
    public static class TbCloudPiercingArrowMsg {
        public static final String ID="id";
        public static final String CONTENT="content";
        public static final String SCODE="scode";
        public static final String SNAME="sname";
        public static final String TIME="time";
        public static final String STATUS="status"; //1:已读 0:未读
        public static final String TYPE="type"; //消息类型，服务器定义
        /**
         * Room columns use a room_ prefix instead of the chatroom_ prefix used in the recent,
         * pin-top and user-action tables.
         */
        public static final String ROOM_ID="room_id";
        public static final String ROOM_TYPE="room_type";
        public static final String ROOM_NAME="room_name";
    }

    //广告信息表
    public static class TbAdv {
        public static final String ADV_ID="ad_id";
        public static final String DEPT_ID="dept_id";
        public static final String BANNER_URL="banner_url";
        public static final String URL="url";
        public static final String BANNER_NAME="banner_name";
        /**
         * "orderNumber" is camel case, unlike every other column name in this class, including
         * TbEmojiPackageColumn's "order_number".
         */
        public static final String ORDER_NUMBER="orderNumber";
    }

    /**
     * The only nested column holder declared final; its id and name columns carry a status_
     * prefix, as "status_id" and "status_name".
     */
    public static final class TbWorkStatusColumn{
        public static final String ID="status_id";
        public static final String TYPE="type";
        public static final String AUTO_REPLY="auto_reply";
        public static final String REPLY_CONTENT="reply_content";
        public static final String END_TIME="end_time";
        public static final String SEQUENCE="sequence";
        public static final String IS_SELECTED="is_selected";
        public static final String ICON="icon";
        public static final String NAME="status_name";
    }
}
