/*
 * Drives the settings screen of a one-to-one chat. The peer's code and chat type arrive in the
 * launch extras. A UserInfoPresenter loads the peer's User, and each successful load stores it in
 * mUser and redraws the header, the mute and screenshot switches, and the rows that differ for
 * robot accounts. A SingleSettingPresenter owns the must-read and screenshot-notification settings
 * and reports back through the SingleSettingView callbacks, while mute is set directly through
 * MessageRequest. Event-bus handlers reload the user or peer config, or close the page.
 */
package com.pelnenex.tortatix.activity.chat.single;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.velvalia.activity.ChatVelvaLiaCenterActivity;
import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.chat.BaseChatSettingActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.module.PinToTopModule;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.recentcate.bind.BindCateToChatModule;
import com.pelnenex.tortatix.activity.search.chat.SearchOneChatRoomActivity;
import com.pelnenex.tortatix.activity.setting.SetChatBackGroundActivity;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.config.AutoClearCycleSpSetting;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo;
import com.pelnenex.tortatix.eventbus.EBUpdatePeerConfig;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.eventbus.chat.EBCloseChatSettingPage;
import com.pelnenex.tortatix.eventbus.setting.EBChatBackGroundChange;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.MessageRequest;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.SwitchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import bolts.Task;

/**
 * Acts as the SingleSettingView for SingleSettingPresenter; clicks on the rows registered with
 * setOnClickListener(this) arrive in onClick.
 */
public class SingleSettingActivity extends BaseChatSettingActivity implements SingleSettingPresenter.SingleSettingView {
    private TextView mNameView;
    private LinearLayout mLlCreateGroup;
    private LinearLayout mUserLayout;
    /**
     * Peer loaded by the user-info presenter; stays null until the first getUserInfoSuccess, so
     * most handlers check it or fall back before using it.
     */
    private User mUser;
    /**
     * Peer's code from the remote_code extra; used as the chat room id for requests, search,
     * pinning and per-chat settings on this page.
     */
    private String mChatRoomId;
    /**
     * Chat type from the group_type extra, passed only to PinToTopModule; stays 0 when the extras
     * are missing.
     */
    private int mChatRoomType;
    private RelativeLayout mRl_Message_Ringtone;
    private RelativeLayout mRl_Clear_History;
    private RelativeLayout mComplainLayout;
    private RelativeLayout mRlChatTodo;
    private RelativeLayout mRlBindCate;
    private SwitchView mSwitchDndButton;
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * Built lazily by getCreateRootGroupBundle and reused for later create-group clicks.
     */
    private Bundle mCreateRootCateGroupBundle;
    private RelativeLayout mRlSingleSearchHistory;
    private AvatarImageView mHeadView;
    private PinToTopModule mPinToTopModule;

    private SwitchView mSwitchPinButton;
    private View mRlAutoClear;
    private TextView mTvAutoClear;
    private View mTvAutoClearTips;

    private View mRlAccountContact;
    private TextView mTvAccountContact;

    private SwitchView mSwitchMustRead;
    private RelativeLayout mRlMustRead;

    private SwitchView mScreenshotSwitchView;
    private View mTv_Screenshot_Tips;
    private RelativeLayout mRl_Screenshot_Notification;
    private SingleSettingPresenter mSingleSettingPresenter;
    private View mViewDivMustRead;
    private RelativeLayout rl_single_set_chatbg;

    /**
     * Peer configuration changed, so the settings presenter reloads it for this chat.
     */
    public void onEventMainThread(EBUpdatePeerConfig event) {
        PalLog.d(TAG, "EBUpdatePeerConfig");
        initDefaultData();
    }

    public void onEventMainThread(RefreshCustomContact event) {
        PalLog.d(TAG, "  RefreshCustomContact");
        // Reloads only the locally stored user; the success callback then refreshes the header and
        // switches.
        mUserInfoPresenter.getLocalUserInfo(mChatRoomId);
    }

    public void onEventMainThread(EBRefreshUserInfo event) {
        // Ignores refreshes for other users by comparing the event's remote code with this page's
        // peer.
        if (mChatRoomId.equals(event.getRemoteCode())) {
            mUserInfoPresenter.getLocalUserInfo(mChatRoomId);
        }
    }


