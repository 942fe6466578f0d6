/*
 * Builds the chat screen's bottom input bar: the text field, the send button, the camera, album,
 * voice, plus and emotion buttons, and three bottom panels (recorder, function menu, emotion)
 * whose switching with the soft keyboard is run by KeyboardPanelSwitchHelper. onCreate reads the
 * arguments bundle and registers with EventBus, and onCreateView inflates the layout and wires the
 * input bar at once. It then posts the panels, the helper, the screenshot module and the menu data
 * as a Task on the UI thread executor. That deferred block calls into the ChatActivity captured in
 * onActivityCreated and reads mContentView, so both must be set before it runs. User actions go
 * either to the ChatActivity or to the BottomInputEventListener the host sets, and the host drives
 * the bar back through the public setters and wrappers. Panel keys 0, 1 and 2 mean recorder,
 * function menu and emotion in both maps, in the show and hide callbacks and in
 * dealSwitchPanelBtnClick.
 */
package com.pelnenex.tortatix.fragment.chatroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.chat.ChatActivity;
import com.pelnenex.tortatix.activity.chat.GroupAtMemListActi;
import com.pelnenex.tortatix.activity.chat.module.ScreenShotHelpModule;
import com.pelnenex.tortatix.activity.chat.module.helper.KeyboardPanelSwitchHelper;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.SendComposeMsgManager;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.eventbus.emotion.EBRefreshEmotion;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;
import com.pelnenex.tortatix.fragment.FixOnDetachBugFragment;
import com.pelnenex.tortatix.manager.RemindUserInfoManager;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.RemindUserUtils;
import com.pelnenex.tortatix.view.AutofitTextView;
import com.pelnenex.tortatix.view.BackgroundSpan;
import com.pelnenex.tortatix.view.ChatInputEditText;
import com.pelnenex.tortatix.view.SwitchButton;
import com.pelnenex.tortatix.view.chatroom.ChatRoomRecorderPanel;
import com.pelnenex.tortatix.view.childclickable.ChildClickableLinearLayout;
import com.pelnenex.tortatix.view.emotionPanel.ChatroomBottomEmotionPanel;
import com.pelnenex.tortatix.view.functionmenuview.FunctionMenuView;
import com.pelnenex.tortatix.view.functionmenuview.bean.FunctionMenuItem;
import com.pelnenex.tortatix.view.functionmenuview.presenter.ChatFunctionPresenter;
import com.pelnenex.tortatix.view.recordAndPlay.AudioRecorderButton;

import bolts.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.ui.ViewAnimator2;

import de.greenrobot.event.EventBus;

/**
 * 聊天页面
 * 底部输入栏
 */

public class BottomInputContainerFragment extends FixOnDetachBugFragment implements View.OnClickListener, IBottomInputContainerFragment {
    /**
     * Log tag passed to every PalLog call in this fragment.
     */
    private static final String TAG = "BottomInputContainer";
    /**
     * Argument keys read by getArgumentBundle; the host must put them in the arguments bundle
     * before onCreate, or the fields keep their Java defaults.
     */
    public static final String IS_GROUP = "is_group";
    public static final String REMOTE_CODE = "remote_code";
    public static final String REMOTE_NAME = "remote_name";
    public static final String GROUP_TYPE = "group_type";
    public static final String IS_SYSTEM = "is_system";


    /**
     * Layout root inflated in onCreateView; it is also handed to MultiSelectModeBarModule so that
     * module can find its own views.
     */
    private View mRootView;
    /**
     * Assigned only when the bottom panel ViewStub is still present and gets inflated; otherwise
     * it stays null.
     */
    private FrameLayout mRootBottomPanelLayout;
    /**
     * Created lazily by initMultiSelectModeBar and reused on every later call.
     */
    private MultiSelectModeBarModule mMultiSelectModeBarModule = null;//删除 转发

    private boolean isGroup;//是否群聊
    private String mRemoteCode;
    private String mRemoteName;
    private int mGroupType;
    /**
     * Set by setAdminLevel and passed on when the group @ member page is opened.
     */
    private int mAdminLevel;
    /**
     * Set by bindToContentView; the keyboard helper binds to it when it is built in the deferred
     * init, so the host must call bindToContentView before that block runs.
     */
    private View mContentView;

    /**
     * 是否是系统会话
     */
    private boolean mIsSystem;

    /**
     * Null until the deferred init builds it, which is why every public wrapper below checks it
     * first.
     */
    private KeyboardPanelSwitchHelper mKeyboardPanelSwitchHelper;

    /**
     * Keeps the level passed to initSwitchLevelMutiStateButton.
     */
    protected int mLastSwitchButtonState;
    private int mLevel;
    /**
     * Maximum lines of the input while enabled; disabling it with a hint shrinks it to a single
     * line.
     */
    private static final int INPUT_MAX_LINE = 3;
    /**
     * Created in initPresenter; supplies the full function menu and the cloud piercing arrow item.
     */
    private ChatFunctionPresenter mChatFunctionPresenter;//功能列表

    /**
     * When true, hiding any panel calls back into the activity's delayed back handling, so the
     * back press the activity held is finished after the panel closes.
     */
    protected boolean isActivityClickBack = false;//activity返回键标示 为了面板隐藏后处理activity的返回

    private boolean isMsgModeGuideViewModuleClickable = true;
    /**
     * Cached so a value set before the helper exists is applied when the helper is built.
     */
    private boolean ifShowSoftKeyBoardWhenSwitchPanel = true;

    /**
     * Becomes true only as the last step of the deferred init block.
     */
    private boolean isInitFinished = false;//view初始化完成

    /**
     * Remembers a support request made before the activity or the menu view existed; initData
     * passes it to setIsSupportCloudPiercingArrow again.
     */
    private boolean isSupportCloudPiercingArrow = false;
    /**
     * 当前是否用户选择输入状态 true 回车键发送 false 换行键发送
     */
    private boolean mIsEnterSend = MyAppSetting.getEnterSend(MyAppApplication.getContext());


    /**
     * Parent container handed to the keyboard helper as the view that hosts the bar and panels.
     */
    private FrameLayout mBottomInputContainerLayout;
    private ViewStub mSingleBottomInputBarStub;
    /**
     * Input bar row inflated from the stub; it stays hidden for system conversations.
     */
    private ChildClickableLinearLayout mSingleBottomInputBarLayout;
    private ChildClickableLinearLayout mBottomInputBarTopLayout;

    /**
     * Assigned in onActivityCreated; the listeners and the deferred init call into it.
     */
    private ChatActivity mChatActivity;
    /**
     * Tracks the emotion panel; set to true when panel 2 shows and false when it hides.
     */
    private boolean isEmotionPanelShow = false;


    /**
     * 底部功能面板viewstub
     */
    private ViewStub mBottomPanelStub;


    private ChatRoomRecorderPanel mChatRoomRecorderPanel;

