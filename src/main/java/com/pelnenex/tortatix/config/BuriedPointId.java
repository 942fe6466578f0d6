/*
 * Collects analytics event ids as string constants, grouped into one nested class per page or
 * toolbar. Most ids are built at compile time by joining PREFIX, a page segment and an action
 * suffix; only ExtDataKey and ExtDataValue hold bare strings for extra event parameters. The outer
 * class and each nested class have a private constructor and a single INSTANCE, so callers read
 * the static fields by class name and no instance carries state. The fields are compile-time
 * constants, so their text is inlined into callers, and changing one needs those callers rebuilt.
 */
package com.pelnenex.tortatix.config;

/**
 * 埋点ids
 */
public final class BuriedPointId {

    private static final String PREFIX = "tortatix_tortatix_";

    /**
     * INSTANCE below is the only object ever made, and each nested class repeats this
     * private-constructor-plus-INSTANCE pattern.
     */
    private BuriedPointId() {
    }

    public static final BuriedPointId INSTANCE = new BuriedPointId();

    /**
     * Ids are PAGE plus a suffix, e.g. VIEW_TYPE_SWITCH is "tortatix_tortatix_Mtodo_viewsel_calendar";
     * where PAGE is public, suffixes begin with an underscore.
     */
    public static final class TodoPage {
        /**
         * PAGE must stay above the suffix constants, because Java rejects a simple-name forward
         * reference in a static initializer and moving it below them stops compilation.
         * ADD_NEW_TODO works out to "tortatix_tortatix_Mtodo_add_createtd".
         */
        public static final String PAGE = PREFIX + "Mtodo";
        // 视图类型切换
        public static final String VIEW_TYPE_SWITCH = PAGE + "_viewsel_calendar";
        // 新建待办
        public static final String ADD_NEW_TODO = PAGE + "_add_createtd";
        private TodoPage() {}
        public static final TodoPage INSTANCE = new TodoPage();
    }

    public static final class AddTodoPage {
        // 页面名称
        public static final String PAGE = PREFIX + "Mtodo_create";
        // 事项描述
        public static final String DESCRIBE_INPUT = PAGE + "_describe";
        // 自动完成，开关
        public static final String AUTO_COMPLETE_SWITCH = PAGE + "_autocomp";
        // 高优先级，开关
        public static final String PRIORITY_SWITCH = PAGE + "_high";
        // 发生地点
        public static final String LOCATION_INPUT = PAGE + "_location";
        // 开始时间
        public static final String START_TIME = PAGE + "_starttime";
        // 结束时间
        public static final String END_TIME = PAGE + "_endtime";
        private AddTodoPage() {}
        public static final AddTodoPage INSTANCE = new AddTodoPage();
    }

    /**
     * Detail-page ids all share "tortatix_tortatix_Mtodo_tddetail", so SHARE is
     * "tortatix_tortatix_Mtodo_tddetail_fenxiang" and EDIT ends in "_bj". Suffixes are kept
     * exactly as written.
     */
    public static final class TodoDetailPage {
        // 页面id
        public static final String PAGE = PREFIX + "Mtodo_tddetail";
        // 接受待办
        public static final String ACCEPT = PAGE + "_accept";
        // 完成待办
        public static final String FINISH = PAGE + "_finish";
        // 分享待办
        public static final String SHARE = PAGE + "_fenxiang";
        // 重新打开待办
        public static final String REOPEN = PAGE + "_reopen";
        // 编辑待办
        public static final String EDIT = PAGE + "_bj";
        private TodoDetailPage() {}
        public static final TodoDetailPage INSTANCE = new TodoDetailPage();
    }

