/*
 * Shows one user's profile page, identified by a code in the launch bundle and optionally tied to
 * a pending friend invite. onCreate reads the extras, builds the views, then asks
 * UserInfoPresenter for local and network data. Each successful load goes through showUserInfo,
 * which stores mUser and updates the avatar, name, remark row, action buttons, more button and
 * footer bar. Event-bus handlers re-run the fetch or close the page, and presenters are created
 * lazily on first use and detached in onDestroy. Saving a remark goes through ProfilePresenter,
 * whose ProfileView callbacks end the dialog's loading state.
 */
package com.pelnenex.tortatix.activity.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.velvalia.activity.share.UserShareVelvaLiaActivity;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.ShowHeadImageActivity;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.profile.more.ProfileMoreActivity;
import com.pelnenex.tortatix.activity.setting.workstatus.edit.UserWorkStatusPresenter;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBInviteThrough;
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo;
import com.pelnenex.tortatix.eventbus.EBUserNotExist;
import com.pelnenex.tortatix.eventbus.user.EBNotifyRefreshAvatar;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.ApplyFriendPresenter;
import com.pelnenex.tortatix.presenter.ProfilePresenter;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.dialog.InputDialog;

import statusbar.StatusBarHelper;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

/**
 * 总体架构说明<br>
 * 该类与{@link ProfilePresenter}(业务类)、{@link UserInfoPresenter}(业务类)、{@link ProfileDynamicInfoModule}(用户动业务类)
 * 联系在一起
 */
public class ProfileActivity extends BaseActivity implements ProfilePresenter.ProfileView {

    private LinearLayout mUserInfoLayout;
    private LinearLayout mOperateLayout;

    private RelativeLayout mTitleBarLayout;

    private ImageView mBackImageView;
    private AvatarImageView mHeadImageView;
    private TextView mUsernameTextView;
    private ImageView mMoreView;

    private LinearLayout mRemarksLayout;
    private TextView mRemarksTextView;

    private TextView mTvTeamName;

    private int mRed;
    private int mGreen;
    private int mBlue;
    private int mColor;

    private View mFooterBar;
    private ImageView mTipIconImageView;
    private TextView mTipTextView;
    private TextView mRequestButton;

    /**
     * Launch source read from the extras; it is 0 (FROM_DEFAULT) when the bundle has no entry.
     */
    private int mFrom;
    /**
     * Code of the profile owner; every fetch, event filter, chat and share action uses it, and it
     * stays null if the activity started without extras.
     */
    private String mCode;
    private User mUser;
    /**
     * Pending invite passed by the caller; state 1 is written into it once the matching request is
     * accepted.
     */
    private Invite mInvite;
    /**
     * Footer mode from ProfilePresenter: 0 hides the bar, 3 offers adding a friend, 4 offers
     * accepting a request; other values are only logged.
     */
    private int mFooterBarState;
    /**
     * Zero hides the more button; no code here shows it again, so once hidden it stays hidden for
     * the page's life.
     */
    private int mMoreButtonState;
    private InputDialog inputRemarkDialog = null;
    private ProfileDynamicInfoModule mProfileDynamicInfoModule; //用户动态
    private UserInfoPresenter mUserInfoPresenter;
    private ProfilePresenter mProfilePresenter;
    private ApplyFriendPresenter mApplyFriendPresenter;

    public static final int FROM_DEFAULT = 0;
    public static final int FROM_QR_CODE = 1;

    private static final String FROM = "from";
    private static final String CODE = "code";
    private static final String INVITE = "invite";


    private TextView mChatBtn;
    private TextView mShareTodoBtn;

    /**
     * Opens the page with FROM_DEFAULT as the source.
     */
    public static void gotoThisPage(Context context, String code, Invite invite) {
        gotoThisPage(context, FROM_DEFAULT, code, invite);
    }