    private ChildClickableLinearLayout mInputEdittextWrapLayout;
    /**
     * Public so the hosting activity can reach the input directly; the deferred setup and all text
     * helpers read it.
     */
    public ChatInputEditText mInputMsgClearEditText;
    private TextView mUpSlideToCancelTextView;


    private SwitchButton mRecordSwitchButton;//语音
    private SwitchButton mAddImageView;//+
    private ChatroomBottomEmotionPanel mChatroomBottomEmotionPanelLayout;
    private SwitchButton mEmotionSwitchButton;//表情

    private FunctionMenuView mFunctionMenuPanelLayout;
    private ScreenShotHelpModule mScreenShotHelpModule;
    private RelativeLayout mAddFileLayout;

    private AutofitTextView mSendMsgAutofitTextView;//发送
    private SwitchButton mCameraSwitch;//相机
    private SwitchButton mPictureSwitch;//相册
    private LinearLayout mLlReferenceBar;
    private LinearLayout mLlReferenceInnerBar;
    private ImageView mIvCloseReference;
    private TextView mTvReferenceContent;
    private RelativeLayout mRlCamera;
    private RelativeLayout mRlPicture;
    private LinearLayout mSendMsgLayout;
    private View mBottomLine;

    /**
     * Maps panel keys to panel views: 0 recorder, 1 function menu, 2 emotion. The fields are read
     * when this runs, so it must be called after initBottomPanel.
     */
    private Map<Integer, View> buildPanelMap() {
        Map<Integer, View> panelMap = new HashMap<>();
        panelMap.put(0, mChatRoomRecorderPanel);
        panelMap.put(1, mFunctionMenuPanelLayout);
        panelMap.put(2, mChatroomBottomEmotionPanelLayout);
        return panelMap;
    }

    /**
     * Same keys as buildPanelMap, so the helper pairs each switch button with the panel of equal
     * key, for example key 1 pairs the plus button with the function menu.
     */
    private Map<Integer, View> buildSwitchPanelBtnMap() {
        Map<Integer, View> switchPanelBtnMap = new HashMap<>();
        switchPanelBtnMap.put(0, mRecordSwitchButton);
        switchPanelBtnMap.put(1, mAddImageView);
        switchPanelBtnMap.put(2, mEmotionSwitchButton);
        return switchPanelBtnMap;
    }

    /**
     * Releases the keyboard helper's state; onDestroyView calls it, and it does nothing if the
     * deferred init never built the helper.
     */
    private void clean() {
        if (mKeyboardPanelSwitchHelper != null) {
            mKeyboardPanelSwitchHelper.clean();
        }
    }


    /**
     * setListener runs right after initView, before the deferred block, so it may only touch views
     * found synchronously in initSingleBottomInputBar.
     */
    private void init(View view) {
        initView(view);
        setListener();//初始化要做的操作
    }