    // chat page
    public static final class ChatroomPage {
        // 页面名称
        public static final String PAGE = PREFIX + "chat";
        // 右上角 + 事件
        public static final String MENU_CLOUD = PAGE + "_cMenu_cloud";
        /**
         * The plus-menu ids here all take the "_cMenu_" segment. MENU_TODO is
         * "tortatix_tortatix_chat_cMenu_todo", and MENU_BUSINESS_CARD ends in "_cMenu_contact".
         */
        public static final String MENU_TODO = PAGE + "_cMenu_todo";
        public static final String MENU_FILE = PAGE + "_cMenu_file";
        public static final String MENU_CLOUD_PIERCING_ARROW = PAGE + "_cMenu_swoosh";
        public static final String MENU_FAVORITES = PAGE + "_cMenu_favorites";
        /**
         * MENU_VOICE ends in "_cMenu_mesvoice" and MENU_EMOTICONS in "_cMenu_meskind", so the
         * suffix word need not match the constant name.
         */
        public static final String MENU_VOICE = PAGE + "_cMenu_mesvoice";
        public static final String MENU_ALBUM = PAGE + "_cMenu_album";
        public static final String MENU_CAMERA = PAGE + "_cMenu_camera";
        public static final String MENU_EMOTICONS = PAGE + "_cMenu_meskind";
        public static final String MENU_BUSINESS_CARD = PAGE + "_cMenu_contact";
        // rightTop_setting
        public static final String TOP_SETTING = PAGE + "_top_Csettings";
        // item long press to show menu
        public static final String PRESS_MENU_CLOUD = PAGE + "_mesmenu_cloud";
        public static final String PRESS_MENU_FAVORITES = PAGE + "_mesmenu_favorites";
        public static final String PRESS_MENU_QUOTE = PAGE + "_mesmenu_quote";
        public static final String PRESS_MENU_COPY = PAGE + "_mesmenu_copy";
        public static final String PRESS_MENU_FILE = PAGE + "_mesmenu_file";
        /**
         * PRESS_MENU_DELETE is "tortatix_tortatix_chat_mesmenu_delete", while
         * ChatMultiSelect.DELETE is "tortatix_tortatix_MultiSelect_ActionBar_delete". Deleting one
         * message and deleting a multi-selection therefore report different ids.
         */
        public static final String PRESS_MENU_DELETE = PAGE + "_mesmenu_delete";
        /**
         * PRESS_MENU_WITHDRAW is "tortatix_tortatix_chat_mesmenu_recall"; the "_mesmenu_" segment
         * separates long-press items from the "_cMenu_" plus-menu items.
         */
        public static final String PRESS_MENU_WITHDRAW = PAGE + "_mesmenu_recall";
        public static final String PRESS_MENU_SHARE = PAGE + "_mesmenu_share";
        public static final String PRESS_MENU_TODO = PAGE + "_mesmenu_todo";
        public static final String PRESS_MENU_CLOUD_PIERCING_ARROW = PAGE + "_mesmenu_swoosh";
        /**
         * Case is kept as written, so this id ends in "_mesmenu_mulSelect" with a capital S.
         * PRESS_MENU_ADD_EMOTICON below ends in "_mesmenu_addsticker".
         */
        public static final String PRESS_MENU_MULSELECT = PAGE + "_mesmenu_mulSelect";
        public static final String PRESS_MENU_FORWARD = PAGE + "_mesmenu_forward";
        public static final String PRESS_MENU_ADD_EMOTICON = PAGE + "_mesmenu_addsticker";
        private ChatroomPage() {}
        public static final ChatroomPage INSTANCE = new ChatroomPage();
    }

    /**
     * Defines only its page id, "tortatix_tortatix_Mapp", with no action suffixes.
     */
    public static final class AppsPage {
        public static final String PAGE = PREFIX + "Mapp";
        private AppsPage() {}
        public static final AppsPage INSTANCE = new AppsPage();
    }

    // 群设置页面
    public static final class GroupSetting {
        /**
         * Here PAGE is private and ends with an underscore, so suffixes carry no leading one: FILE
         * is "tortatix_tortatix_ChatSet_GroupSet_file". The same pattern holds in ImageEditing,
         * GroupBulletin, ChatMultiSelect, MmyPage and Note.
         */
        private static final String PAGE = PREFIX + "ChatSet_GroupSet_";
        // 群公告
        public static final String BULLETIN = PAGE + "GroupNotice";
        // 文件
        public static final String FILE = PAGE + "file";
        // 群成员列表
        public static final String MEMBER_LIST = PAGE + "MemberList";
        // 添加群成员
        public static final String MEMBER_ADD = PAGE + "add";
        // 待办
        public static final String TODO = PAGE + "todo";
        // chat record
        public static final String CHAT_RECORD = PAGE + "ChatRecords";
        // 群分享链接
        public static final String SHARE_LINK = PAGE + "share";
        private GroupSetting() {}
        public static final GroupSetting INSTANCE = new GroupSetting();
    }

