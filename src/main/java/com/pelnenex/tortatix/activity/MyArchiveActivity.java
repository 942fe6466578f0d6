/*
 * Shows the user's archived chat messages in a pull-to-refresh list and runs in one of three modes
 * read from the launch bundle: preview (a tap opens the item by its body type), send (a tap
 * forwards the item to the chat room given in the bundle), and add-attachment (only
 * attachment-type items are listed). onCreate must read the bundle before building views, because
 * the adapter and title buttons depend on the mode, and must create the presenters before the
 * first page request and network sync. Results come back through MyArchivePresenter callbacks
 * (showArchiveList, showLoadMore, deleteArchiveResult), while event-bus handlers insert, update or
 * delete single items and update the title while syncing. mStartRefreshTime is shared by the
 * refresh-finish and sync-notice paths, and max_index with load_more_number decides when scrolling
 * triggers another page.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.MyArchiveAdapter;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.archive.ArchiveAudioItemBinder;
import com.pelnenex.tortatix.activity.archive.note.CreateNoteActivity;
import com.pelnenex.tortatix.archive.upload.UploadState;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBArchiveReceive;
import com.pelnenex.tortatix.eventbus.EBHideSoftkeyboard;
import com.pelnenex.tortatix.eventbus.archive.EBArchiveRefreshList;
import com.pelnenex.tortatix.eventbus.archive.EBArchiveSyncNotice;
import com.pelnenex.tortatix.exception.GetUserInfoException;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.model.PreviewMode;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.archive.MyArchivePresenter;
import com.pelnenex.tortatix.presenter.view.ChatroomView;
import com.pelnenex.tortatix.repository.note.NoteRepository;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PreviewUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.PopWinClickArchiveMenu;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.TranspondDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import bolts.Task;

/**
 * One object serves as list listener, presenter view, adapter click listener, scroll listener and
 * popup menu listener, so every callback below works on the same adapter, list view and mode.
 */
public class MyArchiveActivity extends BaseActivity implements XListView.IXListViewListener, MyArchivePresenter.MyArchiveView, MyArchiveAdapter.ArchiveClickListener, AbsListView.OnScrollListener, PopWinClickArchiveMenu.ParamOnClickListener, MyArchiveAdapter.ArchiveUrlOnClickListener {


    /**
     * The three room keys are read only when the mode is SELECT_TO_SEND_MSG; in other modes the
     * room fields stay null.
     */
    public final static String CHATROOM_CODE = "chatroom_code";
    public final static String CHATROOM_NAME = "chatroom_name";
    public final static String IS_GROUP = "is_group";
    /**
     * filterNotAttachment keeps a message only if its body is non-null and its type is one of
     * these four strings; every other message is dropped in add-attachment mode.
     */
    private static final Set<String> supportAttachmentTypeSet = new HashSet<String>(Arrays.asList(new String[]{"img", "audio", "file", "mov"}));

    /**
     * getBundle reads this key with getInt, which yields 0, and so SELECT_TO_PREVIEW, when the key
     * is absent.
     */
    public final static String SELECT_MODE = "select_mode";
    public final static int SELECT_TO_PREVIEW = 0;
    public final static int SELECT_TO_SEND_MSG = 1;
    public final static int SELECT_TO_ADD_ATTACHMENT = 2;
    private int mType = SELECT_TO_PREVIEW;

    /**
     * Used as the page size for the first page and for later pages, and as the threshold in
     * setLoadMoreEnable, where a page shorter than 30 means there are no more pages.
     */
    public final static int MY_ARCHIVE_FIRST_PAGE_SIZE = 30;
    private TextView mEmptyView;

    private XListView mArchiveListView;

    private PopWinClickArchiveMenu mPopWinClickArchiveMenu;

