/*
 * Builds the screen where a user creates a group chat from a map of selected users. The member map
 * is sorted so the current user comes first, then shown as a list under a header of settings rows.
 * The header switches and rows write into shared fields (a bit-flag config, the mute flag, the
 * category tag, the name and the avatar path). Pressing the right title button reads all of these
 * fields and sends one create request. On success the group is saved locally, and the screen
 * either opens the new chat or posts refresh events, then finishes.
 */
package com.pelnenex.tortatix.activity.group;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.common.lib.adapter.SuperListAdapter;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.chat.GroupChatActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBCreateGroupAdd;
import com.pelnenex.tortatix.eventbus.EBGroupCate;
import com.pelnenex.tortatix.eventbus.group.EBRefreshBaseGroupCategory;
import com.pelnenex.tortatix.eventbus.group.EBRefreshGroupList;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.BitUtil;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.PictureSelectUtil;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.UriUtils;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.SwitchView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import listitem.ListItem;

import org.apache.commons.lang3.StringUtils;

//创建群聊页面
public class GroupCreateActivity extends BaseActivity {
    /**
     * Finds every header view once and wires the switches so each toggle updates outer-activity
     * state. Most handlers also call setOpened themselves so the shown state matches the stored
     * value. Bit 2 of mGroupConfig tracks the lock switch, bit 0 the screenshot switch, and
     * mMuteType the mute switch.
     */
    private class ViewHeadHolder {
        public View rootView;

        public AvatarImageView iv_head;
        public RelativeLayout rl_head_container;

        //群名
        public TextView tv_group_name_show;
        public TextView tv_group_name;
        //群名布局
        public RelativeLayout group_name_layout;

        //禁言
        public View line_mute;
        public SwitchView switchview_group_mute;
        public RelativeLayout rl_mute_container;

        public TextView group_bar_member;
        public LinearLayout layout_add_member;


        public RelativeLayout rl_group_type;
        public TextView tv_group_type_value;
        public View line_group_type;

        public SwitchView mLockGroupSwitchView;
        public SwitchView switch_group_screenshot_notification;

        private SwitchView mNewAddMemberNeedVerify;