    public void onEventMainThread(EBChatBackGroundChange event) {
        PalLog.d(TAG, "onEventMainThread EBChatBackGroundChange");
        finish();
    }

    public void onEventMainThread(EBCloseChatSettingPage event) {
        PalLog.d(TAG, "EBCloseChatSettingPage");
        finish();
    }

    /**
     * 创建群聊时携带的参数
     *
     * @return
     */
    private Bundle getCreateRootGroupBundle() {
        // Created once per activity with group_type 1 and group_cate_id "0", so every create-group
        // click passes the same bundle instance.
        if (mCreateRootCateGroupBundle == null) {
            mCreateRootCateGroupBundle = new Bundle();
            mCreateRootCateGroupBundle.putInt("group_type", 1);
            mCreateRootCateGroupBundle.putString("group_cate_id", "0");
        }
        return mCreateRootCateGroupBundle;
    }

    private void getIntentData() {
        Bundle args = getIntent().getExtras();
        // With no extras, both fields keep their defaults: a null chat room id and type 0.
        if (args != null) {
            mChatRoomId = args.getString("remote_code");
            mChatRoomType = args.getInt("group_type");
        }
    }

    private void getUserInfo() {
        // Requests both the local and network copies of the peer; results arrive in the callback
        // set up in initPresenter.
        mUserInfoPresenter.getLocalAndNetUserInfo(mChatRoomId);
    }

    private void gotoChatroom() {
        // Opens a chat with the robot's linked contact; does nothing before the user is loaded, or
        // when either the contact code or the name is empty.
        if (mUser == null) {
            return;
        }
        String robot_contact_code = mUser.getRobot_contact_code();
        String robot_contact_name = mUser.getRobot_contact_name();
        if (TextUtils.isEmpty(robot_contact_code) || TextUtils.isEmpty(robot_contact_name)) {
            return;
        }
        SingleChatActivity.gotoSingleChatActivity(this, robot_contact_code, robot_contact_name);
    }

    /**
     * Entry point for other screens: the extras written here are the ones getIntentData reads
     * back, so the keys must stay in step.
     */
    public static void gotoThisPage(Context context, String remoteCode, int groupType) {
        Bundle bundle = new Bundle();
        bundle.putString("remote_code", remoteCode);
        bundle.putInt("group_type", groupType);
        GotoUtil.goToActivityFromRight2Left(context, SingleSettingActivity.class, bundle);
    }

