/*
 * Loads the recent-conversation list on a background thread. It moves pinned chats to the front
 * and drops system chats, the new-invite entry and robots according to the caller's flags, then
 * hands the list to the view on the UI thread. ChatFragmentRefreshManager acts as a shared busy
 * flag: a request that arrives while a load runs only stores its parameters. The other methods
 * each do one database write in the background and then notify the view on the UI thread. detach()
 * cleans and drops the manager.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.dao.domain.RecentMsg;
import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.pintop.PinTopDaoImpl;
import com.pelnenex.tortatix.fragment.recent.catefilter.CateFilterFactory;
import com.pelnenex.tortatix.manager.ChatFragmentRefreshManager;
import com.pelnenex.tortatix.manager.pintop.PinTopManager;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.memory.chat.RecentCategoryMemory;
import com.pelnenex.tortatix.presenter.view.RecentMsgView;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class RecentMsgPresenter extends BasePresenter<RecentMsgView> {
    /**
     * Holds the in-progress flag and the pending parameters for getRecentMsgList; it becomes null
     * after detach, and every use is guarded for that.
     */
    private ChatFragmentRefreshManager mChatFragmentRefreshManager = new ChatFragmentRefreshManager(this);

    public RecentMsgPresenter(RecentMsgView view) {
        super(view);
    }

    /**
     * Only the first entry whose chatroom id is "newInvite" is removed, and the list is changed in
     * place.
     */
    private void removeNewInviteRecentMsg(List<RecentMsgPojo> recentMsgList) {
        PalLog.d(TAG, "removeNewInviteRecentMsg");
        if (recentMsgList == null) {
            PalLog.d(TAG, "removeNewInviteRecentMsg recentMsgList is null");
            return;
        }
        // 找到该项，然后删除
        int newInviteFlagIndex = -1;
        for (int i = 0; i < recentMsgList.size(); i++) {
            if ("newInvite".equals(recentMsgList.get(i).getChatroomId())) {
                newInviteFlagIndex = i;
                break;
            }
        }
        if (newInviteFlagIndex != -1) {
            recentMsgList.remove(newInviteFlagIndex);
        }
    }

    /**
     * Runs on the caller's thread. A thrown exception is logged and gives 0, and a negative count
     * is clamped to 0, so the result is never below 0.
     */
    public static int getUnreadCountSync() {
        int count = 0;
        try {
            count = BizFactory.getBizImpl(RecentMsgBizImpl.class).queryUnReadCountWithOutNotDisturb();
        } catch (Exception e) {
            PalLog.e("RecentMsgPresenter", "getUnreadCountSync:" + StackTrace2StringUtil.getStackMsg(e));
        }
        if (count < 0) {
            count = 0;
        }
        return count;
    }

    @Override
    public void detach() {
        super.detach();
        // Once the manager is null, later calls to getRecentMsgList neither set the busy flag nor
        // store pending parameters.
        if (mChatFragmentRefreshManager != null) {
            mChatFragmentRefreshManager.clean();
            mChatFragmentRefreshManager = null;
        }
    }

    public void getRecentMsgList(final boolean showSysMsg, final boolean isCheckNotExistUser, final boolean isShowNewInvite
            , final boolean isFromChatFragment, final boolean isAddOutAppUser) {
        // While a load is running, the new flags are stored on the manager and no second
        // background task is started.
        if (mChatFragmentRefreshManager != null && mChatFragmentRefreshManager.ismIsGettingRecentMsgList()) {
            mChatFragmentRefreshManager.setmParams(showSysMsg, isCheckNotExistUser, isShowNewInvite,
                    isFromChatFragment, isAddOutAppUser);
            return;
        }
        PalLog.d(TAG, "getRecentMsgList:entry");
        Task.call(new Callable<List<RecentMsgPojo>>() {
            @Override
            public List<RecentMsgPojo> call() {
                if (mChatFragmentRefreshManager != null) {
                    // The busy flag is set at the start of the background work and cleared in the
                    // UI-thread continuation below.
                    mChatFragmentRefreshManager.setmIsGettingRecentMsgList(true);
                }
                PalLog.d(TAG, "getRecentMsgList:entry 11111");
                long startTime = System.currentTimeMillis();
                List<RecentMsgPojo> recentMsgList = null;
                try {
                    // The chat-fragment path uses the simple query, which ignores
                    // isCheckNotExistUser and isAddOutAppUser; the other path passes both flags to
                    // the full query.
                    if (isFromChatFragment) {
                        recentMsgList = BizFactory.getBizImpl(RecentMsgBizImpl.class).querySimpleRecentMsgPojoList();
                    } else {
                        recentMsgList = BizFactory.getBizImpl(RecentMsgBizImpl.class).queryRecentMsgPojoList(isCheckNotExistUser, isAddOutAppUser);
                    }
                    // Pin sorting runs before the null check; for a list that ListUtil reports
                    // unusable it returns the same reference.
                    recentMsgList = sortRecentMsgListByPinTop(recentMsgList);
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    PalLog.d(TAG, "getRecentMsgList:time=" + cost + " isFromChatFragment=" + isFromChatFragment);
                    if (recentMsgList == null) {
                        PalLog.e(TAG, "getRecentMsgList:recentMsgList is null>error!");
                        recentMsgList = new ArrayList<>();
                    }
                    // After a removal at i, the index is decremented so the element that shifted
                    // into i is also checked. For example, with chatroom types [2, 2, 0] and
                    // showSysMsg false, index 0 is checked three times: it removes two rows and
                    // keeps the third.
                    for (int i = 0; i < recentMsgList.size(); i++) {
                        RecentMsgPojo recentMsg = recentMsgList.get(i);
                        if (showSysMsg == false && 2 == recentMsg.getChatroomType()) {
                            recentMsgList.remove(i);
                            i--;
                        } else {
                            // Only kept rows get unicodeMsg filled from their content.
                            recentMsg.unicodeMsg = recentMsg.getContent();
                        }
                    }
                    if (isShowNewInvite == false) {
                        removeNewInviteRecentMsg(recentMsgList);
                    }
                    if (!isFromChatFragment) {
                        // The return value is ignored because the robot removal changes this same
                        // list in place.
                        selectNotForwardRemoveRobot(recentMsgList);
                    }
                    PalLog.e(TAG, "getRecentMsgList:recentMsgList end!");
                } catch (Exception e) {
                    PalLog.e(TAG, "getRecentMsgList:" + StackTrace2StringUtil.getStackMsg(e));
                }
                return recentMsgList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<RecentMsgPojo>, Void>() {
            @Override
            public Void then(Task<List<RecentMsgPojo>> task) {
                if (mChatFragmentRefreshManager != null) {
                    // continueWith runs whether or not the background task failed, so the busy
                    // flag is always cleared; the view may then receive null.
                    mChatFragmentRefreshManager.setmIsGettingRecentMsgList(false);
                }
                if (mView != null) {
                    try {
                        mView.showRecentMsg(task.getResult());
                    } catch (Exception e) {
                        PalLog.e(TAG, "getRecentMsgList:showRecentMsg->" + StackTrace2StringUtil.getStackMsg(e));
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getRecentMsgListFromChatFragment(boolean showSysMessage) {
        getRecentMsgList(showSysMessage, false, true, true, true);
    }

    /**
     * Toggles the pin: a row that is currently pinned (isSetTop > 0) is sent with status 2,
     * otherwise with status 1, stamped with the server-adjusted current time.
     */
    public void pinToTop(RecentMsgPojo recentMsgPojo) {
        PinTopInfo pinTopInfo = new PinTopInfo();
        pinTopInfo.setChatRoomId(recentMsgPojo.getChatroomId());
        pinTopInfo.setChatRoomType(recentMsgPojo.getChatroomType());
        pinTopInfo.setStatus(recentMsgPojo.getIsSetTop() > 0 ? 2 : 1);
        pinTopInfo.setTime(DateUtil.getServerTimeval(System.currentTimeMillis()));
        pinTopInfo.setSource(2);
        PinTopManager.commonSyncTrigger(false, 2, pinTopInfo);
    }

    /**
     * The unread counts are cleared in the database first; the view is told only after that write
     * has finished.
     */
    public void clearAllUnread() {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).clearAllUnReadMsg();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                if (mView != null) {
                    mView.clearAllUnread();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The position and chatroom id are passed through unchanged so the view can update that single
     * row.
     */
    public void clearOneUnread(final int position, final String chatRoomId) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).clearUnReadMsg(chatRoomId);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                if (mView != null) {
                    mView.clearOneUnread(position, chatRoomId);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The draft is written in the background with no continuation, so the view gets no callback.
     */
    public void setDraft(final RecentMsg recentMsg) {
        if (recentMsg == null) {
            PalLog.d(TAG, "setDraft recentMsg is null");
            return;
        }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                BizFactory.getBizImpl(RecentMsgBizImpl.class).setDraft(recentMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * The recent row is deleted first, then the chat message table is dropped. The boolean passed
     * to dropChatMsgTable is true for any chatroom type other than 0.
     */
    public void delOneRecord(final int position, final RecentMsgPojo recentMsg) {
        if (recentMsg == null) {
            PalLog.d(TAG, "delOneRecord msg is null");
            return;
        }
        Task.call(() -> {
            DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).deleteRecentMsg(recentMsg.getChatroomId());
            BizFactory.getBizImpl(ChatBizImpl.class).dropChatMsgTable(recentMsg.getChatroomType() != 0, recentMsg.getChatroomId());
            return null;
        }, Task.BACKGROUND_EXECUTOR).continueWith(task -> {
            if (mView != null) {
                mView.deleteOneRecord(position, recentMsg.getChatroomId());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns a new list: pinned rows first, sorted by message time with the newest first,
     * followed by the unpinned rows in their original order. The input list loses its pinned rows.
     * Each row has isSetTop reset to 0 and then set to its pin time if it is pinned, and its
     * later-to-deal flag is refreshed.
     */
    private List<RecentMsgPojo> sortRecentMsgListByPinTop(List<RecentMsgPojo> recentMsgList) {
        if (!ListUtil.isListAvailable(recentMsgList)) {
            return recentMsgList;
        }
        List<PinTopInfo> pinTopInfoList = BizFactory.getBizImpl(PinTopDaoImpl.class).queryAll(true);

        List<RecentMsgPojo> pinTopRecentMsgList = new ArrayList<>();
        // The map is keyed by PinTopInfo itself, so lookups depend on PinTopInfo's equals and
        // hashCode. A single probe object, re-keyed for each message, is used for the contains and
        // get calls.
        Map<PinTopInfo, PinTopInfo> pinTopInfoMap = new HashMap<>();
        if (ListUtil.isListAvailable(pinTopInfoList)) {
            for (PinTopInfo info : pinTopInfoList) {
                pinTopInfoMap.put(info, info);
            }
        }
        Set<PinTopInfo> Infos = pinTopInfoMap.keySet();
        PinTopInfo secondInfo = new PinTopInfo();
        Iterator<RecentMsgPojo> iterator = recentMsgList.iterator();
        while (iterator.hasNext()) {
            RecentMsgPojo msg = iterator.next();
            // Reset first so that a row that is no longer pinned drops any pin time left over from
            // an earlier load.
            msg.setIsSetTop(0L);
            secondInfo.setKey(msg.getChatroomId(), msg.getChatroomType());
            if (Infos.contains(secondInfo)) {
                iterator.remove();
                PinTopInfo info = pinTopInfoMap.get(secondInfo);
                msg.setIsSetTop(info.getTime());
                pinTopRecentMsgList.add(msg);
            }
            checkIsLaterToDeal(msg);
        }

        Collections.sort(pinTopRecentMsgList, (pinTopRecentMsg1, pinTopRecentMsg2) -> {
            long t1 = pinTopRecentMsg1.getTime();
            long t2 = pinTopRecentMsg2.getTime();
            // Arguments are compared as (t2, t1), giving descending order: times 100 and 200 sort
            // as 200, 100. The sort uses message time, not pin time.
            return Long.compare(t2, t1);
        });
        pinTopRecentMsgList.addAll(recentMsgList);
        return pinTopRecentMsgList;
    }

    /**
     * Re-initialises the members of category "1" for every row, then marks the row later-to-deal
     * if its chatroom id is in that category's member set. A null set gives false.
     */
    private void checkIsLaterToDeal(RecentMsgPojo recentMsg) {
        CateFilterFactory.INSTANCE.createChecker("1").initCateMember();
        Set<String> cateList = RecentCategoryMemory.getInstance().getCateMemberSet("1");
        recentMsg.setLaterToDeal(cateList != null && cateList.contains(recentMsg.getChatroomId()));
    }

    /**
     * The list is returned untouched unless select-user mode is active and the mode is not
     * forwarding; only in that case are robots removed.
     */
    static public List<RecentMsgPojo> selectNotForwardRemoveRobot(List<RecentMsgPojo> recentMsgList) {
        if (!SelectUserMemory.isInSelectUser() || SelectUserMemory.isSelectModeForwarding()) {
            return recentMsgList;
        }
        return removeRobotRecentMsgPojo(recentMsgList);
    }

    /**
     * Returns null rather than the input when ListUtil reports the list unusable. Robots are
     * collected first and removed afterwards, so the list is not changed while it is being
     * iterated; each removal matches by equals.
     */
    public static List<RecentMsgPojo> removeRobotRecentMsgPojo(List<RecentMsgPojo> recentMsgList) {
        if (!ListUtil.isListAvailable(recentMsgList)) {
            return null;
        }
        List<RecentMsgPojo> removeList = new ArrayList<>();
        for (RecentMsgPojo rm : recentMsgList) {
            if (rm.getIsRobot()) {
                removeList.add(rm);
            }
        }
        if (ListUtil.isListAvailable(removeList)) {
            for (RecentMsgPojo rm : removeList) {
                recentMsgList.remove(rm);
            }
        }
        return recentMsgList;
    }
}
