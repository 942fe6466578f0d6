/*
 * Shows the logged-in user's own profile: the avatar, user name, nickname, phone and team name.
 * onCreate must run initView, initListener, initPresenter and initData in that order. Listeners
 * need the views, and initData calls the presenter created in initPresenter. UserInfoPresenter
 * sends local and network user data back through getUserInfoSuccess, which stores it in mUserInfo.
 * MyProfilePresenter fills the team row through showTeamName and shows a progress dialog through
 * showLoading. Event handlers refresh the avatar, apply profile edits for the current user code,
 * or reload everything after an account binding changes.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BasePersonTeamInfoActivity;
import com.pelnenex.tortatix.activity.SelfHeadUploadActi;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.activity.qrcode.ShowUserQrCodeActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBModifyUserInfo;
import com.pelnenex.tortatix.eventbus.EBRefreshAvatar;
import com.pelnenex.tortatix.eventbus.EBUpdateMyBindStatus;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.UserInfoPresenter;
import com.pelnenex.tortatix.presenter.setting.MyProfilePresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * Description:个人信息详情页
 */
public class MyProfileActivity extends BasePersonTeamInfoActivity implements MyProfilePresenter.MyProfileView {

    private RelativeLayout mRlName;
    private RelativeLayout mRlAccountStatus;
    private RelativeLayout mRlHead;
    private RelativeLayout mRlEmail;
    private RelativeLayout mRlPhone;
    private RelativeLayout mRlNicknameLayout;
    private UserInfoPresenter userInfoPresenter;
    private TextView mUserName;
    private TextView mNicknameTextView;
    private AvatarImageView mAvatarImageView;
    /**
     * Last user received from UserInfoPresenter. It stays null until the first successful load, so
     * the event handler and the nickname click both check it before use.
     */
    private User mUserInfo;
    private TextView mEmail;
    private TextView mPhone;
    private RelativeLayout mJobNameInfoLayout;
    private TextView mJobNameTextView;
    private TextView mTvJobNumber;
    private RelativeLayout mJobNumberLayout;
    private TextView mTeamName;
    private TextView mSexTextView;

    private View mTeamNameArrow;

    /**
     * Created during field initialisation, before onCreate. It is therefore never null later, but
     * it must not touch views until initView has run.
     */
    private MyProfilePresenter mMyProfilePresenter = new MyProfilePresenter(this);