    private void initAccountContactView() {
        if (mUser == null) {
            return;
        }
        String contactName = mUser.getRobot_contact_name();
        // The contact row is only made visible here; with an empty name it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(contactName)) {
            mRlAccountContact.setVisibility(View.VISIBLE);
            mTvAccountContact.setText(contactName);
        }


    }

    /**
     * Order matters: the extras are read first because the following steps key on mChatRoomId, and
     * the must-read switch is read last, after the settings presenter was initialised with that
     * id.
     */
    private void initData() {
        getIntentData();
        initDefaultData();
        initPinTop();
        getUserInfo();
        initMustRead();
    }

    private void initDefaultData() {
        mSingleSettingPresenter.initData(mChatRoomId);
    }

    private void initMustRead() {
        boolean userMustRead = mSingleSettingPresenter.isUserMustRead();
        // Shows the stored state only; later changes come back through setMustReadResult.
        mSwitchMustRead.setOpened(userMustRead);
    }

    private void initPinTop() {
        // The module binds the pin switch itself; this class only adds an analytics event with 1
        // for pinned and 0 for unpinned.
        mPinToTopModule = new PinToTopModule(mChatRoomId, mChatRoomType);
        mPinToTopModule.initView(mSwitchPinButton);
        mPinToTopModule.setEventToggleStateListener(isOpen ->
                GetAnalyUtil.eventAction("aPrfPin", BuildMapUtil.getResultMap(isOpen ? 1 : 0))
        );
    }

    private void initPresenter() {
        // The user-info presenter is created only once, while the settings presenter is replaced
        // on each call.
        if (mUserInfoPresenter == null) {
            mUserInfoPresenter = new UserInfoPresenter(new UserInfoPresenter.UserInfoView() {
                @Override
                public void getUserInfoSuccess(User user, int type) {
                    // Caches the user first, because the helpers below read mUser rather than this
                    // parameter.
                    mUser = user;
                    String userName = user.getUsername();
                    String useravatar = user.getAvatar();
                    String userCode = user.getCode();
                    setData(userName, useravatar, userCode, user.getShowName());
                    setmSwitchDndButton();
                    setSwitchScreenShotButton();
                    /**
                     * 机器人没有投诉选项
                     */
                    setComplainViewable();
                    /**
                     * 机器人没有加号群操作
                     */
                    setAddBtnViewable();
                    // Robot accounts swap the to-do, background and screenshot rows for the
                    // auto-clear and contact rows; see setViewForUser.
                    boolean isRobot = User.isRobot(user);
                    setViewForUser(isRobot);
                }

                @Override
                public void getUserInfoError(int type) {

                }
            });
        }
        mSingleSettingPresenter = new SingleSettingPresenter(this);
    }

    private void initView() {
        setContentView(R.layout.page_single_setting_activity);
        setMidText(getString(R.string.personal_settings));
        mUserLayout = findViewById(R.id.ll_user);
        mRl_Message_Ringtone = findViewById(R.id.rl_message_ringtone);
        mRl_Screenshot_Notification = findViewById(R.id.rl_screenshot_notification);
        mTv_Screenshot_Tips = findViewById(R.id.tv_screenshot_tips);
        mRl_Clear_History = findViewById(R.id.rl_clear_history);
        mComplainLayout = findViewById(R.id.rl_complain);
        mSwitchDndButton = findViewById(R.id.switch_single_mute);
        mLlCreateGroup = findViewById(R.id.ll_single_setting_create_group);
        rl_single_set_chatbg = findViewById(R.id.rl_single_set_chatbg);
        mRlSingleSearchHistory = findViewById(R.id.rl_single_search_chat_history);
        mRlChatTodo = findViewById(R.id.rl_single_chat_todo);
        mRlBindCate = findViewById(R.id.rl_chat_bind_cate);
        mHeadView = findViewById(R.id.iv_head);
        mNameView = findViewById(R.id.iv_name);
        mSwitchPinButton = findViewById(R.id.switchview_message_top);
        mRlAutoClear = findViewById(R.id.rl_auto_clear);
        mTvAutoClear = findViewById(R.id.tv_auto_clear);
        mTvAutoClearTips = findViewById(R.id.tv_auto_clear_tips);
        mRlAccountContact = findViewById(R.id.rl_contact);
        mTvAccountContact = findViewById(R.id.tv_contact);
        mSwitchMustRead = findViewById(R.id.switchview_must_read);
        mRlMustRead = findViewById(R.id.rl_must_read);
        mViewDivMustRead = findViewById(R.id.view_div_must_read);
        mScreenshotSwitchView = findViewById(R.id.switch_single_screenshot);


        // Only these six rows route to onClick; the other rows get their own listeners below.
        mRl_Clear_History.setOnClickListener(this);
        mComplainLayout.setOnClickListener(this);
        mRl_Message_Ringtone.setOnClickListener(this);
        mLlCreateGroup.setOnClickListener(this);
        mRlAutoClear.setOnClickListener(this);
        mRlAccountContact.setOnClickListener(this);

        // Stays hidden until a loaded user lets setComplainViewable decide.
        mComplainLayout.setVisibility(View.GONE);

        mSwitchDndButton.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                // Before the user loads, a toggle is ignored here and no request is sent.
                if (mUser == null) {
                    PalLog.d(TAG, "initView:mSwitchDndButton.toggleToOff->user is null>error");
                    return;
                }
                // Shows the new state at once; requestSetPeerNotifiMode sets it back to the
                // opposite value if the server call fails.
                mSwitchDndButton.setOpened(false);
                switchPeerNotifiMode(false);

            }

            @Override
            public void toggleToOn(View view) {
                if (mUser == null) {
                    PalLog.d(TAG, "initView:mSwitchDndButton.toggleToOn->user is null>error");
                    return;
                }
                mSwitchDndButton.setOpened(true);
                switchPeerNotifiMode(true);
            }
        });

        mScreenshotSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                // The presenter performs the change; setScreenShotNotifyResult then redraws the
                // switch from mUser.
                mScreenshotSwitchView.setOpened(false);
                switchScreenshotNotification(false);
            }

            @Override
            public void toggleToOn(View view) {
                mScreenshotSwitchView.setOpened(true);
                switchScreenshotNotification(true);
            }
        });

        mUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser == null) {
                    PalLog.d(TAG, "mUserLayout mUser->error");
                    return;
                }
                // Uses the loaded user's code rather than mChatRoomId, so nothing opens before the
                // user is available.
                ProfileActivity.gotoThisPage(SingleSettingActivity.this, mUser.getCode(), null);
            }
        });

        rl_single_set_chatbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser == null) {
                    PalLog.d(TAG, "mUserLayout mUser->error");
                    return;
                }
                SetChatBackGroundActivity.startActivity(SingleSettingActivity.this, mUser.getCode(), 0);
                GetAnalyUtil.eventAction("cChatsettingbackground");
            }
        });


        mRlSingleSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works before the user loads, and falls back to an empty display name.
                SearchOneChatRoomActivity.gotoThisPage(SingleSettingActivity.this,
                        0,
                        mChatRoomId,
                        mUser == null ? "" : mUser.getShowName());
            }
        });

        mRlChatTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatVelvaLiaCenterActivity.Companion.start(
                        SingleSettingActivity.this,
                        mChatRoomId,
                        VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_SINGLE.getType());
            }
        });
        mRlBindCate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh module is built for each click.
                BindCateToChatModule bindCateToChatModule = new BindCateToChatModule(SingleSettingActivity.this,
                        mChatRoomId, 0);
                bindCateToChatModule.showModule();
            }
        });

        mSwitchMustRead.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(View view) {
                if (mUser == null) {
                    PalLog.d(TAG, "initView:mSwitchMustRead.toggleToOff->user is null>error");
                    return;
                }
                // Optimistic update; setMustReadResult keeps it on success or flips it back on
                // failure.
                mSwitchMustRead.setOpened(false);
                mSingleSettingPresenter.setMustRead(false);
            }

            @Override
            public void toggleToOn(View view) {
                if (mUser == null) {
                    PalLog.d(TAG, "initView:mSwitchMustRead.toggleToOn->user is null>error");
                    return;
                }
                mSwitchMustRead.setOpened(true);
                mSingleSettingPresenter.setMustRead(true);
            }
        });


    }

    /**
     * 机器人和失联用户不能创建群聊
     *
     * @return
     */
    private boolean isCanCreateGroup() {
        //是否是机器人
        if (User.isRobot(mUser)) {
            // Robots are rejected first; any other peer qualifies only when User.isCanChat allows
            // it.
            return false;
        }

        return User.isCanChat(mUser);
    }

    private boolean isSelf() {
        // True when the chat room id equals the signed-in user's code held by MemoryMgr.
        return TextUtils.equals(mChatRoomId, MemoryMgr.getInstance().getSelfCode());
    }


    private void requestSetPeerNotifiMode(final String messageMode, final boolean flag) {
        // Shows the progress dialog while the mute request runs; both callbacks dismiss it.
        showProgressDialog(-1);
        MessageRequest.setPeerDnd(mChatRoomId, messageMode, new BusinessCallback<BaseEntity<Object>>(SingleSettingActivity.this, false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> data) {
                super.onSuccess(data);
                dismissProgressDialog();
                // On success, the switch, the cached user and the database copy all take the new
                // mode.
                mSwitchDndButton.setOpened(flag);
                mUser.setMessageMode(messageMode);
                //统计打开了还是关掉了
                GetAnalyUtil.eventAction("cPrfMute", BuildMapUtil.getResultMap(flag ? 1 : 0));
                // The database write runs on the Bolts background executor, so it stays off the
                // main thread; nothing waits for its result.
                Task.call(new Callable<Object>() {
                    @Override
                    public Object call() {
                        DaoFactory.getDaoImpl(UserDaoImpl.class).saveOrUpdateUser(mUser);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);

            }

            @Override
            public void onFail() {
                super.onFail();
                dismissProgressDialog();
                // Undoes the optimistic toggle made in the switch listener.
                mSwitchDndButton.setOpened(!flag);
            }
        });
    }

    private void setAddBtnViewable() {
        if (mUser == null) {
            return;
        }
        boolean isRobot = User.isRobot(mUser);
        // Hides group creation from this chat for robots; isCanCreateGroup checks again on click.
        mLlCreateGroup.setVisibility(isRobot ? View.GONE : View.VISIBLE);
    }

    private void setAutoClearCycle(int autoClearCycle) {
        // Maps the stored cycle to a label: 1 is last year, 2 is the last six months and 3 is the
        // last three months; any other value leaves the current text unchanged.
        if (autoClearCycle == 1) {
            mTvAutoClear.setText(getString(R.string.last_year));
        } else if (autoClearCycle == 2) {
            mTvAutoClear.setText(getString(R.string.last_six_months));
        } else if (autoClearCycle == 3) {
            mTvAutoClear.setText(getString(R.string.last_three_months));
        }
    }

    private void setComplainViewable() {
        if (mUser == null) {
            return;
        }
        boolean isRobot = User.isRobot(mUser);
        // 机器人或自己的会话不显示投诉
        boolean isNotMyselfSession = !isRobot;
        // A non-robot peer starts as visible, but if the code from MyAppSetting equals the peer's
        // code (the user's own chat), the flag turns false and the row is hidden.
        String userCode = MyAppSetting.getCode(this);
        //是自己
        if (!TextUtils.isEmpty(userCode) && (userCode.equals(mUser.getCode()))) {
            isNotMyselfSession = false;
        }
        mComplainLayout.setVisibility(isNotMyselfSession ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载头像和用户名
     *
     * @param userName
     * @param userAvatarUrl
     * @param userCode
     * @param userShowName
     */
    private void setData(String userName, String userAvatarUrl, String userCode, String userShowName) {
        // The background colour for the text-based default avatar is chosen from the user code.
        int bgHead = ImageLoaderUtils.checkContactBgColorByCode(this, userCode);
        ImageLoaderUtils.withAvatarImageDefaultByText(this, mHeadView, userAvatarUrl, userName, bgHead);
        // An empty display name leaves the previous name on screen.
        if (!StringUtils.isEmpty(userShowName)) {
            mNameView.setText(userShowName);
        }
    }

    /**
     * 初始化截屏通知状态
     */
    private void setSwitchScreenShotButton() {
        // A null user shows the switch as off; otherwise the user's own screenshot-notification
        // flag decides.
        if (mUser == null) {
            mScreenshotSwitchView.setOpened(false);
        } else {
            mScreenshotSwitchView.setOpened(mUser.isSelfOpenScreenNotification());
        }
    }

    private void setViewForUser(boolean isRobot) {
        mRlChatTodo.setVisibility(isRobot ? View.GONE : View.VISIBLE);
        rl_single_set_chatbg.setVisibility(isRobot ? View.GONE : View.VISIBLE);
        mRl_Screenshot_Notification.setVisibility(isRobot ? View.GONE : View.VISIBLE);
        mTv_Screenshot_Tips.setVisibility(isRobot ? View.GONE : View.VISIBLE);
        // The auto-clear rows take the opposite visibility of the rows above: they are shown only
        // for robots.
        mRlAutoClear.setVisibility(isRobot ? View.VISIBLE : View.GONE);
        mTvAutoClearTips.setVisibility(isRobot ? View.VISIBLE : View.GONE);
        if (isRobot) {
            // The saved cycle and the robot's contact are loaded only for robots; for people these
            // rows stay hidden.
            int autoClearCycle = AutoClearCycleSpSetting.getInstance().getAutoClearCycle(mChatRoomId);
            setAutoClearCycle(autoClearCycle);
            initAccountContactView();
        }

    }

    /**
     * 初始化免打扰状态
     */
    private void setmSwitchDndButton() {
        if (mUser == null) {
            mSwitchDndButton.setOpened(false);
        } else {
            // Reads the mode string cached on the user, the same field that
            // requestSetPeerNotifiMode fills with "dnd" or "default" after a successful request.
            mSwitchDndButton.setOpened(User.isUserDnd(mUser.getMessageMode()));
        }

    }

    private void showAutoClearCycleSelectDialog() {
        // The saved cycle picks which item is drawn blue; for example, a saved 2 colours "last six
        // months". Each item saves its value for this chat and updates the label at once.
        int autoClearCycle = AutoClearCycleSpSetting.getInstance().getAutoClearCycle(mChatRoomId);

        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.last_year), autoClearCycle == 1 ? ActionSheetDialog.SheetItemColor.Blue :
                        ActionSheetDialog.SheetItemColor.BLACK, (which) -> {
                    AutoClearCycleSpSetting.getInstance().setAutoClearCycle(mChatRoomId, 1);
                    setAutoClearCycle(1);
                })
                .addSheetItem(getString(R.string.last_six_months), autoClearCycle == 2 ? ActionSheetDialog.SheetItemColor.Blue :
                        ActionSheetDialog.SheetItemColor.BLACK, (which) -> {
                    AutoClearCycleSpSetting.getInstance().setAutoClearCycle(mChatRoomId, 2);
                    setAutoClearCycle(2);
                })
                .addSheetItem(getString(R.string.last_three_months), autoClearCycle == 3 ? ActionSheetDialog.SheetItemColor.Blue :
                        ActionSheetDialog.SheetItemColor.BLACK, (which) -> {
                    AutoClearCycleSpSetting.getInstance().setAutoClearCycle(mChatRoomId, 3);
                    setAutoClearCycle(3);
                }).show();


    }

    private void switchPeerNotifiMode(final boolean flag) {
        // On maps to mode "dnd" and off maps to "default".
        requestSetPeerNotifiMode(flag ? "dnd" : "default", flag);
    }

    private void switchScreenshotNotification(final boolean flag) {
        mSingleSettingPresenter.setScreenShotNotify(flag);
    }

    /**
     * @return activity上下文
     */
    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs before the fast-click guard, so the base class sees every tap, even a
        // rapid one.
        if (ClickUtil.isFastClickDefault(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.rl_clear_history) {
            //清空聊天记录
            showClearHistoryDialog(false, mChatRoomId);
            GetAnalyUtil.eventAction("cPrfClear");
        } else if (i == R.id.ll_single_setting_create_group) {
            //不能创建群聊 直接返回
            if (!isCanCreateGroup()) {
                return;
            }
            // The peer goes into disableUserList unless the own code is empty or equals the peer;
            // in those cases null is passed.
            String userCode = MyAppSetting.getCode(this);
            List<String> disableUserList = null;
            if (!TextUtils.isEmpty(userCode) && (!userCode.equals(mChatRoomId))) {
                disableUserList = new ArrayList<>();
                disableUserList.add(mChatRoomId);
            }
            SelectUserActivity.gotoThisPage(SingleSettingActivity.this, getCreateRootGroupBundle(), 2, disableUserList);
            GetAnalyUtil.eventAction("cPrfAdd");
        } else if (i == R.id.rl_message_ringtone) {
            // This row only logs an analytics event.
            GetAnalyUtil.eventAction("cPrfMsgRing");

        } else if (i == R.id.rl_complain) {
            // Opens the complaint page in the in-app browser, with an address built from the
            // peer's id and "0".
            startActivity(BrowserWithVideoActivity.getIntent(this, getResources().getString(R.string.complain), Protocol.getComplainAddress(this, mChatRoomId, "0")));

        } else if (i == R.id.rl_auto_clear) {
            showAutoClearCycleSelectDialog();

        } else if (i == R.id.rl_contact) {
            gotoChatroom();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        fitLightTheme = true;
        super.onCreate(savedInstanceState);
        // Views, then presenters, then data: the loaders write into views and call presenters
        // created by the earlier steps.
        initView();
        initPresenter();
        initData();
    }

    @Override
    public void setMustReadResult(boolean isSuccess, boolean willBeOpen) {
        // Keeps the requested state on success and shows the opposite on failure. For example,
        // when turning on fails, willBeOpen is true, so the switch reads off.
        mSwitchMustRead.setOpened(isSuccess ? willBeOpen : !willBeOpen);
    }

    @Override
    public void setScreenShotNotifyResult(int value, boolean isSuccess) {
        if (mUser != null) {
            // Stores the new value on the cached user, then redraws the switch from it; with no
            // user, the switch reads off.
            mUser.setSelfScreenShot(value);
        }
        setSwitchScreenShotButton();
    }

    @Override
    public void showLoading(boolean show) {
        // Lets the presenters show or hide the shared progress dialog, with an empty message.
        if (show) {
            showProgressDialog("");
        } else {
            dismissProgressDialog();
        }
    }
}
