/*
 * Shows one group's bulletins and lets the current user copy, pin, edit, delete or flag them for
 * new members. On start the presenter loads the list from the local database; if nothing was on
 * screen yet, it then asks the network for changes since the stored last-update stamp, and its
 * callbacks replace the adapter's contents. EventBus events keep the list and the create button
 * current, and ADD and UPDATE events for this group are handled here. Add, update and delete each
 * rebuild a list copy on a background executor and apply it through setAdapter on the UI thread.
 * Arguments are read before super.onCreate, so the group code and permission flags are set before
 * the base class runs its setup.
 */
package com.pelnenex.tortatix.fragment.group.bulletin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.groupbulletin.GroupBulletinEditActivity;
import com.pelnenex.tortatix.activity.groupbulletin.GroupBulletinNewActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.GroupBulletinV2Tag;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.eventbus.EBBulletinoperation;
import com.pelnenex.tortatix.eventbus.EBClearBulletinBadge;
import com.pelnenex.tortatix.eventbus.EBNewOrUpdateBulletin;
import com.pelnenex.tortatix.eventbus.EBRefreshGroupManager;
import com.pelnenex.tortatix.fragment.adapter.chatroom.bulletin.BaseBulletinListAdapter;
import com.pelnenex.tortatix.fragment.adapter.chatroom.bulletin.GroupBulletinListAdapter;
import com.pelnenex.tortatix.presenter.GroupBulletinPresenter;
import com.pelnenex.tortatix.presenter.url.UrlPresenter;
import com.pelnenex.tortatix.utils.ClipboardUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * 群公告列表界面
 *
 */
public class GroupBulletinListFragment extends BaseBulletinListFragment {

    /**
     * Created in initData and used by every load and edit action; each of its view callbacks feeds
     * results back into the adapter or closes the progress dialog.
     */
    private GroupBulletinPresenter mGroupBulletinPresenter;
    /**
     * Group code read from the "group_bulletin_gcode" argument. Events carrying another code are
     * ignored, and if no arguments were given it stays null, so the group-matching checks in the
     * event handlers all fail.
     */
    private String mGcode;
    /**
     * Built lazily by getAdapter; reach it through that method so the listeners are attached and
     * the adapter is set on mRecyclerView.
     */
    private GroupBulletinListAdapter mGroupBulletinListAdapter;
    private UrlPresenter mUrlPresenter;
    /**
     * Read from "is_message_only_in_internal". When true, the more dialog drops its copy and edit
     * items, and the more button is hidden unless the user may create bulletins.
     */
    boolean isMessageOnlyInInternal = false;

    /**
     * Applies a local add or update for this group. Events for another group, or with a null
     * bulletin, are only logged, and types other than ADD and UPDATE are ignored.
     */
    public void onEventMainThread(EBBulletinoperation event) {
        PalLog.d(TAG, "onEventMainThread EBBulletinoperation");
        String gcode = event.getGcode();
        if (mGcode != null && mGcode.equals(gcode)) {
            int type = event.getType();
            final GroupBulletinContent chatMsg = event.getChatMsg();
            if (chatMsg == null) {
                PalLog.d(TAG, "onEventMainThread EBBulletinoperation chatMsg is null>error!");
            } else {
                // 1：新增，2：更新
                if (type == EBBulletinoperation.ADD) {
                    addBulletinToAdapter(chatMsg);
                } else if (type == EBBulletinoperation.UPDATE) {
                    updateBulletinToAdapter(chatMsg);
                }
            }
        }
    }

    /**
     * When the server reports new or changed bulletins for this group, fetches only changes since
     * the stored last-update stamp. The answer arrives in getBulletinListSuccessed or
     * bulletinListNoModified.
     */
    public void onEventMainThread(EBNewOrUpdateBulletin event) {

        PalLog.d(TAG, "onEventMainThread EBNewOrUpdateBulletin");
        String remoteCode = event.getRemoteCode();
        if (null != mGcode && mGcode.equals(remoteCode)) {
            long lastUpdate = GroupBulletinV2Tag.getGroupBulletinLastUpdate2(mGcode);
            mGroupBulletinPresenter.getGroupBulletinListFromNetwork(getActivity(), mGcode, lastUpdate);
        }
    }