    // 图片编辑 action bar
    public static final class ImageEditing {
        /**
         * Letter case in suffixes is kept: MOSAIC is
         * "tortatix_tortatix_ImageEditing_ActionBar_Mosaic", while BACK ends in "_back".
         */
        private static final String PAGE = PREFIX + "ImageEditing_ActionBar_";

        // back (actionbar左上角)
        public static final String BACK = PAGE + "back";
        // 编辑
        public static final String EDIT = PAGE + "edit";
        // 马赛克
        public static final String MOSAIC = PAGE + "Mosaic";
        // 画笔
        public static final String BRUSH = PAGE + "Brush";
        // 裁剪
        public static final String CROP = PAGE + "Cropping";
        private ImageEditing() {}
        public static final ImageEditing INSTANCE = new ImageEditing();
    }

    // 群公告 action bar
    public static final class GroupBulletin {
        /**
         * Suffixes repeat a sub-page segment, so SET_TOP is
         * "tortatix_tortatix_Notice_GroupNotice_totop" and SEND_MSG is
         * "tortatix_tortatix_Notice_CreateNotice_sendmsg".
         */
        private static final String PAGE = PREFIX + "Notice_";

        // 设置置顶
        public static final String SET_TOP = PAGE + "GroupNotice_totop";
        // 必读
        public static final String MUST_SEE = PAGE + "GroupNotice_MustSee";
        // 前往创建公告
        public static final String CREATE = PAGE + "GroupNotice_goCreate";
        // 发送公告操作
        public static final String SEND_MSG = PAGE + "CreateNotice_sendmsg";
        // 发布按钮事件
        public static final String PUB_CLICK = PAGE + "CreateNotice_pubclick";
        private GroupBulletin() {}

        public static final GroupBulletin INSTANCE = new GroupBulletin();
    }

    /**
     * Every migration id extends PAGE with one status word. FAIL is
     * "tortatix_tortatix_Mmypage_migrate_fail", and MINIMAL_BACKUP is
     * "tortatix_tortatix_Mmypage_migrate_minimalist".
     */
    public static final class ChatHistoryMigrationPage {
        /**
         * PAGE is "tortatix_tortatix_Mmypage_migrate", starting with MinePage.PAGE, and differs from
         * SettingPage.CHAT_HISTORY_MIGRATION, "tortatix_tortatix_Mmypage_perSet_migrate".
         */
        public static final String PAGE = PREFIX + "Mmypage_migrate";
        // 开始迁移
        public static final String START = PAGE + "_start";
        // 继续迁移
        public static final String CONTINUE = PAGE + "_continue";
        // 正在迁移
        public static final String IN_PROGRESS = PAGE + "_inprogress";
        // 瘦身备份
        public static final String MINIMAL_BACKUP = PAGE + "_minimalist";
        // 迁移失败
        public static final String FAIL = PAGE + "_fail";
        private ChatHistoryMigrationPage() {}
        public static final ChatHistoryMigrationPage INSTANCE = new ChatHistoryMigrationPage();
    }

    /**
     * COLLECT works out to "tortatix_tortatix_MultiSelect_ActionBar_collect"; DELETE and FORWARD
     * differ from it only in the last word.
     */
    public static final class ChatMultiSelect {
        private static final String PAGE = PREFIX + "MultiSelect_ActionBar_";
        public static final String COLLECT = PAGE + "collect";
        public static final String DELETE = PAGE + "delete";
        public static final String FORWARD = PAGE + "forward";
        private ChatMultiSelect() {}
        public static final ChatMultiSelect INSTANCE = new ChatMultiSelect();
    }

    /**
     * Unlike the classes whose underscore-ended PAGE is private, this one exposes PAGE publicly,
     * as "tortatix_tortatix_toolTipbox_". A caller building an id from it appends its own suffix
     * directly with no extra separator; no suffix is defined here.
     */
    public static final class Dialog {
        public static final String PAGE = PREFIX + "toolTipbox_";
        private Dialog() {}
        public static final Dialog INSTANCE = new Dialog();
    }

