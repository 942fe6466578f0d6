/*
 * Abstract base screen for a single or group chat room. It reads the room code, name and type from
 * the launching intent, hosts a bottom input fragment, and shows the room's messages in a
 * pull-to-refresh list whose rows come from the message list held by ChatroomMemory. Loading goes
 * through ChatHistoryPresenter, which calls back into the show* methods. Sending and per-message
 * actions go through ChatroomPresenter after a mute check. EventBus events add, update, delete,
 * withdraw or mark read entries in that list and refresh the adapter. Subclasses supply single or
 * group behaviour through the abstract hooks, while lifecycle callbacks save the draft and clear
 * shared state when the page closes.
 */
package com.pelnenex.tortatix.activity.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.photoselector.model.LocalMedia;
import com.photoselector.ui.PhotoSelectorActivity;
import com.velvalia.activity.CreateVelvaLiaActivity;
import com.velvalia.VelvaLiaManager;
import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.GalleryUrlActivity;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.MyArchiveActivity;
import com.pelnenex.tortatix.activity.ShowTextActivity;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.activity.chat.chat_interface.ChatRoomInitStatus;
import com.pelnenex.tortatix.activity.chat.module.ChatBackGroundModule;
import com.pelnenex.tortatix.activity.chat.module.ReferenceMsgModule;
import com.pelnenex.tortatix.activity.chat.module.UnReadNumModule;
import com.pelnenex.tortatix.activity.cloud.SelectMyCoudDriveActivity;
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity;
import com.pelnenex.tortatix.activity.smallvideo.RecordVideoActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.ChatMsgCountDownManager;
import com.pelnenex.tortatix.core.CloudPiercingArrowMsgManager;
import com.pelnenex.tortatix.core.SendComposeMsgManager;
import com.pelnenex.tortatix.core.offlinemsg.manager.OfflineMsgManager;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.eventbus.EBAddSelfDefEmotion;
import com.pelnenex.tortatix.eventbus.EBArchiveResult;
import com.pelnenex.tortatix.eventbus.EBCancelSelectMode;
import com.pelnenex.tortatix.eventbus.EBChangeChatSelectModel;
import com.pelnenex.tortatix.eventbus.EBChatActivityFinish;
import com.pelnenex.tortatix.eventbus.EBFinishGalleryUrlActivity;
import com.pelnenex.tortatix.eventbus.EBHeadsetState;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshChatRoom;
import com.pelnenex.tortatix.eventbus.EBRefreshPersonMemoName;
import com.pelnenex.tortatix.eventbus.EBSelectAtMember;
import com.pelnenex.tortatix.eventbus.EBSwitchActivityTask;
import com.pelnenex.tortatix.eventbus.chat.EBReceiveMsgReject;
import com.pelnenex.tortatix.eventbus.setting.EBChatBackGroundChange;
import com.pelnenex.tortatix.eventbus.user.EBNotifyRefreshAvatar;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.fileupload.breakpointupload.BreakUploadTaskManager;
import com.pelnenex.tortatix.fragment.chatroom.BottomInputContainerFragment;
import com.pelnenex.tortatix.fragment.chatroom.MultiSelectModeBarModule;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.manager.NotificationMgr;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.manager.RemindUserInfoManager;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.WaterMarkPresenter;
import com.pelnenex.tortatix.presenter.chat.ChatHistoryPresenter;
import com.pelnenex.tortatix.presenter.cloud.SaveCloudFilePresenter;
import com.pelnenex.tortatix.presenter.view.ChatroomView;
import com.pelnenex.tortatix.repository.translate.TextMsgTranslator;
import com.pelnenex.tortatix.screenshot.ChatScreenShotHandler;
import com.pelnenex.tortatix.screenshot.IScreenShotCallback;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.utils.UriUtils;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.LoadingHistoryMsgView;
import com.pelnenex.tortatix.view.PopWinClickChatMenu;
import com.pelnenex.tortatix.view.chatroom.popmenu.PopMenuItem;
import com.pelnenex.tortatix.view.chatroom.popmenu.PopMenuType;
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.CloudPiercingArrowFloatManager;
import com.pelnenex.tortatix.view.functionmenuview.bean.FunctionMenuItem;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;
import com.pelnenex.tortatix.view.recordAndPlay.VoiceStoper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the adapter's click, long-click, resend and re-edit callbacks, the presenters' view
 * interfaces and the input fragment's listener. All these components call back into this one
 * object and share its fields: room code, level, adapter and the helper modules.
 */