    public void onEventMainThread(EBRefreshAvatar eb) {
        PalLog.d(TAG, "EBRefreshAvatar");
        // Stays null if reading the cache throws, and loadImage then falls back to the text
        // avatar.
        String headUrl = null;
        try {
            headUrl = ImageUrlCache.readUserHead(MyAppSetting.getCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadImage(headUrl);
    }

    public void onEventMainThread(EBModifyUserInfo ev) {
        // Events for other user codes are ignored. Only edits to the logged-in account update this
        // page.
        if (!MyAppSetting.getCode(this).equals(ev.mUserCode)) {
            PalLog.e(TAG, "onEventMainThread:EBModifyUserInfo->code is not mathc");
            return;
        }
        String name = ev.mUserName;
        // A null field in the event means that value was not changed. Each field is handled
        // independently.
        if (name != null) {
            mUserName.setText(name);
            if (mUserInfo != null) {
                mUserInfo.setUsername(ev.mUserName);
            }
        }

        String phone = ev.mUserPhone;
        // Only the cached User is updated here. The phone TextView keeps its text until the next
        // getUserInfoSuccess.
        if (phone != null) {
            if (mUserInfo != null) {
                mUserInfo.setTelephone(phone);
            }
        }

        String nickname = ev.mNickname;
        if (nickname != null) {
            if (mUserInfo != null) {
                mUserInfo.setNickname(nickname);
                // An empty nickname shows the "none" placeholder. For example, an event with
                // mNickname "" stores "" but displays nickname_setting_none. The text only changes
                // when mUserInfo is already loaded.
                mNicknameTextView.setText(TextUtils.isEmpty(nickname) ? getString(R.string.nickname_setting_none) : nickname);
            }
        }
    }

    /**
     * 绑定新的账号后更新个人信息
     */
    public void onEventMainThread(EBUpdateMyBindStatus eb) {
        PalLog.d(TAG, "EBUpdateMyBindStatus");
        // Repeats the full load so the page reflects the newly bound account's data and team name.
        initDeptUserInfo();
    }

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, MyProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fitLightTheme = true;
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initPresenter();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters hold this activity as their view, so detaching them stops callbacks
        // after it is destroyed.
        if (userInfoPresenter != null) {
            userInfoPresenter.detach();
        }
        if (mMyProfilePresenter != null) {
            mMyProfilePresenter.detach();
        }
    }

    private void initData() {
        initDeptUserInfo();
    }

    private void initDeptUserInfo() {
        // Uses the stored login code, so the profile shown is always that of the current account.
        userInfoPresenter.getLocalAndNetUserInfo(MyAppSetting.getCode(this));
        mMyProfilePresenter.getTeamName();
    }

    private void initListener() {
        mRlAccountStatus.setOnClickListener(this);
        mRlHead.setOnClickListener(this);
        mRlName.setOnClickListener(this);
        mRlNicknameLayout.setOnClickListener(this);
        mRlEmail.setOnClickListener(this);
        mJobNameInfoLayout.setOnClickListener(this);
        findViewById(R.id.rl_qrcode).setOnClickListener(this);
        findViewById(R.id.rl_my_contact_card).setOnClickListener(this);
        findViewById(R.id.rl_out_show_team).setOnClickListener(this);
    }

    private void initPresenter() {
        userInfoPresenter = new UserInfoPresenter(new UserInfoPresenter.UserInfoView() {
            @Override
            public void getUserInfoSuccess(User user, int changedWhich) {
                // A null user leaves the page and mUserInfo unchanged.
                if (user == null) {
                    return;
                }
                mUserInfo = user;
                String userName = user.getUsername();
                // The user name is passed as well, presumably for drawing a text avatar when there
                // is no image.
                AvatarLoader.loadUserAvatar(MyProfileActivity.this,
                        user.getCode(), mAvatarImageView, user.getAvatar(), userName);
                mUserName.setText(userName);
                mPhone.setText(user.getTelephone());
                String nickname = user.getNickname();
                mNicknameTextView.setText(TextUtils.isEmpty(nickname) ? getString(R.string.nickname_setting_none) : nickname);
            }

            @Override
            public void getUserInfoError(int changedWhich) {

            }
        });
    }

    private void initView() {
        setMidText(R.string.person_detail);
        setContentView(R.layout.page_my_profile);
        mAvatarImageView = findViewById(R.id.id_rv_user_head);
        mUserName = findViewById(R.id.id_tv_person_detail_name);
        mNicknameTextView = findViewById(R.id.tv_person_nickname);
        mEmail = findViewById(R.id.id_tv_create_member_email);
        mPhone = findViewById(R.id.id_tv_create_member_phone);
        mRlAccountStatus = findViewById(R.id.id_rl_my_profile_account);
        mRlHead = findViewById(R.id.id_rl_set_logo);
        mRlTeamNameList = findViewById(R.id.ll_my_profile_team_list);
        mRlName = findViewById(R.id.id_rl_create_member_name);
        mRlNicknameLayout = findViewById(R.id.rl_create_nickname);
        mRlEmail = findViewById(R.id.rl_create_member_email);
        mRlPhone = findViewById(R.id.rl_create_member_phone);
        mSexTextView = findViewById(R.id.tv_sex);
        mJobNameInfoLayout = findViewById(R.id.rl_job_name);
        mJobNameTextView = findViewById(R.id.tv_job_name);
        mTvJobNumber = findViewById(R.id.iv_job_number);
        mJobNumberLayout = findViewById(R.id.rl_job_number);

        mTeamName = findViewById(R.id.tv_out_show_team_content);
        mTeamNameArrow = findViewById(R.id.iv_out_show_team_arrow);
    }

    private void loadImage(String headUrl) {
        // Builds the avatar from the stored code and login name rather than from mUserInfo, so it
        // works before any profile load has returned.
        PalLog.d(TAG, "loadImage headUrl->" + headUrl);
        String code = MyAppSetting.getCode(getApplicationContext());
        String name = MyAppSetting.getLoginName(getApplicationContext());
        // The background colour is chosen from the user code, so the same user gets the same
        // fallback colour each time.
        int colorV = ImageLoaderUtils.checkContactBgColorByCode(this, code);
        ImageLoaderUtils.withAvatarImageDefaultByText(this, mAvatarImageView, headUrl, name, colorV);
    }

    private void setEmailInfo(String email) {
        // An empty or null email hides the whole row instead of showing a blank value.
        if (TextUtils.isEmpty(email)) {
            mRlEmail.setVisibility(View.GONE);
        } else {
            mRlEmail.setVisibility(View.VISIBLE);
            mEmail.setText(email);
        }
    }

    private void setJobName(String position) {
        // An empty position hides the job row; otherwise only its text is set.
        if (TextUtils.isEmpty(position)) {
            mJobNameInfoLayout.setVisibility(View.GONE);
        } else {
            mJobNameTextView.setText(position);
        }
    }

    private void setJobNumber(String workNo) {
        // An empty or null work number hides the row; a non-empty one shows the row and its text.
        if (TextUtils.isEmpty(workNo)) {
            mJobNumberLayout.setVisibility(View.GONE);
        } else {
            mJobNumberLayout.setVisibility(View.VISIBLE);
            mTvJobNumber.setText(workNo);
        }
    }

    /**
     * 0表示男，1表示女性，2表示未知
     */
    private void setSex(int sex) {
        // Any value outside the three listed ones is logged, and the previous text is left as it
        // was.
        if (sex == 2) {
            mSexTextView.setText(R.string.unknown);
        } else if (sex == 0) {
            mSexTextView.setText(R.string.male);
        } else if (sex == 1) {
            mSexTextView.setText(R.string.female);
        } else {
            PalLog.e(TAG, "setSex sex=" + sex + " not support>error!");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Runs after the base class has handled the click. The branches below cover only this
        // page's rows.
        if (id == R.id.id_rl_set_logo) {
            GotoUtil.goToActivityFromRight2Left(MyProfileActivity.this, SelfHeadUploadActi.class);
        } else if (id == R.id.rl_create_nickname) {
            // Before the profile has loaded, the nickname page still opens, with an empty code and
            // nickname, and an error is logged.
            if (mUserInfo == null) {
                NicknameSettingActivity.gotoThisPage(this, "", "");
                PalLog.e(TAG, "onClick->alias:mUserInfo is null>error!");
                return;
            }
            NicknameSettingActivity.gotoThisPage(this, mUserInfo.getCode(), mUserInfo.getNickname());

        } else if (id == R.id.rl_qrcode) {
            ShowUserQrCodeActivity.gotoThisPage(this);
            // Reports the QR-code click to the buried-point tracker after starting the page.
            BuriedPointManger.report("tortatix_tortatix_Mmypage_my_QRcode", BuriedPointAction.CLICK);
        } else if (id == R.id.rl_my_contact_card) {
            ProfileActivity.gotoThisPage(this, MemoryMgr.getInstance().getSelfCode(), null);
        } else if (id == R.id.rl_out_show_team) {
            // The presenter decides what a team-name click does.
            mMyProfilePresenter.clickTeamName(this);
        }

    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showProgressDialog("");
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void showTeamName(String team, boolean isClickAble) {
        mTeamName.setText(team);
        // The arrow is shown only when the presenter reports the team row as clickable, hinting
        // that tapping it goes somewhere.
        mTeamNameArrow.setVisibility(isClickAble ? View.VISIBLE : View.GONE);
    }
}