    /**
     * 初始化录音面板
     */
    private void initRecordPanel(View v) {
        // The recorder panel is the panel for key 0; it gets this fragment so it can set up its
        // own recorder part.
        mChatRoomRecorderPanel = (ChatRoomRecorderPanel) v.findViewById(R.id.iv_chatroom_recorder_panel);
        mChatRoomRecorderPanel.initRecorderFragment(this);
        // Finished recordings go to the activity as audio messages, and the state callback drives
        // the slide up to cancel hint.
        mChatRoomRecorderPanel.setmOnRecordStateListener(new AudioRecorderButton.OnRecordStateListener() {
            @Override
            public void onFinish(float seconds, String filePath, int directTo) {
                PalLog.d(TAG, "initRecordPanel onFinish seconds=" + seconds + ",filePath=" + filePath);
                mChatActivity.sendAudioMsg(seconds, filePath);
            }

            @Override
            public boolean isCanRunRecord() {
                // Recording is never blocked from here; the permission check happens earlier, when
                // the voice button opens panel 0.
                return true;
            }

            @Override
            public void onRecordState(View view, int recordState) {
                PalLog.d(TAG, "initRecordPanel onRecordState recordState=" + recordState);
                // On press, any playing audio message is stopped before recording starts and the
                // slide up to cancel hint is shown.
                if (recordState == AudioRecorderButton.BTN_DOWN) {
                    if (mChatActivity.mChatMsgAdapter != null) {
                        mChatActivity.mChatMsgAdapter.stopCurrentPlayingAudioMsg();
                    }
                    mUpSlideToCancelTextView.setVisibility(View.VISIBLE);
                    mUpSlideToCancelTextView.setText(getResources().getText(R.string.record_slide_up_to_cancel));

                } else if (recordState == AudioRecorderButton.RECORD_CANCEL) {
                    mUpSlideToCancelTextView.setVisibility(View.GONE);
                    mUpSlideToCancelTextView.setText("");
                } else if (recordState == AudioRecorderButton.RECORD_ING) {
                    mUpSlideToCancelTextView.setVisibility(View.VISIBLE);
                    mUpSlideToCancelTextView.setText(getResources().getText(R.string.record_slide_up_to_cancel));
                } else {
                    mInputMsgClearEditText.requestFocus();
                    mUpSlideToCancelTextView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 初始化键盘面板
     */
    private void initKeyboardPanelSwitchHelper() {
        // Both maps are built now, so the recorder, menu and emotion fields and buttons must
        // already be assigned.
        Map<Integer, View> switchPanelBtnMap = buildSwitchPanelBtnMap();
        Map<Integer, View> panelMap = buildPanelMap();
        mKeyboardPanelSwitchHelper = KeyboardPanelSwitchHelper.with(getActivity())
                .setPanelMap(panelMap)
                .setDefaultHeight((int) (getActivity().getResources().getDisplayMetrics().density * 370.0F / 1.5F))
                .bindToContent(mContentView)
                .bindToEditText(mInputMsgClearEditText)
                .bindToSwitchButtonMap(switchPanelBtnMap)
                .bindParentContainerView(mBottomInputContainerLayout)
                .build();
        // Applies the value cached in the field, so a call to ifShowSoftKeyBoardWhenSwitchPanel
        // made before this point still takes effect.
        mKeyboardPanelSwitchHelper.ifShowSoftKeyBoardWhenSwitchPanel(ifShowSoftKeyBoardWhenSwitchPanel);

        mKeyboardPanelSwitchHelper.setOnSwitchPanelBtnClickListener(new KeyboardPanelSwitchHelper.OnSwitchPanelBtnClickListener() {
            @Override
            public void onClick(int switchPanelBtnKey, View panelBtnView, KeyboardPanelSwitchHelper.SwitchPanelBtnClickInterceptorCallback interceptorCallBack) {
                PalLog.d(TAG, "initKeyboardPanelSwitchHelper OnSwitchPanelBtn click");
                // Every switch button click is routed through dealSwitchPanelBtnClick, which
                // decides through the interceptor callback whether the helper goes on.
                dealSwitchPanelBtnClick(switchPanelBtnKey, panelBtnView, interceptorCallBack);
            }
        });

        mKeyboardPanelSwitchHelper.setOnPanelOrSoftKeyboardShowListener(new KeyboardPanelSwitchHelper.OnPanelOrSoftKeyboardShowOrHideListener() {
            //面板隐藏
            @Override
            public void onPanelHide(int panelKey) {
                PalLog.d(TAG, "onPanelHide key=" + panelKey);
                // Resets the button whose key matches the hidden panel; key 2 also clears
                // isEmotionPanelShow.
                if (panelKey == 2) {
                    isEmotionPanelShow = false;
                    mEmotionSwitchButton.setUnCheckedState();
                } else if (panelKey == 1) {
                    mAddImageView.setUnCheckedState();
                } else if (panelKey == 0) {
                    mRecordSwitchButton.setUnCheckedState();
                }
                // Set by setActivityClickBack, so a back press that first closed a panel is then
                // carried on by the activity.
                if (isActivityClickBack) {
                    mChatActivity.doClickBackDelay();
                }
            }

            //面板显示
            @Override
            public void onPanelShow(int panelKey) {
                PalLog.d(TAG, "onPanelShow key=" + panelKey);
                // Shown panels and the keyboard both notify the activity through the same call, so
                // it treats either one as the bottom area popping up.
                mChatActivity.bottomPanelOrSoftKeyboardPopuped();
                if (panelKey == 2) {
                    isEmotionPanelShow = true;
                    mEmotionSwitchButton.setCheckedState();
                    // Opening the emotion panel (key 2) or the voice panel (key 0) reports a click
                    // event to BuriedPointManger.
                    BuriedPointManger.report("tortatix_tortatix_chat_cMenu_meskind", BuriedPointAction.CLICK);
                } else if (panelKey == 1) {
                    if (mScreenShotHelpModule != null) {
                        // Opening the function menu (key 1) lets the screenshot module decide
                        // whether to show its help view.
                        mScreenShotHelpModule.checkShowScreenShotHelpView();
                    }
                    mAddImageView.setCheckedState();
                } else if (panelKey == 0) {
                    BuriedPointManger.report("tortatix_tortatix_chat_cMenu_mesvoice", BuriedPointAction.CLICK);
                    mRecordSwitchButton.setCheckedState();
                }
            }

            //键盘隐藏
            @Override
            public void onSoftKeyboardHide() {
                PalLog.d(TAG, "onSoftKeyboardHide");
                // Only the keyboard hiding is forwarded; a hidden panel is handled in onPanelHide.
                mChatActivity.onSoftKeyboardHide();
            }

            //键盘显示
            @Override
            public void onSoftKeyboardShow() {
                PalLog.d(TAG, "onSoftKeyboardShow");
                mChatActivity.bottomPanelOrSoftKeyboardPopuped();
            }
        });
    }

    /**
     * 初始化底部面板
     */
    private void initBottomPanel(View v) {
        // After its first inflate a ViewStub leaves the hierarchy, so findViewById then returns
        // null and the null check skips a second inflate.
        mBottomPanelStub = (ViewStub) v.findViewById(R.id.view_stub_bottom_function_panel);
        if (mBottomPanelStub != null) {
            View inflate = mBottomPanelStub.inflate();
            mRootBottomPanelLayout = (FrameLayout) inflate.findViewById(R.id.fl_bottom_function_panel);
        }
        // The three panels are found on v in order recorder, function menu, emotion;
        // initKeyboardPanelSwitchHelper needs all three.
        initRecordPanel(v);
        initFunctionMenuPanelView(v);
        initEmotionPanel(v);
    }

    private void initChatRoomStatus() {

    }


    /**
     * 初始化底部功能面板
     */
    private void initFunctionMenuPanelView(View v) {
        // The function menu view for panel key 1; its data is filled later in
        // initFunctionMenuPanelData.
        mFunctionMenuPanelLayout = (FunctionMenuView) v.findViewById(R.id.chat_function_menu_view);

    }

    private void initEmotionPanel(View v) {
        mChatroomBottomEmotionPanelLayout = (ChatroomBottomEmotionPanel) v.findViewById(R.id.iv_chatroom_emotion_panel);
        mEmotionSwitchButton = v.findViewById(R.id.btn_emotion_switch);
        // The emotion panel gets the enter-send setting read when the fragment was created.
        mChatroomBottomEmotionPanelLayout.setEnterSend(mIsEnterSend);
        mChatroomBottomEmotionPanelLayout.setOnEmotionPanelItemClickListener(new ChatroomBottomEmotionPanel.OnEmotionPanelItemClickListener() {
            @Override
            public void onItemClick(String type, Emotion emotion) {
                // Type "1" inserts the emotion's identifier text into the input; any other type
                // sends the emotion's replaced image path as an image message.
                if ("1".equals(type)) {//emotion
                    if (emotion == null) {
                        PalLog.d(TAG, "initEmotionPanel emotion is null>error!");
                        return;
                    }
                    int start = mInputMsgClearEditText.getSelectionStart();
                    int end = mInputMsgClearEditText.getSelectionEnd();
                    // A negative selection start means the field has no cursor, so the identifier
                    // is appended at the end.
                    if (start < 0) {
                        mInputMsgClearEditText.append(emotion.getIdentifier());
                    } else {
                        // Min and max order the range, so a reversed selection such as start 5,
                        // end 2 still replaces characters 2 to 5 with the identifier.
                        mInputMsgClearEditText.getText().replace(Math.min(start, end),
                                Math.max(start, end), emotion.getIdentifier(), 0,
                                emotion.getIdentifier().length());
                    }
                } else {//custom emotion
                    // Custom emotions bypass the input field and go straight to the activity with
                    // arguments 1 and true.
                    mChatActivity.sendImgMsg(emotion.getReplacedImagePath(), 1, true);
                }
            }
        });


        mChatroomBottomEmotionPanelLayout.setOnDeleteClickListener(new ChatroomBottomEmotionPanel.OnDeleteClickListener() {
            @Override
            public void onSendClick() {
                // The panel's send key uses the same listener path as the send button.
                if (mBottomInputEventListener != null) {
                    mBottomInputEventListener.sendTxtMsg();
                }
            }

            @Override
            public void onDeleteClick() {
                //通过光标位置来判断删除的表情/字符
                int posCursor = mInputMsgClearEditText.getSelectionStart();
                // With the cursor at 0 there is nothing before it to delete.
                if (posCursor == 0) {
                    return;
                }
                Editable editable = mInputMsgClearEditText.getText();
                int st = -1;
                int end = -1;
                // Finds drawable spans overlapping the text before the cursor and takes the last
                // one in the array returned.
                DynamicDrawableSpan[] spans = editable.getSpans(0, posCursor,
                        DynamicDrawableSpan.class);
                if (spans != null && spans.length - 1 >= 0) {
                    st = editable.getSpanStart(spans[spans.length - 1]);
                    end = editable.getSpanEnd(spans[spans.length - 1]);
                }
                // When that span does not end exactly at the cursor, only one character is
                // removed; for "ab" followed by a span on 2..9 with the cursor at 9, the whole
                // range 2..9 goes, while with the cursor at 1 only 0..1 goes.
                if (end < 0 || end != posCursor) {
                    editable.delete(posCursor - 1, posCursor);
                } else {
                    editable.delete(st, end);
                }
            }
        });
    }


    /**
     * 控制底部面板
     */
    private void dealSwitchPanelBtnClick(int switchPanelBtnKey, final View panelBtnView, KeyboardPanelSwitchHelper.SwitchPanelBtnClickInterceptorCallback interceptorCallBack) {
        // Only key 0, the voice panel, asks for a permission first; keys 1, 2 and any other key
        // pass false to the interceptor at once.
        if (switchPanelBtnKey == 0) {
            requestRecordAudioPermissions(interceptorCallBack);
        } else if (switchPanelBtnKey == 1) {
            if (interceptorCallBack != null) {
                interceptorCallBack.onInterceptor(false);
            }
        } else if (switchPanelBtnKey == 2) {
            if (interceptorCallBack != null) {
                interceptorCallBack.onInterceptor(false);
            }
        } else {
            if (interceptorCallBack != null) {
                interceptorCallBack.onInterceptor(false);
            }
        }
    }

    /**
     * 申请录音权限
     */
    private void requestRecordAudioPermissions(KeyboardPanelSwitchHelper.SwitchPanelBtnClickInterceptorCallback interceptorCallBack) {
        // The permission utility calls back once: granted passes false to the interceptor, and
        // rejected passes true.
        PermissionRequestUtils.recordAudioPermissions(mChatActivity, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {
                if (interceptorCallBack != null) {
                    interceptorCallBack.onInterceptor(false);
                }
            }

            @Override
            public void rejectPermissions(List<String> permissions) {
                interceptorCallBack.onInterceptor(true);
            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                // Returning false leaves the permission utility's own dialog handling in place.
                return false;
            }
        });
    }


    private ScreenShotHelpModule initScreenShotHelpModule() {
        // Needs mAddFileLayout, which initSingleBottomInputBar assigned synchronously.
        return new ScreenShotHelpModule(getActivity(), mAddFileLayout);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Publishes the remote code to the ChatroomMemory singleton for other chat code to read.
        ChatroomMemory.getInstance().setmRemoteCode(mRemoteCode);
        initChatRoomStatus();
        // The presenter must exist before initFunctionMenuPanelData asks it for the menu items.
        initPresenter();
        initFunctionMenuPanelData();
        // Passes any support request stored earlier back through the setter, now that the menu
        // view exists.
        setIsSupportCloudPiercingArrow(isSupportCloudPiercingArrow);
    }

    private void initFunctionMenuPanelData() {
        // Loads every menu item from the presenter, then wires clicks and applies the visibility
        // step.
        mFunctionMenuPanelLayout.setData(mChatFunctionPresenter.getAllChatFunctionMenu());
        setFunctionItemClickListener();
        showOrHideFunctionMenuItem();//显示隐藏
    }

    private void initPresenter() {
        // The presenter is built with a null first argument and the group flag from the arguments.
        mChatFunctionPresenter = new ChatFunctionPresenter(null, isGroup);
    }

    private void showOrHideFunctionMenuItem() {

    }


    private void getArgumentBundle() {
        // With no arguments the fields stay false, null and 0.
        Bundle arguents = this.getArguments();
        if (arguents != null) {
            isGroup = arguents.getBoolean(IS_GROUP);
            mRemoteCode = arguents.getString(REMOTE_CODE);
            mRemoteName = arguents.getString(REMOTE_NAME);
            mGroupType = arguents.getInt(GROUP_TYPE);
            mIsSystem = arguents.getBoolean(IS_SYSTEM);
        }
    }

    private View getParentActivityRightLeftImageView() {
        // Casts the host to BaseActivity, so these helpers only work inside such an activity.
        return ((BaseActivity) getActivity()).getRightLeftImageView();
    }

    private View getParentActivityRightTvTextView() {
        return ((BaseActivity) getActivity()).getRightTvTextView();
    }


    /**
     * Set by the host through setmBottomInputEventListener; the direct callers in this fragment
     * check it for null first.
     */
    private BottomInputEventListener mBottomInputEventListener;


    /**
     * 发送消息
     */
    public interface BottomInputEventListener {
        void sendTxtMsg();

        void clickSelectBottomBar(String tag);

        void onCloseReferenceBar();
    }

    /**
     * 初始化单选状态底部输入bar
     */
    private void initSingleBottomInputBar(View v) {
        mSingleBottomInputBarStub = (ViewStub) v.findViewById(R.id.single_bottom_input_bar);
        // The stub is inflated only while it is still in the layout; on a second call it is gone
        // and these two layouts keep their earlier values.
        if (mSingleBottomInputBarStub != null) {
            View inflate = mSingleBottomInputBarStub.inflate();
            mSingleBottomInputBarLayout = (ChildClickableLinearLayout) inflate.findViewById(R.id.ll_inputbar_wrap);
            mBottomInputBarTopLayout = (ChildClickableLinearLayout) inflate.findViewById(R.id.ll_inputbar_wrap_top);
        }
        // The remaining views are looked up on the root, so they resolve after the stub has been
        // replaced by its inflated content.
        mSendMsgLayout = (LinearLayout) v.findViewById(R.id.lay_chat_buttom_AutofitTxt);
        mSendMsgAutofitTextView = (AutofitTextView) v.findViewById(R.id.btn_send_msg);
        mRecordSwitchButton = (SwitchButton) v.findViewById(R.id.btn_switch_mic);
        mAddImageView = (SwitchButton) v.findViewById(R.id.btn_add_file);
        mAddFileLayout = (RelativeLayout) v.findViewById(R.id.rl_add_file_container);
        mInputEdittextWrapLayout = (ChildClickableLinearLayout) v.findViewById(R.id.ll_inputedittext_wrap);
        mInputMsgClearEditText = v.findViewById(R.id.et_input_msg);
        // Applies the app's text size setting for the medium font dimension to the input.
        TextSizeManager.setEditViewTextSize(mInputMsgClearEditText, R.dimen.font_medium);
        mInputMsgClearEditText.setRightDrawableVisible(false);
        mLlReferenceBar = v.findViewById(R.id.id_ll_reference_msg_bar);
        mLlReferenceInnerBar = v.findViewById(R.id.id_ll_reference_msg_inner_bar);
        mTvReferenceContent = v.findViewById(R.id.id_tv_reference_content);
        mIvCloseReference = v.findViewById(R.id.id_iv_close_reference_bar);
        mUpSlideToCancelTextView = (TextView) v.findViewById(R.id.tv_up_slide_to_cancel);
        // System conversations hide the whole input bar; this line needs the stub branch above to
        // have assigned the layout.
        mSingleBottomInputBarLayout.setVisibility((mIsSystem) ? View.GONE : View.VISIBLE);

        mPictureSwitch = v.findViewById(R.id.btn_switch_pic);
        mRlPicture = v.findViewById(R.id.rl_switch_pic);
        mCameraSwitch = v.findViewById(R.id.btn_switch_camera);
        mRlCamera = v.findViewById(R.id.rl_switch_camera);
    }


    /**
     * Runs synchronously in onCreateView, so the send layout, close icon, album and camera buttons
     * must come from initSingleBottomInputBar and not from the deferred block.
     */
    private void setListener() {
        mSendMsgLayout.setOnClickListener(this);
        setInputMsgClearEditTextTextChangedListener();
        setInputMsgClearEditTextSelectionChangeListener();
        setInputMsgEditTextEditorActionListener();
        mIvCloseReference.setOnClickListener(this);
        mPictureSwitch.setOnClickListener(this);
        mCameraSwitch.setOnClickListener(this);
    }

    private void setInputMsgClearEditTextTextChangedListener() {
        // Group chats tell the input to report deletions near @ mentions, which arrive as
        // textDeleteBlank below.
        if (isGroup) {
            mInputMsgClearEditText.setIfWatchAtDelete(true);//如果是群聊设置
        }
        mInputMsgClearEditText.setTextChangedListener(new ChatInputEditText.TextChangedInterface() {
            @Override
            public void textChanged() {
                // Text can change before onActivityCreated assigns the activity, so the callback
                // stops early then.
                if (mChatActivity == null) {
                    PalLog.e(TAG, "setInputMsgClearEditTextTextChangedListener:textChanged activity is null>error!");
                    return;
                }
                // Nothing is reported while the activity has sending disabled, and empty text is
                // skipped as well.
                if (!mChatActivity.sendMsgEnable) {
                    PalLog.e(TAG, "textChanged sendMsgEnable=false");
                    return;
                }

                if (TextUtils.isEmpty(mInputMsgClearEditText.getText())) {
                    return;
                }

                // 发送已输入
                if (!isGroup) {
                    // The typing notice goes out for one-to-one chats only, with the remote code
                    // and name from the arguments.
                    SendComposeMsgManager.getInstance().sendInputIngComposeMsg(mRemoteCode, mRemoteName);
                }
            }

            @Override
            public void textDeleteBlank() {
                PalLog.d(TAG, "mInputMsgClearEditText textDeleteBlank");
                // Only group chats remove a whole @ mention; elsewhere the normal deletion stands.
                if (isGroup)//如果是群聊设置
                    deleteWithAtUser();
            }

            @Override
            public void textEmpty(View view, boolean isEmpty) {
                // The input reports its empty or non-empty state here, which decides whether the
                // send button shows.
                doInputTextEmpty(isEmpty);
            }

            @Override
            public void textInputAt() {
                PalLog.d(TAG, "mInputMsgClearEditText textInputAt");
                // Typing @ closes the keyboard and opens the group member picker.
                mChatActivity.hideSoftKeyBoard();
                doGotoGroupAtMemListActiForResult();
            }
        });
    }

    /**
     * With enter-send on, the send button is always hidden; otherwise it is visible only while the
     * text is non-empty.
     */
    public void doInputTextEmpty(boolean isEmpty) {
        if (mIsEnterSend) {
            mSendMsgLayout.setVisibility(View.GONE);
        } else {
            if (isEmpty) {
                mSendMsgLayout.setVisibility(View.GONE);
            } else {
                mSendMsgLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setInputMsgClearEditTextSelectionChangeListener() {
        // The selection callback is registered but does nothing.
        mInputMsgClearEditText.setEditTextSelectionChange(new ChatInputEditText.EditTextSelectionChange() {
            @Override
            public void change(int start, int end, boolean isSelectionText) {
            }
        });
    }

    private void setInputMsgEditTextEditorActionListener() {
        // Only the enter-send mode changes the IME setup; otherwise the field keeps the settings
        // from its layout.
        if (mIsEnterSend) {
            mInputMsgClearEditText.setIsEnterSend(true);
            mInputMsgClearEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            mInputMsgClearEditText.setImeActionLabel(getResources().getString(R.string.send), EditorInfo.IME_ACTION_SEND);
            // Multi-line input with sentence capitals, still capped at INPUT_MAX_LINE lines, so
            // the send action shows on the keyboard.
            mInputMsgClearEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            mInputMsgClearEditText.setSingleLine(false);
            mInputMsgClearEditText.setMaxLines(INPUT_MAX_LINE);

            // Sends on two paths: the IME send action, or an Enter key down event from a hardware
            // keyboard. Returning true consumes the event, and anything else falls through with
            // false.
            mInputMsgClearEditText.setOnEditorActionListener((v, actionId, event) -> {
                PalLog.e(TAG, "setInputMsgEditTextEditorActionListener:setOnEditorActionListener, actionId=" + actionId
                        + " event=" + (event == null ? "" : event.getAction()));
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    PalLog.e(TAG, "setInputMsgEditTextEditorActionListener:setOnEditorActionListener:send 111111! ");
                    if (mBottomInputEventListener != null)
                        mBottomInputEventListener.sendTxtMsg();
                    return true;
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    PalLog.e(TAG, "setInputMsgEditTextEditorActionListener:setOnEditorActionListener:send 2222! ");
                    if (mBottomInputEventListener != null)
                        mBottomInputEventListener.sendTxtMsg();
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * View初始化   InitView
     *
     * @param v
     */
    private void initView(View v) {
        // The container is found first because the keyboard helper later binds to it as the parent
        // view.
        mBottomInputContainerLayout = v.findViewById(R.id.fl_bottom_input_bar);
        initSingleBottomInputBar(v);
        // The stub bar is inflated synchronously above, and the rest runs through Task.
        // Order matters here. initBottomPanel must come before initKeyboardPanelSwitchHelper
        // because the panel maps read the panel and button fields at call time.
        // initScreenShotHelpModule needs mAddFileLayout. initData needs mFunctionMenuPanelLayout.
        // isInitFinished is set only after every step has run.
        Task.call(new Callable() {
            @Override
            public Object call() throws Exception {
                initBottomPanel(v);
                initKeyboardPanelSwitchHelper();
                mScreenShotHelpModule = initScreenShotHelpModule();
                initData();
                mChatActivity.bottomInputContainerInitSuccess();
                isInitFinished = true;
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mChatActivity = (ChatActivity) getActivity();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PalLog.d(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PalLog.d(TAG, "onCreate");
        // The isRegistered check keeps a repeated onCreate from registering this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments are read here, before onCreateView, so the group and system flags are known
        // when the views are set up.
        getArgumentBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PalLog.d(TAG, "onCreateView");
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_chatroom_bottom_input_container, container, false);
        // Only the synchronous part of the setup has finished when this returns; the panels come
        // later from the posted Task.
        init(mRootView);
        return mRootView;
    }

    /**
     * Builds the multi-select bar once, then on every call hides the keyboard and plays the bar's
     * show animation.
     */
    public void initMultiSelectModeBar() {
        if (mMultiSelectModeBarModule == null) {
            // The listener is captured at creation, so one set after the first call never reaches
            // the module.
            mMultiSelectModeBarModule = new MultiSelectModeBarModule(mChatActivity, mRootView, mBottomInputEventListener);
            mMultiSelectModeBarModule.initView(isGroup);
        }
        mChatActivity.hideSoftKeyBoard();
        mMultiSelectModeBarModule.showMultiSelectModeBarAnimation();
    }

    /**
     * Returns early when the fragment is not added; otherwise it writes 2 into both the activity's
     * and this fragment's level and keeps the passed level in mLastSwitchButtonState.
     */
    public void initSwitchLevelMutiStateButton(int level) {
        if (!isAdded()) {
            PalLog.e(TAG, "initSwitchLevelMutiStateButton:fragment not attach to activity or module is null!");
            return;
        }
        mChatActivity.mLevel = 2;
        mLevel = 2;

        mLastSwitchButtonState = level;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PalLog.d(TAG, "onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the keyboard helper together with the views it was bound to.
        super.onDestroyView();
        PalLog.d(TAG, "onDestroyView");
        clean();
    }


    @Override
    public void onStop() {
        super.onStop();
        PalLog.d(TAG, "onStop");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        PalLog.d(TAG, "onDetach");
    }


    /**
     * 表情要刷新
     *
     * @param eventBus
     */
    public void onEventMainThread(EBRefreshEmotion eventBus) {
        if (TextUtils.isEmpty(eventBus.getEmotionPackageId())) {
            if (mChatroomBottomEmotionPanelLayout != null) {
                mChatroomBottomEmotionPanelLayout.refreshEmotionPackageList();
            }
        }
    }

    public void showSoftInput() {
        // Like the other wrappers, this does nothing until the deferred init has built the helper.
        if (mKeyboardPanelSwitchHelper != null) {
            mKeyboardPanelSwitchHelper.showSoftInput();
        }
    }

    /**
     * Read in onPanelHide to decide whether to carry on the activity's back handling.
     */
    public void setActivityClickBack(boolean activityClickBack) {
        isActivityClickBack = activityClickBack;
    }

    public void setSingleBottomInputBarLayoutViewable(boolean isViewable) {
        if (mSingleBottomInputBarLayout != null) {
            // A system conversation keeps the bar hidden even when the host asks to show it.
            mSingleBottomInputBarLayout.setVisibility(isViewable && !mIsSystem ? View.VISIBLE : View.GONE);
        }
    }


    public void setAddButtonEnable(boolean enable) {
        if (mAddImageView != null) {
            mAddImageView.setEnabled(enable);
        }
    }

    /**
     * Touches the five buttons without null checks, so it may only be called after the deferred
     * init has assigned the emotion button. Enabling resets all five to unchecked; disabling sets
     * them unclickable.
     */
    public void enableInputBottomBarExceptAi(boolean enable) {
        mPictureSwitch.setEnabled(enable);
        mCameraSwitch.setEnabled(enable);
        mRecordSwitchButton.setEnabled(enable);
        mEmotionSwitchButton.setEnabled(enable);
        mAddImageView.setEnabled(enable);
        if (enable) {
            mPictureSwitch.setUnCheckedState();
            mCameraSwitch.setUnCheckedState();
            mRecordSwitchButton.setUnCheckedState();
            mEmotionSwitchButton.setUnCheckedState();
            mAddImageView.setUnCheckedState();
        } else {
            mPictureSwitch.setUnClickableState();
            mCameraSwitch.setUnClickableState();
            mRecordSwitchButton.setUnClickableState();
            mEmotionSwitchButton.setUnClickableState();
            mAddImageView.setUnClickableState();
        }
    }


    @Override
    public void onClick(View v) {
        // Sends from the send layout; camera and album reuse the function item path; the forward,
        // delete and archive ids become the strings passed to clickSelectBottomBar.
        int vId = v.getId();
        if (vId == R.id.lay_chat_buttom_AutofitTxt) {//发送
            if (mBottomInputEventListener != null) {
                mBottomInputEventListener.sendTxtMsg();
            }
        } else if (vId == R.id.btn_switch_camera) {
            if (mChatActivity != null) {
                // Camera and album build a FunctionMenuItem with id "take_photo" or "phone_album"
                // and position 0, so the activity handles them like menu entries.
                FunctionMenuItem functionMenuItem = new FunctionMenuItem();
                functionMenuItem.setFunctionId("take_photo");
                mChatActivity.clickFunctionItem(v, 0, functionMenuItem);
            }
        } else if (vId == R.id.btn_switch_pic) {
            if (mChatActivity != null) {
                FunctionMenuItem functionMenuItem = new FunctionMenuItem();
                functionMenuItem.setFunctionId("phone_album");
                mChatActivity.clickFunctionItem(v, 0, functionMenuItem);
            }
        } else if (vId == R.id.select_forward_layout) {//转发
            if (mBottomInputEventListener != null)
                mBottomInputEventListener.clickSelectBottomBar("transpond");
        } else if (vId == R.id.select_delete_layout) {//删除
            if (mBottomInputEventListener != null)
                mBottomInputEventListener.clickSelectBottomBar("delete");
        } else if (vId == R.id.id_iv_close_reference_bar) {//X
            if (mBottomInputEventListener != null)
                mBottomInputEventListener.onCloseReferenceBar();
        } else if (vId == R.id.select_archive_layout) {//归档
            if (mBottomInputEventListener != null)
                mBottomInputEventListener.clickSelectBottomBar("archive");
        }
    }

    /**
     * 设置是否支持穿云箭
     *
     * @param isSupport
     */
    public void setIsSupportCloudPiercingArrow(boolean isSupport) {
        // Without the activity the request is only stored and initData passes it back later. A
        // false value neither stores nor removes anything.
        if (mChatActivity == null) {
            PalLog.e(TAG, "setIsSupportCloudPiercingArrow:mChatActivity is null>error!!");
            isSupportCloudPiercingArrow = isSupport;
            return;
        }
        if (isSupport) {
            if (mFunctionMenuPanelLayout != null) {
                // When the menu view exists the presenter's cloud piercing arrow item is added at
                // once; otherwise the flag is kept for later.
                mFunctionMenuPanelLayout.addFunctionMenuItem(mChatFunctionPresenter.getCloudPiercingArrowMenuItem());
            } else {
                isSupportCloudPiercingArrow = true;
                PalLog.d(TAG, "setIsSupportCloudPiercingArrow:isSupportCloudPiercingArrow is true!");
            }
        }
    }


    public void setMsgModeGuideViewModuleClickable(boolean msgModeGuideViewModuleClickable) {
        isMsgModeGuideViewModuleClickable = msgModeGuideViewModuleClickable;
    }

    public void ifShowSoftKeyBoardWhenSwitchPanel(boolean ifShowSoftKeyBoardWhenSwitchPanel) {
        if (mKeyboardPanelSwitchHelper != null) {
            // Passes the value on when the helper exists and always caches it, so the helper built
            // later picks it up.
            mKeyboardPanelSwitchHelper.ifShowSoftKeyBoardWhenSwitchPanel(ifShowSoftKeyBoardWhenSwitchPanel);

        }
        this.ifShowSoftKeyBoardWhenSwitchPanel = ifShowSoftKeyBoardWhenSwitchPanel;
    }


    /**
     * Takes a View visibility constant such as View.GONE and applies it to the top row of the
     * input bar.
     */
    public void hideInputTopBar(int viewVisibility) {
        if (mBottomInputBarTopLayout != null) {
            mBottomInputBarTopLayout.setVisibility(viewVisibility);
        }
    }

    public boolean isReCording() {
        // Returns false before the recorder panel is found.
        return mChatRoomRecorderPanel != null ? mChatRoomRecorderPanel.isReCording() : false;
    }

    public boolean isPanelShown(int panelKey) {
        // Returns false before the helper exists, whatever key is asked for.
        return mKeyboardPanelSwitchHelper != null ? mKeyboardPanelSwitchHelper.isPanelShown(panelKey) : false;

    }

    public boolean isSoftInputShown() {
        return mKeyboardPanelSwitchHelper != null ? mKeyboardPanelSwitchHelper.isSoftInputShown() : false;
    }

    /**
     * 有可能没有= null
     */
    public void removeAllFunctionMenuItem() {
        // Hides the whole menu through hideMenu; it returns quietly when the menu view was never
        // found.
        if (mFunctionMenuPanelLayout != null) {
            mFunctionMenuPanelLayout.hideMenu();
        }
    }

    /**
     * 有可能没有= null
     */
    public void removeFunctionMenuItem(String functionId) {
        PalLog.e(TAG, "removeFunctionMenuItem:functionId=" + functionId);
        // Removes the single item with this function id from the menu view, if that view exists.
        if (mFunctionMenuPanelLayout != null) {
            mFunctionMenuPanelLayout.removeFunctionMenuItem(functionId);
        }
    }

    public void setRecordSwitchButtonEnable(boolean enable) {
        PalLog.d(TAG, "setRecordSwitchButtonEnable: " + enable);
        if (mRecordSwitchButton != null) {
            mRecordSwitchButton.setEnabled(enable);
        }
    }

    /**
     * Each menu item click goes to the activity, then the function menu (key 1) closes without the
     * immediate flag.
     */
    public void setFunctionItemClickListener() {
        if (mFunctionMenuPanelLayout != null) {
            mFunctionMenuPanelLayout.setFunctionItemClickListener(new FunctionMenuView.FunctionItemClickListener() {
                @Override
                public void FunctionItemClick(View view, int pos, FunctionMenuItem item) {
                    mChatActivity.clickFunctionItem(view, pos, item);//例如 +
                    hidePanelLayout(1, false);
                }
            });
        }
    }

    /**
     * The boolean is passed through as the helper's immediate flag.
     */
    public void hideAllPanelLayout(boolean immediately) {
        if (mKeyboardPanelSwitchHelper != null) {
            mKeyboardPanelSwitchHelper.hideAllPanelLayout(immediately);
        }
    }

    public void hidePanelLayout(int panelLayoutKey, boolean immediately) {
        if (mKeyboardPanelSwitchHelper != null) {
            mKeyboardPanelSwitchHelper.hidePanelLayout(panelLayoutKey, immediately);
        }
    }

    public void hideSoftInput() {
        if (mKeyboardPanelSwitchHelper != null) {
            mKeyboardPanelSwitchHelper.hideSoftInput();
        }
    }

    public void onNavigationBarChanged(boolean isShown) {
        if (mKeyboardPanelSwitchHelper != null) {
            mKeyboardPanelSwitchHelper.onNavigationBarChanged(isShown);
        }
    }

    public void onSoftKeyboardStateChanged(boolean isShown) {
        if (mKeyboardPanelSwitchHelper != null) {
            mKeyboardPanelSwitchHelper.onSoftKeyboardStateChanged(isShown);
        }
    }


    /**
     * Returns the raw input text, or "" when the field is missing; getEditTextContentForSend
     * returns the same value.
     */
    public String getEditTextContent() {
        if (mInputMsgClearEditText != null) {
            return mInputMsgClearEditText.getText().toString();
        }
        return "";
    }

    public String getEditTextContentForSend() {//发消息时 直接拿过来
        if (mInputMsgClearEditText != null) {
            return mInputMsgClearEditText.getText().toString();
        }
        return "";
    }

    public void clearInputContent() {
        if (mInputMsgClearEditText != null) {
            mInputMsgClearEditText.setText("");
        }
    }

    public void setInputContent(String content) {
        if (mInputMsgClearEditText != null) {
            mInputMsgClearEditText.setText(content);
        }
    }

    /**
     * Enabling restores the line cap and focus. Disabling with a hint resource other than -1
     * clears the text, shows that hint on one line, and always drops focus and closes every panel
     * and the keyboard.
     */
    public void setInputEditTextEnable(boolean enable, int hintStr) {
        mInputEdittextWrapLayout.setChildClickable(enable);
        if (enable == true) {
            mInputMsgClearEditText.setMaxLines(INPUT_MAX_LINE);
            mInputMsgClearEditText.requestFocus();
        } else {
            if (hintStr != -1) {
                mInputMsgClearEditText.setText("");
                mInputMsgClearEditText.setHint(hintStr);
                mInputMsgClearEditText.setMaxLines(1);
            }
            mInputMsgClearEditText.clearFocus();
            if (mKeyboardPanelSwitchHelper != null) {
                mKeyboardPanelSwitchHelper.hideAllPanelLayout(false);
                mKeyboardPanelSwitchHelper.hideSoftInput();
            }
        }
    }

    /**
     * Like setInputEditTextEnable, but it blocks clicks on the whole bar instead of only the text
     * area, and returns early if the bar was never inflated.
     */
    public void setBottomBarEnable(boolean enable, int hintStr) {
        if (mSingleBottomInputBarLayout == null) {
            PalLog.d(TAG, "setBottomBarEnable mSingleBottomInputBarLayout is null>error!");
            return;
        }
        if (enable == true) {
            mSingleBottomInputBarLayout.setChildClickable(true);
            mInputMsgClearEditText.setMaxLines(INPUT_MAX_LINE);
            mInputMsgClearEditText.requestFocus();
        } else {
            mSingleBottomInputBarLayout.setChildClickable(false);
            if (hintStr != -1) {
                mInputMsgClearEditText.setText("");
                mInputMsgClearEditText.setHint(hintStr);
                mInputMsgClearEditText.setMaxLines(1);
            }
            mInputMsgClearEditText.clearFocus();
            if (mKeyboardPanelSwitchHelper != null) {
                mKeyboardPanelSwitchHelper.hideAllPanelLayout(false);
                mKeyboardPanelSwitchHelper.hideSoftInput();
            }
        }
    }

    /**
     * Editable.delete throws IndexOutOfBoundsException for a range outside the text, so callers
     * must pass valid offsets.
     */
    public void deleteInputText(int start, int end) {
        AppCompatEditText view = mInputMsgClearEditText;
        if (view != null) {
            Editable editable = view.getText();
            if (editable != null) {
                editable.delete(start, end);
            }
        }
    }

    /**
     * Inserts at the given offset, which must lie within the current text length.
     */
    public void insertInputText(int start, String insertText) {
        AppCompatEditText view = mInputMsgClearEditText;
        if (view != null) {
            Editable editable = view.getText();
            if (editable != null) {
                editable.insert(start, insertText);
            }
        }
    }

    /**
     * Lets the helper consume a back press, for example to close an open panel; returns false
     * before the helper exists.
     */
    public boolean interceptBackPress() {
        return mKeyboardPanelSwitchHelper != null ? mKeyboardPanelSwitchHelper.interceptBackPress() : false;


    }

    public void setMultiSelectModeLayoutVisible(boolean visible) {
        if (mMultiSelectModeBarModule != null) {
            mMultiSelectModeBarModule.setMultiSelectModeLayoutVisible(visible);
        }
    }

    public void onMsgMultiSelectChange(Map<String, ChatMsg> map) {
        if (mMultiSelectModeBarModule != null) {
            mMultiSelectModeBarModule.onSelectDataChange(map);
        }
    }

    public void setmBottomInputEventListener(BottomInputEventListener mBottomInputEventListener) {
        this.mBottomInputEventListener = mBottomInputEventListener;
    }

    public void showSingleModeBarAnimation() {
        // The animator is created once with the application context and replayed with a linear
        // interpolator on the input bar.
        if (mAnimAnimationUtil == null) {
            mAnimAnimationUtil = new ViewAnimator2(MyAppApplication.getContext(), R.anim.translate_up_current);
        }
        mAnimAnimationUtil.useLinearInterpolator().playOn(mSingleBottomInputBarLayout);
    }

    private ViewAnimator2 mAnimAnimationUtil;

    public void setAdminLevel(int mAdminLevel) {
        this.mAdminLevel = mAdminLevel;
    }

    /**
     * Returns the end of the selection, which is the cursor position when nothing is selected, or
     * -1 without the field.
     */
    public int getInputSelection() {
        if (mInputMsgClearEditText != null) {
            return mInputMsgClearEditText.getSelectionEnd();
        }
        return -1;
    }

    public void setInputSelection(int selection) {
        if (mInputMsgClearEditText != null) {
            mInputMsgClearEditText.setSelection(selection);
        }
    }

    public void setBackgroundColorForInputText(int start, int end, int background, int foreground) {
        if (mInputMsgClearEditText == null) {
            return;
        }

        // setText moves the cursor, so its position is saved first and restored afterwards; for a
        // cursor at 7 and a span on 0..4 the text is restyled and the cursor returns to 7.
        int selectionIndex = mInputMsgClearEditText.getSelectionEnd();
        SpannableString spannableText = new SpannableString(mInputMsgClearEditText.getText());
        // The span takes the current text color plus the given background and foreground colors
        // and covers start..end, exclusive at both ends.
        spannableText.setSpan(new BackgroundSpan(mInputMsgClearEditText.getCurrentTextColor(), background, foreground), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInputMsgClearEditText.setText(spannableText);
        mInputMsgClearEditText.setSelection(selectionIndex);
    }

    public void addAtUser(String atUserName) {

        // An empty name is ignored; otherwise the name plus one trailing space is inserted at the
        // cursor and the keyboard is reopened.
        if (!TextUtils.isEmpty(atUserName)) {
            PalLog.d(TAG, "atUserName -->" + atUserName);
            int index = mInputMsgClearEditText.getSelectionStart();
            Editable editable = mInputMsgClearEditText.getText();
            editable.insert(index, atUserName + " ");
            mChatActivity.showSoftKeyBoard(mInputMsgClearEditText);
        }
    }

    private void deleteWithAtUser() {
        try {
            int selectionIndex = mInputMsgClearEditText.getSelectionStart();
            String fullStr = mInputMsgClearEditText.getText().toString();
            String beforeSelectionIndexStr = fullStr.substring(0, selectionIndex);
            PalLog.d(TAG, "deleteWithAtUser:beforeSelectionIndexStr --> " + beforeSelectionIndexStr);
            int atIndex = beforeSelectionIndexStr.lastIndexOf('@');
            // The mention position for delUser comes from RemindUserUtils, apart from the raw '@'
            // index used for cutting the text.
            int atPosition = RemindUserUtils.getLastAtIndex(beforeSelectionIndexStr);

            if (atIndex != -1) {

                String sub = fullStr.substring(atIndex + 1, selectionIndex).trim();

                PalLog.d(TAG, "deleteWithAtUser:sub username --> " + sub + " atIndex--> " + atIndex + " selectionIndex--> " + selectionIndex);

                if (RemindUserInfoManager.delUser(atPosition, sub)) {
                    fullStr = fullStr.substring(0, atIndex) + fullStr.substring(selectionIndex);
                    mInputMsgClearEditText.setText(fullStr);
                    mInputMsgClearEditText.setSelection(atIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doGotoGroupAtMemListActiForResult() {
        // Opens the member picker for this group with the admin level set by the host.
        GroupAtMemListActi.gotoThisPageForAt(mChatActivity, mRemoteCode, mAdminLevel);

    }

    public void setInputViewHint(String hint) {
        if (mInputMsgClearEditText != null) {
            mInputMsgClearEditText.setHint(hint);
        }
    }

    @Override
    public void showReferenceBar(boolean show, String replyTxt) {
        if (mLlReferenceBar != null) {
            if (show) {
                mLlReferenceBar.setVisibility(View.VISIBLE);
                if (mInputEdittextWrapLayout != null) {
                    int[] location = new int[2];
                    mInputEdittextWrapLayout.getLocationInWindow(location);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlReferenceInnerBar.getLayoutParams();
                    layoutParams.leftMargin = location[0];
                    mLlReferenceInnerBar.setLayoutParams(layoutParams);
                }
                mTvReferenceContent.setText(replyTxt);
            } else {
                mLlReferenceBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must be called before the deferred init builds the keyboard helper, which binds to this
     * view.
     */
    public void bindToContentView(View contentView) {
        mContentView = contentView;
    }
}