    /**
     * Blocks overlapping page requests: onLoadMore sets it and only showLoadMore clears it, so a
     * later-page request that never gets an answer blocks further loading.
     */
    private boolean mIsloadMore = false;
    private MyArchivePresenter myArchivePresenter;
    private MyArchiveAdapter myArchiveAdapter;
    private ChatroomPresenter mChatroomPresenter;
    private ActionSheetDialog mDeleteDialog;
    /**
     * Receivers for a forward; created in send mode, refilled with a single entry by sendMsg, and
     * its size is passed to the mass-send listener.
     */
    private List<User> userList;
    /**
     * max_index is the highest (first visible + visible count) / 10 seen while scrolling, and
     * load_more_number counts the non-empty pages appended; an idle scroll loads more only while
     * max_index exceeds load_more_number, and showArchiveList resets both to 0.
     */
    private int max_index = 0;
    private int load_more_number = 0;
    private String mChatRoomCode;
    private String mChatRoomName;

    private boolean mIsGroup;
    private FrameLayout mFlAddNote;
    /**
     * Set when a refresh or network sync starts; if loading or syncing finishes within 500 ms of
     * it, the refresh animation and title change are held back 600 ms.
     */
    private long mStartRefreshTime = 0L;

    /**
     * Passes only the mode, so the room fields stay null; the send mode expects the overload
     * below.
     */
    public static void gotoMyArchive(Context context, int selectMode) {
        Bundle bundle = new Bundle();
        bundle.putInt(SELECT_MODE, selectMode);
        GotoUtil.goToActivityFromRight2Left(context, MyArchiveActivity.class, bundle);
    }

    /**
     * The room code, name and group flag are stored only when selectMode is SELECT_TO_SEND_MSG.
     */
    public static void gotoMyArchive(Context context, int selectMode, String chat_room_code, String chat_room_name, boolean isGroup) {
        Bundle bundle = new Bundle();
        bundle.putInt(SELECT_MODE, selectMode);
        bundle.putString(CHATROOM_CODE, chat_room_code);
        bundle.putString(CHATROOM_NAME, chat_room_name);
        bundle.putBoolean(IS_GROUP, isGroup);
        GotoUtil.goToActivityFromRight2Left(context, MyArchiveActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView builds the adapter from mType, and initData needs the views and
        // adapter to exist before results arrive.
        super.onCreate(savedInstanceState);
        getBundle();
        initView();
        initData();
    }

    private void getBundle() {
        // Without extras mType stays SELECT_TO_PREVIEW and userList stays null; sendMsg creates
        // the list later if needed.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            PalLog.d(TAG, "getBundle bundle->error");
            return;
        }
        mType = bundle.getInt(SELECT_MODE);
        if (mType == SELECT_TO_SEND_MSG) {
            mChatRoomCode = bundle.getString(CHATROOM_CODE);
            mChatRoomName = bundle.getString(CHATROOM_NAME);
            mIsGroup = bundle.getBoolean(IS_GROUP);
            userList = new ArrayList<User>();
        }
    }

    private void initView() {
        // Pull-to-load starts disabled and is enabled by setLoadMoreEnable once a full page
        // arrives; the two selection modes get a cancel icon on the left.
        setMidTextWhenSync(false);
        setContentView(R.layout.page_my_archive);
        setRightTvBackground(R.drawable.ic_group_setting);
        setRightLayoutVisible(View.GONE);
        mArchiveListView = (XListView) findViewById(R.id.xlv_my_archive);
        mEmptyView = (TextView) findViewById(R.id.tv_archive_list_empty);
        mArchiveListView.setXListViewListener(this);
        mArchiveListView.setPullLoadEnable(false);
        mArchiveListView.setPullRefreshEnable(true);
        mArchiveListView.setOnScrollListener(this);
        setAdapter();
        if (mType == SELECT_TO_SEND_MSG|| mType == SELECT_TO_ADD_ATTACHMENT) {
            setLeftTvBackground(R.drawable.ic_butn_cancel);
            setRightLayoutVisible(View.GONE);
        }
        mFlAddNote = findViewById(R.id.layout_add_note);
        mFlAddNote.setOnClickListener(this);
    }

