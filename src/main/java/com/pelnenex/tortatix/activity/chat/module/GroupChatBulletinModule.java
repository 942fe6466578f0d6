/*
 * Shows a group's announcements in a flipping bar inflated on demand, and opens a new-member
 * announcement page once. initData stores the group and, when the bar is to be shown, clears the
 * closed flag and asks a lazily created presenter for the list since the stored last-update time.
 * The database and network callbacks both feed the same two steps. The bar shows only the first
 * announcement's text, and the new-member page opens for the first item flagged for new users.
 * Closing the bar hides it, stops flipping and stores a last-update time five seconds ahead.
 */
package com.pelnenex.tortatix.activity.chat.module;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.groupbulletin.ShowNewUserBulletinActivity;
import com.pelnenex.tortatix.activity.noti.NotificationListActivity;
import com.pelnenex.tortatix.config.GroupBulletinV2Tag;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.presenter.GroupBulletinPresenter;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.groupbulletin.GroupBulletinScrollView;
import com.pelnenex.tortatix.view.groupbulletin.GroupBulletinViewSwitcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupChatBulletinModule {

    private static final String TAG = "GroupChatBulletinModule";

    private Activity mActivity;

    /**
     * Kept so the switcher gets the flag when it is inflated later, not only when it already
     * exists.
     */
    private boolean hasNew;

    private GroupBulletinPresenter mGroupBulletinPresenter;

    /**
     * Passed through unchanged to the announcement list page.
     */
    private boolean isMessageOnlyInInternal;

    private GroupBulletinScrollView.onGroupBulletinItemClickListener mOnGroupBulletinItemClickListener;

    private ViewStub mViewStub;

    private static final int MAX_SHOW_BULLETIN_COUNT = 1;

    private GroupBulletinViewSwitcher mGroupBulletinViewSwitcher;

    private Group mGroup;

    /**
     * Set after the new-member page opens, so that page opens at most once per module instance.
     */
    private boolean bulletinShown = false;

    public GroupChatBulletinModule(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 获取或创建群公告Presenter
     */
    private GroupBulletinPresenter createGroupBulletinPresenter() {
        // Created once; later calls reuse the same presenter and its callbacks.
        if (mGroupBulletinPresenter != null)
            return mGroupBulletinPresenter;

        mGroupBulletinPresenter = new GroupBulletinPresenter(new GroupBulletinPresenter.GroupBulletinView() {
            @Override
            public void getBulletinListSuccessed(
                    List<GroupBulletinContent> bulletinList) {
                PalLog.e(TAG, "getBulletinListSuccessed:chatMsgListSize=" + (bulletinList == null ? 0 :
                        bulletinList.size()));

                showGroupBulletinSwitcher(bulletinList);
                showNewUserBulletin(bulletinList);
            }

            // Failure and the remaining callbacks do nothing, so the bar keeps its previous state.
            @Override
            public void getBulletinListFailed(String errorMsg) {
            }

            @Override
            public void deleteBulletinSuccessed(List<String> deleted_bid) {

            }

            @Override
            public void deleteBulletinFailed(String errorMsg) {

            }

            @Override
            public void bulletinListNoModified() {

            }

            @Override
            public void setBulletinConfigSuccess(boolean read_or_unread_success, String errorMsg) {

            }

            // The list loaded from the database goes through the same two steps as the network
            // result.
            @Override
            public void showBulletinListFromDB(List<GroupBulletinContent> list) {
                PalLog.e(TAG, "showBulletinListFromDB:chatMsgListSize=" + (list == null ? 0 :
                        list.size()));
                showGroupBulletinSwitcher(list);
                showNewUserBulletin(list);
            }
        });

        return mGroupBulletinPresenter;
    }

    /**
     * 获取公告文字
     */
    private List<String> getBulletinStrListFromMsg(List<GroupBulletinContent> bulletinList) {
        // Null or empty input gives an empty list, which makes the caller hide the bar.
        if (!ListUtil.isListAvailable(bulletinList))
            return new ArrayList<String>();// 如果bulletinList为空，返回空list

        List<String> bulletinStrList = new ArrayList<>();

        // 只取第一条公告
        Iterator<GroupBulletinContent> iterator = bulletinList.iterator();
        // Only the first element is read. If it is null or has empty content, the result is empty
        // even when later items have text.
        if (iterator.hasNext()) {
            GroupBulletinContent bulletinModel = iterator.next();

            if (bulletinModel != null && !TextUtils.isEmpty(bulletinModel.getContent()))
                bulletinStrList.add(bulletinModel.getContent());

            PalLog.e(TAG, "getBulletinStrListFromMsg:too much bulletin and only show " +
                    MAX_SHOW_BULLETIN_COUNT);
        }

        return bulletinStrList;
    }

    /**
     * 公告ITEM点击后回调
     */
    private GroupBulletinScrollView.onGroupBulletinItemClickListener getOnGroupBulletinItemClickListener() {
        if (mOnGroupBulletinItemClickListener == null) {
            mOnGroupBulletinItemClickListener = new GroupBulletinScrollView.onGroupBulletinItemClickListener() {
                @Override
                public void onCloseButtonClick() {
                    hideBulletinBar();

                    long serverTime = DateUtil.getServerTimeval(System.currentTimeMillis());

                    // The server time is divided by 1000 and 5 is added, so 120000 gives 125.
                    long needUpdateTime = serverTime / 1000 + 5; // 延时5秒

                    // Without a group the bar still hides, but no time is stored.
                    if (mGroup != null) {
                        GroupBulletinV2Tag.setGroupBulletinLastUpdate(mGroup.getGroupId(), needUpdateTime);
                    }
                }

                @Override
                public void onGroupItemClick() {
                    gotoGroupBulletin();
                }
            };
        }

        return mOnGroupBulletinItemClickListener;
    }

    /**
     * 跳转到群公告页面
     */
    private void gotoGroupBulletin() {
        if (mGroup == null) {
            return;
        }
        boolean isAdmin = false;
        // Both admin levels count as admin for the list page.
        if (mGroup.getAdminLevel() == Group.LEVEL_ADMIN || mGroup.getAdminLevel() == Group.LEVEL_SUPER_ADMIN) {
            isAdmin = true;
        }

        NotificationListActivity.gotoThisPage(mActivity, 1, mGroup.getGroupId(), isAdmin, isMessageOnlyInInternal);
    }

    /**
     * 隐藏ＵＩ
     */
    private void hideBulletinBar() {
        if (mGroupBulletinViewSwitcher != null) {
            mGroupBulletinViewSwitcher.setVisibility(View.GONE);
        }

        // Hiding also stops the flipping, not just the visibility.
        stopBulletin();
    }

    /**
     * 停止播放
     */
    public void stopBulletin() {
        if (mGroupBulletinViewSwitcher != null) {
            mGroupBulletinViewSwitcher.stopFlipping();
        }
    }

    /**
     * Runs on each non-empty result: it inflates the bar if the stub is found, then sets the click
     * listener on the switcher again.
     */
    private void init() {
        initView();
        initListener();


    }

    private void initListener() {
        mGroupBulletinViewSwitcher.setmOnGroupBulletinItemClickListener(getOnGroupBulletinItemClickListener());
    }

    private void initView() {
        mViewStub = (ViewStub) mActivity.findViewById(R.id.id_vs_group_bulletin);
        // The null check skips inflation whenever the stub is not found, keeping any switcher
        // already inflated.
        if (mViewStub != null) {
            View view = mViewStub.inflate();
            mGroupBulletinViewSwitcher = (GroupBulletinViewSwitcher) view.findViewById(R.id.id_group_bulletin_switcher);
            // Applies the flag that hasNewBulletin may have stored before this view existed.
            mGroupBulletinViewSwitcher.setLabaRes(hasNew);
        }
    }

    /**
     * 显示跑马灯 处理跑马灯 显示或隐藏
     */
    private void showGroupBulletinSwitcher(List<GroupBulletinContent> bulletinList) {
        try {
            List<String> groupBulletinStrList = getBulletinStrListFromMsg(bulletinList);
            // A non-empty text list shows the bar with that text; otherwise the bar is hidden.
            if (ListUtil.isListAvailable(groupBulletinStrList)) {
                init();

                mGroupBulletinViewSwitcher.setVisibility(View.VISIBLE);

                mGroupBulletinViewSwitcher.setData(groupBulletinStrList);

            } else {
                hideBulletinBar();
            }
        } catch (Exception e) {
            // Any exception here is printed and swallowed, leaving the bar as it was.
            e.printStackTrace();
        }

    }

    /**
     * 新人加入公告
     */
    private void showNewUserBulletin(List<GroupBulletinContent> bulletinList) {
        // The guards run in order: missing input, page already shown, then group already marked
        // read (any nonzero bulletin_read).
        if (mGroup == null || mActivity == null || !ListUtil.isListAvailable(bulletinList)) {
            PalLog.e(TAG, "showNewUserBulletin:input error!");
            return;
        }

        if (bulletinShown) {
            PalLog.e(TAG, "showNewUserBulletin:show already!");
            return;
        }

        if (mGroup.getBulletin_read() != 0) {
            PalLog.w(TAG, "showNewUserBulletin:no need to show bulletin!");
            return;
        }

        GroupBulletinContent newUserNoticeBulletin = null;
        // The first item with newUserNotice 1 wins, so flags [0, 1, 1] pick the second item.
        for (GroupBulletinContent b : bulletinList) {
            if (b.getNewUserNotice() == 1) {
                newUserNoticeBulletin = b;
                break;
            }
        }

        if (newUserNoticeBulletin == null) {
            PalLog.e(TAG, "showNewUserBulletin:has not found newUser notify bulletin!");
            return;
        }

        ShowNewUserBulletinActivity.Companion.gotoThisPage(mActivity, mGroup.getGroupId(), newUserNoticeBulletin.getContent());
        // Marked only after the page is started, so an early return leaves later lists able to
        // trigger it.
        bulletinShown = true;
    }

    public void hasNewBulletin(boolean hasNew) {
        this.hasNew = hasNew;

        // Before inflation only the field is updated, and initView applies it later.
        if (mGroupBulletinViewSwitcher == null)
            return;

        mGroupBulletinViewSwitcher.setLabaRes(hasNew);
    }

    /**
     * @param group
     * @param show  是否显示公告栏
     */
    public void initData(Group group, boolean show) {
        this.mGroup = group;

        // mGroup has already been overwritten with null here, so gotoGroupBulletin and the close
        // handler's time update become no-ops.
        if (mGroup == null) {
            PalLog.e(TAG, "initData:group input is null>error!");
            return;
        }

        if (show) {
            // Showing clears the stored closed flag before fetching.
            GroupBulletinV2Tag.setGroupBulletinClosed(mGroup.getGroupId(), false);

            GroupBulletinPresenter presenter = createGroupBulletinPresenter();
            long lastTime = GroupBulletinV2Tag.getGroupBulletinLastUpdate2(mGroup.getGroupId());
            presenter.getGroupBulletinListFromNetwork(mActivity, group.getGroupId(), lastTime, false);

        } else {
            // A show value of false hides the bar and stops flipping without fetching.
            hideBulletinBar();
        }
    }

    public void setMessageOnlyInInternal(boolean messageOnlyInInternal) {
        isMessageOnlyInInternal = messageOnlyInInternal;
    }
}