    /**
     * Reacts to an admin-level change, but only when it names this group and the signed-in user.
     */
    public void onEventMainThread(EBRefreshGroupManager event) {
        PalLog.d(TAG, "onEventMainThread EBRefreshGroupManager");
        String gcode = event.mGroupId;
        String userId = event.mUserId;
        int adminLevel = event.mAdminLevel;

        PalLog.d(TAG, "onEventMainThread EBRefreshGroupManager gcode=" + gcode + ",userId=" + userId + ",adminLevel=" + adminLevel);
        if (!TextUtils.isEmpty(mGcode) && mGcode.equals(gcode) && !TextUtils.isEmpty(userId)
                && userId.equals(MyAppSetting.getCode(MyAppApplication.getContext()))) {
            // Levels 5 and 10 grant bulletin management and any other level revokes it; e.g. 10
            // shows the create button and 0 hides it. The more dialog reads this flag each time it
            // opens, so its items follow the new value.
            canNewGroupBulletin = (adminLevel == 5 || adminLevel == 10);
            setRightLayoutVisible(canNewGroupBulletin ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * The duplicate check runs on a background thread against the list snapshot taken here, and
     * the result is applied on the UI thread. A bulletin with an empty id counts as existing, so
     * it is never added.
     */
    private void addBulletinToAdapter(final GroupBulletinContent chatMsg) {
        final List<GroupBulletinContent> chatMsgList = getAdapter().getList();
        Task.call(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean isMsgIdExist = false;
                String msgId = chatMsg.getId();
                if (TextUtils.isEmpty(msgId)) {
                    PalLog.d(TAG, "onEventMainThread EBBulletinoperation msgId is null>error!");
                    // 没有msgId的公告不添加
                    isMsgIdExist = true;
                } else {
                    // 判断msgId是否已经存在
                    for (GroupBulletinContent msg : chatMsgList) {
                        if (msgId.equals(msg.getId())) {
                            // 已存在
                            isMsgIdExist = true;
                            break;
                        }
                    }
                }
                return isMsgIdExist;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) {
                boolean isMsgIdExist = task.getResult();
                if (!isMsgIdExist) {
                    // 添加到公告列表的最前面
                    List<GroupBulletinContent> list = new ArrayList<>();
                    list.add(0, chatMsg);
                    list.addAll(chatMsgList);
                    setAdapter(list, true);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Runs after the server confirms a deletion. A null or empty id list, or an empty adapter,
     * only closes the progress dialog.
     */
    private void dealDeleteBulletinSuccessed(final List<String> msgIdList) {
        PalLog.d(TAG, "dealDeleteBulletinSuccessed");
        if (msgIdList == null || msgIdList.size() == 0) {
            PalLog.d(TAG, "dealDeleteBulletinSuccessed msgIdList is null>error!");
            dismissProgressDialog();
        } else {
            final List<GroupBulletinContent> chatMsgList = getAdapter().getList();
            if (chatMsgList == null || chatMsgList.size() == 0) {
                PalLog.d(TAG, "dealDeleteBulletinSuccessed chatMsgList is null>error!");
                dismissProgressDialog();
            } else {
                Task.call(new Callable<List<GroupBulletinContent>>() {
                    @Override
                    public List<GroupBulletinContent> call() {
                        // Keeps each item whose id is not in msgIdList and drops items with empty
                        // ids as well. Example: [a, b, c] with deleted [b] gives [a, c].
                        List<GroupBulletinContent> resultList = new ArrayList<>();
                        for (GroupBulletinContent msg : chatMsgList) {
                            String msgId = msg.getId();
                            if (TextUtils.isEmpty(msgId)) {
                                continue;
                            }
                            boolean isDeleted = false;
                            for (String deleteMsgId : msgIdList) {
                                if (msgId.equals(deleteMsgId)) {
                                    isDeleted = true;
                                    break;
                                }
                            }

                            if (!isDeleted) {
                                resultList.add(msg);
                            }
                        }
                        return resultList;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupBulletinContent>, Void>() {
                    @Override
                    public Void then(Task<List<GroupBulletinContent>> task) {
                        // The progress dialog opened by the confirm dialog is closed here on the
                        // UI thread, before the remaining items are shown.
                        dismissProgressDialog();
                        List<GroupBulletinContent> noDeletedBulletins = task.getResult();
                        setAdapter(noDeletedBulletins, true);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    /**
     * Creates the adapter on first use and wires long-press to the popup, link taps to the URL
     * presenter and the more button to the action sheet. mRecyclerView must already exist on that
     * first call.
     */
    private GroupBulletinListAdapter getAdapter() {
        if (mGroupBulletinListAdapter == null) {
            mGroupBulletinListAdapter = new GroupBulletinListAdapter(getActivity());
            mGroupBulletinListAdapter.setItemOnLongClickListener(new BaseBulletinListAdapter.ItemOnLongClickListener() {

                @Override
                public void onItemLongClick(View view, float x, float y, GroupBulletinContent chatMsg) {
                    PalLog.d(TAG, "onItemLongClick");
                    showPopupWindowList(view, x, y, chatMsg);
                }
            });
            mGroupBulletinListAdapter.setOnUrlClickListener(new BaseBulletinListAdapter.OnUrlClickListener() {

                @Override
                public void onUrlClick(View v, String url) {
                    PalLog.d(TAG, "onUrlClick url=" + url);
                    getUrlPresenter().dealUrl(getActivity(), url, true, false);
                }
            });
            mGroupBulletinListAdapter.setmOnMoreOperateClickListener(new GroupBulletinListAdapter.OnMoreOperateClickListener() {
                @Override
                public void OnMoreOperateClick(View view, GroupBulletinContent msg) {
                    showMoreOperationDialog(msg);
                }
            });
            // Computed once, when the adapter is created. Example: internal-only with no admin
            // rights hides the button; not internal-only shows it for everyone.
            mGroupBulletinListAdapter.setMoreButtonVisible(!isMessageOnlyInInternal || canNewGroupBulletin);
            mRecyclerView.setAdapter(mGroupBulletinListAdapter);
        }
        return mGroupBulletinListAdapter;
    }

    @Override
    protected void copyToClipboard(GroupBulletinContent chatMsg) {
        PalLog.d(TAG, "copyToClipboard");
        // Copies only the bulletin's text content, then confirms with a toast.
        ClipboardUtils.copyText(MyAppApplication.getContext(), chatMsg.getContent());
        toast(R.string.chatmsg_image_ocr_copy);
    }

    /**
     * With no arguments, mGcode stays null and both flags keep their false defaults.
     */
    private void getBundleExtras() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            PalLog.d(TAG, "getBundleExtras bundle is null>error!");
        } else {
            mGcode = bundle.getString("group_bulletin_gcode");
            canNewGroupBulletin = bundle.getBoolean("can_new_group_bulletin", false);
            isMessageOnlyInInternal = bundle.getBoolean("is_message_only_in_internal", false);
        }
    }

    private UrlPresenter getUrlPresenter() {
        if (null == mUrlPresenter) {
            mUrlPresenter = new UrlPresenter(null);
        }
        return mUrlPresenter;
    }

    /**
     * Every callback closes the progress dialog except showBulletinListFromDB, which leaves the
     * loading dialog open while a network fetch follows. The delete-success path closes it inside
     * dealDeleteBulletinSuccessed.
     */
    private void initGroupBulletinPresenter() {
        mGroupBulletinPresenter = new GroupBulletinPresenter(new GroupBulletinPresenter.GroupBulletinView() {
            @Override
            public void bulletinListNoModified() {
                PalLog.d(TAG, "bulletinListNoModified");
                dismissProgressDialog();
            }

            @Override
            public void getBulletinListFailed(String msg) {
                PalLog.d(TAG, "getBulletinListFailed=" + msg);
                dismissProgressDialog();
            }

            @Override
            public void getBulletinListSuccessed(List<GroupBulletinContent> list) {
                PalLog.d(TAG, "getBulletinListSuccessed");
                dismissProgressDialog();
                // Network results replace the whole list instead of merging with it.
                setAdapter(list, true);
            }

            @Override
            public void setBulletinConfigSuccess(boolean success, String msg) {
                // After a pin or new-member setting succeeds, the list is reloaded from the
                // database, and the result returns through showBulletinListFromDB.
                PalLog.d(TAG, "setBulletinConfigSuccess msg=" + msg + " success=" + success);
                dismissProgressDialog();
                if (success) {
                    //从数据库重新获取群公告列表
                    mGroupBulletinPresenter.getGroupBulletinListFromDB(mGcode);
                }
            }

            @Override
            public void showBulletinListFromDB(List<GroupBulletinContent> list) {
                PalLog.d(TAG, "showBulletinList");
                // Checked before setAdapter, so a network request goes out only when the adapter
                // was still empty. On first open the adapter is null, so the list is fetched.
                // After a settings reload the list is already showing, so no fetch is made. An
                // empty database result leaves the current items untouched.
                boolean alredyShow = mGroupBulletinListAdapter != null && mGroupBulletinListAdapter.getItemCount() > 0;
                if (list != null && list.size() > 0) {
                    setAdapter(list, true);
                }
                if (!alredyShow) {
                    // 请求最新的群公告列表
                    long lastUpdate = GroupBulletinV2Tag.getGroupBulletinLastUpdate2(mGcode);
                    mGroupBulletinPresenter.getGroupBulletinListFromNetwork(getActivity(), mGcode, lastUpdate);
                }
            }

            @Override
            public void deleteBulletinSuccessed(List<String> msgIdList) {
                PalLog.d(TAG, "deleteBulletinSuccessed");
                dealDeleteBulletinSuccessed(msgIdList);
            }

            @Override
            public void deleteBulletinFailed(String msg) {
                PalLog.d(TAG, "deleteBulletinSuccessed msg=" + msg);
                dismissProgressDialog();
            }
        });
        // Passes the permission flag taken from the arguments; later admin-level events do not
        // update the presenter.
        mGroupBulletinPresenter.setAdmin(canNewGroupBulletin);
    }

    /**
     * Asks for confirmation first. Tapping OK shows a progress dialog and starts the delete, which
     * reports back through deleteBulletinSuccessed or deleteBulletinFailed.
     */
    private void showConfiremDeleteBulletinDialog(GroupBulletinContent chatMsg) {
        new ActionSheetDialog(getActivity()).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(getString(R.string.confirm_delete_bulletin_msg))
                .addSheetItem(getString(R.string.ok), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //删除群公告
                        showProgressDialog(getString(R.string.in_processing));
                        mGroupBulletinPresenter.deleteGroupBulletin(getActivity(), mGcode, chatMsg);
                    }

                }).show();
    }

    /**
     * Builds the sheet in a fixed order: copy, pin, edit, new-member notice, delete. Example: an
     * internal-only admin sees pin, notice and delete, while a non-internal non-admin sees only
     * copy.
     */
    private void showMoreOperationDialog(GroupBulletinContent msg) {
        ActionSheetDialog dlg = new ActionSheetDialog(getContext()).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);

        if (!isMessageOnlyInInternal) {
            dlg.addSheetItem(getString(R.string.bulletin_copy), ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    copyToClipboard(msg);
                }
            });
        }
        if (canNewGroupBulletin) {
            // A pintop of 1 marks a pinned bulletin, so the item offers unpinning; any other value
            // offers pinning.
            String pinTopStr = msg.getPintop() == 1 ? getString(R.string.group_bulletin_cancel_pin_action) : getString(R.string.group_bulletin_pin_top_action);
            dlg.addSheetItem(pinTopStr, ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    showProgressDialog(getString(R.string.in_processing));
                    mGroupBulletinPresenter.setBulletinPinTop(getActivity(), mGcode, msg);
                }
            });
        }
        if (!isMessageOnlyInInternal) {
            if (canNewGroupBulletin) {
                dlg.addSheetItem(getString(R.string.bulletin_edit), ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        editBulletin(msg);
                    }
                });
            }
        }

        if (canNewGroupBulletin) {
            // A value of 1 means the bulletin is already shown to new members, so the item offers
            // cancelling; any other value offers setting it.
            String newUserNotifyStr = msg.getNewUserNotice() == 1 ? getString(R.string.group_bulletin_set_new_user_notify_cancel) : getString(R.string.group_bulletin_set_new_user_notify);
            dlg.addSheetItem(newUserNotifyStr, ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    showProgressDialog(getString(R.string.in_processing));
                    mGroupBulletinPresenter.setBulletinNewUserNotify(getActivity(), mGcode, msg);
                }
            });
        }

        if (canNewGroupBulletin) {
            dlg.addSheetItem(getString(R.string.bulletin_delete), ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    deleteChatMsg(msg);
                }
            });
        }