    /**
     * 事件额外参数
     * */
    public static final class ExtDataKey {
        /**
         * Keys carry no PREFIX and are plain words, "type" and "status", used as parameter names
         * rather than event ids.
         */
        public static final String TYPE = "type";
        public static final String STATUS = "status";
        private ExtDataKey() {}
        public static final ExtDataKey INSTANCE = new ExtDataKey();
    }
    public static final class ExtDataValue {
        public static final String WITHDRAW_MINE = "mine";
        public static final String WITHDRAW_OTHERS = "others";

        public static final String CHATROOM_SYSTEM = "system";
        public static final String CHATROOM_C2C = "private";
        public static final String CHATROOM_GROUP = "group";
        public static final String CHATROOM_ROBOT = "robot";
        public static final String TODO_VIEW_LIST = "list";
        public static final String TODO_VIEW_CALENDAR = "calendar";
        private ExtDataValue() {}
        public static final ExtDataValue INSTANCE = new ExtDataValue();
    }

    // 我的页面
    public static final class MinePage {
        /**
         * Base of the "Mmypage" family. ChatHistoryMigrationPage, SettingPage and MmyPage each
         * rebuild the same text from PREFIX rather than from this field. So SETTING is
         * "tortatix_tortatix_Mmypage_my_set", while SettingPage.PAGE is
         * "tortatix_tortatix_Mmypage_perSet".
         */
        public static final String PAGE = PREFIX + "Mmypage";
        // 我的状态
        public static final String MY_STATUS = PAGE + "_my_mystate";
        // 二维码
        public static final String QR_CODE = PAGE + "_my_QRcode";
        // 我的网盘
        public static final String CLOUD = PAGE + "_my_cloud";
        // 我的收藏 (favorites)
        public static final String FAVORITES = PAGE + "_my_favorites";
        // 安全与隐私
        public static final String SECURE = PAGE + "_my_secure";
        // 设置
        public static final String SETTING = PAGE + "_my_set";
        private MinePage() {}
        public static final MinePage INSTANCE = new MinePage();
    }

    // session list
    public static final class ChatroomListPage {
        // 页面名称
        public static final String PAGE = PREFIX + "Mchatlist";
        // 搜索
        public static final String TOP_SEARCH = PAGE + "_top_Fsearch";
        // 清除消息
        public static final String TOP_MARK_READ = PAGE + "_top_clearall";
        // 添加
        public static final String TOP_ADD = PAGE + "_top_add";
        // 删除会话
        public static final String CLICK_DELETE = PAGE + "_chatlist_delete";
        // 置顶会话
        public static final String CLICK_PINTOP = PAGE + "_chatlist_totop";
        // 稍后处理
        public static final String CLICK_LATER = PAGE + "_chatlist_Later";
        // 添加 创建笔记
        public static final String ADD_NOTE = PAGE + "_add_createnote";
        // 添加 创建群聊
        public static final String ADD_GROUP = PAGE + "_add_Cgroup";
        // 添加 扫一扫
        public static final String ADD_SCAN = PAGE + "_add_Cscan";
        // 添加 添加待办
        public static final String ADD_TODO = PAGE + "_add_Ctodo";
        // 会话分组设置
        public static final String SESSION_GROUP_SETTING = PAGE + "_grouping_set";
        // 点击分组
        public static final String CLICK_CATEGORY = PAGE + "_grouping_clickgroup";
        private ChatroomListPage() {}
        public static final ChatroomListPage INSTANCE = new ChatroomListPage();
    }

    // 会话分组管理
    public static final class SessionGroupingManagePage {
        // 页面名称
        public static final String PAGE = PREFIX + "Mchatlist_grouping";
        // 自定义
        public static final String ADD = PAGE + "_custom";
        private SessionGroupingManagePage() {}
        public static final SessionGroupingManagePage INSTANCE = new SessionGroupingManagePage();
    }

    // 创建会话分组页面
    public static final class SessionCustomGroupingPage {
        /**
         * PAGE equals SessionGroupingManagePage.PAGE, "tortatix_tortatix_Mchatlist_grouping", so both
         * pages report the same page id; only SAVE ("_save") and ADD ("_custom") tell them apart.
         */
        public static final String PAGE = PREFIX + "Mchatlist_grouping";
        /**
         * SAVE works out to "tortatix_tortatix_Mchatlist_grouping_save".
         * ChatroomListPage.SESSION_GROUP_SETTING, "tortatix_tortatix_Mchatlist_grouping_set", also
         * begins with this PAGE text, so three classes share that stem.
         */
        public static final String SAVE = PAGE + "_save";
        private SessionCustomGroupingPage() {}
        public static final SessionCustomGroupingPage INSTANCE = new SessionCustomGroupingPage();
    }

