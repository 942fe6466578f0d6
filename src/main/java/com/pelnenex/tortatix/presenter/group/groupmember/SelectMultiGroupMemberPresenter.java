/*
 * Manages multi-selection of group members, keeping picked users in a code-keyed map and showing
 * members the shared SelectUserMemory marks non-cancelable as locked, always selected. Call
 * setData first to seed earlier picks and choose checked mode. getDBGroupMemberList then loads the
 * rows, marks picked and locked ones, and may insert an all-members row with code "000000" at
 * index 0. onItemClick toggles rows and keeps that row in step with the rest, and clickSure hands
 * the selection back. In checked mode (mCheckTotalNum) changes to cancelable members go through
 * SelectUserDealCheckedPresenter, and the map changes only in its onChecked callback.
 */
package com.pelnenex.tortatix.presenter.group.groupmember;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.SelectUserDealCheckedPresenter;
import com.pelnenex.tortatix.presenter.model.GroupMemberModel;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class SelectMultiGroupMemberPresenter extends BasePresenter<SelectMultiGroupMemberPresenter.GroupMemberViewer> {

    /**
     * Picked users keyed by member code; LinkedHashMap keeps insertion order, so clickSure returns
     * them in the order they were added.
     */
    private Map<String, User> mSelectDataMap = new LinkedHashMap<>();
    //用于区分是否需要添加全部成员条目 && 选择全部成员条目
    private boolean mCanSelectAll = false;
    //这个变量表示控制是否公共内存参与全部判断
    private boolean mCheckTotalNum = true;
    /**
     * Loads and filters rows; onItemClick reads the loaded rows back through getDataInMemory and
     * expects the all-members row at index 0 when select-all is on.
     */
    private GroupMemberModel mGroupMemberModel = new GroupMemberModel();

    public SelectMultiGroupMemberPresenter(GroupMemberViewer view) {
        super(view);
    }

    /**
     * Builds a fresh User from the row's five fields on each call, so a map entry holds the row's
     * values at the time it was added.
     */
    private User buildUserInfo(GroupUserRelate relate) {
        User user = new User(relate.getCode(),
                relate.getUserGroupName(),
                relate.getNickname(),
                relate.getMemoUsername(),
                relate.getAvatar());
        return user;
    }


    /**
     * 判断选中条目是否是全部成员条目
     *
     * @param code 选中人code
     * @return true表示是全部成员条目 false表示为普通条目
     */
    private boolean isCodeSelectAll(String code) {
        //全体成员code
        if ("000000".equals(code)) {
            // Calling equals on the literal makes a null code return false instead of throwing.
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断用户是否是可操作对象
     */
    private boolean isUserCancelable(String code) {
        // Cancelability is decided by the shared SelectUserMemory, not by this presenter, so the
        // same code can give different answers if that memory changes.
        return SelectUserMemory.isCanCelable(code);
    }


    /**
     * 通知管理人数发生变动 刷新界面
     */
    private void notifyDataRefresh() {
        if (mView != null) {
            mView.notifyDataRefresh();
            // Header count is map size plus locked members from shared memory, e.g. 3 picked and 2
            // locked shows 5; loading removes locked codes from the map so they are not counted
            // twice.
            mView.showRight(mSelectDataMap.size() + SelectUserMemory.getNotCancelableNum());
        }
    }


    /**
     * @param select   true表示将tempData进行选中处理 false表示将tempData进行取消选中处理
     */
    private void selectData(GroupUserRelate tempData, boolean select) {
        // In unchecked mode a deselect does nothing here; callers clear the row flag and map entry
        // themselves before calling.
        boolean aCase = mCheckTotalNum;
        //不为总体判断 直接选中即可
        if (!aCase) {
            if (select) {
                mSelectDataMap.put(tempData.getCode(), buildUserInfo(tempData));
                tempData.isSelect = true;
            }
            return;
        }
        //否则判断此人是否为可操作对象  不是直接选中
        if (!isUserCancelable(tempData.getCode())) {
            tempData.isSelect = true;
            return;
        }
        //对于能够取消的对象  进行选中 取消处理
        new SelectUserDealCheckedPresenter(new SelectUserDealCheckedPresenter.SelectUserDealCheckedView() {
            @Override
            public void onChecked(boolean isCheck) {
                if (isCheck) {
                    mSelectDataMap.put(tempData.getCode(), buildUserInfo(tempData));
                    tempData.isSelect = true;
                } else {
                    mSelectDataMap.remove(tempData.getCode());
                    tempData.isSelect = false;
                }
                EventBus.getDefault().post(new EBRefreshSelectUser(7, tempData.getCode(), tempData.isSelect));
                notifyDataRefresh();
            }
        }).dealItemSelect(select, buildUserInfo(tempData));

    }


    /**
     * An empty selection sends nothing. The values are copied into a new ArrayList, so the view's
     * list is separate from the map.
     */
    public void clickSure() {
        if (mSelectDataMap.size() > 0) {
            if (mView != null) {
                mView.commitCallBack(new ArrayList<>(mSelectDataMap.values()));
            }
        }
    }

    /**
     * Filtered rows go to the view unchanged; this presenter applies no selection marking here.
     */
    public void filterGroupMemberList(String key) {
        mGroupMemberModel.filterGroupMemberList(key, new GroupMemberModel.GroupMemberModelCallback() {
            @Override
            public void getGroupMemberSuccess(List<GroupUserRelate> groupUserRelateList) {
                if (mView != null) {
                    mView.getGroupMemberSuccess(groupUserRelateList);
                }
            }
        });
    }

    /**
     * Stores canSelectAll so later clicks know whether row 0 is the all-members row.
     */
    public void getDBGroupMemberList(String groupId, boolean canSelectAll, boolean showName) {
        this.mCanSelectAll = canSelectAll;
        mGroupMemberModel.getDBGroupMemberListWithoutSelf(groupId, showName, true, new GroupMemberModel.GroupMemberModelCallback() {
            @Override
            public void getGroupMemberSuccess(List<GroupUserRelate> groupUserRelateList) {
                // selectedCount counts rows that are picked or locked; it decides whether a newly
                // added all-members row starts checked.
                int selectedCount = 0;
                int allMemberNum = ListUtil.mapSize(mSelectDataMap);
                int allMemberSize = ListUtil.listSize(groupUserRelateList);
                if (allMemberSize > 0) {
                    for (GroupUserRelate groupMemberVO : groupUserRelateList
                    ) {
                        // When the map holds at least as many entries as there are loaded rows, a
                        // row already carrying the all-members code is marked selected.
                        if (allMemberNum >= allMemberSize) {
                            if (isCodeSelectAll(groupMemberVO.getCode())) {
                                groupMemberVO.isSelect = true;
                            }

                        }
                        boolean cancelable = isUserCancelable(groupMemberVO.getCode());
                        // A row is marked if it was picked before or is locked. A picked entry
                        // with an empty username is replaced by a fresh copy of the row, so
                        // display names get filled in.
                        if (mSelectDataMap.containsKey(groupMemberVO.getCode())||!cancelable) {
                            groupMemberVO.isSelect = true;
                            selectedCount++;
                            //用户同步显示名称
                            if (cancelable) {
                                User user = mSelectDataMap.get(groupMemberVO.getCode());
                                //存在且 username为空
                                if (user != null) {
                                    if (TextUtils.isEmpty(user.getUsername())) {
                                        mSelectDataMap.put(groupMemberVO.getCode(), buildUserInfo(groupMemberVO));
                                    }
                                }
                            } else {
                                //不可取消的对象 不放入选中集合
                                mSelectDataMap.remove(groupMemberVO.getCode());
                            }
                        }


                    }
                }
                //遍历结束后 判断是否需要添加全部成员条目
                if (canSelectAll && allMemberSize > 0 && !TextUtils.equals(groupUserRelateList.get(0).getCode(), "000000")) {
                    //手动添加全部成员条目
                    GroupUserRelate groupMemberVOAll = new GroupUserRelate();
                    groupMemberVOAll.setCode("000000");
                    groupMemberVOAll.setUserGroupName(MyAppApplication.getAppResource().getString(R.string.at_all_members));
                    // The selectedCount > 0 guard stops an empty count from looking like a
                    // complete selection.
                    if (selectedCount > 0 && selectedCount == groupUserRelateList.size()) {
                        groupMemberVOAll.isSelect = true;
                    } else {
                        groupMemberVOAll.isSelect = false;
                    }

                    // Index 0 matters: onItemClick reads groupUserRelates.get(0) as this row.
                    groupUserRelateList.add(0, groupMemberVOAll);
                } else {
                    PalLog.e(TAG, "getDBGroupMemberList:no need to add AllmemberItem, insertAllMemberItem=" + canSelectAll + " allMemberSize=" + allMemberSize);
                }

                if (mView != null) {
                    mView.getGroupMemberSuccess(groupUserRelateList);

                }
                // Refreshes after the view has the list, so the header reflects the map after
                // locked codes were removed.
                notifyDataRefresh();
            }
        }, true);
    }

    /**
     * 点击选择操作 返回最新的选中状态
     */
    public boolean onItemClick(GroupUserRelate tempData) {

        //需要判断此条目是否是全部成员条目 以及是否需要显示此条目（canSelectAll判断）
        //1.不显示全部成员条目
        boolean isSelect = tempData.isSelect;
        // The return value is the new state, !isSelect. Clicking a selected locked member returns
        // the old state at once, with no change and no refresh.
        if (isSelect) {
            //执行取消操作
            if (isCodeSelectAll(tempData.getCode())) {
                //全部成员
                //取消全部 需要手动置为false 否则数据不同步
                //清楚全部数据
                List<GroupUserRelate> groupUserRelates = mGroupMemberModel.getDataInMemory();
                // Deselect-all: cancelable rows are cleared and passed through selectData(false),
                // so checked mode can confirm each one; locked rows stay selected.
                if (ListUtil.isListAvailable(groupUserRelates)) {
                    for (GroupUserRelate groupMemberVO : groupUserRelates
                    ) {
                        if (isUserCancelable(groupMemberVO.getCode())) {
                            groupMemberVO.isSelect = false;
                            selectData(groupMemberVO, false);
                        }


                    }
                }

                // Cleared after the loop so the map ends up empty even in unchecked mode, where
                // selectData(false) changes nothing.
                mSelectDataMap.clear();
            } else {
                //取消其他成员
                //取消成员 只有可操作人群才能进行取消
                if (isUserCancelable(tempData.getCode())) {
                    tempData.isSelect = false;
                    //需要判断是否要取消全部
                    mSelectDataMap.remove(tempData.getCode());
                    // Removing any single member means not everyone is selected, so row 0, assumed
                    // to be the all-members row, is unchecked.
                    if (mCanSelectAll) {
                        List<GroupUserRelate> groupUserRelates = mGroupMemberModel.getDataInMemory();
                        if (ListUtil.isListAvailable(groupUserRelates)) {
                            //取消全部树池状态
                            GroupUserRelate groupMemberVO = groupUserRelates.get(0);
                            if (groupMemberVO.isSelect) {
                                groupMemberVO.isSelect = false;
                            }

                        }
                    }

                    // Runs after the local removal; in checked mode onChecked may put the member
                    // back if isCheck comes back true.
                    selectData(tempData, false);

                } else {
                    return isSelect;
                }
            }
        } else {
            //执行选择操作
            //需要手动判断是否已经全选 手动置为true 否则取消/选择状态的数据不匹配
            tempData.isSelect = true;
            if (isCodeSelectAll(tempData.getCode())) {
                //做一些特殊处理
                //全部成员

                List<GroupUserRelate> groupUserRelates = mGroupMemberModel.getDataInMemory();
                if (ListUtil.isListAvailable(groupUserRelates)) {
                    for (GroupUserRelate groupMemberVO : groupUserRelates
                    ) {
                        // The all-members row is skipped so it never enters the map as a user.
                        if (isCodeSelectAll(groupMemberVO.getCode())) {
                            continue;
                        }
                        // Locked rows are only flagged here; cancelable ones are added directly or
                        // through the checked-mode callback.
                        selectData(groupMemberVO, true);

                    }
                }


            } else {
                //普通成员
                selectData(tempData, true);
                //如果公共内存有数据 先进行赋值操作，然后最后进行全选状态的处理
                if (mCanSelectAll) {
                    // The list includes the all-members row, so it is marked when the map size,
                    // plus the non-cancelable rows in checked mode, equals the list size minus
                    // one. For example, 6 rows with 4 picked and 1 non-cancelable.
                    List<GroupUserRelate> groupUserRelates = mGroupMemberModel.getDataInMemory();
                    int listSize = ListUtil.listSize(groupUserRelates);
                    int selectedNum = mSelectDataMap.size();
                    if (mCheckTotalNum && ListUtil.isListAvailable(groupUserRelates)) {
                        for (GroupUserRelate relate : groupUserRelates) {
                            if (!isCodeSelectAll(relate.getCode()) && !isUserCancelable(relate.getCode())) {
                                selectedNum++;
                            }
                        }
                    }
                    //除全部成员条目外的成员均已选中
                    if (selectedNum == (listSize - 1)) {
                        //全部成员条目置为选中
                        GroupUserRelate groupMemberVO = groupUserRelates.get(0);
                        groupMemberVO.isSelect = true;
                    }
                }


            }

        }
        // One refresh per click after either branch; only the early return for a locked member
        // skips it.
        notifyDataRefresh();
        return !isSelect;
    }


    /**
     * Changes whether onItemClick treats row 0 as the all-members row, without reloading.
     */
    public void setCanSelectAll(boolean canSelectAll) {
        mCanSelectAll = canSelectAll;
    }

    /**
     * Merges users into the map by code without clearing it; a repeated code overwrites the
     * earlier entry. Call before getDBGroupMemberList so loaded rows come back marked.
     */
    public void setData(List<User> users, boolean checkTotal) {
        mCheckTotalNum = checkTotal;
        if (users != null) {
            for (User user : users
            ) {
                mSelectDataMap.put(user.getCode(), user);
            }
        }
    }


    public interface GroupMemberViewer extends IBaseView {
        void getGroupMemberSuccess(List<GroupUserRelate> result);

        /**
         * Receives a copy of the picked users in map order, and only when at least one is picked.
         */
        void commitCallBack(ArrayList<User> result);

        void notifyDataRefresh();

        /**
         * 用于更新头部数据
         */
        void showRight(int num);
    }
}