public abstract class ChatActivity extends MessageReceiverActi implements ChatMsgAdapter.OnReSendListener,
        ChatMsgAdapter.OnChatMenuLongClickListener, PopWinClickChatMenu.ParamOnClickListener,
        ChatMsgAdapter.OnDoubleTextClickListener, ChatMsgAdapter.OnHeadLongClickListener, ChatMsgAdapter.OnHeadClickListener,
        ChatroomView, ChatMsgAdapter.OnItemClickListener, ChatMsgAdapter.OnUrlClickListener,
        ChatroomPresenter.ArchiveResultListener, ChatMsgAdapter.OnMsgOperateListener, ChatHistoryPresenter.ChatHistoryView,
        BottomInputContainerFragment.BottomInputEventListener, ReferenceMsgModule.ReferenceListener,
        ChatMsgAdapter.OnReeditClickListener, ChatMsgAdapter.OnReeditCountDownListener {

    /**
     * Read by forceRegisterScreenShot. The screenshot listener is only registered while this is
     * true, so a subclass sets it from checkIfOpenScreenShotRemind before asking for registration.
     */
    protected boolean isOpenScreenShotRemind = false;
    /**
     * True from onResume until onPause. The re-edit handler and screenshot registration check it,
     * so countdown updates that arrive while paused are dropped.
     */
    private boolean isResumeState = true;
    /**
     * Written by chatroomSendEnable together with the bottom bar's enabled state, so the flag and
     * the input UI stay in step.
     */
    public boolean sendMsgEnable = true;// 聊天室当前是否可以发送信息
    /**
     * Page size for every history query: first load, pull-to-refresh, jump to unread and
     * search-centred loads. showSearchMsgInMiddle also compares against it to decide whether the
     * unread module is needed.
     */
    public static final int CHAT_MSG_HIS_PAGE_SIZE = 50;// 每次从本地获取历史聊天记录大小

    public static final String CHAT_DISPLAY_NAME = "chat_display_name"; // 群名或者对方名字
    /**
     * Intent extra keys read by getBundleExtras. The value under REMOTE_CODE identifies the room:
     * it closes other chat pages, filters EventBus events and keys the saved draft.
     */
    public static final String REMOTE_CODE = "remote_code";
    public static final String GROUP_TYPE = "group_type";

    public static final String SHOW_TEXT = "show_text";
    public static final String SHOW_FILE_PATH = "show_file_path";

    //判断是否需要滚动的标识
    public static final String IS_SCROLL = "is_scroll";
    public static final String SEARCH_MSG = "search_msg";
    public static final String IS_SYSTEM = "is_system";//系统消息
    public static final String DEFAULT_TXT_KEY = "default_txt";//通过传递key获取默认文本
    /**
     * Same value as the page size, 50.
     */
    public static final int CHECK_LEVEL_UPPER_LIMIT = CHAT_MSG_HIS_PAGE_SIZE;

    public static final String SILDE_SCALE = "silde_scale";
    public static final int IOS_MAX_LOGIC_WIDTH = 120;// 逻辑宽度

    /**
     * Taken from the IS_SYSTEM extra and passed on to the input fragment's arguments and the
     * long-press menu.
     */
    protected boolean mIsSystem;

    //是否打开了文件选择器
    protected boolean mIsInFileSelecting;

    /**
     * Appended to any saved draft in initDraft; it stays null when the extra is absent.
     */
    protected String mDefaultTxt = null;//文本内容输入框默认显示的内容

    /**
     * Request codes for startActivityForResult. onActivityResult matches album and file results by
     * request code, while camera results are matched by the result codes 1001 and 1002.
     */
    public static final int PHOTO_WITH_ALBUM = 1;
    private static final int FILE_SELECT_CODE = 3;
    private static final int PHOTO_WITH_CAMERA = 2;
    protected BottomInputContainerFragment mBottomInputContainerFragment;
    public ChatMsgAdapter mChatMsgAdapter;

    protected LoadingHistoryMsgView mLoadingHistoryMsgView;
    /**
     * Message level for sends. getActualLevel and getMsgLevelMode adjust it per message, and
     * getSwitchButtonStatus maps it for saving.
     */
    public int mLevel;
    protected ListView mChatListView;
    private FrameLayout mContentLayout;
    private FrameLayout  mBottomLayout;

    private ChatBackGroundModule mChatBackGroundModule;

    private AlertDialog mUnableToTranspondDialog;
    private ActionSheetDialog transpondModelDialog;

    /**
     * 存放需要倒计时再编辑的消息id，消息还存在的情况下，不能够重复给出“+重新编辑”TextView
     */
    private List<String> hasCountDownMsgList;
    private ImageView mIvBackGround;

    protected ChatHistoryPresenter mChatHistoryPresenter;
    protected ChatroomPresenter mChatroomPresenter;
    private WaterMarkPresenter mWaterMarkPresenter;
    private ImageView mWaterBackGround;
    private SaveCloudFilePresenter mSaveCloudFilePresenter;
    private ChatScreenShotHandler mScreenShotHandler;
    /**
     * Level state delivered by initSwitchLevelButton and forwarded to the input fragment's
     * multi-state switch button.
     */
    protected int mLastSwitchButtonState;
    /**
     * When true, finish overrides the transition with no animation instead of the slide-out.
     */
    protected boolean ifFinishWithoutAnim = false;

    /**
     * 草稿
     */
    private String mDraft = "";  //聊天时，输入框的草稿

    /**
     * The menu shown on long press. It is set to null whenever it is dismissed, so a non-null
     * value means a menu is currently open.
     */
    private PopWinClickChatMenu mPopWinClickChatMenu;
    /**
     * 第一次加载聊天消息成功标记
     */
    protected boolean hasHistoryMsg = false;
    protected boolean isFirstLoadChatMsgSuccess=false;

    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private UnReadNumModule mUnReadNumModule;
    private ReferenceMsgModule mReferenceMsgModule;

    /**
     * Compared with getMemberMaxCount in getMsgLevelMode. Groups above the limit send at level 0.
     */
    public int mGroupMemberCount;//群聊成员的数量
    /**
     * When set at startup, the first load is centred on this message's time instead of the latest
     * page. initUnreadNum clears it afterwards.
     */
    public TfsMsg mSearchMsg;//搜索定位的消息
    /**
     * Updated from EBSwitchActivityTask. While true, screenshots never produce a screenshot
     * message.
     */
    private boolean isInBackground = false;

    private ReeditHandler reeditHandler;

    /**
     * Delivers the delayed "re-edit window over" message. It keeps only a weak reference, so a
     * pending five-minute message does not keep a closed page in memory; the activity may
     * therefore be null when it fires.
     */
    private static class ReeditHandler extends Handler {

        private WeakReference<ChatActivity> mChatActivityWr;

        ReeditHandler(ChatActivity activity) {
            this.mChatActivityWr = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ChatActivity activity = mChatActivityWr.get();
            // 531 is the what code posted by onReeditCountDown. obj carries the message whose
            // re-edit label should disappear.
            if (msg.what == 531) {//重新编辑倒计时结束
                Object obj = msg.obj;
                if (obj instanceof ChatMsg) {
                    ChatMsg chatMsg = (ChatMsg) obj;
                    // Ignored when paused. onPause also removes all pending messages, and onResume
                    // clears the id list so the labels are rebuilt on the next adapter bind.
                    if (activity != null && activity.isResumeState) {
                        activity.updateChatMsg(chatMsg, false, false);
                        if (activity.hasCountDownMsgList != null) {
                            activity.hasCountDownMsgList.remove(chatMsg.getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the page into the deleted-contact state: input bar disabled with a tip, function menu
     * emptied, title bar right slot swapped to a delete icon, and the adapter flagged.
     */
    protected void updateDeletedUserUI() {
        if (mBottomInputContainerFragment != null) {
            mBottomInputContainerFragment.setBottomBarEnable(false, R.string.chat_room_user_deleted_in_input);
            mBottomInputContainerFragment.removeAllFunctionMenuItem();
        }
        setRightLeftLayoutVisible(View.INVISIBLE);
        setRightImageView(R.drawable.ocr_delete_file);
        setRightLayoutVisible(View.VISIBLE);
        if (mChatMsgAdapter != null) {
            mChatMsgAdapter.setmIsUserDeleted(true);
        }
    }

    private void isShowBottomBarButton() {
    }

    /**
     * 获取群最大人数，超过该数目，消息等级使用0
     *
     * @return
     */
    public static int getMemberMaxCount() {
        // Comparison in getMsgLevelMode is strictly greater, so a 50-member group keeps its level
        // while a 51-member group sends at level 0.
        return 50;
    }

    protected boolean isUserDeleted() {
        // Base defaults for subclass hooks. With both of the next two also false,
        // gotoCloudPiercingArrowMsg never allows "select all" in a group.
        return false;
    }

    protected boolean isGroupOwnerOrAdmin() {
        return false;
    }

    public boolean isGroupMemberCountAboveLimit() {
        return false;
    }

    /**
     * 是否支持服务器仅内部人才能看
     *
     * @return
     */
    protected boolean isMessageOnlyInInternal() {
        return false;
    }

    public boolean isShowWithdrawPopWindowItem() {
        // Controls whether the long-press menu offers withdraw; the value is passed to
        // PopWinClickChatMenu each time the menu is built.
        return true;
    }

    private void initBottomInputContainer() {
        // Builds the input fragment with the room's identity as arguments. addBundle runs before
        // setArguments so subclasses can add extra keys. It then binds the fragment to the content
        // layout and registers this activity as its event listener.
        mBottomInputContainerFragment = new BottomInputContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_group", isGroup());
        bundle.putString("remote_code", mRemoteCode);
        bundle.putString("remote_name", mRemoteName);
        bundle.putInt("group_type", mGroupType);
        bundle.putBoolean("is_system", mIsSystem);
        addBundle(bundle);
        mBottomInputContainerFragment.setArguments(bundle);
        mBottomInputContainerFragment.bindToContentView(mContentLayout);
        mBottomInputContainerFragment.setmBottomInputEventListener(this);
        mBottomInputContainerFragment.ifShowSoftKeyBoardWhenSwitchPanel(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_bottom_input_container, mBottomInputContainerFragment);
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction go through even when it runs after state
        // was saved, as can happen when onNewIntent calls initData again.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Empty hook: subclasses put extra arguments for the input fragment into the bundle here.
     */
    protected void addBundle( Bundle bundle){

    }

    /**
     * 底部输入组件初始化完成
     */
    public void bottomInputContainerInitSuccess() {
        // Called once the input fragment is ready. Room status is requested only now because
        // initDraft and the level button write into that fragment.
        requestChatRoomStatus();
        isShowBottomBarButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class flags are set before super.onCreate because the base reads them while
        // setting up the window, swipe-back and keyboard or navigation bar listeners.
        fitLightTheme = true;
        mIsCanSwipeBack = isCanSwipeBack();
        isRegisterSoftKeyboardListener = true;
        isRegisterNavigationBarListener = true;
        super.onCreate(savedInstanceState);
        // Clears shared memory left by a previous chat page before this page's own state is
        // loaded.
        clearBeforeCloseActivity();
        initPresenter();
        getBundleExtras();
        // Needs mRemoteCode from getBundleExtras: every other open chat room page is finished so
        // only this room's page remains.
        ActivityMgr.getInstance().finishChatroomActivityExcept(mRemoteCode);// 结束其他聊天室的页面
        // Order matters: views must exist before listeners are attached, and initData then creates
        // the fragment and starts loading history into them.
        initView();
        setListener();
        initData();
    }


    protected boolean isCanSwipeBack() {
        return true;
    }

    @Override
    protected void ensureNewTitleBarColor() {
        mTitleBarColor = R.color.bg_chat_page;
    }

    private void initPresenter() {
        mChatroomPresenter = new ChatroomPresenter(this);
        mChatHistoryPresenter = new ChatHistoryPresenter(this);
    }

    /**
     * 获取页面传入的参数
     */
    private void getBundleExtras() {
        // Missing extras leave the fields as they were. With no bundle at all, mRemoteCode keeps
        // its old value, which onNewIntent relies on when the intent has no extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRemoteCode = bundle.getString(REMOTE_CODE);
            mRemoteName = bundle.getString(CHAT_DISPLAY_NAME);
            mGroupType = bundle.getInt(GROUP_TYPE);
            mSearchMsg = (TfsMsg) bundle.getSerializable(ChatActivity.SEARCH_MSG);
            mIsSystem = bundle.getBoolean(IS_SYSTEM);
            mDefaultTxt = bundle.getString(DEFAULT_TXT_KEY, null);
        }
        PalLog.d(TAG, "mRemoteCode=" + mRemoteCode + "-->mRemoteName=" + mRemoteName + "-->mGroupType=" + mGroupType);
    }

    /**
     * 是否是群组聊天
     *
     * @return
     */
    public abstract boolean isGroup();

    /**
     * 初始化View
     */
    protected void initView() {
        setLeftTvBackground(R.drawable.ic_title_bar_back);
        // Inflates the page, then binds the list, pull-to-refresh frame and the two background
        // image views used by the wallpaper and watermark.
        setContentView(R.layout.page_chat);
        registerHeadsetPlugReceiver();
        setContentLayoutBg(R.color.bg_chat_page);
        mContentLayout = (FrameLayout) findViewById(R.id.fl_content);
        mBottomLayout= (FrameLayout) findViewById(R.id.fl_bottom_input_container);
        mChatListView = (ListView) findViewById(R.id.lv_chat);
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // Keeps the refresh header visible for at least 200 ms even when the local query returns
        // faster.
        mPtrClassicFrameLayout.setLoadingMinTime(200);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to its top. Otherwise the
                // gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mChatListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling loads the next older page. The show* callbacks call refreshComplete to
                // close the header.
                onChatLoadMore();
            }
        });
        mIvBackGround = (ImageView) findViewById(R.id.id_iv_background);
        mWaterBackGround = (ImageView) findViewById(R.id.water_background);
        midTitleClick();
    }

    protected int getLeftIcon() {
        return R.drawable.ic_title_bar_back;
    }

    private void midTitleClick() {
        mMidTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                midClick();
            }
        });
    }

    protected void midClick(){

    }

    /**
     * 设置监听事件
     */
    protected void setListener() {
        // Any touch on the list stops auto-scroll to the bottom and closes panels and the
        // keyboard. Returning false lets the list still handle the scroll.
        mChatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mChatMsgAdapter.setCanAutoScrollBottom(false);
                    mBottomInputContainerFragment.hideAllPanelLayout(false);
                    mBottomInputContainerFragment.hideSoftInput();
                }
                return false;
            }
        });

        mChatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll events can still arrive while the page is finishing; they are ignored so
                // the adapter and fragment are not touched.
                if (isFinishing()) {
                    PalLog.w(TAG, "onScrollStateChanged page isFinishing>warn!");
                    return;
                }

                switch (scrollState) {
                    // Image loading and GIF playback pause while the user drags or flings and
                    // resume when scrolling stops, which keeps scrolling smooth.
                    case SCROLL_STATE_IDLE:   //滚动停止
                        Glide.with(ChatActivity.this).resumeRequests();
                        if (mChatMsgAdapter != null) {
                            mChatMsgAdapter.startGif();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL: //用户正在用手指滚动
                        mChatMsgAdapter.setCanAutoScrollBottom(false);
                        // 不显示底部panel
                        mBottomInputContainerFragment.hideAllPanelLayout(false);
                        mBottomInputContainerFragment.hideSoftInput();
                        if (mChatMsgAdapter != null) {
                            mChatMsgAdapter.stopGif();
                        }
                        break;
                    case SCROLL_STATE_FLING: //自动滚动开始
                        mChatMsgAdapter.setCanAutoScrollBottom(false);
                        // 不显示底部panel
                        mBottomInputContainerFragment.hideAllPanelLayout(false);
                        mBottomInputContainerFragment.hideSoftInput();
                        Glide.with(ChatActivity.this).pauseRequests();
                        if (mChatMsgAdapter != null) {
                            mChatMsgAdapter.stopGif();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports visible positions so the unread bar can tell when unread messages scroll
                // into view.
                if(ChatActivity.this.mUnReadNumModule!=null){
                    mUnReadNumModule.scrollTrigger(firstVisibleItem,visibleItemCount,totalItemCount);
                }
            }
        });
        // Gives the presenter a way to ask whether a message is the last row of the list, answered
        // from the shared list by getChatMsgPosition.
        mChatroomPresenter.setChatMsgListInfoListener(new ChatroomPresenter.ChatMsgListInfoListener() {
            @Override
            public boolean isLatestChatMsgInList(ChatMsg chatMsg) {
                return ChatActivity.this.isLatestChatMsgInList(chatMsg);
            }
        });
    }

    /**
     * 启动CloudPiercingArrowMsgConfirmActivity,选择接收人
     *
     * @param isNewMsg      是否发送新的文本消息
     * @param alreadyHasMsg 已经存在的消息
     * @param fillAlertCodes  True: alreadyHasMsg里面的人填充到SelectMultiGroupMemberActivity 前面
     */
    private void gotoCloudPiercingArrowMsg(boolean isNewMsg, ChatMsg alreadyHasMsg, boolean fillAlertCodes) {
        // Opens the arrow message composer. In a group, members are chosen first and the composer
        // opens from the selection callback; in a single chat, it opens directly with no
        // receivers.
        if (!isSupportCloudPiercingArrow()) {
            return;
        }
        if (isGroup()) {
            List<User> userList = null;
            // Only when re-editing an existing arrow message with fillAlertCodes true are its
            // alert codes turned into code-only User entries, so they show as preselected. Null
            // codes are skipped.
            if ((alreadyHasMsg != null) && alreadyHasMsg.isCloudPiercingArrowMsg() && fillAlertCodes) {
                //userList为已经存在的消息里面的提醒的人
                userList = new ArrayList<>();
                String[] alertCodes = alreadyHasMsg.getAlertcodes();
                for (String oneCode : alertCodes) {
                    if(oneCode!=null){
                        User user = new User();
                        user.setCode(oneCode);
                        userList.add(user);
                    }
                }
            }
            // Select all is offered only to an owner or admin of a group not above the member
            // limit.
            final boolean isCanSelectAll = !isGroupMemberCountAboveLimit() && isGroupOwnerOrAdmin();
            SelectMultiGroupMemberActivity.gotoThisPage(this, mRemoteCode, userList, isCanSelectAll, new SelectMultiGroupMemberActivity.SelectCompleteCallback() {
                @Override
                public void onSelectMemberComplete(ArrayList<User> selectedUserList) {
                    CloudPiercingArrowMsgConfirmActivity.gotThisPageForResult(ChatActivity.this, ChatActivity.this.isGroup(),
                            isNewMsg, alreadyHasMsg, mRemoteCode, mRemoteName, isCanSelectAll, selectedUserList);
                }
            });
        } else {
            CloudPiercingArrowMsgConfirmActivity.gotThisPageForResult(this, false,
                    isNewMsg, alreadyHasMsg, mRemoteCode, mRemoteName, false, null);
        }
    }

    abstract protected boolean isSupportCloudPiercingArrow();

    /**
     * Called from onCreate, onNewIntent and finish. It resets paging, stops voice playback, clears
     * the shared list and adapter, and tears down the screenshot, unread, background and reference
     * helpers. Any exception is logged so closing continues.
     */
    protected void clearBeforeCloseActivity() {
        try {
            if (mChatHistoryPresenter != null) {
                mChatHistoryPresenter.resetPage();
            }
            VoiceStoper.stopVoiceWhenCloseChatPage();
            // In a single chat the peer is sent the input-free compose message here, so a typing
            // state does not outlive the page.
            if (!isGroup()) {//发给对方或者自己
                SendComposeMsgManager.getInstance().sendInputFreeComposeMsg(mRemoteCode, mRemoteName);
            }
            ChatroomMemory.getInstance().clearChatMsgList();
            if (mChatMsgAdapter != null) {
                mChatMsgAdapter.clear();
            }
            if (mScreenShotHandler != null) {
                mScreenShotHandler.destroy();
                mScreenShotHandler = null;
            }
            if (mUnReadNumModule != null) {
                mUnReadNumModule.cleanData();
                mUnReadNumModule = null;
            }
            if (mChatBackGroundModule != null) {
                mChatBackGroundModule.clean();
                mChatBackGroundModule = null;
            }
            cleanReferenceModule();
        } catch (Exception e) {
            PalLog.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    private void cleanReferenceModule() {
        if (mReferenceMsgModule != null) {
            mReferenceMsgModule.setmReferenceListener(null);
            mReferenceMsgModule.cleanReference();
        }
    }

    protected void doClickBack() {
        // Three exits: with a search page open, only this page closes; with the main page alive,
        // every ChatActivity subclass is finished at once; otherwise this page closes and the app
        // is started again.
        if (ActivityMgr.getInstance().isHasSearchPage()) {
            hideSoftInputFromWindow();
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
        } else {
            if (ActivityMgr.getInstance().hasActi(MainActivity.class)) {
                ActivityMgr.getInstance().finishAllClassAssignableFromCls(ChatActivity.class);
            } else {
                finish();
                AppUtil.startAPP(this);
            }
        }
    }

    public void doClickBackDelay() {
        // Delays the back action by 100 ms so callers can finish their own work first.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doClickBack();
            }
        }, 100L);
    }

    @Override
    protected void clickBack() {
        // The first back press only closes the keyboard or a panel when the fragment intercepts
        // it. The page leaves on a later press.
        mBottomInputContainerFragment.setActivityClickBack(true);
        // 如果有键盘，先隐藏键盘，后退出聊天室
        if (mBottomInputContainerFragment.interceptBackPress()) {
            PalLog.d(TAG, "hide panel first before finish page>warn!");
        } else {
            PalLog.d(TAG, "没键盘");
            doClickBack();
        }
    }

    @Override
    public void finish() {
        // The transition is chosen after super.finish. Shared chat state is then cleared and the
        // current room code unset, so nothing stays tied to this room once it closes.
        super.finish();
        if (ifFinishWithoutAnim) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
        }
        clearBeforeCloseActivity();
        ChatroomMemory.getInstance().setmRemoteCode(null);
        BreakUploadTaskManager.staticCleanData();
    }

    protected void doGetFromAlbum() {
        // After permission is granted, the picker opens 100 ms later with video and image editing
        // enabled. Its result comes back under PHOTO_WITH_ALBUM.
        PermissionRequestUtils.requestCompatPicVideoPermission(ChatActivity.this, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ChatActivity.this, PhotoSelectorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("support_video", true);
                        bundle.putBoolean("enable_edit_pic", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, PHOTO_WITH_ALBUM);
                    }
                }, 100L);
            }

            @Override
            public void rejectPermissions(List<String> deniedPermissionList) {

            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                return false;
            }
        });
    }

    protected void showFileChooser() {
        PermissionRequestUtils.filePermissions(this, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {
                // Asks the system for any openable file. If no chooser activity exists the
                // exception is only printed, and mIsInFileSelecting stays false.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_update_file)), FILE_SELECT_CODE);
                    mIsInFileSelecting = true;
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void rejectPermissions(List<String> deniedPermissionList) {

            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                return false;
            }
        });
    }

    protected void doTakePhoto() {
        PermissionRequestUtils.cameraAndMediaPermissions(ChatActivity.this, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {
                // The recorder returns result code 1001 for a photo or 1002 for a video, which
                // onActivityResult checks instead of the request code.
                RecordVideoActivity.startThisActivity(ChatActivity.this, PHOTO_WITH_CAMERA);
            }

            @Override
            public void rejectPermissions(List<String> deniedPermissionList) {

            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                return false;
            }
        });
    }

    /**
     * 加载聊天室初始状态
     */
    private void requestChatRoomStatus() {
        // Without a room code there is nothing to load, so no status callbacks fire and the draft
        // and level button stay uninitialised.
        if (StringUtils.isEmpty(mRemoteCode)) {
            PalLog.e(TAG, "requestChatRoomStatus mRemoteCode->error!!!");
            return;
        }

        mChatroomPresenter.initChatRoomStatus(mRemoteCode, new ChatRoomInitStatus() {
            @Override
            public void initDraft(String draft) {
                PalLog.d(TAG, "initDraft");
                // Example: saved draft "see " and default text "you" give "see you". With no saved
                // draft the default text alone is used.
                if (mDefaultTxt != null) {//设置默认文本内容
                    if (draft == null) {
                        draft = mDefaultTxt;
                    } else {
                        draft = draft + mDefaultTxt;
                    }
                }
                if (!StringUtils.isEmpty(draft)) {//添加草稿
                    if (mBottomInputContainerFragment != null) {//要弹起软键盘
                        mBottomInputContainerFragment.showSoftInput();
                    }
                    // A draft ending in "@" gets a trailing space, e.g. "hi @" becomes "hi @ ",
                    // presumably so the input does not treat it as a fresh mention trigger.
                    if (draft.endsWith("@")) {
                        draft = draft + " ";
                    }
                    // This line runs only when the draft is non-empty; the cursor is then put at
                    // the end of the restored text.
                    mBottomInputContainerFragment.setInputContent(draft);
                    mBottomInputContainerFragment.setInputSelection(draft.length());
                    mBottomInputContainerFragment.doInputTextEmpty(false);
                } else {//没有草稿
                    mBottomInputContainerFragment.doInputTextEmpty(true);
                }

            }

            @Override
            public void initSwitchLevelButton(int level) {
                mLastSwitchButtonState = level;
                initSwitchLevelMutiStateButton();
            }

            @Override
            public void initUnreadNum(int unreadNum) {
                PalLog.d(TAG, "initUnreadNum:unreadNum=" + unreadNum);
                // Only a normal entry builds the unread bar. A search entry clears mSearchMsg so
                // later refreshes load the latest page rather than the search position.
                if (mSearchMsg == null) {//历史记录
                    initUnReadModule();
                    loadUnreadNumFinished(unreadNum);
                } else {//全局搜索或者搜索本地记录
                    mSearchMsg = null;
                    PalLog.d(TAG, "initUnreadNum:load search data!");
                }

            }
        });
    }



    public void loadUnreadNumFinished(int unreadNum) {
        mUnReadNumModule.loadUnreadNumFinished(unreadNum);
    }

    /**
     * 初始化ChatMsgAdapter
     *
     * @param contentList
     */
    private void initAdapter(List<ChatMsg> contentList) {
        // The adapter and its listeners are created once. Later loads replace its data and refresh
        // it, keeping the same adapter on the ListView.
        if (mChatMsgAdapter == null) {
            mChatMsgAdapter = new ChatMsgAdapter(this, isGroup(), mChatListView, contentList, mRemoteCode);
            mChatMsgAdapter.setOnReSendListener(this);
            mChatMsgAdapter.setOnChatMenuLongClickListener(this);
            mChatMsgAdapter.setOnHeadClickListener(this);
            mChatMsgAdapter.setmOnHeadLongClickListener(this);
            mChatMsgAdapter.setOnDoubleTextClickListener(this);
            mChatMsgAdapter.setOnItemClickListener(this);
            mChatMsgAdapter.setmOnUrlClickListener(this);
            mChatMsgAdapter.setOnMsgOperateListener(this);
            mChatMsgAdapter.setOnReeditClickListener(this);
            mChatMsgAdapter.setOnReeditCountDownListener(this);
            mChatListView.setAdapter(mChatMsgAdapter);
        } else {
            mChatMsgAdapter.setData(contentList);
            mChatMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the unread helper once and routes its bar clicks. An index already in the loaded
     * list scrolls there; a count beyond it loads pages back to the first unread message.
     */
    public void initUnReadModule() {
        if (mUnReadNumModule == null) {
            mUnReadNumModule = new UnReadNumModule(this);
            mUnReadNumModule.setmUnreadBarClickListener(new UnReadNumModule.UnreadBarClickListener() {
                @Override
                public void onClickAndScrollToTop(int index) {
                    //点击未读消息数条目，且有未读消息在当前已经加载到的聊天列表中
                    PalLog.d(TAG, "mUnReadNumModule:onClickAndScrollToTop:index=" + index);
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so the scroll runs after the current layout pass.
                            mChatListView.smoothScrollToPositionFromTop(index, 0, 5);
                        }
                    });
                }

                @Override
                public void onClickAndJumpMultiPage(int unReadNum) {
                    PalLog.d(TAG, "mUnReadNumModule:onClickAndJumpMultiPage->unReadNum=" + unReadNum);
                    if (mChatHistoryPresenter != null) {
                        mChatHistoryPresenter.getChatMsgHistoryJumpToUnreadNum(isGroup(),
                                mRemoteCode, CHAT_MSG_HIS_PAGE_SIZE, unReadNum);
                    }
                }

                @Override
                public void onScrollDown() {
                    PalLog.d(TAG, "mUnReadNumModule:onScrollDown!");
                    // Loads the next page in the newer direction (isLoadLatest false) after the
                    // user scrolled down from an older position.
                    getChatMsgHistory(false,false);
                }

                @Override
                public void onScrollUp() {
                    PalLog.d(TAG, "mUnReadNumModule:onScrollUp!");
                }
            });
        }
    }

    private void getChatMsgHistory(boolean isRefresh) {
        getChatMsgHistory(isRefresh, true);
    }

    /**
     * 加载群聊/单聊历史聊天记录
     * @param isRefresh     是否刷新页面
     * @param isLoadLatest
     */
    private void getChatMsgHistory(boolean isRefresh, boolean isLoadLatest) {
        // isRefresh replaces the list with the first page; otherwise a further page is loaded.
        // isLoadLatest chooses the direction, and the presenter reports back through the show*
        // callbacks.
        mChatHistoryPresenter.getChatMsgHistory(isGroup(), mRemoteCode, CHAT_MSG_HIS_PAGE_SIZE, isRefresh,isLoadLatest);
    }

    protected void onChatLoadMore() {
        getChatMsgHistory(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PalLog.d(TAG, "onActivityResult");
        // Only RESULT_OK enters the album and file branches. Camera and arrow-message returns use
        // their own result codes and are handled whatever the request code.
        if (Activity.RESULT_OK == resultCode) {
            if (PHOTO_WITH_ALBUM == requestCode) {//相册
                final Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Object object = bundle.getSerializable("photos");
                    if (object != null && object instanceof List) {
                        List<LocalMedia> localMediaList = (List) object;
                        if (localMediaList.size() > 0) {
                            for (LocalMedia localMedia : localMediaList) {
                                String path = localMedia.getImagePathCheckEditPath();
                                boolean isOriginal = localMedia.isOriginalChecked();
                                if (localMedia.ofImage()) {//图片
                                    // Image send mode is 2 when "original" was ticked and 0
                                    // otherwise.
                                    sendImgMsg(path, isOriginal ? 2 : 0, true);
                                } else if (localMedia.ofVideo()) {//视频
                                    // Videos use the original path and the media's duration cast
                                    // to int. The auto-delete flag is the inverse of "original",
                                    // so non-original videos are marked for auto-delete.
                                    sendSmallVideoMsg(localMedia.getOriginalPath(), null, (int) localMedia.getDuration(), !isOriginal);
                                }
                            }
                        }
                    }
                }
            } else if (FILE_SELECT_CODE == requestCode) {//选择文件
                mIsInFileSelecting = false;
                if (data != null) {

                    final Uri uri = data.getData();
                    PalLog.d(TAG, "onActivityResult:uri=" + uri.toString());
                    // Copying the URI's content into the room's folder can be slow, so it runs on
                    // a background executor. sendFileMsg is then called from that thread and only
                    // if the copy exists.
                    bolts.Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {
                            File file = UriUtils.uri2File(uri, FileUtils.getChatRoomDirFile(ChatActivity.this, mRemoteCode));
                            if (FileUtils.isFileExists(file)) {
                                String realPath = file.getAbsolutePath();
                                PalLog.d(TAG, "onActivityResult:file realPath=" + realPath);
                                sendFileMsg(realPath);
                            }
                            return null;
                        }
                    }, bolts.Task.BACKGROUND_EXECUTOR);
                }
            }
        } else if (1002 == resultCode) {//拍摄视频返回
            try {
                // Camera video: no cover and length 0 are passed. Any exception from reading the
                // path is printed and the send is skipped.
                sendSmallVideoMsg(RecordVideoActivity.getFilePath(data), null, 0, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (1001 == resultCode) {//拍摄照片返回
            try {
                sendImgMsg(RecordVideoActivity.getFilePath(data), 0, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (722 == resultCode) {
            //云穿箭发送消息返回
            if (data != null) {
                // Result of the arrow composer: a new text to send, or (when is_new is false) an
                // existing message to resend to the chosen receivers.
                boolean isNewMsg = data.getBooleanExtra("is_new", false);
                boolean isGroupPara = data.getBooleanExtra("is_group", false);
                String strContent = data.getStringExtra("txt_msg");
                ChatMsg chatMsg = null;
                if (!isNewMsg) {
                    chatMsg = (ChatMsg) data.getSerializableExtra("chat_msg");
                }
                String[] receivers = data.getStringArrayExtra("arrow_receiver");
                sendCloudPiercingArrowMsg(isNewMsg, strContent, chatMsg, receivers, isGroupPara);
            }
        }
    }

    private void sendCloudPiercingArrowMsg(boolean isNewMsg, String strContent, ChatMsg chatMsg, String[] receivers, boolean isGroup) {
        // A new arrow message is sent as ordinary text carrying the receivers. An existing one
        // goes to the presenter, and a null message does nothing.
        if (isNewMsg) {
            sendTxtMsg(strContent, null, receivers, 0);
        } else if (chatMsg != null) {
            mChatroomPresenter.sendCloudPiercingArrowMsg(chatMsg, mRemoteCode, mRemoteName, receivers, isGroup);
        }
    }

    /**
     * 发送输入框中的文本消息
     */
    @Override
    public void sendTxtMsg() {
        // Muted rooms stop here before the input is read, so the typed text stays in the box.
        if(!checkCanSendMsg()){
            return;
        }
        PalLog.d(TAG, "sendTxtMsg");
        // Whitespace-only input shows a toast and clears the box instead of sending.
        if (StringUtils.isEmpty(mBottomInputContainerFragment.getEditTextContent().trim())) {
            toast(R.string.toast_send_msg_empty);
            mBottomInputContainerFragment.clearInputContent();
            return;
        }
        // The send form of the content is read before clearing. Any pending quote is taken and
        // cleared at the same time so it applies to this message only.
        String content = mBottomInputContainerFragment.getEditTextContentForSend();
        ChatMsg referenceMsg = null;
        if (mReferenceMsgModule != null) {
            referenceMsg = mReferenceMsgModule.getReferenceMsg();
            mReferenceMsgModule.cleanReference();
        }
        mBottomInputContainerFragment.clearInputContent();
        sendTxtMsg(content, referenceMsg, null, 0);
    }

    /**
     * 发送文本消息，超长时按长文本发送
     */
    private void sendTxtMsg(String content, ChatMsg referenceMsg, String[] receivers, int flag) {
        // Level is resolved per type ("txt") and then capped by group size. Text that ChatMsg
        // judges too long goes as a long-text message, the rest as normal text. The group id
        // argument is the room code only for groups.
        if (mChatroomPresenter != null) {
            int levelMode = ChatMsg.getActualLevel(isGroup(), mRemoteCode, mLevel, "txt");
            if (ChatMsg.checkTextIsLongMsg(content)) {
                mChatroomPresenter.sendLongTxtMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null,
                        getMsgLevelMode(levelMode), content, true, referenceMsg, receivers, flag);
            } else {
                mChatroomPresenter.sendTxtMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null,
                        getMsgLevelMode(levelMode), content, true, false, referenceMsg, receivers, flag);
            }
        }
        // After a single-chat send, the peer is also told input has stopped.
        if (!isGroup()) {
            SendComposeMsgManager.getInstance().sendInputFreeComposeMsg(mRemoteCode, mRemoteName);
        }
    }

    /**
     * 发送图片消息
     *
     * @param imgAbsPath  图片本地地址
     * @param imgSendMode 图片发送的模式
     */
    public void sendImgMsg(String imgAbsPath, int imgSendMode, boolean isAutoDelete) {
        // Same path as text: mute check, empty path check, then the "img" level capped by group
        // size.
        if(!checkCanSendMsg()){
            return;
        }
        PalLog.d(TAG, "sendImgMsg:,imgSendMode=" + imgSendMode);
        if (TextUtils.isEmpty(imgAbsPath)) {
            PalLog.d(TAG, "sendImgMsg imagePath为空");
            return;
        }
        if (mChatroomPresenter != null) {
            int levelMode = ChatMsg.getActualLevel(isGroup(), mRemoteCode, mLevel, "img");
            mChatroomPresenter.sendImgMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null, getMsgLevelMode(levelMode), imgAbsPath, imgSendMode,isAutoDelete, true);
        }
    }

    /**
     * 根据是否的群聊更换等级显示状态
     *
     * @param level
     * @return
     */
    private int getMsgLevelMode(int level) {
        // Example: group with 60 members and level 2 gives 0; the same group with 40 members keeps
        // 2; single chats always keep the level.
        if (!isGroup()) {
            return level;
        }
        if (mGroupMemberCount > ChatActivity.getMemberMaxCount()) {
            return 0;
        }
        return level;
    }

    /**
     * 发送音频消息
     *
     * @param seconds
     * @param audioPath
     */
    public void sendAudioMsg(float seconds, String audioPath) {
        // The duration is truncated to whole seconds, e.g. 3.7 becomes 3.
        if(!checkCanSendMsg()){
            return;
        }
        PalLog.d(TAG, "sendAudioMsg seconds=" + seconds + ",filePath=" + audioPath);
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        if (mChatroomPresenter != null) {
            int levelMode = ChatMsg.getActualLevel(isGroup(), mRemoteCode, mLevel, "audio");
            mChatroomPresenter.sendAudioMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null, getMsgLevelMode(levelMode), audioPath, (int) seconds, true);
        }
    }

    /**
     * The mute check runs before the path check, so a muted room shows the mute toast even for an
     * empty path.
     */
    private void sendSmallVideoMsg(String videoPath, String videoCover, int actuallyVideoLength, boolean isAutoDelete) {
        PalLog.d(TAG, "sendSmallVideoMsg:videoPath= " + videoPath + " ,imagePath=" + videoCover + ",videoDuration=" + actuallyVideoLength);
        if(!checkCanSendMsg()){
            return;
        }

        if(TextUtils.isEmpty(videoPath)){
            PalLog.d(TAG,"sendSmallVideoMsg:videoPath is null>error!");
            return;
        }
        if (mChatroomPresenter != null) {
            int levelMode = ChatMsg.getActualLevel(isGroup(), mRemoteCode, mLevel, "mov");
            mChatroomPresenter.sendSmallVideoMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null, getMsgLevelMode(levelMode),
                    videoPath, videoCover, actuallyVideoLength, true,isAutoDelete);
        }
    }

    @Override
    protected void onDestroy() {
        // The headset receiver registered in initView is released here, and the presenter is
        // detached so late results stop reaching this view.
        unregisterHeadsetPlugReceiver();
        if (mChatroomPresenter != null) {
            mChatroomPresenter.detach();
        }
        FileDownloaderManager.staticCleanSuccessTask();
        super.onDestroy();
    }

    protected void initData() {
        // Order: input fragment first (its ready callback loads room status), then the first
        // history page, then screenshot, wallpaper, watermark and re-edit helpers. Arrow messages
        // for this room are cleared and offline messages for it get a higher priority.
        initBottomInputContainer();
        firstGetChatMsgHistory();//会先获取本地数据库的数据
        initScreenShotHandler();
        PalLog.d(TAG, "is24mode = " + DateUtil.get24HourMode());

        initChatBackGround();
        initWaterBackground();
        initReeditHandler();
        handlerArrowMsgToMarkread();
        OfflineMsgManager.raiseTaskPriority(mRemoteCode);
    }

    private void handlerArrowMsgToMarkread() {
        CloudPiercingArrowMsgManager.getInstance().deleteArrowMsgOnEnterChatRoom(mRemoteCode, isGroup());
    }

    private void initReeditHandler() {
        reeditHandler = new ReeditHandler(this);
    }

    private void initWaterBackground() {
        // The watermark view stays hidden until the presenter delivers a bitmap; a failure leaves
        // it hidden.
        mWaterBackGround.setVisibility(View.GONE);
        getWaterMarkPresenter().createDefaultWaterMark(this);
    }


    /**
     * Created lazily, so background-change events that arrive after cleanup can recreate it.
     */
    private void initChatBackGroundModule() {
        if (mChatBackGroundModule == null) {
            mChatBackGroundModule = new ChatBackGroundModule(this, mRemoteCode, isGroup(), mIvBackGround);
        }
    }

    private void initChatBackGround() {
        initChatBackGroundModule();
        mChatBackGroundModule.initChatBackGround();
    }

    public abstract boolean isCanSendScreenShot();

    private void initScreenShotHandler() {
        // Each detected screenshot is sent as a screenshot message only if the subclass allows it
        // and ifSendScreenShotMsg agrees. The alert list holds the value MyAppSetting returns for
        // the current user.
        mScreenShotHandler = new ChatScreenShotHandler(this, new IScreenShotCallback() {
            @Override
            public void screenShotToken(String filePath, long fileDateTaken) {
                if (!isCanSendScreenShot()) {
                    PalLog.d(TAG, "initScreenShotHandler can not send msg>warn!");
                    return;
                }

                if (ifSendScreenShotMsg(filePath)) {
                    List<String> alertUserCodes = new ArrayList<>();
                    alertUserCodes.add(MyAppSetting.getSelfName(MyAppApplication.getContext()));

                    mChatroomPresenter.sendScreenShotMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null, true, alertUserCodes);
                } else {
                    PalLog.d(TAG, "initScreenShotHandler screenShotToken no need to send screenshot msg>warn!");
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PalLog.d(TAG, "onNewIntent");
        setIntent(intent);
        clearBeforeCloseActivity();
        hideAllPanels();// hide panel first
        getBundleExtras();
        initData();
        isGetDBGroupMemberList = false;
    }

    /**
     * 获取第一页聊天消息
     */
    private void firstGetChatMsgHistory() {
        // A normal entry loads the latest page; a search entry loads the page around the found
        // message's time.
        if (mSearchMsg == null) {
            getChatMsgHistory(true);
        } else {//从中间穿插进行请求
            mChatHistoryPresenter.getChatMsgFromMidWithTime(isGroup(), mRemoteCode, CHAT_MSG_HIS_PAGE_SIZE, mSearchMsg.getTime());
        }
    }

    private WaterMarkPresenter getWaterMarkPresenter() {
        // Created on first use, so only rooms that draw a watermark build this presenter.
        if (mWaterMarkPresenter == null) {
            mWaterMarkPresenter = new WaterMarkPresenter(new WaterMarkPresenter.WaterMarkView() {
                @Override
                public void createWaterMarkSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (mWaterBackGround != null) {
                            mWaterBackGround.setVisibility(View.VISIBLE);
                            mWaterBackGround.setImageBitmap(bitmap);
                        }
                    }
                }

                @Override
                public void createWaterMarkFail() {

                }
            });
        }
        return mWaterMarkPresenter;
    }

    private SaveCloudFilePresenter getmSaveCloudFilePresenter(){
        // The save-to-cloud presenter only drives the progress dialog here: shown when saving
        // starts and dismissed on success or failure.
        if(mSaveCloudFilePresenter==null){
            mSaveCloudFilePresenter=new SaveCloudFilePresenter(new SaveCloudFilePresenter.SaveCloudFileView() {
                @Override
                public void saveFileSuccess(String cloudFilePath) {
                    dismissProgressDialog();
                }

                @Override
                public void saveFileFailed(String msg) {
                    dismissProgressDialog();
                }

                @Override
                public void showPageProgressDialog(String cloudFilePath) {
                    showProgressDialog(cloudFilePath);
                }
            });
        }
        return mSaveCloudFilePresenter;
    }


    /**
     * 统计记录当前页面
     *
     * @param isRobot 是否为机器人
     */
    protected void reportPagePoint(boolean isRobot) {
        // mGroupType 0 counts as a one-to-one chat, reported as "robot" or "private"; any other
        // value is reported as "group".
        Map<String, Object> params = new HashMap<>();
        if (mGroupType == 0) {
            if (isRobot) {
                params.put("type", "robot");
            } else {
                params.put("type", "private");
            }
        } else {
            params.put("type", "group");
        }
        BuriedPointManger.report("tortatix_tortatix_chat", BuriedPointAction.SHOW, params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The draft is saved and audio stopped on every pause. Pending re-edit timers are removed,
        // and onResume rebuilds them by clearing the id list.
        saveChatRoomStatus();

        isResumeState = false;
        if (mChatMsgAdapter != null) {
            mChatMsgAdapter.stopCurrentPlayingAudioMsg();
            VoiceStoper.stopVoiceWhenCloseChatPage();
        }
        if (reeditHandler != null) {
            reeditHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 保持聊天室状态，如草稿，切换等级等变量
     */
    private void saveChatRoomStatus() {
        // Reads the latest saved row for this room or starts a new one, writes draft, time and
        // level status, and clears the room's unread data on a background thread. It then posts a
        // throttled refresh event for the chat list page.
        if (mBottomInputContainerFragment != null) {
            mDraft = mBottomInputContainerFragment.getEditTextContent();
        }

        bolts.Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                RecentMsgBizImpl recentMsgBiz = BizFactory.getBizImpl(RecentMsgBizImpl.class);
                RecentMsg recentMsg = recentMsgBiz.queryRecentMsg(mRemoteCode);
                if (recentMsg == null) {
                    recentMsg = new RecentMsg();
                }
                setChatDraft(recentMsg);
                saveCompositeStatus(recentMsg);
                recentMsgBiz.saveChatRoomStatus(recentMsg);
                recentMsgBiz.clearUnReadMsgPojo(mRemoteCode);
                EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
                return null;
            }
        }, bolts.Task.BACKGROUND_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumeState = true;
        // Clears notifications for this room after a delay, and registers it as the room the user
        // is looking at until onStop.
        NotificationMgr.delayCleanNotification("type_message", mRemoteCode);
        // Refreshing the adapter makes visible rows ask for their re-edit countdowns again, since
        // the old timers were removed in onPause.
        if (null != hasCountDownMsgList) {//含有"重新编辑"字样的消息重新刷新
            if (hasCountDownMsgList.size() > 0) {
                hasCountDownMsgList.clear();
                mChatMsgAdapter.notifyDataSetChanged();
            }
        }
        if (mScreenShotHandler != null) {
            mScreenShotHandler.onPageResume();
        }
        ChatroomMemory.getInstance().setOnResumeRemoteCode(mRemoteCode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mScreenShotHandler != null) {
            mScreenShotHandler.onPageStop();
        }
        ChatroomMemory.getInstance().setOnResumeRemoteCode(null);
    }

    protected void forceRegisterScreenShot() {
        // Registers only when screenshot reminders are on for this room.
        if (mScreenShotHandler != null) {
            if (isOpenScreenShotRemind) {
                mScreenShotHandler.register();
            }
        }
    }

    protected void registerOrUnRegisterScreenShotRemind(boolean isRegister) {
        // Registration waits for the resumed state. Unregistering happens at any time.
        if (isRegister) {
            if (isResumeState) {
                forceRegisterScreenShot();
            }
        } else {
            if (mScreenShotHandler != null) {
                mScreenShotHandler.unRegister();
            }
        }
    }

    protected abstract void checkIfOpenScreenShotRemind();

    private boolean ifSendScreenShotMsg(String filePath) {
        // Skipped in the background or for files under the app's own save folder. Otherwise a
        // message is sent only when a chat, gallery or text page is on top.
        if(isInBackground){
            return false;
        }
        String saveFileAbsDir=FileUtils.getSaveFileAbsDir();
        if(!TextUtils.isEmpty(filePath)&&filePath.startsWith(saveFileAbsDir)){
            return false;
        }
        return ActivityMgr.getInstance().checkActivityOnTop(SingleChatActivity.class) ||
                ActivityMgr.getInstance().checkActivityOnTop(GroupChatActivity.class) ||
                ActivityMgr.getInstance().checkActivityOnTop(GalleryUrlActivity.class)||
                ActivityMgr.getInstance().checkActivityOnTop(ShowTextActivity.class);
    }

    /**
     * 发送文件消息
     */
    private void sendFileMsg(String filePath) {
        // Reached from the background file task as well as from other callers, so it must not
        // touch views directly.
        if(!checkCanSendMsg()){
            return;
        }
        PalLog.d(TAG, "sendFileMsg filePath->" + filePath);
        if (mChatroomPresenter != null) {
            int levelMode = ChatMsg.getActualLevel(isGroup(), mRemoteCode, mLevel, "file");
            mChatroomPresenter.sendFileMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null, getMsgLevelMode(levelMode), filePath, true);
        }
    }

    /**
     * 设置聊天历史记录 -- pullToRefresh 加载完毕后刷新列表
     *
     * @param histroyChatMsgList
     */
    @Override
    public void showHistoryChatMsg(List<ChatMsg> histroyChatMsgList) {
        // First-page result. A null list becomes empty, is stored in ChatroomMemory and bound to
        // the adapter. The unread bar is set up after layout, and the list scrolls to the end
        // twice: now and 100 ms later, once rows have heights.
        PalLog.d(TAG, "showHistoryChatMsg");
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if (histroyChatMsgList == null) {
            histroyChatMsgList = new ArrayList<>();
        }
        ChatroomMemory.getInstance().setChatMsgList(histroyChatMsgList);
        initAdapter(ChatroomMemory.getInstance().getChatMsgList());
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                initUnReadModule();
                mUnReadNumModule.loadFirstPageMsgFinished(mChatListView);
            }
        });

        listviewMoveEnd();

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listviewMoveEnd();//再次滚动到底部
            }
        },100);
        isFirstLoadChatMsgSuccess=true;
        // Once a first page has loaded, a pending history flag may start one more refresh.
        checkIfLoadGroupHistoryMsg();
    }

    @Override
    public void showHistoryChatMsgClickJumpToUnreadNum(List<ChatMsg> histroyChatMsgList) {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        PalLog.d(TAG, "showHistoryChatMsgClickJumpToUnreadNum");
        if (histroyChatMsgList != null && histroyChatMsgList.size() > 0) {
            ChatroomMemory.getInstance().setChatMsgList(histroyChatMsgList);
            if (mChatMsgAdapter != null) {
                mChatMsgAdapter.notifyDataSetChanged();
                mChatListView.smoothScrollToPositionFromTop(0, 0, 30);
            }
        }
    }

    /**
     * 加载多页数据
     *
     * @param histroyChatMsgList
     */
    @Override
    public void showHistoryChatMsgLoadMore(List<ChatMsg> histroyChatMsgList,boolean isFromLatest) {
        // A page in the older direction (isFromLatest false) tells the unread helper how many rows
        // were added, since loaded rows shift its saved positions.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        int msgSize = histroyChatMsgList == null ? 0 : histroyChatMsgList.size();
        if (!isFromLatest) {
            if (mUnReadNumModule != null) {
                mUnReadNumModule.resetMsgDirectionWhenLoadNewMsg(msgSize);
            }
        }
        PalLog.d(TAG, "showHistoryChatMsgLoadMore");
        if (msgSize > 0) {
            ChatroomMemory.getInstance().chatMsgLoadMore(histroyChatMsgList,isFromLatest);
            if (mUnReadNumModule != null) {
                mUnReadNumModule.changeVisibleIndexWhenLoadMore(histroyChatMsgList.size());
            }

            if (mChatMsgAdapter != null) {
                mChatMsgAdapter.notifyDataSetChanged();
                // After a load in the latest direction, the list is placed at the last row of the
                // new page, e.g. a 50-row page selects position 49.
                if(isFromLatest){
                    mChatListView.setSelection(histroyChatMsgList.size() - 1);
                }
            }
        }
    }

    @Override
    public void showSearchMsgInMiddle(List<ChatMsg> histroyChatMsgList, final int position) {
        PalLog.d(TAG, "showHistoryChatMsg");
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        ChatroomMemory.getInstance().setChatMsgList(histroyChatMsgList);
        initAdapter(ChatroomMemory.getInstance().getChatMsgList());
        mChatMsgAdapter.setCanAutoScrollBottom(false);
        mChatListView.setSelection(position);
        mChatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mChatMsgAdapter.notifyDataSetChanged(position, true);
            }
        }, 300);

        // Only a full page (50 or more rows) may have messages beyond it, so only then is the
        // unread helper set up.
        if (histroyChatMsgList.size() >= CHAT_MSG_HIS_PAGE_SIZE) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    initUnReadModule();
                    mUnReadNumModule.loadSearchMsgFinished(mChatListView);
                }
            });
        }
    }

    @Override
    public void showToast(int resId) {
        // -1 means the presenter has no message to show.
        if (resId != -1) {
            toast(resId);
        }
    }

    /**
     * listview移动到最后
     */
    private void listviewMoveEnd() {
        // If the unread helper has jumped back to an older position, the bottom of the list is not
        // the newest message, so the latest page is reloaded instead. Otherwise the selection is
        // set to the row count to reach the end.
        PalLog.d(TAG, "listviewzMoveEnd");
        if(mUnReadNumModule!=null&&mUnReadNumModule.isJumpToTopUnreadPosition()){
            mUnReadNumModule.resetDirectionDown();
            getChatMsgHistory(true);
            return;
        }
        if (mChatListView != null) {
            if (mChatMsgAdapter != null) {
                int length = mChatMsgAdapter.getCount();
                if (length >= 0) {
                    mChatListView.setSelection(length);
                }
            }
        }
    }

    @Override
    public void onItemClick() {
        PalLog.d(TAG, "onItemClick");
        mBottomInputContainerFragment.hideSoftInput();
        hideAllPanels();
    }

    @Override
    public void onMsgMultiSelectChange(Map<String, ChatMsg> selectMap) {
        if (mBottomInputContainerFragment != null) {
            mBottomInputContainerFragment.onMsgMultiSelectChange(selectMap);
        }
    }

    /**
     * 展示底层panel和软键盘时调用
     */
    public void bottomPanelOrSoftKeyboardPopuped() {
        PalLog.d(TAG, "bottomPanelOrSoftKeyboardPopuped");

    }

    /**
     * The right-hand slot follows the visibility only when the subclass allows it; otherwise it is
     * kept invisible.
     */
    protected void setTitleBarViewVisible(int visibility) {
        setRightLeftLayoutVisible(visibility);

        if (isSetRightLayoutVisibility()) {
            setRightLayoutVisible(visibility);
        } else {
            setRightLayoutVisible(View.INVISIBLE);
        }
    }

    /**
     * 进入多选模式
     *
     * @param chatMsg
     * @param holder
     */
    public void clickMoreBut(ChatMsg chatMsg, ChatMsgAdapter.ViewHolder holder) {
        // Enters multi-select: panels closed, bottom bar swapped for the selection bar, back
        // button turned into "cancel", title actions hidden, and the long-pressed message
        // preselected.
        if(chatMsg==null){
            return;
        }
        hideAllPanels();
        mBottomInputContainerFragment.initMultiSelectModeBar();
        mBottomInputContainerFragment.setSingleBottomInputBarLayoutViewable(false);
        setLeftTvText(R.string.cancel);

        setTitleBarViewVisible(View.GONE);

        if (mChatMsgAdapter != null) {
            mChatMsgAdapter.changeToSelectMode(true);
            mChatMsgAdapter.addSelectItem(chatMsg.getId(), chatMsg, holder);
            mChatMsgAdapter.notifyDataSetChanged();
        }
    }

    public void clickCancelBut() {
        // Reverses clickMoreBut. It does nothing outside select mode, so repeated cancel events
        // are harmless.
        if (!mChatMsgAdapter.getSelectMode()) {
            PalLog.d(TAG, "clickCancelBut:not in select mode!");
            return;
        }
        clickCancelMoreButResetLeftView();
        //titlebar
        setTitleBarViewVisible(View.VISIBLE);
        //底部栏
        mBottomInputContainerFragment.setMultiSelectModeLayoutVisible(false);
        mBottomInputContainerFragment.setSingleBottomInputBarLayoutViewable(true);
        mBottomInputContainerFragment.showSingleModeBarAnimation();

        if (mChatMsgAdapter != null) {
            mChatMsgAdapter.changeToSelectMode(false);
            mChatMsgAdapter.notifyDataSetChanged();
        }
    }

    public abstract void clickCancelMoreButResetLeftView();

    /**
     * 转发时转发目标人选择
     */
    private void gotoSelectUserForTranspond(List<ChatMsg> chatMsgList, boolean isCombined) {
        // Forwarding is refused while any chosen message is still uploading. The dialog's button
        // then leaves select mode.
        if (mChatroomPresenter.isChatMsgInUploading(chatMsgList)) {
            showUnableToTranspondDialog();
        } else {
            mChatroomPresenter.transpondGotoSelectUserActivity(this, chatMsgList, isCombined, 0);
        }
    }

    public abstract boolean isSetRightLayoutVisibility();

    /**
     * 有消息正在上传时，提示无法转发
     */
    private void showUnableToTranspondDialog() {
        // Built once and reused for later refusals.
        if (mUnableToTranspondDialog == null) {
            mUnableToTranspondDialog = new AlertDialog(this).builder().
                    setMsg(getString(R.string.unable_to_transpond_tips)).setCancelable(false).
                    setPositiveButton(getString(R.string.i_know_), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mChatMsgAdapter != null && mChatMsgAdapter.getSelectMode()) {
                                clickCancelBut();
                            }
                        }
                    }, true);
        }
        mUnableToTranspondDialog.show();
    }

    @Override
    public void clickSelectBottomBar(String clickType) {
        PalLog.d(TAG, "clickSelectbottomBar clickType = " + clickType);
        if(mChatMsgAdapter==null){
            return;
        }

        List<ChatMsg> chatMsgList = mChatMsgAdapter.getSelectItemChatMsg();
        if (chatMsgList == null) {
            PalLog.d(TAG, "clickSelectbottomBar chatMsgList->error");
            return;
        } else if (chatMsgList.size() == 0) {
            toast(getString(R.string.select_at_least_one_message));
            return;
        }

        switch (clickType) {
            case "delete":
                mChatroomPresenter.deleteChatMsg(this, chatMsgList);
                BuriedPointManger.report("tortatix_tortatix_MultiSelect_ActionBar_delete",BuriedPointAction.CLICK);
                break;
            case "archive":
                MultiSelectModeBarModule.Companion.filterData(clickType, chatMsgList);
                mChatroomPresenter.archiveChatMsgList(this, chatMsgList, this);
                BuriedPointManger.report("tortatix_tortatix_MultiSelect_ActionBar_collect",BuriedPointAction.CLICK);
                break;
            case "transpond":
                MultiSelectModeBarModule.Companion.filterData(clickType, chatMsgList);
                BuriedPointManger.report("tortatix_tortatix_MultiSelect_ActionBar_forward",BuriedPointAction.CLICK);
                //选择逐条转发或合并转发
                transpondModelDialog=new ActionSheetDialog(this).builder();
                transpondModelDialog
                        .addSheetItem(getString(R.string.forward_one_by_one), ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        gotoSelectUserForTranspond(chatMsgList,false);
                                    }
                                })
                        .addSheetItem(getString(R.string.forward_combination), ActionSheetDialog.SheetItemColor.BLACK,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //合并转发操作
                                        gotoSelectUserForTranspond(chatMsgList,true);
                                    }
                                });
                transpondModelDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mChatMsgAdapter != null && !mChatMsgAdapter.getSelectMode()) {
            super.onClick(v);
        } else if (id == R.id.leftLayout) {
            if (mChatMsgAdapter != null && mChatMsgAdapter.getSelectMode()) {
                clickCancelBut();
            }
        }
    }

    /**
     * 聊天室初始状态是否可以发送消息
     */
    protected void chatroomSendEnable(boolean isEnable, int tipTxtId) {
        // Before the input fragment exists this does nothing, and sendMsgEnable keeps its value.
        if (mBottomInputContainerFragment == null) {
            return;
        }

        PalLog.d(TAG, "chatroomSendEnable isEnable=" + isEnable);
        this.sendMsgEnable = isEnable;
        mBottomInputContainerFragment.setBottomBarEnable(isEnable, tipTxtId);
        dealSendMsgEnableView(isEnable, tipTxtId);
    }

    /**
     * 当设置聊天室不可用时，子类处理View
     *
     * @param isEnable
     */
    protected void dealSendMsgEnableView(boolean isEnable, int tipTxtId) {
    }

    public void onSoftKeyboardHide() {

    }

    @Override
    public void onSoftKeyboardStateChange(boolean isShow) {
        super.onSoftKeyboardStateChange(isShow);
        if (isShow) {
            listviewMoveEnd();
        }
        if (mBottomInputContainerFragment != null) {
            mBottomInputContainerFragment.onSoftKeyboardStateChanged(isShow);
        }
    }

    @Override
    public void onNavigationBarChanged(boolean isShow) {
        super.onNavigationBarChanged(isShow);
        if (mBottomInputContainerFragment != null) {
            mBottomInputContainerFragment.onNavigationBarChanged(isShow);
        }
    }

    /**
     * 接收新消息之后的回调
     */
    public void receiveNewMsg() {

    }

    /**
     * Only events for this room are applied. Type 1 adds, 2 updates, 3 deletes, 4 withdraws, 5
     * marks read and 6 withdraws then reports a rejection.
     */
    public void onEventMainThread(EBReceiveMsg eventBean) {
        final String remoteCode = eventBean.getRemoteCode();
        int type = eventBean.getType();
        ChatMsg chatMsg = eventBean.getChatMsg();
        PalLog.d(TAG, "onEventMainThread->EBReceiveMsg remoteCode=" + remoteCode + " type=" + eventBean.getType());
        if (chatMsg != null) {
            PalLog.d(TAG, "onEventMainThread->EBReceiveMsg messageId=" + chatMsg.getId());
        }

        if (TextUtils.isEmpty(remoteCode)) {
            PalLog.d(TAG, "参数为空 remoteCode=" + remoteCode);
            return;
        }

        if (mRemoteCode.equals(remoteCode)) {//当前聊天室的消息
            if (type == 1) {//新增消息
                if (mUnReadNumModule != null) {
                    // While the unread helper shows an older position, new messages are not
                    // inserted; they appear when the latest page is reloaded.
                    if (mUnReadNumModule.isJumpToTopUnreadPosition()) {
                        PalLog.d(TAG, "onEventMainThread->EBReceiveMsg:can't add new message!");
                        return;
                    }
                    mUnReadNumModule.newMsgInsert();
                }
                addChatMsg(chatMsg);
            } else if (type == 2) {//更新消息
                updateChatMsg(chatMsg, eventBean.isNotifyDataSetChangedAll(), eventBean.isScrollToBottomWhenUpdateLast());
            } else if (type == 3) {//删除消息
                deleteChatMsgFromList(chatMsg);
                if (mUnReadNumModule != null) {
                    mUnReadNumModule.deleteMsg();
                }
            } else if (type == 4) {//撤回消息
                withdrawFromList(chatMsg,eventBean.isNotifyDataSetChangedAll());
                if (mUnReadNumModule != null) {
                    mUnReadNumModule.deleteMsg();
                }

            } else if (type == 5) {//已读
                Map<String, List<String>> markReadMap = eventBean.getMarkreadScodeMap();
                // A non-empty map means several read receipts were merged by message id. Otherwise
                // a single reader code applies to a list of ids.
                if (ListUtil.isMapAvailable(markReadMap)) {
                    markReadFromList(markReadMap);
                } else {
                    markReadFromList(eventBean.getMsgIdList(), eventBean.getScode());
                }
            } else if (type == 6) {//被拒绝接收，撤回并且通知拒绝接收事件
                withdrawFromList(chatMsg,eventBean.isNotifyDataSetChangedAll());
                // The rejection event is posted 300 ms after the withdraw so the withdraw update
                // reaches the list first.
                HandlerManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        de.greenrobot.event.EventBus.getDefault().post(new EBReceiveMsgReject(eventBean.getRemoteCode(),eventBean.getChatMsg()));
                    }
                },300L);

            }
        }

    }

    /**
     * 收到单条markread消息要刷新消息已读状态
     *
     * @param msgIdList
     * @param scode
     */
    private void markReadFromList(List<String> msgIdList, String scode) {
        // Searches the list from the end, where recent messages are, for each id, then flags the
        // message read. For group read-tracking messages it also marks the one entry whose code
        // equals scode. Each change refreshes only that row.
        PalLog.d(TAG, "markReadFromList");
        if (msgIdList == null || msgIdList.size() == 0) {
            PalLog.d(TAG, "markReadFromList msgIdList为空");
            return;
        }
        List<ChatMsg> histroyChatMsgList = ChatroomMemory.getInstance().getChatMsgList();
        if (histroyChatMsgList == null || histroyChatMsgList.size() == 0) {
            PalLog.d(TAG, "markReadFromList histroyChatMsgList为空");
            return;
        }
        for (String msgId : msgIdList) {
            if (TextUtils.isEmpty(msgId)) {
                PalLog.d(TAG, "markReadFromList msgId为空");
                continue;
            }
            int position = -1;
            for (int i = histroyChatMsgList.size() - 1; i >= 0; i--) {//尽量由后向前循环找
                ChatMsg chatMsgItem = histroyChatMsgList.get(i);
                if (msgId.equals(chatMsgItem.getId())) {
                    position = i;
                    break;
                }
            }

            if (position == -1) {
                PalLog.d(TAG, "markReadFromList:not found chatmsg in list>warn!");
                continue;
            }

            final ChatMsg chatMsg = histroyChatMsgList.get(position);
            if (chatMsg == null) {
                PalLog.d(TAG, "markReadFromList chatMsg为空");
                continue;
            }
            chatMsg.setMarkRead(true);
            if (ChatMsg.isTroopMsg(chatMsg)) {
                List<ChatMsg.Body.MarkRead> burnReadList = chatMsg.getBody().getMarkReadList();
                if (burnReadList == null || burnReadList.size() == 0) {
                    PalLog.d(TAG, "markReadFromList burnReadList为空");
                    mChatMsgAdapter.notifyDataSetChanged(position);
                    continue;
                }
                for (ChatMsg.Body.MarkRead markRead : burnReadList) {
                    // Entries with an empty code are skipped, and an empty scode matches nothing.
                    if (TextUtils.isEmpty(scode) || TextUtils.isEmpty(markRead.getCode())) {
                        continue;
                    }

                    if (scode.equals(markRead.getCode())) {
                        markRead.setRead(Boolean.TRUE);
                        break;
                    }
                }
            }
            mChatMsgAdapter.notifyDataSetChanged(position);
        }
    }

    /**
     * 收到聚合的markread消息要合并刷新消息已读状态
     *
     * @param markReadMap
     */
    private void markReadFromList(Map<String, List<String>> markReadMap) {
        // For each message id in the map, every read-list entry whose code is in that id's reader
        // list is marked read, so one pass applies many receipts.
        PalLog.d(TAG, "markReadFromList merged 合并markread刷新消息已读状态");
        List<ChatMsg> histroyChatMsgList = ChatroomMemory.getInstance().getChatMsgList();
        if (histroyChatMsgList == null || histroyChatMsgList.size() == 0) {
            PalLog.d(TAG, "markReadFromList merged histroyChatMsgList为空");
            return;
        }
        for (String destMsgId : markReadMap.keySet()) {
            if (TextUtils.isEmpty(destMsgId)) {
                PalLog.d(TAG, "markReadFromList merged destMsgId为空");
                continue;
            }

            List<String> scodeList=markReadMap.get(destMsgId);
            if (!ListUtil.isListAvailable(scodeList)) {
                PalLog.d(TAG, "markReadFromList merged scodeList为空");
                continue;
            }
            int position = -1;
            for (int i = histroyChatMsgList.size() - 1; i >= 0; i--) {//尽量由后向前循环找
                ChatMsg chatMsgItem = histroyChatMsgList.get(i);
                if (TextUtils.equals(destMsgId, chatMsgItem.getId())) {
                    position = i;
                    break;
                }
            }

            if (position == -1) {
                PalLog.d(TAG, "markReadFromList merged: not found chatmsg in list>warn!");
                continue;
            }

            final ChatMsg chatMsg = histroyChatMsgList.get(position);
            if (chatMsg == null) {
                PalLog.d(TAG, "markReadFromList merged chatMsg为空");
                continue;
            }
            chatMsg.setMarkRead(true);
            if (ChatMsg.isTroopMsg(chatMsg)) {
                List<ChatMsg.Body.MarkRead> burnReadList = chatMsg.getBody().getMarkReadList();
                if (burnReadList == null || burnReadList.size() == 0) {
                    PalLog.d(TAG, "markReadFromList merged burnReadList为空");
                    mChatMsgAdapter.notifyDataSetChanged(position);
                    continue;
                }

                for(ChatMsg.Body.MarkRead markRead:burnReadList){
                    if(scodeList.contains(markRead.getCode())){
                        markRead.setRead(Boolean.TRUE);
                    }
                }
            }
            mChatMsgAdapter.notifyDataSetChanged(position);
        }
    }

    /**
     * 从列表中撤回消息
     */
    private void withdrawFromList(ChatMsg chatMsg, boolean isNotifyDataSetChangedAll) {
        // Stops audio if the withdrawn message is playing and closes the gallery if it shows this
        // message. The updated message then replaces the list entry, and its countdown is removed.
        PalLog.d(TAG, "withdrawFromList");
        if (chatMsg == null) {
            PalLog.d(TAG, "withdrawFromList chatMsg为空");
            return;
        }
        if (mChatMsgAdapter != null) {
            ChatMsg currentPlayingChatMsg = mChatMsgAdapter.getCurrentPlayingChaMsg();
            if (!TextUtils.isEmpty(chatMsg.getId()) && currentPlayingChatMsg != null
                    && chatMsg.getId().equals(currentPlayingChatMsg.getId())) {
                mChatMsgAdapter.stopCurrentPlayingAudioMsg(false);
            }
        }
        String curChatMsgId = GalleryUrlActivity.getCurChatMsgId();
        if (!TextUtils.isEmpty(curChatMsgId) && curChatMsgId.equals(chatMsg.getId())) {
            PalLog.d(TAG, "对方撤回了消息，关闭GalleryUrlActivity预览页面");
            de.greenrobot.event.EventBus.getDefault().post(new EBFinishGalleryUrlActivity());
        }
        updateChatMsg(chatMsg, isNotifyDataSetChangedAll, false);
        ChatMsgCountDownManager.getInstance().removeChatMsg(chatMsg.getId(), true);
    }

    public void onEventMainThread(EBHeadsetState event) {
        PalLog.d(TAG, "EBHeadsetState ");
        // On unplug during playback, the player is asked to re-check output routing.
        if (!event.isHeadSetOn) {//耳机拔出修改
            if (MediaManager.isPlaying2()) {
                MediaManager.getInstance().proximityNearbyChanged();
            }
        }
    }

    /**
     * 关闭聊天室
     *
     * @param eventBean
     */
    public void onEventMainThread(EBChatActivityFinish eventBean) {
        PalLog.d(TAG, "receive EBChatActivityFinish");
        String chatCode = eventBean.getCode();
        // Closes only when the event names this page's room.
        if (!TextUtils.isEmpty(mRemoteCode) && mRemoteCode.equals(chatCode)) {
            finish();
        }
    }

    /**
     * 归档回调
     *
     * @param event
     */
    public void onEventMainThread(EBArchiveResult event) {
        PalLog.d(TAG, "receive EBArchiveResult");
    }

    /**
     * 改变聊天页面uI
     * @param eventBean
     */
    public void onEventMainThread(EBChangeChatSelectModel eventBean){
        clickCancelBut();
    }

    /**
     * 切换前后台
     * @param eventBean
     */
    public void onEventMainThread(EBSwitchActivityTask eventBean){
        PalLog.d(TAG, "onEventMainThread EBSwitchActivityTask");
        // Tracks foreground state for the screenshot check; subclasses may extend
        // switchToBackground.
        switchToBackground(eventBean.isSwitchBackground());
    }

    protected void switchToBackground(boolean isSwitchBackground) {
        isInBackground=isSwitchBackground;
    }

    /**
     * 取消选择模式
     *
     * @param event
     */
    public void onEventMainThread(EBCancelSelectMode event) {
        PalLog.d(TAG, "receive EBCancleSelectMode");
        clickCancelBut();// select mode is canceled
    }



    public void onEventMainThread(EBRefreshChatRoom eventBean) {
        PalLog.d(TAG, "receive EBRefreshChatRoom");
        // The unread bar is hidden before reloading, since the reload rebuilds the list from the
        // latest page.
        if (mUnReadNumModule != null) {
            mUnReadNumModule.showOrHideUnReadTextView(false);
        }

        String refreshChatRoomId = eventBean.chatRoomId;
        // A null room id refreshes every open chat page; otherwise only the matching room reloads.
        if (refreshChatRoomId == null || TextUtils.equals(refreshChatRoomId, mRemoteCode)) {
            getChatMsgHistory(true);
        }
    }

    public void onEventMainThread(EBChatBackGroundChange eventBean) {
        PalLog.d(TAG, "onEventMainThread EBChatBackGroundChange");
        initChatBackGroundModule();
        mChatBackGroundModule.refreshBackGround(eventBean.getChatBackGround());
    }

    public void onEventMainThread(EBNotifyRefreshAvatar eventBean) {
        PalLog.d(TAG, "onEventMainThread EBNotifyRefreshAvatar!");
        if (mChatMsgAdapter != null) {
            mChatMsgAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EBSelectAtMember event) {
        // Only group pages react, and only for their own group number.
        if(!isGroup()){
            PalLog.d(TAG,"onEventMainThread:SingleChatActivity->not deal this event!");
            return;
        }
        if (!event.groupNo.equals(mRemoteCode)) {
            PalLog.d(TAG, "onEventMainThread:not the same group!");
            return;
        }
        // With a nickname, the name shown is userName followed by the formatted nickname suffix;
        // without one, just userName. The user is also recorded for mention reminders.
        addAtUser(!TextUtils.isEmpty(event.nickname) ?
                        event.userName + getString(R.string.username_suffix,event.nickname) : event.userName);
        RemindUserInfoManager.addUser(event.userName, event.nickname, event.userCode);
    }

    /**
     * 备注名变化后重新加载群聊消息
     * @param eventBean
     */
    public void onEventMainThread(EBRefreshPersonMemoName eventBean) {
        PalLog.d(TAG, "EBRefreshPersonMemoName");
        // Group messages show sender names, so a memo name change reloads the first page.
        if(isGroup()){
            getChatMsgHistory(true);
        }

    }

    private void addAtUser(String userName) {
        mBottomInputContainerFragment.addAtUser(userName);
    }

    /**
     * 第一次发起查询聊天聊天室请求
     */
    protected void checkIfLoadGroupHistoryMsg() {
        // Runs at most once per pair of flags, because both are reset before the refresh starts.
        if (hasHistoryMsg&& isFirstLoadChatMsgSuccess) {
            hasHistoryMsg = false;
            isFirstLoadChatMsgSuccess = false;
            getChatMsgHistory(true);
        }
    }

    /**
     * 根据云穿箭悬浮窗是否显示设置能否侧滑返回
     */
    @Override
    protected void handlerSlideToClose() {
        // After 800 ms swipe-back is turned off while the arrow float window shows on this page,
        // otherwise reset to mIsCanSwipeBack. Exceptions from the float manager are ignored.
        if (mSwipeBackHelper != null && mIsCanSwipeBack) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (CloudPiercingArrowFloatManager.getInstance().isTopFloatShowOnThisPage(ChatActivity.this)) {
                            mSwipeBackHelper.setSwipeBackEnable(false);
                        } else {
                            mSwipeBackHelper.setSwipeBackEnable(mIsCanSwipeBack);
                        }
                    } catch (Exception e) {

                    }

                }
            }, 800);
        }
    }

    public void hideAllPanels() {
        // Panel indexes used with the input fragment: 0 is the voice record panel, 1 the "+"
        // function panel, 2 the emotion panel.
        hideFunctionPanel();
        hideRecordPanel();
        hideEmotionPanel();
    }

    public boolean isRecordViewShowing() {
        return mBottomInputContainerFragment.isPanelShown(0);
    }

    public boolean isAddMoreShowing() {
        return mBottomInputContainerFragment.isPanelShown(1);
    }

    public boolean isEmotionShowing() {
        return mBottomInputContainerFragment.isPanelShown(2);
    }

    public void hideRecordPanel() {
        // The record panel stays open while recording, so a hide request cannot cut off a
        // recording.
        if (mBottomInputContainerFragment != null && !mBottomInputContainerFragment.isReCording()) {
            hidePanelLayout(0, false);
        } else {
            PalLog.d(TAG, "hideRecordPanel isReCording is true>warn!");
        }
    }

    public void hideEmotionPanel() {
        hidePanelLayout(2, false);
    }

    /**
     * 加号布局
     */
    public void hideFunctionPanel() {
        hidePanelLayout(1, false);
    }

    /**
     * 展示添加的消息
     *
     * @param chatMsg
     */
    public void addChatMsg(ChatMsg chatMsg) {
        // Enables auto-scroll, marks expired messages, and inserts through ChatroomMemory. -1 from
        // addChatMsg means nothing was inserted, so no refresh or receive hook follows.
        PalLog.d(TAG, "addChatMsgToListView");
        if (chatMsg == null) {
            PalLog.d(TAG, "addChatMsgToListView 参数为空");
            return;
        }

        mChatMsgAdapter.setCanAutoScrollBottom(true);
        isMsgExpired(chatMsg);

        int addChatMsgIndex = ChatroomMemory.getInstance().addChatMsg(chatMsg);
        PalLog.d(TAG, "addChatMsgToListView addIndex=" + addChatMsgIndex);
        if (addChatMsgIndex != -1) {
            mChatMsgAdapter.notifyDataSetChanged();
            receiveNewMsg();
        }
        // Own outgoing messages (ua 2, not incoming) scroll the list to the end after the insert
        // has laid out.
        if ((!mChatMsgAdapter.isComingMessage(chatMsg)) && chatMsg.getUa() == 2) {//自己发出的消息需要滚动到底部
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listviewMoveEnd();
                }
            });
        }
    }

    /**
     * 刷新消息内容
     *
     * @param chatMsg
     */
    public void updateChatMsg(ChatMsg chatMsg, boolean isNotifyDataSetChangedAll, boolean isScrollToBottomWhenUpdateLast) {
        // Finds the message by id from the end of the list. If found, it replaces the entry and
        // refreshes either the whole list or one row; a message not in the list is added instead.
        PalLog.d(TAG, "updateChatMsg:");
        if (chatMsg == null) {
            PalLog.e(TAG, "updateChatMsg:参数为空 chatMsg=null");
            return;
        }
        if (TextUtils.isEmpty(chatMsg.getId())) {
            PalLog.e(TAG, "updateChatMsg:msgId为空");
            return;
        }

        int index = getChatMsgPosition(chatMsg);
        List<ChatMsg> histroyChatMsgList = ChatroomMemory.getInstance().getChatMsgList();
        int listSize = histroyChatMsgList.size();
        if (index >= 0 && index < listSize) {
            boolean isHasModified = ChatroomMemory.getInstance().setChatMsg(index, chatMsg);
            boolean needNotifyDataSetChangedAll;
            // The whole list is refreshed if the caller asks for it or if setChatMsg reports a
            // change. Only when both are false is a single row refreshed.
            if ((!isNotifyDataSetChangedAll) && (!isHasModified)) {
                needNotifyDataSetChangedAll = false;
            } else {
                needNotifyDataSetChangedAll = true;
            }
            PalLog.e(TAG, "updateChatMsg:found it! index=" + index);
            if (needNotifyDataSetChangedAll) {
                mChatMsgAdapter.notifyDataSetChanged();
            } else {
                mChatMsgAdapter.notifyDataSetChanged(index);
            }

            // Scrolls to the end 150 ms later only when the updated message is the last row and
            // the caller asked for it.
            if ((index == listSize - 1) && isScrollToBottomWhenUpdateLast) {
                PalLog.e(TAG, "updateChatMsg:need scroll to bottom!");
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listviewMoveEnd();
                    }
                }, 150);
            }
        } else {
            PalLog.e(TAG, "updateChatMsg:not found!");
            addChatMsg(chatMsg);
        }
    }

    /**
     * 从列表中删除消息
     *
     * @param chatMsg
     */
    public void deleteChatMsgFromList(ChatMsg chatMsg) {
        PalLog.d(TAG, "deleteChatMsg");
        if (chatMsg == null) {
            PalLog.d(TAG, "deleteChatMsg 参数为空 chatMsg=null");
            return;
        }

        if (TextUtils.isEmpty(chatMsg.getId())) {
            PalLog.d(TAG, "deleteChatMsg msgId为空");
            return;
        }

        // Compared by reference, so only the same object that is playing stops playback.
        if (mChatMsgAdapter != null && chatMsg == mChatMsgAdapter.getCurrentPlayingChaMsg()) {
            mChatMsgAdapter.stopCurrentPlayingAudioMsg(false);
        }

        // The countdown is removed even if the message is not in the loaded list.
        ChatMsgCountDownManager.getInstance().removeChatMsg(chatMsg.getId(), true);

        int index = getChatMsgPosition(chatMsg);

        // 再次判断位置是否有效
        if (index < 0 || index >= ChatroomMemory.getInstance().getChatMsgList().size()) {
            return;
        }

        ChatroomMemory.getInstance().removeChatMsg(index);
        mChatMsgAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the index of the last entry with the same id, or -1 for a null message, empty id or
     * empty list. Searching from the end finds recent messages quickly.
     */
    private int getChatMsgPosition(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "getChatMsgPosition 参数为空 chatMsg=null");
            return -1;
        }

        String chatMsgId = chatMsg.getId();
        if (TextUtils.isEmpty(chatMsgId)) {
            PalLog.d(TAG, "getChatMsgPosition msgId为空");
            return -1;
        }

        List<ChatMsg> histroyChatMsgList = ChatroomMemory.getInstance().getChatMsgList();
        if (histroyChatMsgList == null || histroyChatMsgList.size() == 0) {
            PalLog.d(TAG, "getChatMsgPosition histroyChatMsgList为空");
            return -1;
        }

        for (int i = histroyChatMsgList.size() - 1; i >= 0; i--) {//尽量由后向前循环找
            ChatMsg chatMsgItem = histroyChatMsgList.get(i);
            if (chatMsgId.equals(chatMsgItem.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置消息过期
     */
    private void isMsgExpired(ChatMsg chatMsg) {
        // Only body types that ChatMsg says need expiry handling are checked. When DateUtil
        // reports a timeout for the message time (limit passed as Long.MAX_VALUE), the body is
        // flagged expired before display.
        if (chatMsg == null) {
            PalLog.d(TAG, "isMsgExpired 参数为空");
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "isMsgExpired body->error");
            return;
        }
        if (!ChatMsg.isNeedDealMsgExpired(body.getType(), body.getSubtype())) {
            return;
        }
        if (DateUtil.isMsgTimeout(chatMsg.getTime(), Long.MAX_VALUE)) {
            body.setMessageExpired(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A landscape configuration is rewritten as portrait before the base class handles it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT; //强制为竖屏
            newConfig.setTo(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 子类设置长按消息弹出菜单的参数
     */
    protected void setPopWinClickChatMenuParams(PopWinClickChatMenu menu) {
        return;
    }


    @Override
    public void onParamOnClickListener(View v, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder holder, PopMenuItem clickItem, boolean isCheck) {
        PopupWindow popupWindow = mPopWinClickChatMenu;
        if (popupWindow != null && clickItem != null) {
            popupWindow.dismiss();
            mPopWinClickChatMenu = null;
            PopMenuType clickPopMenuType = clickItem.getItemType();
            if (clickPopMenuType == null) {
                return;
            }
            switch (clickPopMenuType) {
                case MORE:
                    clickMoreBut(chatMsg, holder);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_mulSelect",BuriedPointAction.CLICK);
                    break;
                case REFERENCE:
                    initReferenceModule();
                    mReferenceMsgModule.onClickReference(chatMsg);
                    mBottomInputContainerFragment.hideAllPanelLayout(true);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_quote",BuriedPointAction.CLICK);
                    break;
                case DELETE:
                    mChatroomPresenter.deleteChatMsg(chatMsg);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_delete",BuriedPointAction.CLICK);
                    break;
                case COPY_LINK:
                // COPY_LINK falls through and copies the same way as COPY.
                case COPY:
                    mChatroomPresenter.copyToClipboard(chatMsg);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_copy",BuriedPointAction.CLICK);
                    break;
                case TRANSPORT:
                    mChatroomPresenter.transpondGotoSelectUserActivityWhenPureTxt(this, chatMsg, isCheck);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_forward",BuriedPointAction.CLICK);
                    break;
                case ARCHIVE:
                    mChatroomPresenter.archiveChatMsg(this, chatMsg, this);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_favorites",BuriedPointAction.CLICK);
                    break;
                case CLOUD_DRIVE:
                    getmSaveCloudFilePresenter().saveFileToCloud(mRemoteCode, ChatActivity.this, chatMsg, false, true);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_cloud",BuriedPointAction.CLICK);
                    break;
                case GROUP_SPACE:
                    getmSaveCloudFilePresenter().saveFileToCloud(mRemoteCode, ChatActivity.this, chatMsg, true, true);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_file",BuriedPointAction.CLICK);
                    break;
                case SHARE:
                    mChatroomPresenter.shareGotoCheckShareJumpActi(this, chatMsg);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_share",BuriedPointAction.CLICK);
                    break;
                case WITHDRAW:
                    showWithDrawDialog(chatMsg);
                    break;
                case ADD_EMOJI:
                    dealAddToStickers(chatMsg);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_addsticker",BuriedPointAction.CLICK);
                    break;
                case CLOUD_PIERCING_ARROW:
                    // Arrow resends need subclass support; when unsupported, the menu item does
                    // nothing.
                    if (isSupportCloudPiercingArrow()) {
                        gotoCloudPiercingArrowMsg(false, chatMsg, false);
                        BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_swoosh",BuriedPointAction.CLICK);
                    }
                    break;
                case TODO:
                    VelvaLiaManager.Companion.jumpToCreateTodoPage(this, chatMsg);
                    BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_todo",BuriedPointAction.CLICK);
                    break;
                default:
                    break;
            }

        }
    }

    public abstract boolean getIsChatRoomMute();

    private void showWithDrawDialog(final ChatMsg chatMsg){
        // comingFlag is true only for another member's message in a group. The first such withdraw
        // shows a one-time notice, and the withdraw happens when it is acknowledged.
        boolean comingFlag;
        if(isGroup()&&ChatMsg.isComingMessage(MemoryMgr.getInstance().getSelfCode(),chatMsg)){
            comingFlag=true;
        }else{
            comingFlag=false;
        }
        //条件：是群聊，别人的消息，而且是第一次点击，才会弹出对话框
        if(comingFlag&&MyAppSetting.getFirstClickWithdrawGroupSomeoneMsg(this)){
            final AlertDialog alertDialog=new AlertDialog(this).builder().setMsg(getString(R.string.message_has_withdrawed_group_tip))
                    .setCancelable(false);
            alertDialog.setMsgLayout(3);
            alertDialog.setNegativeButton(getString(R.string.i_know), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyAppSetting.setFirstClickWithdrawGroupSomeoneMsg(ChatActivity.this,false);
                    alertDialog.dismiss();
                    mChatroomPresenter.withdrawMessage(ChatActivity.this, isGroup(), chatMsg);
                    reportWithdrawPoint(false);
                }
            });
            alertDialog.show();
        }else{
            //撤回消息[点击了撤回操作]
            mChatroomPresenter.withdrawMessage(ChatActivity.this, isGroup(), chatMsg);
            if(comingFlag){
                // Reports "others" for another member's group message and "mine" otherwise,
                // including every message in a single chat.
                reportWithdrawPoint(false);
            }else{
                reportWithdrawPoint(true);
            }
        }
    }

    private void reportWithdrawPoint(boolean isMe) {
        Map<String, Object> params = new HashMap<>();
        if (isMe) {
            params.put("type", "mine");
        } else {
            params.put("type", "others");
        }
        BuriedPointManger.report("tortatix_tortatix_chat_mesmenu_recall",
                BuriedPointAction.CLICK,
                params);
    }

    private void dealAddToStickers(ChatMsg chatMsg) {
        // Uses the original image when its file exists, otherwise the replaced path, and keeps the
        // original's md5. The progress dialog closes in every outcome; the sticker is saved only
        // when checkCanAddToStickers allows it.
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "dealAddToStickers body is null>error!");
            return;
        }

        String imgPath = body.getReplacedFilePath();
        String originImgPath = body.getReplacedOriginImagePath();
        final String fileMd5 = body.getOriginfilemd5();
        if (!TextUtils.isEmpty(originImgPath)) {
            if (new File(originImgPath).exists()) {
                imgPath = originImgPath;
            }
        }

        showProgressDialog(R.string.in_processing);
        final String finalAddToStickerImagePath = imgPath;
        EmotionManager.getInstance().checkCanAddToStickers(this, imgPath, new EmotionManager.CanAddToStickersListener() {
            @Override
            public void canAddToStickers(boolean canAdd) {
                PalLog.d(TAG, "canAddToStickers canAdd=" + canAdd);
                if (canAdd) {
                    EmotionManager.getInstance().saveSelfDefEmotion(ChatActivity.this, fileMd5, finalAddToStickerImagePath, new EmotionManager.SaveEmotionFileResult() {
                        @Override
                        public void saveEmotionFileSuccess(Emotion selfDefEmotion) {
                            dismissProgressDialog();
                            TipDialogUtil.showSuccess(ChatActivity.this, getHandler(), getResources().getString(R.string.added));
                            de.greenrobot.event.EventBus.getDefault().post(new EBAddSelfDefEmotion(selfDefEmotion));
                        }

                        @Override
                        public void saveEmotionFileFailed() {
                            dismissProgressDialog();
                        }
                    });
                } else {
                    dismissProgressDialog();
                }
            }
        });
    }

    @Override
    public void onArchiveFail(String errorMsg) {
        PalLog.d(TAG, "onArchiveFail");
        TipDialogUtil.showArchiveOnFail(this, getHandler(), errorMsg);
    }

    @Override
    public void onArchiveSuccess() {
        PalLog.d(TAG, "onArchiveSuccess");
        TipDialogUtil.showArchiveSuccess(ChatActivity.this, getHandler());
        if (mChatMsgAdapter.getSelectMode()) {
            de.greenrobot.event.EventBus.getDefault().post(new EBCancelSelectMode());
        }
    }

    @Override
    public void onCancelFileUpload(ChatMsg chatMsg) {
        mChatroomPresenter.cancelFileUpload(chatMsg.getId());
    }

    private boolean isLatestChatMsgInList(ChatMsg chatMsg) {
        // True only when the message's last matching index is the last row of the list.
        int ret = getChatMsgPosition(chatMsg);
        if (ret >= 0) {
            int listSize = ChatroomMemory.getInstance().getChatMsgList().size();
            if (ret == listSize - 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDoubleClick(final View v, final ChatMsg chatMsg, final float dropY) {
        PalLog.d(TAG, "onDoubleClick");
        if (chatMsg != null) {
            final ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "onDoubleClick body->error");
                return;
            }
            boolean isHideUrl = TextMsgBinder.INSTANCE.getIsHideUrl(body.getAppData());

            if ("longtxt".equals(body.getSubtype())) {//长文本
                ShowTextActivity.gotoThisPage(this, body.getContent(), body.getReplacedFilePath(), isMessageOnlyInInternal(),
                        chatMsg.getScode(),isHideUrl, ShowTextActivity.LongTxtParams.createParamsFromChatMsg(chatMsg));
            } else {
                if (!ClickUtil.isFastClick(v, 500)) {
                    //转换成原始文本
                    String originText = TextMsgTranslator.Companion.createFileSaver(chatMsg).getOriginContent();
                    ShowTextActivity.gotoThisPage(this, originText, dropY, isMessageOnlyInInternal(),
                            isHideUrl, ShowTextActivity.LongTxtParams.createParamsFromChatMsg(chatMsg));
                }
            }
        }
    }

    @Override
    public void onReferenceChange(boolean isShow, String referenceTxt) {
        if (mBottomInputContainerFragment != null) {
            mBottomInputContainerFragment.showReferenceBar(isShow, referenceTxt);
        }

    }

    @Override
    public void onCloseReferenceBar() {
        if (null != mReferenceMsgModule) {
            mReferenceMsgModule.cleanReference();
        }
    }

    /**
     * 引用页面
     */
    private void initReferenceModule() {
        // Created once. The listener is set again on each use because cleanReferenceModule clears
        // it when the page closes.
        if (mReferenceMsgModule == null) {
            mReferenceMsgModule = new ReferenceMsgModule();
        }
        mReferenceMsgModule.setmReferenceListener(this);
    }

    @Override
    public void selectItemError() {
        PalLog.d(TAG, "selectItemError");
        toast(R.string.select_chatmsg_item_more);
    }

    @Override
    public void OnUrlClick(String title, String url) {
        // Quick repeated taps are ignored. A link is handed to the QR result handler, which
        // chooses how to open it.
        if (!ClickUtil.isFastClickDefault()) {
            PalLog.d(TAG, "OnUrlClick: click entry!");
            QRCodeDealManager.get().dealResult(url, ChatActivity.this, false, null);
        } else {
            PalLog.d(TAG, "OnUrlClick: click:return!");

        }
    }

    @Override
    public void onHeadDoubleClick(View v, ChatMsg chatMsg) {
        PalLog.d(TAG, "onHeadDoubleClick" + chatMsg.getScode());
    }

    private void showPopWinClickChatMenu(View v, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder holder) {
        // Builds a full-screen menu for the long-pressed message, then measures its content to
        // place it. It also closes when it loses focus.
        mPopWinClickChatMenu = new PopWinClickChatMenu(this, this, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, holder);
        View layout = mPopWinClickChatMenu.getContentView();
        layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    if (mPopWinClickChatMenu != null) {
                        mPopWinClickChatMenu.dismiss();
                        mPopWinClickChatMenu = null;
                    }
                }
            }
        });
        mPopWinClickChatMenu.setChatMsg(chatMsg);
        mPopWinClickChatMenu.setmIsGroup(isGroup());
        mPopWinClickChatMenu.setisShowWithdrawMenu(isShowWithdrawPopWindowItem());
        mPopWinClickChatMenu.setChatLevel(mLevel);
        mPopWinClickChatMenu.setIsSupportCloudPiercingArrow(isSupportCloudPiercingArrow());
        mPopWinClickChatMenu.setIsSystem(mIsSystem);
        setPopWinClickChatMenuParams(mPopWinClickChatMenu);

        mPopWinClickChatMenu.hideOrShowMenu(v, mChatMsgAdapter.getChatMessageType(chatMsg), chatMsg.getBody().getSubtype());

        int[] location = new int[2];
        v.getLocationOnScreen(location);     //获取在屏幕上的绝对坐标

        int visibleHeight = v.getHeight();//获取消息区域的可见高度
        int visibleWidth = v.getWidth();
        PalLog.d(TAG, "showPopWinClickChatMenu: longClickViewHeight=" + visibleHeight + "  longClickViewWidth=" + visibleWidth);
        PalLog.d(TAG, "showPopWinClickChatMenu: location[0]=" + location[0] + "  location[1]=" + location[1]  +" id="+chatMsg.getId());

        int popViewHeight=0,popViewWidth=0;
        View popView = mPopWinClickChatMenu.getMainView();
        if (null  != popView) {
            popView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 实现view的测量
            popViewWidth = popView.getMeasuredWidth();
            popViewHeight = popView.getMeasuredHeight();
        }
        int screenHeight = DisplayUtil.getRealMobileHeight(this);

        PalLog.d(TAG, "showPopWinClickChatMenu: popViewHeight=" + popViewHeight + "  popViewWidth=" + popViewWidth + " screenHeight=" + screenHeight);

        // Gravity.CENTER offsets from the screen centre. E.g. screen 2000, menu height 200, view
        // top 500: above gives y = 500 - 1100 - margin, so the menu's bottom sits margin above the
        // view. With too little room above, the menu's top sits margin below the view's bottom
        // instead.
        if ((location[1] - DisplayUtil.getStatuBarHeight(ChatActivity.this)) < popViewHeight) {
            //控件之上没有弹出层的位置,把菜单显示到控件之下
            int offset = screenHeight / 2 - popViewHeight / 2;
            int margin = (int) getResources().getDimension(R.dimen.dimen_8_dip);
            mPopWinClickChatMenu.showAtLocation(v, Gravity.CENTER, 0, location[1] + visibleHeight - offset + margin);
        } else {
            int offset = screenHeight / 2 + popViewHeight / 2;
            int margin = (int) getResources().getDimension(R.dimen.dimen_8_dip);
            //菜单显示在控件之上
            mPopWinClickChatMenu.showAtLocation(v, Gravity.CENTER, 0, location[1] - offset - margin);
        }

        mPopWinClickChatMenu.update();
    }

    @Override
    public void onLongClick(final View v, final ChatMsg chatMsg, final ChatMsgAdapter.ViewHolder holder) {
        if (chatMsg == null) {
            return;
        }
        showPopWinClickChatMenu(v, chatMsg, holder);
    }

    /**
     * 功能面板条目点击
     */
    public void clickFunctionItem(View view, int position, FunctionMenuItem functionMenuItem) {
        // Dispatches the "+" panel items by id; an unknown id does nothing.
        if (functionMenuItem == null) {
            PalLog.d(TAG, "FunctionItemClick functionMenuItem->error");
            return;
        }
        String featureId = functionMenuItem.getFunctionId();
        if ("phone_album".equals(featureId)) {//相册
            doGetFromAlbum();
            BuriedPointManger.report("tortatix_tortatix_chat_cMenu_album",BuriedPointAction.CLICK);
        } else if ("take_photo".equals(featureId)) {//拍摄
            doTakePhoto();
            BuriedPointManger.report("tortatix_tortatix_chat_cMenu_camera",BuriedPointAction.CLICK);
        } else if ("file".equals(featureId)) {
            showFileChooser();
            BuriedPointManger.report("tortatix_tortatix_chat_cMenu_file",BuriedPointAction.CLICK);
        } else if ("contact".equals(featureId)) {
            if (mChatroomPresenter != null) {
                // Contact sharing passes the level from getActualLevel as it is, without the
                // group-size cap used for other sends.
                int levelMode = ChatMsg.getActualLevel(isGroup(), mRemoteCode, mLevel, "contact");
                mChatroomPresenter.shareContactGotoSelectUserActivity(this, mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null, levelMode);
                BuriedPointManger.report("tortatix_tortatix_chat_cMenu_contact",BuriedPointAction.CLICK);
            }
        } else if ("cloud_piercing_arrow".equals(featureId)) {//cloud_piercing_arrow:云穿箭
            if (isSupportCloudPiercingArrow()) {
                gotoCloudPiercingArrowMsg(true, null, false);
                BuriedPointManger.report("tortatix_tortatix_chat_cMenu_swoosh",BuriedPointAction.CLICK);
            }
        } else if ("archive".equals(featureId)) {
            MyArchiveActivity.gotoMyArchive(this, 1, mRemoteCode, mRemoteName, isGroup());
            BuriedPointManger.report("tortatix_tortatix_chat_cMenu_favorites",BuriedPointAction.CLICK);
        } else if ("cloud_drive".equals(featureId)) {
            SelectMyCoudDriveActivity.gotoThisPage(this, mRemoteCode, isGroup(), 1);
            BuriedPointManger.report("tortatix_tortatix_chat_cMenu_cloud",BuriedPointAction.CLICK);
        }else if ("chat_todo".equals(featureId)) {
            // The to-do page gets the room code, name and a group or single type from this page.
            CreateVelvaLiaActivity.LaunchParams params = new CreateVelvaLiaActivity.LaunchParams();
            params.setChatCode(mRemoteCode);
            params.setChatName(mRemoteName);
            int type;
            if(isGroup()) {
                type = VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_GROUP.getType();
            }else{
                type = VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_SINGLE.getType();
            }
            params.setChatType(type);
            CreateVelvaLiaActivity.NAVIGATOR.startWithParams(this, params);
            BuriedPointManger.report("tortatix_tortatix_chat_cMenu_todo",BuriedPointAction.CLICK);
        }
    }



    @Override
    public void onReSend(ChatMsg item) {
        if(!checkCanSendMsg()){
            return;
        }

        PalLog.d(TAG, "onReSend");
        if (item == null) {
            PalLog.d(TAG, "onReSend 参数chatMsg为空");
            return;
        }

        mChatroomPresenter.resendChatMsg(mRemoteCode, mRemoteName, isGroup() ? mRemoteCode : null, item, true);
    }

    /**
     * 点击重新编辑
     */
    @Override
    public void onReeditClick(ChatMsg chatMsg) {
        // Arrow messages reopen the composer with their receivers preselected. Other messages
        // append their raw text to what is already typed, with the same trailing "@" space rule as
        // drafts, and the cursor moves to the end.
        if (isSupportCloudPiercingArrow() && chatMsg.isCloudPiercingArrowMsg()) {
            gotoCloudPiercingArrowMsg(true, chatMsg, true);
            return;
        }
        String rawContent = chatMsg.getBody().getRawContent();
        if (!StringUtils.isEmpty(rawContent)) {
            mBottomInputContainerFragment.hideAllPanelLayout(true);
            String content = rawContent.endsWith("@") ? rawContent + " " : rawContent;
            mBottomInputContainerFragment.setInputContent(mBottomInputContainerFragment.getEditTextContent() + content);
            mBottomInputContainerFragment.setInputSelection(mBottomInputContainerFragment.getEditTextContent().length());
            mBottomInputContainerFragment.doInputTextEmpty(false);
        }
    }

    /**
     * 重新编辑倒计时，5分钟后刷新该消息
     */
    @Override
    public void onReeditCountDown(ChatMsg chatMsg) {
        // The first request per id posts a delayed 531 message; later requests for the same id are
        // ignored. After 300000 ms (5 minutes) the message row is refreshed and the id released.
        if (hasCountDownMsgList == null) {
            hasCountDownMsgList = new ArrayList<>();
        }
        if (hasCountDownMsgList.contains(chatMsg.getId())) {
            return;
        }
        Message message = Message.obtain();
        message.what = 531;
        message.obj = chatMsg;
        reeditHandler.sendMessageDelayed(message, 300000L);
        hasCountDownMsgList.add(chatMsg.getId());
    }

    @Override
    public void onPlayAudioMsgFirstTime(ChatMsg chatMsg) {
        PalLog.d(TAG, "onPlayAudioMsgFirstTime");
        mChatroomPresenter.sendViewMsg(isGroup() ? mRemoteCode : null, mRemoteCode, chatMsg.getId());
    }

    /**
     * 保存输入框的草稿
     *
     * @param recentMsg
     */
    private void setChatDraft(RecentMsg recentMsg) {
        // The time is stored in server time. The draft comes from mDraft captured on the main
        // thread.
        PalLog.d(TAG, "setChatDraft ");
        recentMsg.setTime(DateUtil.getServerTimeval(System.currentTimeMillis()));
        recentMsg.setDraft(mDraft);
        recentMsg.setChatroomId(mRemoteCode);
        recentMsg.setChatroomName(mRemoteName);
        recentMsg.setChatroomType(mGroupType);
    }

    private void saveCompositeStatus(RecentMsg recentMsg) {
        recentMsg.setCompositeState(getSwitchButtonStatus());
    }

    /**
     * Maps mLevel for storage: 0 gives 1, 2 gives 2, any other level gives 0.
     */
    private long getSwitchButtonStatus() {
        if (0 == mLevel) {
            return 1L;
        } else if (2 == mLevel) {
            return 2L;
        }
        return 0L;
    }

    private void initSwitchLevelMutiStateButton() {
        mBottomInputContainerFragment.initSwitchLevelMutiStateButton(mLastSwitchButtonState);
    }

    public void hidePanelLayout(int panelType, boolean isNeedShowKeyboard) {
        if (mBottomInputContainerFragment != null) {
            mBottomInputContainerFragment.hidePanelLayout(panelType, isNeedShowKeyboard);
        }
    }
    /**
     * 群禁言时不能发送消息
     *
     */
    private boolean checkCanSendMsg() {
        // Every send path calls this first. A muted room shows a toast and the send is dropped.
        if (getIsChatRoomMute()) {
            CommonToast.showToast(getString(R.string.group_mute_send_msg_tip));
            return false;
        }
        return true;
    }

}