        // The cancel button is tinted with the app's blue text color.
        dlg.setCancelColor(getResources().getColor(R.color.text_blue));
        dlg.show();
    }

    /**
     * Moves the updated bulletin to the front and drops any older copy with the same id. Example:
     * [a, b, c] with an updated b gives [b', a, c]. A bulletin not yet in the list is inserted
     * too, and an empty id means nothing changes.
     */
    private void updateBulletinToAdapter(final GroupBulletinContent chatMsg) {
        PalLog.d(TAG, "updateBulletinToAdapter");
        if (chatMsg == null) {
            PalLog.d(TAG, "updateBulletinToAdapter chatMsg is null>error!");
        } else {
            final String msgId = chatMsg.getId();
            if (TextUtils.isEmpty(msgId)) {
                PalLog.d(TAG, "updateBulletinToAdapter msgId is null>error!");
            } else {
                final List<GroupBulletinContent> chatMsgList = getAdapter().getList();
                Task.call(new Callable<List<GroupBulletinContent>>() {
                    @Override
                    public List<GroupBulletinContent> call() {
                        List<GroupBulletinContent> list = new ArrayList<>();
                        list.add(0, chatMsg);
                        for (GroupBulletinContent msg : chatMsgList) {
                            if (!msgId.equals(msg.getId())) {
                                list.add(msg);
                            }
                        }
                        return list;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<GroupBulletinContent>, Void>() {
                    @Override
                    public Void then(Task<List<GroupBulletinContent>> task) {
                        List<GroupBulletinContent> noDeletedBulletins = task.getResult();
                        setAdapter(noDeletedBulletins, true);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    @Override
    protected void deleteChatMsg(GroupBulletinContent chatMsg) {
        PalLog.d(TAG, "deleteChatMsg");
        showConfiremDeleteBulletinDialog(chatMsg);
    }

    @Override
    protected void editBulletin(GroupBulletinContent chatMsg) {
        PalLog.d(TAG, "editBulletin");
        // Opens the edit screen with this group's code and the chosen bulletin.
        GroupBulletinEditActivity.gotoThisPage(getActivity(), mGcode, chatMsg);
    }

    @Override
    protected View getRecyclerViewEmptyView() {
        // Inflated without a parent; the base class decides where the empty view is placed.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_group_bulletin_list_empty, null);
    }

    @Override
    protected void initData() {
        super.initData();
        initGroupBulletinPresenter();
        showProgressDialog(R.string.loading);
        mGroupBulletinPresenter.getGroupBulletinListFromDB(mGcode);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public boolean isMessageOnlyInInternal() {
        return isMessageOnlyInInternal;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightLayout) {

            BuriedPointManger.report("tortatix_tortatix_Notice_GroupNotice_goCreate", BuriedPointAction.CLICK);
            GroupBulletinNewActivity.gotoThisPage(getActivity(), mGcode);
        }
    }

    @Override
    public void onCreate(View theNavigationBar, Bundle savedInstanceState) {
        // Must run before super.onCreate so the group code and permission flags are ready for the
        // base setup.
        getBundleExtras();
        super.onCreate(theNavigationBar, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new EBClearBulletinBadge(mGcode));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new EBClearBulletinBadge(mGcode));
    }

    @Override
    protected void setAdapter(List<GroupBulletinContent> newList, boolean isClear) {
        GroupBulletinListAdapter adapter = getAdapter();
        if (isClear) {
            adapter.clear();
        }
        adapter.addList(newList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setTitleBar() {
        setMidText(R.string.group_bulletin);
        setRightLayoutVisible(canNewGroupBulletin ? View.VISIBLE : View.GONE);
        setRightTvText(R.string.new_build_group_bulletin);
    }

    @Override
    protected boolean showPopWindowCopy() {
        return true;
    }

    @Override
    protected boolean showPopWindowEdit() {
        return canNewGroupBulletin;
    }

    @Override
    protected boolean showPopWindowDelete() {
        return canNewGroupBulletin;
    }
}