    /**
     * Ignores refreshes for other users, and also all refreshes while mCode is empty; a DB refresh
     * reloads local data, anything else reloads from the network.
     */
    public void onEventMainThread(EBRefreshUserInfo eb) {
        PalLog.d(TAG, "onEventMainThread EBRefreshPersonMemoName remoteCode = " + eb.getRemoteCode());
        String remoteCode = eb.getRemoteCode();
        if (TextUtils.isEmpty(mCode) || !mCode.equals(remoteCode)) {
            return;
        }
        refreshUserInfo(!eb.isRefreshFromDB());
    }

    /**
     * Packs source, user code and invite into the extras that getExtraBundle reads back, then
     * opens the page with a right-to-left transition.
     */
    public static void gotoThisPage(Context context, int from, String code, Invite invite) {
        Bundle bundle = new Bundle();
        bundle.putInt(FROM, from);
        bundle.putString(CODE, code);
        bundle.putSerializable(INVITE, invite);
        GotoUtil.goToActivityFromRight2Left(context, ProfileActivity.class, bundle);
    }


    /**
     * Refreshes from the network only when the event's request id matches this page's invite, so
     * the footer can drop the accept option.
     */
    public void onEventMainThread(EBInviteThrough eb) {
        PalLog.d(TAG, "onEventMainThread EBInviteThrough");
        if (!updateInviteThrough(eb.getmRequestId())) {
            return;
        }
        refreshUserInfo(true);
    }

    /**
     * Closes the page whenever the event arrives, with no check against mCode.
     */
    public void onEventMainThread(EBUserNotExist eb) {
        finish();
    }

    /**
     * Sends the stored invite to the apply-friend presenter; the result arrives in the anonymous
     * ApplyFriendView built in getApplyFriendPresenter.
     */
    private void acceptAddFriend() {
        PalLog.d(TAG, "acceptAddFriend");
        getApplyFriendPresenter().acceptAddFriend(this, mInvite);
        GetAnalyUtil.eventAction("aFriendAccept", BuildMapUtil.getTypeMap("1"));
    }

    /**
     * Needs a loaded user, because the remark screen is seeded with its username; before the first
     * load the click is only logged.
     */
    private void addFriend() {
        PalLog.d(TAG, "addFriend");
        if (mUser == null) {
            PalLog.e(TAG, "addFriend mUser is null>error!");
            return;
        }
        AddFriendRemarkActivity.gotoThisPage(this, mCode, mUser.getUsername());
        GetAnalyUtil.eventAction("cAddFriend");
    }

