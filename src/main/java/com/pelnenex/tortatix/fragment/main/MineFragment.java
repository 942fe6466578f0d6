/*
 * Shows the signed-in user's own page: name with nickname, avatar, work status, team name, two
 * badges, and rows that open related screens. onCreate registers for EventBus events, builds the
 * views, creates the presenters, then loads data; the presenters must exist before initData calls
 * them. User info comes back through the UserInfoPresenter callback, while work status goes from
 * UserWorkStatusPresenter out as an EBRefreshMyStatus event and back into onEventMainThread.
 * Profile and binding events save changes to MyAppSetting and then redraw from those stored
 * settings.
 */
package com.pelnenex.tortatix.fragment.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.velrofen.activity.MyPostActivity;
import com.velrofen.task.HasNewFailedTask;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.MyArchiveActivity;
import com.pelnenex.tortatix.activity.SafetyActivity;
import com.pelnenex.tortatix.activity.cloud.MyCloudDriveActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.qrcode.ShowUserQrCodeActivity;
import com.pelnenex.tortatix.activity.setting.GeneralSettingActivity;
import com.pelnenex.tortatix.activity.setting.MyProfileActivity;
import com.pelnenex.tortatix.activity.setting.workstatus.edit.UserWorkStatusPresenter;
import com.pelnenex.tortatix.activity.setting.workstatus.edit.WorkStatusIcon;
import com.pelnenex.tortatix.activity.setting.workstatus.list.WorkStatusListActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.UserPreferenceSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;
import com.pelnenex.tortatix.eventbus.EBModifyUserInfo;
import com.pelnenex.tortatix.eventbus.EBRefreshMyStatus;
import com.pelnenex.tortatix.eventbus.EBUpdateMyBindStatus;
import com.pelnenex.tortatix.eventbus.autostart.EBAutoStartRedBadge;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.network.compatible.APIExpandCallBack;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

/**
 * 我的 界面
 */
public class MineFragment extends BaseMainFragment {

    private RelativeLayout mMyPostLayout;
    private ConstraintLayout mMyStatusLayout;

    private ImageView mIvStatusIcon;
    private TextView mMyStatusTxt;
    private TextView mMyStatusBadge;

    private AvatarImageView mAiHead;
    private TextView mTvUserName;

    /**
     * Latest user from the UserInfoPresenter success callback; a null response leaves it
     * unchanged.
     */
    private User mUserInfo;
    private UserInfoPresenter userInfoPresenter;
    private UserWorkStatusPresenter myStatusPresenter;

    private RelativeLayout mMyCloudDriveLayout;
    private TextView mBadgeTextView;

    //我的归档
    private RelativeLayout mMyArchiveLayout;
    //我的设置
    private RelativeLayout mPreferenceLayout;
    //我的帐号
    private View mMyAccountLayout;
    //我的红点
    private TextView mMyPostBadge;
    //我的安全
    private RelativeLayout mSafetyLayout;

    private LinearLayout mUsernameLayout;

    /**
     * Ignores edits for another user code. Only non-null fields are written to MyAppSetting, so a
     * field left null keeps its stored value. The page is then redrawn from settings and the
     * status is requested again.
     */
    public void onEventMainThread(EBModifyUserInfo eb) {
        if (!MyAppSetting.getCode(getContext()).equals(eb.mUserCode)) {
            PalLog.e(TAG, "onEventMainThread:EBModifyUserInfo->code is not mathc");
            return;
        }
        if (null != eb.mUserName) {
            MyAppSetting.setLoginName(getContext(), eb.mUserName);
        }
        if (null != eb.mUserPhone) {
            MyAppSetting.setPhone(getContext(), eb.mUserPhone);
        }
        if (null != eb.mNickname) {
            MyAppSetting.setNickname(getContext(), eb.mNickname);
        }
        getLocalData();
    }

    /**
     * Phone and email binding changes both reload from local settings; any other bind type is
     * ignored.
     */
    public void onEventMainThread(EBUpdateMyBindStatus event) {
        if (event.getBindType() == EBUpdateMyBindStatus.PHONE) {
            getLocalData();
        } else if (event.getBindType() == EBUpdateMyBindStatus.EMAIL) {
            getLocalData();
        }
    }