    private void initPresenter() {
        // The chat room view callback acts only when no user code can receive the message and the
        // error is a GetUserInfoException; toast requests are ignored.
        myArchivePresenter = new MyArchivePresenter(this);
        mChatroomPresenter = new ChatroomPresenter(new ChatroomView() {
            @Override
            public void getCanSendUserCodeListResult(List<User> memberList, List<String> canSendUserCodes, Exception exception) {
                PalLog.d(TAG, "getCanSendUserCodeListResult");
                // exception 不可发送的提示
                if (!ListUtil.isListAvailable(canSendUserCodes) && exception instanceof GetUserInfoException) {
                    MyArchiveActivity.this.showCannotSendMsgDialog((GetUserInfoException) exception);
                }
            }

            @Override
            public void showToast(int errorResId) {
            }
        });
    }

    private void showCannotSendMsgDialog(GetUserInfoException exception) {
        if (exception == null) {
            return;
        }
        // Uses the exception's own string resource when it is non-zero, otherwise the default tip;
        // the dialog cannot be cancelled, so only its no-op OK button closes it.
        int tipResId = exception.getErrorResId() != 0 ? exception.getErrorResId() : R.string.not_viewable_send_msg_tip;
        new AlertDialog(this).builder()
                .setCancelable(false)
                .setMsg(getString(tipResId))
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void initData() {
        // Presenters first, since the title, first page, sync and upload check all use
        // myArchivePresenter; showArchiveList dismisses the progress dialog shown here.
        initPresenter();
        setMidTextWhenSync(myArchivePresenter.isSyncing());
        showProgressDialog("");
        getArchiveData();
        syncNetData();
        myArchivePresenter.checkStateAndUpload(this);
    }

    private void getArchiveData() {
        // Requests the first page with the flag true; onLoadMore passes false for later pages.
        myArchivePresenter.getArchiveList(MY_ARCHIVE_FIRST_PAGE_SIZE, true);
    }

    private String getForwardMessage(Message sendMessage) {
        // Returns the message's obj only when it is a String, otherwise null; transpondMsg
        // receives that value as the forward text.
        if (sendMessage != null) {
            if (sendMessage.obj instanceof String) {
                return (String) sendMessage.obj;
            }
        }
        return null;
    }

    @Override
    public void itemOnClick(ChatMsg chatMsg, int position, boolean visible) {
        // Items not yet uploaded are ignored unless they are notes; preview mode dispatches by
        // body type, send mode forwards after the share notice, and add-attachment mode takes no
        // action on a tap.
        if (chatMsg == null) {
            PalLog.d(TAG, "itemOnClick chatMsg->error");
            return;
        }
        // getBody() is dereferenced here without a null check.
        if (chatMsg.getSendState() != UploadState.UPLOAD_STATE_SUCCESS.getState() && !"note".equals(chatMsg.getBody().getType())) {
            PalLog.e(TAG, "itemOnClick:other message click except note msg!");
            return;
        }
        if (mType == SELECT_TO_PREVIEW) {
            // The fast-click guard applies only to preview, so repeated taps cannot open several
            // detail screens.
            if (ClickUtil.isFastClickDefault()) {
                return;
            }
            // Audio items open nothing on tap.
            if ("audio".equals(chatMsg.getBody().getType())) {
                return;
            } else if ("rich".equals(chatMsg.getBody().getType())) {
                QRCodeDealManager.get().dealResult(chatMsg.getBody().getDetails(), this, false, null);
            } else if ("note".equals(chatMsg.getBody().getType())) {
                CreateNoteActivity.Companion.gotoThisPage(this, NoteChatMsgBinder.INSTANCE.getNoteId(chatMsg.getBody().getAppData()), 2, null);
            } else {
                // The caller's visible flag sets both the title and the status bar of the preview
                // screen.
                PreviewMode archive_preview_mode = PreviewUtil.getArchive();
                archive_preview_mode.setShow_title(visible);
                archive_preview_mode.setShow_status_bar(visible);
                ArchiveDetailActivity.gotThisPage(this, chatMsg, archive_preview_mode, ChatMsg.getRemoteCode(chatMsg), 1, 1);
            }
        } else if (mType == SELECT_TO_SEND_MSG) {
            // The message is sent only from the notice callback, so if the callback does not run,
            // nothing is sent.
            showShareNoteNotice(chatMsg, new Function0() {
                @Override
                public Object invoke() {
                    sendMsg(chatMsg);
                    return null;
                }
            });
        }
    }

    @Override
    public void itemOnLongClick(ChatMsg chatMsg, int position, View view) {
        // The long-press menu exists only in preview mode; the selection modes return before the
        // null check.
        if (mType == SELECT_TO_SEND_MSG || mType == SELECT_TO_ADD_ATTACHMENT) {
            return;
        }
        if (chatMsg == null) {
            PalLog.d(TAG, "itemOnLongClick chatMsg->error");
            return;
        }
        showPopWinClickArchiveMenu(view, chatMsg, position);
    }

    @Override
    public void onLeftDelete(ChatMsg chatMsg, int position) {
        if (chatMsg == null) {
            PalLog.d(TAG, "onLeftDelete chatMsg->error");
            return;
        }
        initDeleteDialog(chatMsg, position);
    }

    private void initDeleteDialog(final ChatMsg chatMsg, final int pos) {
        // Choosing delete shows a progress dialog and hands the message to the presenter;
        // deleteArchiveResult only closes the dialog and shows a toast on failure, and does not
        // change the adapter itself.
        mDeleteDialog = new ActionSheetDialog(this).builder().setTitle(getString(R.string.archive_delete_tip)).setCancelable(true)
                .setCanceledOnTouchOutside(true);
        mDeleteDialog.addSheetItem(getString(R.string.delete), ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showProgressDialog("");
                        myArchivePresenter.deleteArchiveMsg(MyArchiveActivity.this, chatMsg);
                    }
                });
        mDeleteDialog.setCancelColor(getResources().getColor(R.color.text_blue));
        mDeleteDialog.show();
    }

    @Override
    public void deleteArchiveResult(boolean result) {
        dismissProgressDialog();
        if (!result) {
            CommonToast.showToast(R.string.operate_failed);
        }
    }

    @Override
    public void onLeftForward(ChatMsg chatMsg, int pos) {
        // Swipe forwarding and the popup menu's forward entry both end in clickMenuToShareArchive.
        if (chatMsg == null) {
            PalLog.d(TAG, "onLeftForward chatMsg ->error");
            return;
        }

        clickMenuToShareArchive(chatMsg);
    }

    private void clickMenuToShareArchive(ChatMsg chatMsg) {
        showShareNoteNotice(chatMsg, new Function0() {
            @Override
            public Object invoke() {
                // After the notice callback runs, the user-selection screen opens through the
                // handler 20 ms later.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mChatroomPresenter.transpondGotoSelectUserActivity(MyArchiveActivity.this, chatMsg, 1);
                    }
                }, 20);
                return null;
            }
        });
    }

    @Override
    public void onLeftToNote(ChatMsg chatMsg, int pos) {
        transferToNote(chatMsg);
    }

    private void transferToNote(ChatMsg chatMsg) {
        // Only messages that PopWinClickArchiveMenu.showNoteMenu accepts are converted: the
        // message is serialized to JSON and passed to the note editor with mode 3, and any other
        // type shows a failure toast.
        if (PopWinClickArchiveMenu.showNoteMenu(chatMsg)) {
            String chatMsgJson = GsonUtil.getInstance().GsonString(chatMsg);
            CreateNoteActivity.Companion.gotoThisPage(this, null, 3, chatMsgJson);
            BuriedPointManger.report("tortatix_tortatix_Mnotes_myCollect_saveasnote", BuriedPointAction.CLICK);
        } else {
            PalLog.d(TAG, "transferToNote:chat msg type error! type=" + chatMsg.getBody().getType());
            CommonToast.showToast(R.string.operate_failed);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Audio playback is released when the screen finishes and only paused in onPause, so it
        // can continue after the screen returns.
        ArchiveAudioItemBinder.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ArchiveAudioItemBinder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reloads the first page and syncs; syncNetData sets mStartRefreshTime again, so both
        // stamps are effectively the same.
        PalLog.d(TAG, "onRefresh");
        mStartRefreshTime = System.currentTimeMillis();
        getArchiveData();
        syncNetData();
    }

    @Override
    public void onLoadMore() {
        PalLog.d(TAG, "onLoadMore");

        // A second pull or idle-scroll trigger while a page is pending is dropped here.
        if (mIsloadMore) {
            PalLog.d(TAG, "onLoadMore state-> Loading more");
            return;
        }
        mIsloadMore = true;
        myArchivePresenter.getArchiveList(MY_ARCHIVE_FIRST_PAGE_SIZE, false);
    }

    /**
     * 分享具有新功能的内容 需要展示特殊提示信息
     */
    private void showShareNoteNotice(ChatMsg archive, Function0 callback2) {
        // Every share path (a tap in send mode, swipe forward and the menu forward entry) goes
        // through this method, so the callback is the only place the share actually happens.
        NoteRepository noteRepository = NoteRepository.INSTANCE;
        noteRepository.showFirstShareArchiveNotice(this, archive, callback2);
    }

    public void onEventMainThread(EBArchiveReceive event) {
        PalLog.d(TAG, "receive EBArchiveReceive");
        int type = event.getType();
        ChatMsg archive = event.getChatMsg();
        if (archive == null) {
            PalLog.d(TAG, "EBArchiveReceive chatMsg->error");
            return;
        }
        // Event type 1 inserts, 3 deletes by id and 2 updates; other types are ignored. Insertion
        // and deletion re-check the empty view.
        if (type == 1) {
            myArchiveAdapter.insertItem(archive);
            checkListIsEmpty();
        } else if (type == 3) {
            myArchiveAdapter.deleteItem(event.getChatMsg().getId());
            checkListIsEmpty();
        } else if (type == 2) {
            myArchiveAdapter.updataItem(archive);
        }
    }

    public void onEventMainThread(final EBHideSoftkeyboard event) {
        PalLog.d(TAG, "EBHideSoftkeyboard");
        // Hides the keyboard only when the event carries an EditText.
        if (event.getEditText() != null) {
            hideSoftInputFromWindow(event.getEditText());
        }
    }

    public void onEventMainThread(EBArchiveRefreshList event) {
        PalLog.d(TAG, "EBArchiveRefreshList");
        // Reloads the first page only and does not start a network sync.
        getArchiveData();
    }

    public void onEventMainThread(final EBArchiveSyncNotice event) {
        // Example: if the sync ends 200 ms after the refresh started, the title returns to the
        // archive name 600 ms later instead of at once; the start of a sync updates the title
        // immediately.
        if (!event.isSyncing()) {
            if (System.currentTimeMillis() - mStartRefreshTime < 500) {
                HandlerManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setMidTextWhenSync(event.isSyncing());
                    }
                }, 600);
            } else {
                setMidTextWhenSync(event.isSyncing());
            }
        } else {
            setMidTextWhenSync(event.isSyncing());
        }
    }

    private void sendMsg(ChatMsg chatMsg) {
        // Builds a receiver entry for the chat room passed in the bundle. Each call replaces the
        // contents of userList with this single entry.
        User user = new User();
        user.isGroup = mIsGroup ? 1 : 0;
        user.setCode(mChatRoomCode);
        user.setUsername(mChatRoomName);
        if (userList == null) {
            userList = new ArrayList<User>();
        }
        userList.clear();
        userList.add(user);
        // When the presenter refuses the room, the method returns silently after filling userList
        // and no dialog is shown.
        if (!ChatroomPresenter.isCanTranspondMsg(mIsGroup, mChatRoomCode)) {
            return;
        }
        // The same Message is handed to the dialog and read by getForwardMessage only when send is
        // pressed, so its obj at that moment becomes the forward text.
        Message sendMessage = Message.obtain();

        final TranspondDialog dialog = new TranspondDialog(MyArchiveActivity.this).builder().setTitle(getString(R.string.forwad)).setUserName(userList).setShowMessageInput(true)
                .setMessage(sendMessage);
        if (chatMsg != null) {
            dialog.setMsg(chatMsg);
        }
        // The positive button sends the original message, the right-send listener sends the
        // message the dialog supplies after dismissing it and hiding the keyboard, and cancel
        // empties userList.
        dialog.setPositiveButton(getString(R.string.send), v -> {
            showProgressDialog(getString(R.string.committing));
            transportDataToChatRoom(chatMsg, getForwardMessage(sendMessage));

        }).setNegativeButton(getString(R.string.cancel), v -> userList.clear())
                .setOnRightSendClickListener(chatMsgParam -> {
                    dialog.dismiss();
                    hideSoftInputFromWindow();
                    showProgressDialog(getString(R.string.committing));
                    transportDataToChatRoom(chatMsgParam, getForwardMessage(sendMessage));
                });
        dialog.show();
    }

    private void transportDataToChatRoom(ChatMsg sendChatMsg, final String forwardMessage) {
        List<ChatMsg> chatMsgs = new ArrayList<>();
        chatMsgs.add(sendChatMsg);
        // The listener is sized to userList, which sendMsg leaves with one entry.
        final ChatroomPresenter.OnMassSendListener onMassSendListener = new ChatroomPresenter.OnMassSendListener(userList.size()) {
            @Override
            public void onAllFinished(final List<String> sentMsgList, final List<String> failedMsgList) {
                super.onAllFinished(sentMsgList, failedMsgList);
                PalLog.d(TAG, "onAllFinished ");
                // The result callback can arrive off the main thread, so the dialog and toast work
                // is posted to the UI executor.
                Task.call(() -> {
                    MyArchiveActivity.this.dismissProgressDialog();

                    // 发送失败的逻辑
                    if (sentMsgList == null && failedMsgList == null) {
                        CommonToast.showToast(getString(R.string.send_fail));
                    } else {
                        finish();
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            }
        };
        mChatroomPresenter.transpondMsg(userList, chatMsgs, forwardMessage, true, onMassSendListener, 0, 1);
    }


    private void addData(List<ChatMsg> data) {
        // A null page becomes an empty list, so the empty view shows and the adapter is cleared
        // rather than left with stale items.
        if (data == null) {
            data = new ArrayList<ChatMsg>();
        }
        if (!ListUtil.isListAvailable(data)) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        // Replaces the whole adapter content; later pages are appended in showLoadMore instead.
        myArchiveAdapter.clear();
        myArchiveAdapter.addCollection(data);
        myArchiveAdapter.notifyDataSetChanged();
    }

    private void checkListIsEmpty() {
        // Used after single-item event changes, which do not go through addData.
        if (myArchiveAdapter.getCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void syncNetData() {
        mStartRefreshTime = System.currentTimeMillis();
        myArchivePresenter.syncNetData(this);
    }

    private void setAdapter() {
        // The two selection modes turn off the item swipe layout, so swipe delete, forward and
        // to-note are only possible in preview mode.
        myArchiveAdapter = new MyArchiveAdapter(mArchiveListView, this, mType);
        myArchiveAdapter.setArchiveClickListener(this);
        myArchiveAdapter.setArchiveUrlClickListener(this);
        if (mType == SELECT_TO_SEND_MSG|| mType == SELECT_TO_ADD_ATTACHMENT) {
            myArchiveAdapter.setItemSwipeLayout(false);
        }
        mArchiveListView.setAdapter(myArchiveAdapter);
    }

    private void setLoadMoreEnable(List<ChatMsg> data) {
        // Example: a page of 30 enables pull-to-load and a page of 12 disables it.
        if (ListUtil.listSize(data) < MY_ARCHIVE_FIRST_PAGE_SIZE) {
            mArchiveListView.setPullLoadEnable(false);
        } else {
            mArchiveListView.setPullLoadEnable(true);
        }
    }

    public void onLoadFinish() {
        // Example: if the page arrives 300 ms after the refresh started, both animations stop 600
        // ms later; after 500 ms or more they stop at once.
        if (System.currentTimeMillis() - mStartRefreshTime < 500) {
            HandlerManager.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mArchiveListView.stopRefresh();
                    mArchiveListView.stopLoadMore();
                }
            }, 600);
        } else {
            mArchiveListView.stopRefresh();
            mArchiveListView.stopLoadMore();
        }
    }

    private void setMidTextWhenSync(boolean isSyncing) {
        int r = isSyncing ? R.string.sync_ing : R.string.mine_my_archive;
        setMidText(r);
    }

    @Override
    public void showArchiveList(List<ChatMsg> archiveList) {
        // The list is being replaced, so the scroll counters restart at 0.
        dismissProgressDialog();
        PalLog.d(TAG, "showArchiveList");
        max_index = 0;
        load_more_number = 0;
        // The decision uses the unfiltered page: 30 messages of which 10 are attachments enable
        // loading but show only 10 rows.
        setLoadMoreEnable(archiveList);
        if (mType == SELECT_TO_ADD_ATTACHMENT) {
            addData(filterNotAttachment(archiveList));
        } else {
            addData(archiveList);
        }
        onLoadFinish();
    }

    private List<ChatMsg> filterNotAttachment(List<ChatMsg> archiveList) {
        // An empty or null input returns null, which addData turns into an empty list.
        if (!ListUtil.isListAvailable(archiveList)) {
            return null;
        }

        List<ChatMsg> chatMsgs = new ArrayList<>();
        // Filters a copy, so the presenter's list is not changed by iterator.remove.
        chatMsgs.addAll(archiveList);
        Iterator<ChatMsg> iterator = chatMsgs.iterator();
        while (iterator.hasNext()) {
            ChatMsg msg = iterator.next();
            if (msg.getBody() != null && supportAttachmentTypeSet.contains(msg.getBody().getType())) {

            } else {
                iterator.remove();
            }
        }

        return chatMsgs;
    }

    @Override
    public void showLoadMore(List<ChatMsg> chatMsgList) {
        PalLog.d(TAG, "showLoadMore");

        // The flag is cleared before anything else, so an empty or failed page still allows the
        // next request.
        mIsloadMore = false;

        mArchiveListView.stopLoadMore();
        // As in showArchiveList, the page size before filtering decides whether pull-to-load stays
        // enabled.
        setLoadMoreEnable(chatMsgList);

        if (chatMsgList != null && chatMsgList.size() > 0) {
            if (mType == SELECT_TO_ADD_ATTACHMENT) {
                // In add-attachment mode a full page may filter down to nothing; an empty list is
                // still appended and load_more_number still increases.
                chatMsgList = filterNotAttachment(chatMsgList);
            }

            if (myArchiveAdapter != null) {
                // Appends at the current end of the adapter's list, keeping the rows already
                // shown.
                myArchiveAdapter.getmList().addAll(myArchiveAdapter.getmList().size(), chatMsgList);
                myArchiveAdapter.notifyDataSetChanged();
                load_more_number++;
            }

        } else {
            PalLog.d(TAG, "showLoadMore chatMsgList为空");
            // An empty page marks the list end instead of appending.
            mArchiveListView.loadEnd();
        }
    }

    @Override
    public void OnUrlClick(String url) {
        PalLog.d(TAG, "OnUrlClick url = " + url);
    }

    @Override
    public void onParamOnClickListener(View v, ChatMsg chatMsg, int position) {
        // The menu is dismissed and dropped before dispatching, so the next long press builds a
        // new one.
        mPopWinClickArchiveMenu.dismiss();
        mPopWinClickArchiveMenu = null;
        int id = v.getId();
        if (id == R.id.id_ll_popwin_item_transpont) {
            clickMenuToShareArchive(chatMsg);
        } else if (id == R.id.id_ll_popwin_item_delete) {
            initDeleteDialog(chatMsg, position);
        } else if (id == R.id.id_ll_popwin_item_as_note) {
            transferToNote(chatMsg);
        }
    }

    private void showPopWinClickArchiveMenu(View longClickView, final ChatMsg chatMsg, int position) {

        // Placement math: the menu is a full-screen popup whose inner view is measured to get its
        // size, then positioned above or below the pressed row with Gravity.CENTER and a y offset
        // from the screen center.
        mPopWinClickArchiveMenu = new PopWinClickArchiveMenu(this, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Losing focus dismisses and drops the menu, the same as choosing an entry.
        mPopWinClickArchiveMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mPopWinClickArchiveMenu.dismiss();
                    mPopWinClickArchiveMenu = null;
                }
            }
        });
        mPopWinClickArchiveMenu.setFocusable(true);
        mPopWinClickArchiveMenu.setChatMsg(chatMsg);
        mPopWinClickArchiveMenu.setPosition(position);
        mPopWinClickArchiveMenu.showMenu();
        int location[] = new int[2];
        longClickView.getLocationOnScreen(location);
        int longClickViewHeight = longClickView.getHeight();
        int longClickViewWidth = longClickView.getWidth();
        PalLog.d(TAG, "showPopWinClickChatMenu: longClickViewHeight=" + longClickViewHeight + "  longClickViewWidth=" + longClickViewWidth);
        PalLog.d(TAG, "showPopWinClickChatMenu: location[0]=" + location[0] + "  location[1]=" + location[1]);

        int popViewHeight = 0;
        int popViewWidth = 0;
        View view = mPopWinClickArchiveMenu.getMainView();
        if (view != null) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popViewWidth = view.getMeasuredWidth();
            popViewHeight = view.getMeasuredHeight();
        }
        int screenHeight = DisplayUtil.getRealMobileHeight(this);
        PalLog.d(TAG, "showPopWinClickChatMenu: popViewHeight=" + popViewHeight + "  popViewWidth=" + popViewWidth + " screenHeight=" + screenHeight);
        int upHeight = location[1];
        // Example above: screen 2000, menu 400, row top 1000, row height 150; the 1000 minus the
        // status bar height is at least 400, so the offset is 1000 - (1000 + 200) = -200,
        // centering the menu at 800 with its bottom at the row top.
        if (upHeight - DisplayUtil.getStatuBarHeight(this) < popViewHeight) {
            int tempMarginHeight = (screenHeight / 2) - (popViewHeight / 2);
            // Example below: row top 100, height 150; with too little room the offset is 250 -
            // (1000 - 200) = -550, centering the menu at 450 with its top at the row bottom, 250.
            mPopWinClickArchiveMenu.showAtLocation(longClickView, Gravity.CENTER, 0, upHeight + longClickViewHeight - tempMarginHeight);
        }
        else {
            int tempMarginHeight = (screenHeight / 2) + (popViewHeight / 2);
            mPopWinClickArchiveMenu.showAtLocation(longClickView, Gravity.CENTER, 0, upHeight - tempMarginHeight);
        }
        mPopWinClickArchiveMenu.update();
    }


    @Override
    public void onClick(final View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.rightLayout) {

        } else if (id == R.id.layout_add_note) {
            // The add-note button opens the note editor with mode 1 and no note or message, then
            // reports the click.
            CreateNoteActivity.Companion.gotoThisPage(this, null, 1, null);
            BuriedPointManger.report("tortatix_tortatix_Mnotes_myCollect_createnote", BuriedPointAction.CLICK);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading starts when scrolling stops, the presenter reports more data, and the reader has
        // passed more ten-row steps than pages were appended: after one appended page, max_index
        // must reach 2 (20 rows in view), and with nothing appended yet 1 is enough.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && myArchivePresenter.canLoadMore() && max_index > load_more_number) {// 看完出现loading就可以加载更多
            PalLog.d(TAG, "加载更多");
            onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Progress is tracked only while more pages exist.
        if (!myArchivePresenter.canLoadMore()) {
            return;
        }

        // Example: first visible 5 and 6 visible rows give (5 + 6) / 10 = 1; max_index only grows
        // until showArchiveList resets it.
        int index = (firstVisibleItem + visibleItemCount) / 10;
        if (index > max_index)
            max_index = index;
    }
}