        public ViewHeadHolder(View view) {
            rootView = view;
            iv_head = (AvatarImageView) view.findViewById(R.id.iv_head);
            rl_head_container = (RelativeLayout) view.findViewById(R.id.rl_head_container);
            tv_group_name_show = (TextView) view.findViewById(R.id.tv_group_name_show);
            tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
            group_name_layout = (RelativeLayout) view.findViewById(R.id.rl_group_name);
            line_mute = view.findViewById(R.id.line_mute);

            switchview_group_mute = (SwitchView) view.findViewById(R.id.switchview_group_mute);
            rl_mute_container = (RelativeLayout) view.findViewById(R.id.rl_mute_container);

            group_bar_member = (TextView) view.findViewById(R.id.group_bar_member);

            layout_add_member = (LinearLayout) view.findViewById(R.id.layout_add_member);

            rl_group_type = (RelativeLayout) view.findViewById(R.id.rl_group_type);
            tv_group_type_value = (TextView) view.findViewById(R.id.tv_group_type_value);
            line_group_type = view.findViewById(R.id.line_group_type);

            mLockGroupSwitchView = (SwitchView) view.findViewById(R.id.switchview_lock_group);
            switch_group_screenshot_notification = (SwitchView)view.findViewById(R.id.switch_group_screenshot_notification);
            mNewAddMemberNeedVerify = (SwitchView) view.findViewById(R.id.switch_new_member_need_verify);
            
            // Opens the user picker with the codes already in the list, so more members can be
            // added; the picked users come back through EBCreateGroupAdd.
            layout_add_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oldrightClick();
                }
            });
            mLockGroupSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    mGroupConfig = BitUtil.setBitOne(mGroupConfig,2);
                    mLockGroupSwitchView.setOpened(true);
                }
                @Override
                public void toggleToOff(View view) {
                    mGroupConfig = BitUtil.setBitZero(mGroupConfig,2);
                    mLockGroupSwitchView.setOpened(false);
                }
            });
            // Screenshot notification starts off and enabled, matching bit 0 of mGroupConfig,
            // which starts at zero.
            switch_group_screenshot_notification.setOpened(false);
            switch_group_screenshot_notification.setEnable(true);
            switch_group_screenshot_notification.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOff(View view) {
                    // Clearing bit 0 here and setting it in openScreenshot keep the flag and the
                    // switch in step in both directions.
                    mGroupConfig = BitUtil.setBitZero(mGroupConfig,0);
                    switch_group_screenshot_notification.setOpened(false);
                }
                @Override
                public void toggleToOn(View view) {
                    openScreenshot();
                }
            });
            switchview_group_mute.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    mMuteType = "1";
                    switchview_group_mute.setOpened(true);
                }

                @Override
                public void toggleToOff(View view) {
                    mMuteType = "0";
                    switchview_group_mute.setOpened(false);
                }
            });
            
            mNewAddMemberNeedVerify.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    // The stored bit is inverted relative to the switch: turning verification on
                    // clears bit 1, turning it off sets it.
                    openAddMemberNeedVerify(true);
                    mNewAddMemberNeedVerify.setOpened(true);
                }
                
                @Override
                public void toggleToOff(View view) {
                    openAddMemberNeedVerify(false);
                    mNewAddMemberNeedVerify.setOpened(false);
                }
            });
            
            // Passes the current category id held in the value view's tag, falling back to 0 when
            // no Integer tag is set, so the settings page can preselect it. The null group id
            // marks that no group exists yet.
            rl_group_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int cateId = 0;
                    if (null != GroupCreateActivity.this.mHeadViewHolder.tv_group_type_value.getTag() &&
                            GroupCreateActivity.this.mHeadViewHolder.tv_group_type_value.getTag() instanceof Integer) {
                        cateId = (Integer) GroupCreateActivity.this.mHeadViewHolder.tv_group_type_value.getTag();
                    }
                    GroupCateSettingActivity.gotoThisPage(GroupCreateActivity.this, null, 0, cateId);
                }
            });
        }
    }

    /**
     * Members keyed by user code; remove(code) and refreshList rely on this key.
     */
    private Map<String, User> userMap;
    private ListView listview_group_member;
    private SuperListAdapter superListAdapter;
    private ViewHeadHolder mHeadViewHolder;
    private String mGroupName = "";

    /**
     * Codes of members chosen as admins; it only changes through showUserDialog and is sent
     * comma-joined when the group is created.
     */
    private List<String> mAdminList = new ArrayList<>();

    private static final String EXTRA_USER_LIST = "user_list";


    /**
     * Read from the "group_type" extra with a default of 1; it is sent in the create request and
     * decides the picker mode in oldrightClick.
     */
    private int mGroupType;//群类型

    public static final String CREATE_GROUP_FROM = "create_group_from";
    /**
     * Equals FROM_GROUP_LIST when opened from the group list; success then posts refresh events
     * instead of opening the new chat.
     */
    private int mCreateGroupFrom;
    public static final int FROM_GROUP_LIST = 1;
    
    //消息提示模式
    private String mMessageMode = "";
    //是否开启禁言, "1"开启, "0"关闭
    private String mMuteType = "";
    /**
     * Category id from the intent, replaced by "0" when absent or empty; "0" picks which refresh
     * event is posted after creation.
     */
    private String mCateId = "";

    //服务器权限控制信息
    private int mGroupConfig = 0;

    /**
     * Creates a Bundle when none is passed, so callers may give null. The user map travels as a
     * Serializable extra and is read back in onCreate.
     */
    public static void gotoThisPage(Context context, Bundle bundle, HashMap<String, User> userList ) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable(EXTRA_USER_LIST, userList);
        GotoUtil.goToActivity(context, GroupCreateActivity.class, bundle);
    }


    /**
     * Must run after setContentView, because it looks up the list view in the content layout. The
     * header is added here before onCreate sets the adapter.
     */
    private void _initView() {
        listview_group_member = (ListView) findViewById(R.id.listview_group_member);

        View header = LayoutInflater.from(this).inflate(R.layout.group_create_separation_head, null);

        mHeadViewHolder = new ViewHeadHolder(header);

        mHeadViewHolder.group_name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10001 is the one onActivityResult checks to take the returned group
                // name.
                GroupNameActivity.gotoThisPage(GroupCreateActivity.this, mGroupName, 10001);
            }
        });

        mHeadViewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoAlbumDialog();
            }
        });

        listview_group_member.addHeaderView(header);

        listview_group_member.setFocusable(false);
        listview_group_member.setFocusableInTouchMode(false);

        listview_group_member.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Taps on the header row are ignored, since header positions have no
                        // adapter item.
                        if (position < listview_group_member.getHeaderViewsCount()) {
                            return;
                        }
                        // Subtracts one to turn the list position into an adapter index, because
                        // exactly one header view sits above the items.
                        ListItem<ListItem.ItemData> item = (ListItem<ListItem.ItemData>) superListAdapter.getItem(position - 1);
                        User user = (User) item.getData().getExtra();
                        if (null == user) {
                            return;
                        }
                        // The current user cannot open the member action sheet for their own row.
                        if (!MyAppSetting.getCode(GroupCreateActivity.this).equals(user.getCode())) {
                            showUserDialog(user);
                        }
                    }
                });

        setRightTvText(R.string.create);
        setRightLayoutEnable(true);
    }

    /**
     * Sets bit 0 of the config and opens the switch. This is reached only from the switch's on
     * handler.
     */
    private void openScreenshot(){
        mGroupConfig = BitUtil.setBitOne(mGroupConfig,0);
        mHeadViewHolder.switch_group_screenshot_notification.setOpened(true);
    }
    
    /**
     * A true argument clears bit 1 and false sets it. For example, with config 0 and false, bit 1
     * becomes one, giving 2.
     */
    private void openAddMemberNeedVerify(boolean needVerify) {
        if (needVerify) {
            mGroupConfig = BitUtil.setBitZero(mGroupConfig,1);
        } else {
            mGroupConfig = BitUtil.setBitOne(mGroupConfig,1);
        }
    }

    //拍照 or 图库 dialog
    private PictureSelectUtil.PictureSelectFragment pictureSelectFragment;
    ActionSheetDialog mPhotoAlbumDialog = null;
    /**
     * The sheet is built on first use and cached, so later taps reuse the same dialog. Each item
     * first asks for the matching permission and only continues to picture selection once it is
     * granted.
     */
    private void showPhotoAlbumDialog() {
        if (mPhotoAlbumDialog == null) {
            String takePhoto = getString(R.string.take_photo);
            String getPicFromAlbum = getString(R.string.get_pic_from_album);
            mPhotoAlbumDialog = new ActionSheetDialog(this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(takePhoto, ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    PalLog.d(TAG, "onClick takePhoto");
                                    PermissionRequestUtils.cameraPermissions(GroupCreateActivity.this, new PermissionRequestUtils.OnPermissionListener() {
                                        @Override
                                        public void gotPermissions() {
                                            dealPicSourceSelect(true);
                                        }

                                        @Override
                                        public void rejectPermissions(List<String> permissions) {

                                        }

                                        @Override
                                        public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                                            return false;
                                        }
                                    });
                                }
                            })
                    .addSheetItem(getPicFromAlbum, ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    PalLog.d(TAG, "onClick album");
                                    PermissionRequestUtils.filePermissions(GroupCreateActivity.this, new PermissionRequestUtils.OnPermissionListener() {
                                        @Override
                                        public void gotPermissions() {
                                            dealPicSourceSelect(false);
                                        }

                                        @Override
                                        public void rejectPermissions(List<String> permissions) {

                                        }

                                        @Override
                                        public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                                            return false;
                                        }
                                    });
                                }
                            });
        }
        mPhotoAlbumDialog.show();
    }

    /**
     * Builds a fresh sheet on each tap. The first item shows the user name and does nothing. The
     * second item toggles admin status depending on whether the code is already in mAdminList. The
     * third removes the user from the member map. Each change rebuilds the list so labels and the
     * member count update.
     */
    private void showUserDialog(final User user) {
        String deleteMem = getString(R.string.delete_group_mem);
        String setGroupAdmin = getString(R.string.group_member_set_admin);
        String cancelAdmin = getString(R.string.group_member_cancel_admin);

        final String groupUserName = user.getUsername();
        final String code = user.getCode();
        ActionSheetDialog _userActionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        _userActionSheetDialog.addSheetItem(groupUserName, ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
            }
        });

        if (mAdminList.contains(code)) {
            _userActionSheetDialog.addSheetItem(cancelAdmin, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    mAdminList.remove(code);
                    refreshList();
                }
            });
        } else {
            _userActionSheetDialog.addSheetItem(setGroupAdmin, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    mAdminList.add(code);
                    refreshList();
                }
            });
        }

        _userActionSheetDialog.addSheetItem(deleteMem, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                userMap.remove(code);
                refreshList();
            }
        });

        _userActionSheetDialog.show();
    }

    /**
     * Only a successful result for request 10001 is handled; the new name replaces mGroupName and
     * the header text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择群名返回值
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            mGroupName = data.getStringExtra("group_name");
            mHeadViewHolder.tv_group_name.setText(mGroupName);
        }

      
    }

    /**
     * Merges users picked in the user picker into the member map. Entries with the same code are
     * replaced rather than duplicated, because the map is keyed by code.
     */
    public void onEventMainThread(EBCreateGroupAdd event) {
        userMap.putAll(event.getUserHashMap());
        refreshList();
    }

    /**
     * 群类型设置
     */
    public void onEventMainThread(EBGroupCate event) {
        String groupId = event.getGroupId();
        int groupCateId = event.getGroupCateId();
        if (null == groupId) {
            mHeadViewHolder.tv_group_type_value.setTag(groupCateId);
            if (0 == groupCateId) {
                mHeadViewHolder.tv_group_type_value.setText(R.string.group_cate_private);
            } else if (1 == groupCateId) {
                mHeadViewHolder.tv_group_type_value.setText(R.string.group_cate_public);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent fields are read first because later steps, such as the name logic and
        // oldrightClick, depend on mGroupType and mCateId.
        initIntentData();
        HashMap<String, User> userList = (HashMap<String, User>) getIntent().getSerializableExtra(EXTRA_USER_LIST);
        // sortByValue returns a LinkedHashMap in sorted order. putAll then only rewrites values
        // for keys already present, so that order is kept.
        userMap = sortByValue(userList);
        userMap.putAll(userList);
        if (null == userMap) {
            userMap = new TreeMap<>();
        }

        setContentView(R.layout.page_group_create_activity);
        setMidText(R.string.create_group);

        _initView();

        superListAdapter = new SuperListAdapter();
        listview_group_member.setAdapter(superListAdapter);

        // refreshList needs both the adapter and mHeadViewHolder, so it can only run after
        // _initView and setAdapter.
        refreshList();

        // Builds a default name from up to three user names in sorted order, joined by commas; _i
        // counts 0, 1 and 2 before the loop breaks.
        int _i = 0;
        for (Map.Entry<String, User> entry : userMap.entrySet()) {
            if (_i <= 2) {
                if (_i != 0) {
                    mGroupName += ",";
                }

                mGroupName += entry.getValue().getUsername();
                ++_i;
            } else {
                break;
            }
        }
        
        int maxLen = 20;
        int nLen = mGroupName.length();
        // Names longer than 20 characters are cut to 17 characters plus "...", which is exactly
        // 20. For example, "Alexander,Benjamin,Catherine" (28) becomes "Alexander,Benjami...". A
        // shorter name for more than three members gets the etc text, but only if the result stays
        // within 20 characters.
        if (nLen > maxLen) {
            mGroupName = mGroupName.substring(0, 17) + "...";
        } else if (userMap.size() > 3) {
            if (nLen <= (maxLen - getString(R.string.etc).length())) {
                mGroupName += getString(R.string.etc);
            }
        }
            
        mHeadViewHolder.tv_group_name.setText(mGroupName);
        initData();
    }
    
    /**
     * Shows the category row, sets its default to private with tag 0, and starts with bit 1 of the
     * config set.
     */
    private void initData() {
        //群类型展示
        initShowGroupCate();

        //群类型默认选择
        setDefaultGroupCate();
        
        openAddMemberNeedVerify(false);
    }

    /**
     * 刷新群成员列表
     */
    private void refreshList() {
        // Rebuilds every item from userMap on each call, so any change to the map or to mAdminList
        // is fully reflected.
        superListAdapter.clearItems();
        for (Map.Entry<String, User> entry : userMap.entrySet()) {
            ListItem.ItemData item = new ListItem.ItemData(entry.getValue().getShowName());

            // The current user is labelled as the owner and the admin check is skipped for them,
            // so an owner code in mAdminList still shows as owner.
            if (MyAppSetting.getCode(this).equals(entry.getValue().getCode())) {
                item.setLabel(getString(R.string.group_super_name));

            } else if (mAdminList.contains(entry.getValue().getCode())) {
                item.setLabel(getString(R.string.group_admin_name));
            }
            item.setExtra(entry.getValue());

            // The current user's row title is replaced with the "myself" text followed by the
            // login name in parentheses.
            if (entry.getValue().getCode().equals(MyAppSetting.getCode(this))) {
                item.setTitle(getString(R.string.myself) + "(" + MyAppSetting.getLoginName(this) + ")");
            }

            superListAdapter.addItem(new ListItem(item));
        }

        superListAdapter.notifyDataSetChanged();
        // The header text shows the member count in the form "<members label>(N <member unit>)".
        mHeadViewHolder.group_bar_member.setText(getString(R.string.group_bar_member) + "(" + userMap.size() + " " + getString(R.string.group_member) + ")");
    }

    /**
     * 右侧按钮：创建群聊
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.rightLayout) {
            // The button is disabled before the request so repeated taps cannot start a second
            // creation. Every exit without success turns it back on.
            setRightLayoutEnable(false);
            requestCreateChatGroup();
        }
    }

    /**
     * An empty name stops the request before any network work. Otherwise the member codes are
     * joined on a background thread, and the request is built and sent on the UI thread.
     */
    private void requestCreateChatGroup() {
        if (TextUtils.isEmpty(mGroupName)) {
            toast(R.string.chat_group_name_empty);
            setRightLayoutEnable(true);
            return;
        }

        hideSoftInputFromWindow();
        showProgressDialog(R.string.create_chat_group);
        Task.call(new Callable<String>() {
            @Override
            public String call() {
                // Joins codes with commas and drops the last comma; for codes a, b, c the result
                // is "a,b,c", and an empty map gives "".
                StringBuffer userCode = new StringBuffer();
                for (Map.Entry<String, User> entry : userMap.entrySet()) {
                    userCode.append(entry.getValue().getCode()).append(",");
                }
                return userCode.length() > 0 ? userCode.substring(0, userCode.length() - 1) : "";
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                try {
                    final String codeString = task.getResult();
                    if (!TextUtils.isEmpty(codeString)) {
                        // Admin codes are joined the same way. The trailing comma is dropped only
                        // when the string has more than one character, so "x," becomes "x".
                        String adminCodes = "";
                        for (int i = 0; i < mAdminList.size(); i++) {
                            adminCodes += mAdminList.get(i) + ",";
                        }

                        if (adminCodes.length() > 1) {
                            adminCodes = adminCodes.substring(0, adminCodes.length() - 1);
                        }

                        int tagId = 0;

                        // A missing or non-Integer tag makes the cast throw, and the category then
                        // stays 0.
                        try {
                            tagId = (Integer) mHeadViewHolder.tv_group_type_value.getTag();
                        } catch (Exception e) {
                            StackTrace2StringUtil.getStackMsg(e);
                        }

                        GroupRequest.createGroup(mGroupName, mGroupType, tagId, 0, codeString,
                                mMuteType, mMessageMode, mGroupConfig, getHeadFile(),
                                adminCodes, mCateId, new BusinessCallback<BaseEntity<Group>>(GroupCreateActivity.this, false, false) {
                                    @Override
                                    public void onSuccess(BaseEntity<Group> entity) {
                                        super.onSuccess(entity);
                                        dismissProgressDialog();
                                        CommonToast.showToast(R.string.created);

                                        // The returned group is stored locally before leaving this
                                        // screen, so the chat or list shown next can find it.
                                        Group group = entity.getPayload();
                                        String groupId = group.getGroupId();
                                        BizFactory.getBizImpl(GroupBizImpl.class).saveOrUpdateGroupInfo(group);

                                        // Opened from the group list, the list is refreshed
                                        // instead of opening the chat. Category "0" posts a
                                        // group-list refresh, and any other category posts a local
                                        // update for that category id.
                                        if (mCreateGroupFrom != FROM_GROUP_LIST) {
                                            GroupChatActivity.gotoGroupChatActi(GroupCreateActivity.this, mGroupType, groupId, mGroupName);
                                        } else {
                                            if ("0".equals(mCateId)) {
                                                EventBus.getDefault().post(new EBRefreshGroupList(1));
                                            } else {
                                                EventBus.getDefault().post(new EBRefreshBaseGroupCategory(EBRefreshBaseGroupCategory.UPDATE_LOCAL, mCateId));
                                            }
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void onFail() {
                                        super.onFail();
                                        dismissProgressDialog();
                                        setRightLayoutEnable(true);
                                    }
                                });
                    } else {
                        dismissProgressDialog();
                        setRightLayoutEnable(true);
                    }
                } catch (Exception e) {
                    StackTrace2StringUtil.getStackMsg(e);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Reads the group type (default 1), the category id (empty becomes "0") and the entry source
     * (default 0).
     */
    private void initIntentData() {
        //intent数据
        mGroupType = getIntent().getIntExtra("group_type", 1);
        //获取群类型id
        mCateId = getIntent().getStringExtra("group_cate_id");
        if (StringUtils.isEmpty(mCateId)) {
            mCateId = "0";
        }
        
        mCreateGroupFrom = getIntent().getIntExtra(CREATE_GROUP_FROM, 0);
    }

    /**
     * 初始化群类型可见
     */
    private void initShowGroupCate() {
        mHeadViewHolder.rl_group_type.setVisibility(View.VISIBLE);
        mHeadViewHolder.line_group_type.setVisibility(View.VISIBLE);
    }

    /**
     * 群类型默认值设置
     */
    private void setDefaultGroupCate() {
        mHeadViewHolder.tv_group_type_value.setTag(0);
        mHeadViewHolder.tv_group_type_value.setText(R.string.group_cate_private);
    }
    
    /**
     * The selection fragment is built once, with a 1:1 crop option and a callback, and then
     * reused. Each call picks the camera or gallery source before select() starts the flow. The
     * cropped result goes through dealSelectCoverUri.
     */
    private void dealPicSourceSelect(boolean isCamera) {
        PalLog.d(TAG, "--> dealPicSourceSelect() isCamera="+isCamera);
        if (pictureSelectFragment == null) {
            pictureSelectFragment = PictureSelectUtil.with(this).crop(createCropOption()).setCallback(new PictureSelectUtil.OnCallback() {
                @Override
                public void onCallback(Uri mUri) {
                    PalLog.d(TAG, "--> dealPicSourceSelect() onCallback");
                    dealSelectCoverUri(mUri);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void hasNoPermission(List<String> permission) {
                    PalLog.d(TAG, "--> hasNoPermission() onCallback");
                    // The message depends on whether the camera permission is among the ones
                    // missing; any other missing permission is reported as a file-read problem.
                    if (permission.contains(Manifest.permission.CAMERA)) {
                        CommonToast.showToast(R.string.no_camera_permission);
                    } else {
                        CommonToast.showToast(R.string.no_file_read_permission);
                    }
                }
            });
        }
        if (isCamera) {
            pictureSelectFragment.camera();
        } else {
            pictureSelectFragment.gallery();
        }

        pictureSelectFragment.select();
    }

    /**
     * Asks for a square crop with a 160 by 160 output, scaled and allowed to scale up.
     */
    private PictureSelectUtil.CropOption createCropOption() {
        PictureSelectUtil.CropOption option = new PictureSelectUtil.CropOption();
        option.setAspectX(1);
        option.setAspectY(1);
        option.setOutputX(160);
        option.setOutputY(160);
        option.setScale(true);
        option.setScaleUpIfNeeded(true);

        return option;
    }

    private String mHeadCompressPath = "";
    /**
     * Returns null until an avatar has been picked and saved, so the create request then carries
     * no head image.
     */
    public File getHeadFile() {
        if (TextUtils.isEmpty(mHeadCompressPath)) {
            return null;
        } else {
            return new File(mHeadCompressPath);
        }
    }

    /**
     * 处理选中图片并压缩
     */
    private void dealSelectCoverUri(Uri uri) {
        // Only a file that exists after the URI is converted is passed on to compression;
        // otherwise nothing changes.
        File file = UriUtils.uri2File(uri);
        if (FileUtils.isFileExists(file)) {
            resizeImage(file.getAbsolutePath());
        }
    }

    /**
     * Runs three steps. The first loads a compressed bitmap with 2048 by 2048 arguments in the
     * background. The second writes it to a JPEG file, also in the background, and recycles the
     * bitmap. The third, on the UI thread, stores the path and shows the image in the avatar view.
     * A null bitmap or a failed save yields an empty or null path, and the last step then does
     * nothing.
     */
    private void resizeImage(final String path) {

        Task.call(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                if (path != null) {
                    Bitmap bit = BitmapHelper.compressBitmap(path,
                            2048,
                            2048);
                    return bit;
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Bitmap, String>() {
            @Override
            public String then(Task<Bitmap> task) throws Exception {
                String ret = "";
                Bitmap compressBitmap = task.getResult();
                if (compressBitmap != null) {
                    ret = saveCompressImage(compressBitmap);
                    // Recycling after saving frees the decoded pixels at once. The UI step reloads
                    // the image from the saved file rather than using this bitmap.
                    if (!compressBitmap.isRecycled()) {
                        compressBitmap.recycle();
                    }
                }
                return ret;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                String imagePath = task.getResult();

                if (!android.text.TextUtils.isEmpty(imagePath)) {
                    // The path is stored before display, so getHeadFile returns this file for the
                    // create request even if loading fails later.
                    GroupCreateActivity.this.mHeadCompressPath = imagePath;
                    if (!android.text.TextUtils.isEmpty(mHeadCompressPath)) {
                        // The file may be gone between saving and display; in that case a toast is
                        // shown and the avatar view is left unchanged.
                        if (!new File(mHeadCompressPath).exists()) {
                            toast(R.string.head_img_not_exist);
                            return null;
                        }

                        Bitmap compressBitmap = BitmapHelper.loadOriginBitmap(GroupCreateActivity.this.mHeadCompressPath);
                        mHeadViewHolder.iv_head.setBitmap(compressBitmap);

                    } else {
                        toast(R.string.compress_head_fail);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Collects the code of every adapter item; items that fail the cast or lack a User are skipped
     * by the empty catch. Group type 1 opens the picker in mode 3; any other type is logged and
     * uses mode 0.
     */
    private void oldrightClick() {
        ArrayList<String> userList = new ArrayList<>();
        for (int i = 0; i < superListAdapter.getCount(); i++){
            try {
                ListItem<ListItem.ItemData> item = (ListItem<ListItem.ItemData>)superListAdapter.getItem(i);
                ListItem.ItemData data = item.getData();
                User u = (User)data.getExtra();
                userList.add(u.getCode());
            } catch (Exception e) {
            }
        }
        int selectMode = 0;
        if (mGroupType == 1) {
            selectMode = 3;
        } else {
            PalLog.e(TAG,"onClick->rightLayout: mGroupType error is:"+mGroupType);
        }
        SelectUserActivity.gotoThisPage(GroupCreateActivity.this,null,selectMode,userList);
    }

    /**
     * Returns a new insertion-ordered map. The entry whose code equals the current user's code
     * goes first, and the others follow sorted by user name, with a null name treated as "". The
     * key/value pairs themselves are unchanged.
     */
    public static Map<String, User> sortByValue(Map<String, User> map) {
        List<Map.Entry<String, User>> list = new LinkedList<Map.Entry<String, User>>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, User>>() {

            public int compare(Map.Entry<String, User> o1, Map.Entry<String, User> o2) {
                String username1 = null;
                String username2 = null;
                String code1 = null;
                String code2 = null;

                username1 = o1.getValue().getUsername();
                username2 = o2.getValue().getUsername();
                code1 = o1.getValue().getCode();
                code2 = o2.getValue().getCode();
                
                // The self check runs before the name comparison, so the current user sorts first
                // regardless of name.
                if (!StringUtils.isEmpty(code1) && code1.equals(MemoryMgr.getInstance().getSelfCode())) {
                    return -1;
                } else if (!StringUtils.isEmpty(code2) && code2.equals(MemoryMgr.getInstance().getSelfCode())) {
                    return 1;
                }
                
                if (username1 == null) {
                    username1 = "";
                }
                if (username2 == null) {
                    username2 = "";
                }

                return username1.compareTo(username2);
            }
        });

        Map<String, User> result = new LinkedHashMap<String, User>();
        for (Iterator<Map.Entry<String, User>> it = list.iterator(); it.hasNext(); ) {
            Map.Entry<String, User> entry = it.next();
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a new file and returns its absolute path. On
     * any exception it returns null. The stream is closed in finally on both paths.
     */
    private String saveCompressImage(Bitmap bm) {
        if (null == bm) {
            throw new NullPointerException();
        }
        FileOutputStream out = null;
        try {
            File file = getCompressFile();
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 根据当前时间戳生成文件名，获取压缩图片的目标文件
     */
    private File getCompressFile() {
        // Files go to a per-user compression directory keyed by the current user's code, named by
        // the current time in milliseconds with a .jpg ending.
        File imageDir = FileUtils.getCompressImageDir(this, MyAppSetting.getCode(getApplicationContext()));
        String fileName = System.currentTimeMillis() + ".jpg";
        return new File(imageDir, fileName);
    }
}
