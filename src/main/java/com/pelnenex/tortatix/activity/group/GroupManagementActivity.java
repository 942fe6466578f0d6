/*
 * Lets a group admin view and change a group's category, lock, screenshot notification, join
 * verification and mute-all settings. Launch extras supply the remote group code and a Group
 * snapshot, and admin level, category and a config bitmask are copied into fields; initData then
 * sets each switch's state and enablement from them. Toggling a switch builds a new bitmask (or a
 * mute flag) and sends it to the server. The callback sets the switch to the requested state on
 * success and to its opposite on failure. mGroupConfig is replaced only after success, so later
 * toggles build on the last confirmed value. Category changes arrive later as an EBGroupCate
 * event.
 */
package com.pelnenex.tortatix.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.eventbus.EBGroupCate;
import com.pelnenex.tortatix.eventbus.EBUpdateGroupConfig;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.BitUtil;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class GroupManagementActivity extends BaseActivity {

    /**
     * Bundle keys for launch extras; gotoThisPage and getIntentExtra pass data through GROUP and
     * REMOTE_CODE.
     */
    private static final String GROUP = "group";
    private static final String REMOTE_CODE = "remote_code";
    private static final String GROUP_CONFIG = "group_config";
    public static final String ADMIN_LEVEL = "admin_level";
    public static final String GROUP_CATE = "group_cate";
    public static final String GROUP_MEMBER_COUNT = "group_member_count";

    /**
     * Group code sent with every request and compared with the group id of incoming category
     * events.
     */
    private String mRemoteCode;
    /**
     * 0 counts as an ordinary member and 10 as super admin; any other value is a non-ordinary
     * admin below super admin.
     */
    private int mAdminLevel;
    private Group mGroupInfo;
    /**
     * 0 is shown as private and 1 as public, as mapped in setGroupTypeValue.
     */
    private int mGroupCate;
    /**
     * Bitmask of group options, per the bit comments below: bit 0 screenshot notification, bit 1
     * join verification (inverted against its switch), bit 2 lock.
     */
    private int mGroupConfig;

    private ImageView mGroupTypeArrow;
    private SwitchView mAllGroupMuteSwitchView;
    private RelativeLayout mGroupTypeLayout;
    private TextView mGroupTypeValueTextView;
    private RelativeLayout mLockGroupLayout;
    private TextView mLockGroupDescriptionTextView;
    public SwitchView mLockGroupSwitchView;
    private RelativeLayout mGroupScreenshotLayout;
    private TextView mGroupScreenshotsDescription;
    private SwitchView mGroupScreenshotSwitchView;
    private RelativeLayout mGroupAllMuteLayout;
    private TextView mGroupAllMuteDescription;
    private TextView mPublicGroupDes;
    private TextView mPrivateGroupDes;
    private SwitchView mNewAddMemberNeedVerify;

    /**
     * groupInfo may be null, in which case the screen runs on field defaults.
     */
    public static void gotoThisPage(Context context, String remoteCode, Group groupInfo) {

        Bundle bundle = new Bundle();
        bundle.putString(REMOTE_CODE, remoteCode);
        bundle.putSerializable(GROUP, groupInfo);

        GotoUtil.goToActivityFromRight2Left(context, GroupManagementActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentExtra();
        initView();
        // initData reads both the fields filled by getIntentExtra and the views bound in initView,
        // so it must run last.
        initData();
    }

    private void getIntentExtra() {
        // With no extras or no Group, fields keep their defaults: admin level 0 (ordinary, so
        // every switch is disabled), category 0 (shown as private) and config 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            PalLog.d(TAG, "getIntentExtra bundle is null>error!");
            return;
        }

        mGroupInfo = (Group) bundle.getSerializable(GROUP);
        mRemoteCode = bundle.getString(REMOTE_CODE);
        if (this.mGroupInfo != null) {
            mAdminLevel = this.mGroupInfo.getAdminLevel();
            mGroupCate = this.mGroupInfo.getGroupCate();
            mGroupConfig = this.mGroupInfo.getGroupConfig();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the group-type row is routed here; the switches report through their own state
        // listeners.
        if (view.getId() == R.id.rl_group_type) {
            clickGroupTypeLayout();
        }
    }

    private void initData() {
        setGroupTypeValue();
        setGroupConfig();
        initGroupAllMute();
        setViewEnable();
    }

    private void initView() {
        setMidText(R.string.group_management);
        setContentView(R.layout.activity_group_management);
        mGroupTypeLayout = (RelativeLayout) findViewById(R.id.rl_group_type);
        mGroupTypeValueTextView = (TextView) findViewById(R.id.tv_group_type_value);
        mLockGroupLayout = (RelativeLayout) findViewById(R.id.layout_lock_group);
        mLockGroupSwitchView = (SwitchView) findViewById(R.id.switchview_lock_group);
        mLockGroupDescriptionTextView = (TextView) findViewById(R.id.lock_group_description);
        mGroupScreenshotLayout = (RelativeLayout) findViewById(R.id.rl_screenshot_notification);
        mGroupScreenshotsDescription = (TextView) findViewById(R.id.screenshot_notification_description);
        mGroupScreenshotSwitchView = (SwitchView) findViewById(R.id.switch_group_screenshot_notification);
        mGroupTypeArrow = (ImageView) findViewById(R.id.id_iv_group_type_arrow);
        mAllGroupMuteSwitchView = (SwitchView) findViewById(R.id.switch_group_mute);
        mGroupAllMuteLayout = (RelativeLayout) findViewById(R.id.rl_group_mute);
        mGroupAllMuteDescription = (TextView) findViewById(R.id.group_mute_description);
        mPublicGroupDes = (TextView) findViewById(R.id.id_tv_public_group_description);
        mPrivateGroupDes = (TextView) findViewById(R.id.id_tv_private_group_description);
        mNewAddMemberNeedVerify = (SwitchView) findViewById(R.id.switch_new_member_need_verify);

        mGroupTypeLayout.setOnClickListener(this);

        // Each listener forwards the requested state; the request callback then sets the switch to
        // that state on success or to its opposite on failure.
        mLockGroupSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                switchLockGroup(true);
            }

            @Override
            public void toggleToOff(View view) {
                switchLockGroup(false);
            }
        });

        mGroupScreenshotSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                switchGroupScreenshotNotification(true);
            }

            @Override
            public void toggleToOff(View view) {
                switchGroupScreenshotNotification(false);
            }
        });

        mAllGroupMuteSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                switchGroupMute(true);
            }

            @Override
            public void toggleToOff(View view) {
                switchGroupMute(false);
            }
        });
        mNewAddMemberNeedVerify.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                switchAddGroupNeedVerify(true);
            }

            @Override
            public void toggleToOff(View view) {
                switchAddGroupNeedVerify(false);
            }
        });
    }

    /**
     * 初始化截屏通知、入群验证、锁群开关
     */
    private void initGroupConfig() {
        mGroupScreenshotSwitchView.setOpened(Group.isScreenNotification(mGroupConfig));
        // The verify switch is inverted: it shows open when the group does not require
        // verification, matching switchAddGroupNeedVerify, where turning it on clears bit 1.
        mNewAddMemberNeedVerify.setOpened(!Group.isAddMemberNeedVerify(mGroupConfig));
        mLockGroupSwitchView.setOpened(Group.isGroupLock(mGroupConfig));
    }

    /**
     * 初始化群禁言功能
     */
    private void initGroupAllMute() {
        // Mute state comes from the Group's mute type rather than the config bitmask; any admin
        // level other than 0 may toggle it.
        mAllGroupMuteSwitchView.setOpened(isGroupAllMute());
        if (!isOrdinaryLevel()) {
            mAllGroupMuteSwitchView.setEnable(true);
        } else {
            mAllGroupMuteSwitchView.setEnable(false);
        }
        mGroupAllMuteLayout.setVisibility(View.VISIBLE);
        mGroupAllMuteDescription.setVisibility(View.VISIBLE);
    }

    /**
     * 设置群类型
     */
    private void setGroupTypeValue() {
        mGroupTypeLayout.setVisibility(View.VISIBLE);
        // The category is kept as the view's tag so clickGroupTypeLayout can read it back; a value
        // other than 0 or 1 leaves the previous text in place.
        mGroupTypeValueTextView.setTag(mGroupCate);
        // 0：私密群，1：公开群
        if (0 == mGroupCate) {
            mGroupTypeValueTextView.setText(R.string.group_cate_private);
        } else if (1 == mGroupCate) {
            mGroupTypeValueTextView.setText(R.string.group_cate_public);
        }
        // Only level 10 shows the arrow here, but setViewEnable may change it afterwards.
        if (isSuperAdminLevel()) {
            mGroupTypeArrow.setVisibility(View.VISIBLE);
        } else {
            mGroupTypeArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置群设置
     */
    private void setGroupConfig() {
        initGroupConfig();
        // Verify and lock need super admin, screenshot notification needs any non-ordinary level;
        // e.g. level 5 enables screenshot but disables verify and lock.
        if (isSuperAdminLevel()) {
            mNewAddMemberNeedVerify.setEnable(true);
        } else {
            mNewAddMemberNeedVerify.setEnable(false);
        }
        if (!isOrdinaryLevel()) {
            mGroupScreenshotSwitchView.setEnable(true);
        } else {
            mGroupScreenshotSwitchView.setEnable(false);
        }
        mGroupScreenshotLayout.setVisibility(View.VISIBLE);
        mGroupScreenshotsDescription.setVisibility(View.VISIBLE);

        if (isSuperAdminLevel()) {
            mLockGroupSwitchView.setEnable(true);
        } else {
            mLockGroupSwitchView.setEnable(false);
        }
    }

    /**
     * 设置群类型切换是否可用
     */
    private void setSwitchGroupCateEnable(boolean enable) {
        // Null checks guard against views not yet bound; disabling hides the arrow and stops the
        // row from taking clicks.
        if (mGroupTypeArrow != null) {
            mGroupTypeArrow.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
        if (mGroupTypeLayout != null) {
            mGroupTypeLayout.setEnabled(enable);
        }
    }

    /**
     * 设置成员改变批准是否可见
     */
    private void setMemberApprovalViewable(boolean visibility) {
        if (mNewAddMemberNeedVerify != null) {
            // INVISIBLE hides the verify switch but keeps its layout space.
            mNewAddMemberNeedVerify.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 根据群操作权限设置控件是否可用
     */
    private void setViewEnable() {

        // Without a Group or its GroupActionAuth, the admin-level settings applied by
        // setGroupTypeValue and setGroupConfig stay as they are.
        if (this.mGroupInfo == null) {
            PalLog.d(TAG, "setViewEnable mGroupInfo is null>error!");
            return;
        }

        Group.GroupActionAuth groupActionAuth = this.mGroupInfo.getGroupActionAuth();
        if (groupActionAuth == null) {
            PalLog.d(TAG, "setViewEnable groupActionAuth is null>error!");
            return;
        }

        // Action flags override the admin-level defaults: a disabled category hides the arrow and
        // disables the row even for a super admin, and disabled member approval hides the verify
        // switch.
        setSwitchGroupCateEnable(groupActionAuth.isDisableCategory() ? false : true);
        setMemberApprovalViewable(groupActionAuth.isDisablMemberApproval() ? false : true);
    }

    /**
     * 点击群类型
     */
    private void clickGroupTypeLayout() {
        PalLog.d(TAG, "clickGroupTypeLayout");
        // The check is repeated here because setViewEnable can enable the row for admins below
        // level 10.
        if (!isSuperAdminLevel()) {
            PalLog.d(TAG, "clickGroupTypeLayout no Permission->return");
            return;
        }

        // Falls back to 0 (private) when the tag is missing or not an Integer.
        int groupType = 0;
        if (mGroupTypeValueTextView.getTag() != null && mGroupTypeValueTextView.getTag() instanceof Integer) {
            groupType = (int) mGroupTypeValueTextView.getTag();
        }

        GroupCateSettingActivity.gotoThisPage(this, this.mRemoteCode, 1, groupType);
    }

    /**
     * 群类型变更事件
     */
    public void onEventMainThread(EBGroupCate ebGroupCate) {

        String groupId = ebGroupCate.getGroupId();
        int groupCate = ebGroupCate.getGroupCateId();
        PalLog.d(TAG, "onEventMainThread EBGroupCate groupId=" + groupId + ",groupCate=" + groupCate);
        // Events are ignored when no group code was passed or the id belongs to another group.
        if (TextUtils.isEmpty(mRemoteCode)) {
            return;
        }

        if (mRemoteCode.equals(groupId)) {
            this.mGroupCate = groupCate;
            // setViewEnable runs again because setGroupTypeValue resets the arrow visibility from
            // the admin level alone.
            this.setGroupTypeValue();
            this.setViewEnable();
        }
    }

    private void switchLockGroup(final boolean on) {
        int newGroupConfig;
        // 第2位：锁群
        if (on) {
            // Only bit 2 changes: with config 1 (screenshot on), turning the lock on gives 5, and
            // turning it off from 5 gives 1.
            newGroupConfig = BitUtil.setBitOne(mGroupConfig, 2);
        } else {
            newGroupConfig = BitUtil.setBitZero(mGroupConfig, 2);
        }

        PalLog.d(TAG, "switchLockGroup mGroupConfig = " + newGroupConfig);
        // newLockGroup is false here, so the request's key list holds only 3.
        this.requestSetGroupConfigLockGroup(newGroupConfig, on, false);
    }

    private void switchGroupScreenshotNotification(final boolean on) {
        int newGroupConfig;
        // 第0位：截屏通知
        if (on) {
            // Only bit 0 changes; e.g. config 4 becomes 5 when turned on.
            newGroupConfig = BitUtil.setBitOne(mGroupConfig, 0);
        } else {
            newGroupConfig = BitUtil.setBitZero(mGroupConfig, 0);
        }
        PalLog.d(TAG, "switchUserScreenshotNotification mGroupConfig = " + newGroupConfig);
        this.requestSetGroupConfigScreenshot(newGroupConfig, on);
    }

    private void switchGroupMute(final boolean flag) {
        // Mute is sent as a plain flag, so mGroupConfig is left untouched.
        this.requestSetGroupMute(flag);
    }

    private void switchAddGroupNeedVerify(final boolean on) {
        int newGroupConfig;
        // 第1位：入群需验证，开关打开时清零
        if (on) {
            // Inverted mapping: on clears bit 1 (6 becomes 4), off sets it (4 becomes 6).
            newGroupConfig = BitUtil.setBitZero(mGroupConfig, 1);
        } else {
            newGroupConfig = BitUtil.setBitOne(mGroupConfig, 1);
        }
        PalLog.d(TAG, "switchAddGroupNeedVerify mGroupConfig = " + newGroupConfig);
        this.requestSetAddGroupNeedVerify(newGroupConfig, on);
    }



    private boolean isOrdinaryLevel() {
        // Level 0 disables the mute and screenshot switches.
        return this.mAdminLevel == 0;
    }

    private boolean isSuperAdminLevel() {
        // Level 10 is the only level that may change category, verification and lock.
        return this.mAdminLevel == 10;
    }

    private boolean isGroupAllMute() {
        // A missing Group is treated as not muted.
        if (this.mGroupInfo == null) {
            return false;
        }
        return this.mGroupInfo.getMuteType() == 1;
    }

    /**
     * 设置群锁定状态
     */
    private void requestSetGroupConfigLockGroup(final int newGroupConfig, final boolean newLockStatus, boolean newLockGroup) {

        showProgressDialog(-1);
        final int settings = 1;
        List<Integer> keyList = new ArrayList<Integer>();
        // Key 1 is added only when both the new lock status and newLockGroup are true; key 3 is
        // always sent.
        if (newLockStatus && newLockGroup) {
            keyList.add(settings);
        }
        keyList.add(3);
        GroupRequest.setGroupConfig(mRemoteCode,
                MyAppSetting.getCode(this), newGroupConfig, keyList
                , new BusinessCallback<BaseEntity<Object>>(this, false, false) {
                    @Override
                    public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                        super.onSuccess(objectBaseEntity);
                        GroupManagementActivity.this.dismissProgressDialog();
                        // Subscribers receive the new bitmask, then the switch and mGroupConfig
                        // take the new values; the field is written only here, so a failed request
                        // keeps the last confirmed config.
                        de.greenrobot.event.EventBus.getDefault().post(new EBUpdateGroupConfig(newGroupConfig));
                        mLockGroupSwitchView.setOpened(newLockStatus);
                        mGroupConfig = newGroupConfig;
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        GroupManagementActivity.this.dismissProgressDialog();
                        // The switch is set to the opposite of the requested state and
                        // mGroupConfig stays unchanged.
                        mLockGroupSwitchView.setOpened(!newLockStatus);
                    }
                }
        );
    }

    /**
     * 设置群实时截屏通知结果
     */
    private void requestSetGroupConfigScreenshot(final int newGroupConfig, final boolean flag) {

        showProgressDialog(-1);
        final int settings = 1;
        List<Integer> keyList = new ArrayList<Integer>();
        // The key list holds only 1 for this setting.
        keyList.add(settings);
        GroupRequest.setGroupConfig(mRemoteCode,
                MyAppSetting.getCode(this), newGroupConfig, keyList
                , new BusinessCallback<BaseEntity<Object>>(this, false, false) {
                    @Override
                    public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                        super.onSuccess(objectBaseEntity);
                        GroupManagementActivity.this.dismissProgressDialog();
                        de.greenrobot.event.EventBus.getDefault().post(new EBUpdateGroupConfig(newGroupConfig));
                        // Records an analytics event with result 1 for on and 0 for off.
                        GetAnalyUtil.eventAction("cGrfScreen", BuildMapUtil.getResultMap(flag ? 1 : 0));
                        mGroupScreenshotSwitchView.setOpened(flag);
                        mGroupConfig = newGroupConfig;
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        GroupManagementActivity.this.dismissProgressDialog();
                        mGroupScreenshotSwitchView.setOpened(!flag);
                    }
                }
        );
    }

    /**
     * 设置群禁言结果
     */
    private void requestSetGroupMute(final boolean flag) {

        // Unlike the config requests, this passes an empty string to showProgressDialog and sends
        // only the group code and the flag.
        this.showProgressDialog("");
        GroupRequest.createSetGroupMute(mRemoteCode,
                flag
                , new BusinessCallback<BaseEntity<Object>>(this, false, false) {
                    @Override
                    public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                        super.onSuccess(objectBaseEntity);
                        GroupManagementActivity.this.dismissProgressDialog();
                        mAllGroupMuteSwitchView.setOpened(flag);
                        GetAnalyUtil.eventAction("cGrfMuteAll", BuildMapUtil.getResultMap(flag ? 1 : 0));
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        GroupManagementActivity.this.dismissProgressDialog();
                        // On failure the switch is set to the opposite of the requested mute
                        // state.
                        mAllGroupMuteSwitchView.setOpened(!flag);
                    }
                }
        );
    }

    /**
     * 设置新增成员需要审核结果
     */
    private void requestSetAddGroupNeedVerify(final int newGroupConfig, final boolean flag) {
        this.showProgressDialog(-1);
        // The key list holds only 2 for the verification setting.
        final int settings = 2;
        List<Integer> keyList = new ArrayList<Integer>();
        keyList.add(settings);
        GroupRequest.setGroupConfig(mRemoteCode,
                MyAppSetting.getCode(this), newGroupConfig, keyList
                , new BusinessCallback<BaseEntity<Object>>(this, false, false) {
                    @Override
                    public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                        super.onSuccess(objectBaseEntity);
                        GroupManagementActivity.this.dismissProgressDialog();
                        de.greenrobot.event.EventBus.getDefault().post(new EBUpdateGroupConfig(newGroupConfig));
                        GetAnalyUtil.eventAction("cGrfScreen", BuildMapUtil.getResultMap(flag ? 1 : 0));
                        // flag is the switch state, so on success the switch opens when bit 1 was
                        // cleared.
                        mNewAddMemberNeedVerify.setOpened(flag);
                        mGroupConfig = newGroupConfig;
                    }

                    @Override
                    public void onFail() {
                        super.onFail();
                        GroupManagementActivity.this.dismissProgressDialog();
                        mNewAddMemberNeedVerify.setOpened(!flag);
                    }
                }
        );
    }
}