    /**
     * Splits the primary color into channels and ignores alpha; for example 0xFF3366CC gives red
     * 0x33 (51), green 0x66 (102) and blue 0xCC (204).
     */
    private void calculateRGB() {
        mColor = androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary);
        mRed = (mColor & 0x00ff0000) >> 16;
        mGreen = (mColor & 0x0000ff00) >> 8;
        mBlue = (mColor & 0x000000ff);

    }


    /**
     * Does nothing until showUserInfo has stored a user, since the more screen needs the User
     * object.
     */
    private void checkClickMoreButton() {
        PalLog.d(TAG, "showMoreDialog mMoreButtonState=" + mMoreButtonState);
        if (mUser == null) {
            return;
        }
        ProfileMoreActivity.Companion.gotoThisPage(this, mUser);
        GetAnalyUtil.eventAction("cProMore");
    }

    /**
     * The tip is set before the bar's visibility changes, and this order matters, because
     * setTipAndIconOnFooterBar branches on the new mFooterBarState.
     */
    private void checkFooterBarState(User user) {
        PalLog.d(TAG, "checkFooterBarState");
        mFooterBarState = getProfilePresenter().checkFooterBarState(user, mInvite);
        PalLog.d(TAG, "checkFooterBarState mFooterBarState=" + mFooterBarState);
        setTipAndIconOnFooterBar();
        if (mFooterBarState == 0) {
            mFooterBar.setVisibility(View.GONE);
        } else if (mFooterBarState == 3) {
            mFooterBar.setVisibility(View.VISIBLE);
            mRequestButton.setText(R.string.add_friend);
        } else if (mFooterBarState == 4) {
            mFooterBar.setVisibility(View.VISIBLE);
            mRequestButton.setText(R.string.accept_friend_request);
        } else {
            PalLog.e(TAG, "checkFooterBarState mFooterBarState=" + mFooterBarState + " >error!");
        }
    }

    private void checkMoreButtonState(User user) {
        PalLog.d(TAG, "checkMoreButtonState");
        mMoreButtonState = getProfilePresenter().checkMoreButtonState(user);
        PalLog.d(TAG, "checkMoreButtonState mMoreButtonState=" + mMoreButtonState);
        if (mMoreButtonState == 0) {//更多按钮处理逻辑
            mMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same codes as checkFooterBarState: 3 starts a friend request and 4 accepts the
     * invite; state 0 cannot reach here because the bar is hidden.
     */
    private void clickRequestButton() {
        PalLog.d(TAG, "clickRequestButton mFooterBarState=" + mFooterBarState);
        if (mFooterBarState == 3) {
            addFriend();
        } else if (mFooterBarState == 4) {
            acceptAddFriend();
        } else {
            PalLog.e(TAG, "clickRequestButton mFooterBarState=" + mFooterBarState + " >error!");
        }
    }


    /**
     * Built on first use so the view callbacks can reach the activity's state; each callback
     * closes the progress dialog.
     */
    private ApplyFriendPresenter getApplyFriendPresenter() {
        if (mApplyFriendPresenter == null) {
            mApplyFriendPresenter = new ApplyFriendPresenter(new ApplyFriendPresenter.ApplyFriendView() {
                @Override
                public void acceptAddFriendFailed(String errMsg) {
                    PalLog.e(TAG, "acceptAddFriendFailed msg=" + errMsg);
                    dismissProgressDialog();
                }

                @Override
                public void acceptAddFriendSuccess() {
                    PalLog.d(TAG, "acceptAddFriendSuccess");
                    dismissProgressDialog();

                    // Marks the invite as accepted before the network refresh, so the recomputed
                    // footer state sees the new invite state.
                    if (mInvite != null) {
                        updateInviteThrough(mInvite.getRequest_id());
                    }
                    refreshUserInfo(true);

                }

                @Override
                public void applyFriendError(String errMsg) {
                    PalLog.d(TAG, "applyFriendError msg=" + errMsg);
                    dismissProgressDialog();
                }

                @Override
                public void applyFriendSuccess() {
                    PalLog.d(TAG, "applyFriendSuccess");
                    dismissProgressDialog();
                }
            });

        }

        return mApplyFriendPresenter;
    }

    private void getExtraBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFrom = bundle.getInt(FROM);
            mCode = bundle.getString(CODE);
            Object object = bundle.getSerializable(INVITE);
            if (object != null && object instanceof Invite) {
                mInvite = (Invite) object;
            }
        }
    }


    private ProfilePresenter getProfilePresenter() {
        if (mProfilePresenter == null) {
            mProfilePresenter = new ProfilePresenter(this);
        }
        return mProfilePresenter;
    }

    /**
     * The shared loader for profile data; all successful loads, local or network, end in
     * showUserInfo.
     */
    private UserInfoPresenter getUserInfoPresenter() {
        if (mUserInfoPresenter == null) {
            mUserInfoPresenter = new UserInfoPresenter(new UserInfoPresenter.UserInfoView() {
                @Override
                public void getUserInfoError(int mode) {
                    PalLog.d(TAG, "getUserInfoError mode=" + mode);
                    // Only mode 2 closes the loading dialog opened in initData; if no user has
                    // been shown yet, or the shown user has chat_auth 0, the page closes instead
                    // of staying empty.
                    if (mode == 2) {
                        dismissProgressDialog();
                        if (mUser == null || mUser.getChat_auth() == 0) {
                            finish();
                        }
                    }
                }

                @Override
                public void getUserInfoSuccess(User user, int mode) {
                    // In mode 2 a success also closes the loading dialog, notifies avatar
                    // listeners and reloads the dynamic section; every mode then renders the user.
                    if (mode == 2) {
                        dismissProgressDialog();
                        EventBus.getDefault().post(new EBNotifyRefreshAvatar());
                        mProfileDynamicInfoModule.refreshData();
                    }
                    PalLog.d(TAG, "getUserInfoSuccess mode=" + mode);
                    showUserInfo(user);
                }
            });
        }

        return mUserInfoPresenter;
    }

    private void initContentLayout() {
        mHeadImageView = (AvatarImageView) findViewById(R.id.iv_head);
        mUsernameTextView = (TextView) findViewById(R.id.tv_profile_user_name);
        mOperateLayout = findViewById(R.id.layout_operate);
        mChatBtn = findViewById(R.id.chat_btn);
        mShareTodoBtn = findViewById(R.id.share_todo_btn);
        mUserInfoLayout = (LinearLayout) findViewById(R.id.cv_profile_basic_info);
        mRemarksLayout = (LinearLayout) findViewById(R.id.cv_profile_mark_info);//个人备注信息
        mRemarksTextView = (TextView) findViewById(R.id.tv_profile_remark_content);


        mTvTeamName = (TextView) findViewById(R.id.tv_profile_team_name);

        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCode is always passed, but the name is null when the user has not loaded yet.
                String code2 = mCode;
                String name2 = null;
                if (mUser != null) {
                    name2 = mUser.getShowName();
                }
                SingleChatActivity.gotoSingleChatActivity(ProfileActivity.this, code2, name2);
                GetAnalyUtil.eventAction("cProfileMsg");
            }
        });
        mShareTodoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code2 = mCode;
                String name2 = null;
                if (mUser != null) {
                    name2 = mUser.getShowName();
                }
                UserShareVelvaLiaActivity.Companion.launch(ProfileActivity.this, code2, name2);
            }
        });
        mRemarksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first load there is no memo name to edit, so the tap is only logged.
                if (mUser == null) {
                    PalLog.e(TAG, "mRemarksLayout onClick mUser is null>error!");
                    return;
                }
                showModifyRemarkDialog(mUser.getMemoName());
            }
        });
    }

    /**
     * The dialog shown here is closed only by a mode-2 callback of the user-info presenter.
     */
    private void initData() {
        showProgressDialog(R.string.loading);
        getUserInfoPresenter().getLocalAndNetUserInfo(mCode);

        //更新用户工作状态
        refreshUserWorkStatus();
    }

    /**
     * Finds the footer views and routes the request button to clickRequestButton, which acts on
     * the current footer state.
     */
    private void initFooterBar() {
        mFooterBar = findViewById(R.id.include_footer);
        mTipIconImageView = (ImageView) findViewById(R.id.iv_tip_icon);
        mTipTextView = (TextView) findViewById(R.id.tv_tip);
        mRequestButton = (TextView) findViewById(R.id.btn_request);
        mRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRequestButton();
            }
        });
    }

    private void initTitleBar() {
        mTitleBarLayout = (RelativeLayout) findViewById(R.id.layout_title_bar);
        mBackImageView = (ImageView) findViewById(R.id.iv_back);
        mMoreView = (ImageView) findViewById(R.id.tv_more);

        mBackImageView.setOnClickListener(v -> {
            finish();
        });

        mMoreView.setOnClickListener(v -> checkClickMoreButton());
    }

    /**
     * setContentView must run before the init* lookups. The dynamic module is built last because
     * it needs mUserInfoLayout and the mCode read earlier in onCreate.
     */
    private void initView() {
        setTitleBarVisiable(View.GONE);
        setContentView(R.layout.page_base_profile);
        initTitleBar();
        initContentLayout();
        initFooterBar();

        calculateRGB();
        mProfileDynamicInfoModule = new ProfileDynamicInfoModule(this, mUserInfoLayout, mCode);
    }


    /**
     * True loads from the network with mode 0, false reloads local data; either way the dynamic
     * section reloads too.
     */
    private void refreshUserInfo(boolean refreshNetData) {
        if (refreshNetData) {
            getUserInfoPresenter().getNetUserInfo(mCode, 0);
        } else {
            getUserInfoPresenter().getLocalUserInfo(mCode);
        }
        mProfileDynamicInfoModule.refreshData();
    }

    private void refreshUserWorkStatus() {
        // Uses a new presenter with a null view each call and keeps no reference, so the result is
        // not delivered back to this page.
        new UserWorkStatusPresenter(null).getStatus(this, mCode, false, true);
    }


    /**
     * The nickname argument gets the username from showUserInfo and serves as the text fallback;
     * the background color is picked from the user code. The load listener callbacks do nothing.
     */
    private void setAvatar(String code, String nickname, String avartar, String avatar_org) {
        int colorBg = ImageLoaderUtils.checkContactBgColorByCode(this, code);
        ImageLoaderUtils.withAvatarImageDefaultByText(this, mHeadImageView, AppBusinessCommonUtils.getAvaterUrl(avartar), nickname,
                colorBg, new ImageLoaderUtils.AvatarImageViewLoadResultListener() {
                    @Override
                    public void loadFailed(String url) {
                    }

                    @Override
                    public void loadSuccess(String url, Object resource) {
                    }

                    @Override
                    public void setTextAndColorSuccess(String text, int color) {
                    }
                });
        // Each call replaces the click listener, so it always uses the latest avatar URLs.
        mHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(avartar)) {
                    return;
                }
                //只有头像已加载成功时才打开大图
                boolean canShow = false;
                // An avatar URL opens the large view only if it is in the loader's success list; a
                // failed or pending load makes the tap do nothing.
                if (!TextUtils.isEmpty(avartar) && ImageLoaderUtils.SLoadSuccessUrlList.contains(avartar)) {
                    canShow = true;
                }
                if (canShow) {
                    ShowHeadImageActivity.gotoShowHeadImageActivity(ProfileActivity.this, avartar, avatar_org, v);
                }
            }
        });
    }

    /**
     * The row that holds both buttons is shown if either one is visible. For example, a robot that
     * can chat shows only the chat button, and the row stays visible.
     */
    private void setCommunicateButtonEnable(User user) {
        PalLog.d(TAG, "setCommunicateButtonEnable");
        boolean showLayout = false;
        if (User.isCanChat(user)) {
            mChatBtn.setVisibility(View.VISIBLE);
            showLayout = true;
        } else {
            mChatBtn.setVisibility(View.GONE);
            showLayout = false;
        }
        if (User.isUserViewable(user) && !User.isSelf(user) && !User.isRobot(user)) {
            mShareTodoBtn.setVisibility(View.VISIBLE);
            showLayout = true;
        } else {
            mShareTodoBtn.setVisibility(View.GONE);
        }
        if (showLayout) {
            mOperateLayout.setVisibility(View.VISIBLE);
        } else {
            mOperateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * memoName is not used here. The text is the second argument plus a suffix built from the
     * third when that is non-empty; showUserInfo passes the username and the nickname, in that
     * order.
     */
    private void setNickNameAndUsername(String memoName, String nickName, String account) {
        String username = nickName;
        if (!TextUtils.isEmpty(account)) {
            username += MyAppApplication.getContext().getString(R.string.username_suffix, account);
        }
        mUsernameTextView.setText(username);
    }

    private void setRemarks(String remarks) {
        mRemarksTextView.setText(remarks);
    }

    /**
     * The remark row is hidden for the user's own profile and for robots; all other users get it.
     */
    private void setRemarksLayoutVisibiliey(User user) {
        PalLog.d(TAG, "setRemarksLayoutVisibiliey");
        if (user == null) {
            PalLog.e(TAG, "setRemarksLayoutVisibiliey user is null>error!");
            return;
        }
        if (User.isSelf(user)) {
            mRemarksLayout.setVisibility(View.GONE);
        } else if (User.isRobot(user)) {
            mRemarksLayout.setVisibility(View.GONE);
        } else {
            mRemarksLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setTeamName(User user) {
        mTvTeamName.setText(user.getFirstTeamName());
    }

    /**
     * An invite reason takes priority: remark icon plus the reason after ": ", so reason "hi"
     * shows ": hi". Without one, the prompt icon is used and only state 3 sets text.
     */
    private void setTipAndIconOnFooterBar() {
        String tip = null;
        if (mInvite != null) {
            tip = mInvite.getInviteReason();
        }
        if (!TextUtils.isEmpty(tip)) {
            mTipIconImageView.setBackgroundResource(R.drawable.ic_remarks);
            mTipTextView.setText(": " + tip);
        } else {
            mTipIconImageView.setBackgroundResource(R.drawable.ic_prompt);
            if (mFooterBarState == 0) {
                //无需要显示的内容
            } else if (mFooterBarState == 3) {
                mTipTextView.setText(R.string.add_frined_tip);
            } else if (mFooterBarState == 4) {
                //接受好友请求时不更新提示
            } else {
                PalLog.e(TAG, "checkFooterBarState mFooterBarState=" + mFooterBarState + " >error!");
            }
        }
    }


    private void setUserInfoLayoutVisiblity(boolean isShow) {
        PalLog.d(TAG, "setUserInfoLayoutVisiblity visible=" + isShow);
        mUserInfoLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a fresh dialog each time and stores it in inputRemarkDialog, where the save callbacks
     * find it.
     */
    private void showModifyRemarkDialog(String remarkName) {
        inputRemarkDialog = new InputDialog(this).builder()
                .setContent("");
        inputRemarkDialog.setCanceledOnTouchOutside(false);
        // Limits the remark to 20 characters.
        inputRemarkDialog.setMaxLength(20, true);
        inputRemarkDialog.setContent(remarkName)
                .setHintText(getResources().getString(R.string.personage_input_alias));
        int nLength;
        if (remarkName == null) {
            nLength = 0;
        } else {
            nLength = remarkName.length();
        }
        // Puts the cursor after the existing remark only when there is one; a null or empty remark
        // counts as length 0.
        if (nLength > 0) {
            inputRemarkDialog.setSelection(nLength);
        }
        inputRemarkDialog.setOnOkOnclickListener(new InputDialog.OnOkOnclickListener() {
            @Override
            public void onOkClick() {
                if (inputRemarkDialog != null) {
                    String content = inputRemarkDialog.getContentText().trim();
                    inputRemarkDialog.showLoading(true);
                    // Sends the trimmed remark with empty strings for the other fields; the dialog
                    // stays in loading state until saveUserInfoSuccess or saveUserInfoError.
                    mProfilePresenter.saveUserInfo(mCode, content, "", "");
                }
            }
        });
        inputRemarkDialog.setOnShowListener(new InputDialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog, EditText editText) {
                // Shows the keyboard for the dialog's field after a 300 ms delay.
                showSoftKeyBoard(editText, 300L);
            }
        });
        inputRemarkDialog.setOnDisMissListener(new InputDialog.OnDisMissListener() {
            @Override
            public void onDismiss(DialogInterface dialog, EditText editText) {
                hideSoftKeyBoard();
                // Clearing the field on dismiss makes a late save callback skip the closed dialog.
                inputRemarkDialog = null;
            }
        });
        inputRemarkDialog.setCancelOnClickListener(new InputDialog.CancelOnClickListener() {
            @Override
            public void onCancelClick() {
                if (inputRemarkDialog != null) {
                    inputRemarkDialog.dismiss();
                }
            }
        });
        inputRemarkDialog.show();
    }

    /**
     * Every view update depends on a non-null user; mUser is stored first so click handlers see
     * the newest data.
     */
    private void showUserInfo(User userInfo) {
        PalLog.d(TAG, "showUserInfo");
        if (userInfo == null) {
            PalLog.e(TAG, "showUserInfo userInfo is null>error!");
            return;
        }
        mUser = userInfo;
        setAvatar(userInfo.getCode(), userInfo.getUsername(), userInfo.getAvatar(), userInfo.getAvatar_org());
        setNickNameAndUsername(userInfo.getMemoName(), userInfo.getUsername(), userInfo.getNickname());
        setRemarksLayoutVisibiliey(userInfo);
        setCommunicateButtonEnable(userInfo);
        checkMoreButtonState(userInfo);
        checkFooterBarState(userInfo);
        setTeamName(userInfo);
        // For robots the basic-info layout, which also holds the dynamic module, is hidden and the
        // remark text is not set.
        if (User.isRobot(userInfo)) {
            setUserInfoLayoutVisiblity(false);
        } else {
            setRemarks(userInfo.getMemoName());
        }
    }


    /**
     * Returns true only when the id is non-empty, an invite exists and the ids match; only then is
     * the invite's state set to 1.
     */
    private boolean updateInviteThrough(String requestId) {
        PalLog.d(TAG, "updateInviteThrough");
        if (TextUtils.isEmpty(requestId)) {
            PalLog.w(TAG, "updateInviteThrough requestId is null>warn!");
            return false;
        }
        if (this.mInvite == null) {
            PalLog.w(TAG, "updateInviteThrough mInvite is null>warn!");
            return false;
        }
        if (requestId.equals(this.mInvite.getRequest_id())) {
            this.mInvite.setState(1);
            return true;
        }
        return false;
    }

    /**
     * Compares the profile code with the logged-in user's code; a null mCode gives false.
     */
    public boolean isSelf() {
        if (mCode != null && mCode.equals(MemoryMgr.getInstance().getSelfCode())) {
            return true;
        }
        return false;
    }

    /**
     * Window flags and status-bar setup come before super.onCreate, and the extras are read before
     * initView because the dynamic module is built with mCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsFullScreen = true;
        mIsFixbug5497 = false;
        StatusBarHelper.setupWindow(this);
        super.onCreate(savedInstanceState);
        getExtraBundle();
        initView();
        initData();
    }

    /**
     * Detaches and clears only the presenters that were created; their getters would build new
     * ones if called later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.detach();
            mUserInfoPresenter = null;
        }

        if (mProfilePresenter != null) {
            mProfilePresenter.detach();
            mProfilePresenter = null;
        }

        if (mApplyFriendPresenter != null) {
            mApplyFriendPresenter.detach();
            mApplyFriendPresenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowInsetsChanged(boolean imeVisible, int imeHeight, int statusBarHeight, int navigationBarHeight) {
        // Only the status bar height is applied, pushing the title bar below it. The keyboard
        // values and the navigation bar height are not used.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTitleBarLayout.getLayoutParams();
        // The title bar's top margin is set to the reported status bar height.
        mlp.topMargin = statusBarHeight;
        mTitleBarLayout.setLayoutParams(mlp);
    }

    /**
     * The dialog may already be dismissed and cleared, so the null check and catch keep this
     * callback from throwing.
     */
    @Override
    public void saveUserInfoError() {
        try {
            if (inputRemarkDialog != null) {
                inputRemarkDialog.showLoading(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Success ends the loading state and closes the dialog, and its dismiss listener then clears
     * inputRemarkDialog.
     */
    @Override
    public void saveUserInfoSuccess() {
        try {
            if (inputRemarkDialog != null) {
                inputRemarkDialog.showLoading(false);
                inputRemarkDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Serializable contact record whose string fields start as empty strings instead of null, and
     * whose peerConfig starts at 0.
     */
    public static class ContactProfile implements Serializable {
        private static final long serialVersionUID = 139396980398625354L;
        private String code = "";
        private String name = "";
        private String email = "";
        private String phone = "";
        private int peerConfig;
        private String avatar = "";
        private String accountId = "";
        private String accountType = "";

        public ContactProfile() {
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCode() {
            return code;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public int getPeerConfig() {
            return peerConfig;
        }

        public String getPhone() {
            return phone;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPeerConfig(int peerConfig) {
            this.peerConfig = peerConfig;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
