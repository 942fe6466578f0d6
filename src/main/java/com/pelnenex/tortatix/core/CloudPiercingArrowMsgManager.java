/*
 * Keeps the local table of arrow messages in step with chat state and reports changes to
 * listeners. Each public method hands its work to a Bolts background task and returns at once, so
 * results arrive only as EBCloudPiercingArrowMsg posts on the default EventBus. Rows move between
 * statuses 1 and 3 through the bulk and single-row updates. queryArrowMsgAndRefreshFloat prunes
 * rows whose chat message is already read and splits the rest by status, and entering a room
 * removes that room's rows. Nothing here makes one call's background work wait for another's.
 */
package com.pelnenex.tortatix.core;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;
import com.pelnenex.tortatix.database.dao.impl.CloudPiercingArrowMsgDaoImpl;
import com.pelnenex.tortatix.eventbus.EBCloudPiercingArrowMsg;
import com.pelnenex.tortatix.utils.ListUtil;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * Runs all arrow-message database work on Task.BACKGROUND_EXECUTOR and reports results
 * through EventBus events. Status 1 means unread and 3 means pending, as the comment further down
 * states.
 */
public class CloudPiercingArrowMsgManager {

    /**
     * The JVM creates instance when this nested class is first initialised, which is on the first
     * getInstance call, and class initialisation runs once even under concurrent first calls.
     */
    private static class CloudPiercingArrowMsgManagerHolder {
        private static CloudPiercingArrowMsgManager instance = new CloudPiercingArrowMsgManager();

        static CloudPiercingArrowMsgManager getInstance() {
            return instance;
        }
    }

    public static CloudPiercingArrowMsgManager getInstance() {
        return CloudPiercingArrowMsgManagerHolder.getInstance();
    }

    /**
     * isGroup is mapped to room type 1 and otherwise 0, matching the room_type == 1 check used
     * when pruning. When the room has no rows nothing is deleted and no event is posted.
     */
    public void deleteArrowMsgOnEnterChatRoom(String roomId, boolean isGroup) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                CloudPiercingArrowMsgDaoImpl cloudPiercingArrowMsgDao = BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl.class);
                List<CloudPiercingArrowMsg> arrowMsgList = cloudPiercingArrowMsgDao.queryArrowMsgListByRoomId(roomId, isGroup ? 1 : 0);
                if (ListUtil.isListAvailable(arrowMsgList)) {
                    List<String> arrowMsgIdList = new ArrayList<>();
                    for (CloudPiercingArrowMsg arrowMsg : arrowMsgList) {
                        arrowMsgIdList.add(arrowMsg.getId());
                    }
                    // The event with the ids is posted before the rows are deleted, so a
                    // subscriber that reads the table straight away may still find them.
                    EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg = new EBCloudPiercingArrowMsg(2);
                    ebCloudPiercingArrowMsg.setDeleteIdList(arrowMsgIdList);
                    EventBus.getDefault().post(ebCloudPiercingArrowMsg);
                    cloudPiercingArrowMsgDao.delete(arrowMsgList);
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 从数据库查阅箭头消息
     */
    public void queryArrowMsgAndRefreshFloat() {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                CloudPiercingArrowMsgDaoImpl cloudPiercingArrowMsgDao = BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl.class);
                List<CloudPiercingArrowMsg> unreadArrowMsgList = new ArrayList<>();
                List<CloudPiercingArrowMsg> pendingArrowMsgList = new ArrayList<>();

                ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);

                List<CloudPiercingArrowMsg> arrowMsgList = cloudPiercingArrowMsgDao.queryAllArrowMsg();
                if (ListUtil.isListAvailable(arrowMsgList)) {
                    for (CloudPiercingArrowMsg arrowMsg : arrowMsgList) {
                        //如果有箭头消息，判断箭头消息是否已读，如果已读删除
                        ChatMsg chatMsg = chatBiz.queryChatMsg(arrowMsg.getRoom_type() == 1, arrowMsg.getRoom_id(), arrowMsg.getId());
                        if (chatMsg != null && chatMsg.isMarkRead()) {
                            cloudPiercingArrowMsgDao.delete(arrowMsg);
                        } else {
                            // 状态 1：未读，3：待读
                            if (arrowMsg.getStatus() == 1) {
                                unreadArrowMsgList.add(arrowMsg);
                            } else if (arrowMsg.getStatus() == 3) {
                                pendingArrowMsgList.add(arrowMsg);
                            }
                        }
                    }
                }

                // The event is posted even for an empty table; then both lists stay unset and both
                // dismiss flags are true. Example: rows A (chat message read), B (status 1) and C
                // (status 3) give one deletion of A and an event with B unread, C pending and no
                // dismiss flag. A row with any other status is neither deleted nor listed.
                EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg = new EBCloudPiercingArrowMsg(4);
                if (ListUtil.isListAvailable(unreadArrowMsgList)) {//有箭头消息
                    ebCloudPiercingArrowMsg.setUnreadArrowMsgList(unreadArrowMsgList);
                } else {
                    ebCloudPiercingArrowMsg.setIsDismissTopFloat(true);
                }

                if (ListUtil.isListAvailable(pendingArrowMsgList)) {//有待读箭头消息
                    ebCloudPiercingArrowMsg.setPendingArrowMsgList(pendingArrowMsgList);
                } else {
                    ebCloudPiercingArrowMsg.setIsDismissBottomFloat(true);
                }
                EventBus.getDefault().post(ebCloudPiercingArrowMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void setAllPendingArrowMsgToUnread() {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                CloudPiercingArrowMsgDaoImpl cloudPiercingArrowMsgDao = BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl.class);
                // Mirror of the (3, 1) call below. No event is posted, so refreshing a float needs
                // a separate call such as queryArrowMsgAndRefreshFloat.
                cloudPiercingArrowMsgDao.updateAllArrowMsgStatus(1, 3);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void setAllUnreadArrowMsgToPendingAndRefreshBottomFloat() {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                CloudPiercingArrowMsgDaoImpl cloudPiercingArrowMsgDao = BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl.class);
                cloudPiercingArrowMsgDao.updateAllArrowMsgStatus(3, 1);
                // Runs after the bulk update in the same task, so it sees statuses as they stand
                // after it. With no rows no event is posted and the bottom float is left alone.
                List<CloudPiercingArrowMsg> arrowMsgList = cloudPiercingArrowMsgDao.queryArrowMsgListByStatus(3);
                if (ListUtil.isListAvailable(arrowMsgList)) {
                    EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg = new EBCloudPiercingArrowMsg(3);
                    ebCloudPiercingArrowMsg.setPendingArrowMsgList(arrowMsgList);
                    EventBus.getDefault().post(ebCloudPiercingArrowMsg);
                }


                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public void setUnreadArrowMsgToPending(CloudPiercingArrowMsg arrowMsg) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                // The id is read when the task runs, not when this method is called. Only this one
                // row changes, and no event is posted.
                BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl.class).updateArrowMsgStatus(3, arrowMsg.getId());
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }
}