    /**
     * LIST_ITEM_FRIEND is "tortatix_tortatix_Mcontacts_sort_friend"; every list item shares the
     * "_sort_" segment.
     */
    public static final class ContactsPage {
        // 页面id
        public static final String PAGE = PREFIX + "Mcontacts";
        // 新的朋友
        public static final String LIST_ITEM_APPLICATION = PAGE + "_sort_newApply";
        // 我的组织
        public static final String LIST_ITEM_ORGANIZE = PAGE + "_sort_organize";
        // 我的好友
        public static final String LIST_ITEM_FRIEND = PAGE + "_sort_friend";
        // 我的群聊
        public static final String LIST_ITEM_GROUP = PAGE + "_sort_group";
        // 服务号
        public static final String LIST_ITEM_SERVICE = PAGE + "_sort_service";
        private ContactsPage() {}
        public static final ContactsPage INSTANCE = new ContactsPage();
    }

    /**
     * STORAGE is "tortatix_tortatix_Mmypage_perSet_storage", distinct from the MmyPage storage ids.
     */
    public static final class SettingPage {
        // 页面id
        public static final String PAGE = PREFIX + "Mmypage_perSet";
        // 聊天记录迁移
        public static final String CHAT_HISTORY_MIGRATION = PAGE + "_migrate";
        // 存储
        public static final String STORAGE = PAGE + "_storage";
        // 群发助手
        public static final String MASS_SEND = PAGE + "_Masssend";
        private SettingPage() {}
        public static final SettingPage INSTANCE = new SettingPage();
    }

    /**
     * PAGE is private and ends with "_Storage_", so CLEAR is
     * "tortatix_tortatix_Mmypage_Storage_clear".
     */
    public static final class MmyPage {

        /**
         * CLEAN_FILE is "tortatix_tortatix_Mmypage_Storage_Filecleanup", and CLEAN_CACHE ends in
         * "_Storage_CacheCleanup". The capital S in "Storage" differs from SettingPage.STORAGE's
         * lowercase "_storage".
         */
        private static final String PAGE = PREFIX + "Mmypage_Storage_";

        // 文件清理
        public static final String CLEAN_FILE = PAGE + "Filecleanup";
        // 清除多余缓存
        public static final String CLEAN_CACHE = PAGE + "CacheCleanup";
        // 清理存储
        public static final String CLEAR = PAGE + "clear";
        private MmyPage() {}
        public static final MmyPage INSTANCE = new MmyPage();
    }

    /**
     * Three segments follow PAGE: "myCollect_" for saving and creating, "Notemessages_" for
     * CHAT_CLICK, and "editnote_" for the editor toolbar. For example, NOTE_EDIT_CAMERA is
     * "tortatix_tortatix_Mnotes_editnote_camera".
     */
    public static final class Note {
        /**
         * Ids mix two sub-pages: CREATE is "tortatix_tortatix_Mnotes_myCollect_createnote",
         * NOTE_EDIT_BOLD is "tortatix_tortatix_Mnotes_editnote_bold".
         */
        private static final String PAGE = PREFIX + "Mnotes_";

        // 另存为笔记
        public static final String NOTE_TRANSFER = PAGE + "myCollect_saveasnote";
        // 创建笔记
        public static final String CREATE = PAGE + "myCollect_createnote";
        public static final String CHAT_CLICK = PAGE + "Notemessages_note";
        public static final String NOTE_EDIT_BOLD = PAGE + "editnote_bold";
        /**
         * ORDER and NOORDER end in "_ordered" and "_unordered", so a test for ids ending in
         * "ordered" matches both.
         */
        public static final String NOTE_EDIT_ORDER = PAGE + "editnote_ordered";
        public static final String NOTE_EDIT_NOORDER = PAGE + "editnote_unordered";
        public static final String NOTE_EDIT_IMAGE = PAGE + "editnote_image";
        public static final String NOTE_EDIT_CAMERA = PAGE + "editnote_camera";
        public static final String NOTE_EDIT_CHANGE_AUTH = PAGE + "editnote_authority";
        private Note() {}
        public static final Note INSTANCE = new Note();
    }
}