    /**
     * Both the status presenter and any other poster of EBRefreshMyStatus end up here. A status
     * with hasStatus shows its name, icon and badge. A null or empty status resets the row to the
     * "add" prompt and hides the icon and badge.
     */
    public void onEventMainThread(EBRefreshMyStatus event) {
        PalLog.d(TAG, "onEventMainThread:EBRefreshMyStatus:" + event.getStatus());
        WorkStatus myStatus = event.getStatus();
        if (myStatus != null && myStatus.hasStatus()) {
            mMyStatusTxt.setText(myStatus.getStatusName());
            // The stored icon value is a name that WorkStatusIcon turns into a drawable for this
            // activity.
            mIvStatusIcon.setImageDrawable(WorkStatusIcon.INSTANCE.getDrawableByName(getActivity(),myStatus.getIcon()));
            mMyStatusBadge.setVisibility(View.VISIBLE);
            mIvStatusIcon.setVisibility(View.VISIBLE);
        } else {
            // 防止fragment未添加时崩溃
            if (isAdded()) {
                // getString needs an attached fragment, which is why this branch checks isAdded
                // first.
                mMyStatusTxt.setText(getString(R.string.work_status_add));
                mIvStatusIcon.setVisibility(View.GONE);
                mMyStatusBadge.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(EBAutoStartRedBadge event) {
        PalLog.d(TAG, "onEventMainThread EBAutoStartRedBadge");
        showBadgeTextView();
    }

    /**
     * Draws the name from stored settings, then asks for the user's own status from local storage
     * and the network. Results return through the presenter's view lambda as EBRefreshMyStatus
     * events.
     */
    private void getLocalData() {
        setData(MyAppSetting.getLoginName(getContext()), MyAppSetting.getNickname(getContext()));
        //自己获取自己的状态
        String uuid = MemoryMgr.getInstance().getSelfCode();
        // requireActivity throws if the fragment is not attached when an event or resume triggers
        // this reload.
        myStatusPresenter.getLocalAndNet(requireActivity(), uuid);
    }


    private void initData() {
        // Looks up full user info by the stored user code, using the application context so the
        // call does not depend on the fragment.
        userInfoPresenter.getLocalAndNetUserInfo(MyAppSetting.getCode(MyAppApplication.getContext()));
        getLocalData();
    }

    private void initPresenter() {
        // On success the shown name is replaced with the returned user's values. The nickname is
        // also saved so later getLocalData redraws match. Errors do nothing, so the settings-based
        // text stays.
        UserInfoPresenter.UserInfoView userInfoView = new UserInfoPresenter.UserInfoView() {
            @Override
            public void getUserInfoSuccess(User response, int returnFrom) {
                if (null == response) {
                    return;
                }
                mUserInfo = response;
                setData(response.getUsername(), response.getNickname());
                MyAppSetting.setNickname(MineFragment.this.getContext(), response.getNickname());
            }

            @Override
            public void getUserInfoError(int returnFrom) {

            }
        };

        userInfoPresenter = new UserInfoPresenter(userInfoView);

        // The status view does not touch views itself; it posts an event, so the status row is
        // updated in only one place.
        UserWorkStatusPresenter.MyWorkStatusView workStatusView = workStatus -> EventBus.getDefault().post(new EBRefreshMyStatus(workStatus));

        myStatusPresenter = new UserWorkStatusPresenter(workStatusView);
    }

    /**
     * Title bar and left layout are hidden, and the QR code is opened by the icon_qrcode view
     * wired at the end.
     */
    private void initView() {
        setTitleBarVisible(View.GONE);
        setMidText(R.string.mine_title);
        setLeftLayoutVisible(View.GONE);
        setRightTvBackground(R.drawable.icon_myqrcode_white);
        // The content layout must be set before any findViewById lookup below, or they would find
        // nothing.
        setContentView(R.layout.fragment_mine);
        mMyAccountLayout = findViewById(R.id.rl_mine_my_account);
        mPreferenceLayout = findViewById(R.id.rl_mine_general_setting);
        mMyStatusLayout = findViewById(R.id.rl_mine_my_status);

        mMyCloudDriveLayout = findViewById(R.id.rl_my_cloud_drive);
        mMyPostLayout = findViewById(R.id.rl_my_post);
        mMyArchiveLayout = findViewById(R.id.rl_my_archive);

        mAiHead = findViewById(R.id.iv_head);
        mTvUserName = findViewById(R.id.tv_username);
        mMyStatusTxt = findViewById(R.id.my_status_txt);
        mIvStatusIcon = findViewById(R.id.iv_my_status);
        mMyStatusBadge = findViewById(R.id.iv_mystatus_badge);
        mMyPostBadge = findViewById(R.id.iv_my_post_badge);
        mUsernameLayout = findViewById(R.id.ll_username);
        mMyArchiveLayout.setOnClickListener(this);
        mBadgeTextView = findViewById(R.id.tv_auto_start_badge);
        mSafetyLayout = findViewById(R.id.layout_safety);
        // The team name view is handed to the base class; showTeamName later fills it.
        setTeamNameView( (TextView) findViewById(R.id.tv_mine_team_name));
        setClickJumpToTeam(true);

        mMyAccountLayout.setOnClickListener(this);
        mPreferenceLayout.setOnClickListener(this);
        mMyStatusLayout.setOnClickListener(this);
        mMyCloudDriveLayout.setOnClickListener(this);
        mMyPostLayout.setOnClickListener(this);
        mSafetyLayout.setOnClickListener(this);
        mAiHead.setOnClickListener(this);
        // The status row is forced visible whatever the layout's default is.
        mMyStatusLayout.setVisibility(View.VISIBLE);
        setContentRootViewMargin(findViewById(R.id.ll_mine_content_view));
        findViewById(R.id.icon_qrcode).setOnClickListener(this);
    }

    /**
     * With nickname "Ny", the text is the username followed by R.string.username_suffix formatted
     * with "Ny". With a null or empty nickname only the username is shown. The avatar is reloaded
     * on every call.
     */
    private void setData(String username, String nickname) {
        String nicknameDesc = "";
        if (!TextUtils.isEmpty(nickname)) {
            nicknameDesc = getString(R.string.username_suffix, nickname);
        }
        mTvUserName.setText(username + nicknameDesc);
        loadAvatar(mAiHead);
    }

    private void showBadgeTextView() {
        // The badge stays visible until UserPreferenceSetting reports that a password has been
        // set.
        mBadgeTextView.setVisibility(UserPreferenceSetting.getSetPswAlready() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; then the view id picks the target screen. Most rows
        // also report a CLICK to BuriedPointManger after navigating.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_mine_my_account) {
            MyProfileActivity.gotoThisPage(getActivity());
        } else if (id == R.id.rl_mine_general_setting) {
            GeneralSettingActivity.gotoThisPage(getActivity());

            //我的设置
            BuriedPointManger.report("tortatix_tortatix_Mmypage_my_set", BuriedPointAction.CLICK);
        } else if (id == R.id.rl_mine_my_status) {
            WorkStatusListActivity.Companion.gotoThisPage(getActivity());
            //我的状态
            BuriedPointManger.report("tortatix_tortatix_Mmypage_my_mystate", BuriedPointAction.CLICK);
        } else if (id == R.id.rl_my_cloud_drive) {
            MyCloudDriveActivity.gotoThisPage(getActivity());
            //我的网盘
            BuriedPointManger.report("tortatix_tortatix_Mmypage_my_cloud", BuriedPointAction.CLICK);
        } else if (id == R.id.rl_my_post) {
            //我的日志
            MyPostActivity.Launcher.start(requireContext());
        } else if (id == R.id.rl_my_archive) {
            MyArchiveActivity.gotoMyArchive(getActivity(), 0);
            //我的收藏
            BuriedPointManger.report("tortatix_tortatix_Mmypage_my_favorites", BuriedPointAction.CLICK);
        } else if (id == R.id.layout_safety) {
            // Opens the security screen with a right-to-left transition.
            GotoUtil.goToActivityFromRight2Left(getActivity(), SafetyActivity.class);
            //我的安全
            BuriedPointManger.report("tortatix_tortatix_Mmypage_my_secure", BuriedPointAction.CLICK);
        } else if (id == R.id.iv_head) {
            // The avatar opens the user's own profile, keyed by the self code held in MemoryMgr.
            String uuid = MemoryMgr.getInstance().getSelfCode();
            ProfileActivity.gotoThisPage(getContext(), uuid, null);
        } else if (id == R.id.icon_qrcode) {
            ShowUserQrCodeActivity.gotoThisPage(getActivity());
        }
    }

    @Override
    public void onCreate(View rootView, Bundle savedInstanceState) {
        // The check avoids registering the same subscriber twice if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Turns off the base class's head click handling; the avatar click is handled in onClick
        // instead.
        setNeedHeadClickEvent(false);
        initView();
        initPresenter();
        initData();
    }

    /**
     * Detaching the presenters stops their callbacks from reaching this fragment. The null checks
     * cover a destroy that happens before initPresenter ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != userInfoPresenter) {
            userInfoPresenter.detach();
        }
        if (null != myStatusPresenter) {
            myStatusPresenter.detach();
        }
    }

    @Override
    public void onResume() {
        // Each resume rereads settings, requests the status again, updates the password badge,
        // reloads the team name and checks for failed posts.
        super.onResume();
        getLocalData();
        showBadgeTextView();
        loadTeamName();
        HasNewFailedTask task =new HasNewFailedTask(new APIExpandCallBack<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean hasNewFailed) {
                // The callback can arrive late, so a missing view is skipped. Null and false both
                // hide the post badge; only true shows it. onError leaves the badge as it was.
                if (mMyPostBadge == null) return;
                if (hasNewFailed == null) {
                    mMyPostBadge.setVisibility(View.GONE);
                } else if (hasNewFailed) {
                    mMyPostBadge.setVisibility(View.VISIBLE);
                } else {
                    mMyPostBadge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull String errTip, int errCode) {

            }
        });
        task.exe();
    }

    @Override
    public void showTeamName(@Nullable String teamName, @Nullable Drawable drawable) {
        // Only the text is applied; the drawable is ignored, and nothing happens if no team name
        // view was set.
        TextView teamNameText = getTeamNameView();
        if (teamNameText != null) {
            teamNameText.setText(teamName);
        }
    }
}
