/*
 * FIFO of outgoing messages, each wrapped with its raw content and resend settings, plus a list of
 * the queued message ids. Every method synchronizes on the queue instance. enQueue appends to both
 * lists, deQueue takes the head and drops its id, and setSendMsgListMarkReadMsg edits a queued
 * message in place.
 */
package com.pelnenex.tortatix.core;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 传统链表实现的队列
 *
 */
public class MessageQueue {

    private LinkedList<SendMsgEntity> list = new LinkedList<>();
    /**
     * Ids in enqueue order. Dequeuing an entity removes its id; clear() empties this list.
     */
    private List<String> mMsgIdList = new ArrayList<>();

    public static class SendMsgEntity {
        private String chatMsgContent;
        private ChatMsg chatMsg;
        private boolean isNeedResend;
        /**
         * Starts at 0; only setResendTimes changes it here.
         */
        private int resendTimes;
        private boolean ifSaveToDBAndList;

        public SendMsgEntity(String chatMsgContent, ChatMsg msg, boolean isNeedResend, boolean ifSaveToDBAndList) {
            this.chatMsgContent = chatMsgContent;
            this.chatMsg = msg;
            this.isNeedResend = isNeedResend;
            this.ifSaveToDBAndList = ifSaveToDBAndList;
            resendTimes = 0;
        }

        public ChatMsg getChatMsg() {
            return chatMsg;
        }

        public String getChatMsgContent() {
            return chatMsgContent;
        }

        /**
         * enQueue and deQueue call this, so they throw NullPointerException for an entity whose
         * ChatMsg is null.
         */
        public String getMsgId() {
            return chatMsg.getId();
        }

        public int getResendTimes() {
            return resendTimes;
        }

        public boolean isIfSaveToDBAndList() {
            return ifSaveToDBAndList;
        }

        public boolean isNeedResend() {
            return isNeedResend;
        }

        public void setChatMsg(ChatMsg chatMsg) {
            this.chatMsg = chatMsg;
        }

        public void setChatMsgContent(String chatMsgContent) {
            this.chatMsgContent = chatMsgContent;
        }

        public void setIfSaveToDBAndList(boolean ifSaveToDBAndList) {
            this.ifSaveToDBAndList = ifSaveToDBAndList;
        }

        public void setNeedResend(boolean needResend) {
            isNeedResend = needResend;
        }

        public void setResendTimes(int resendTimes) {
            this.resendTimes = resendTimes;
        }
    }

    // 判断是否为空
    public synchronized boolean QueueEmpty() {
        return list.isEmpty();
    }

    // 返回队列的长度
    public synchronized int QueueLength() {
        return list.size();
    }

    /**
     * 查看队列开头的元素
     */
    public synchronized SendMsgEntity QueuePeek() {
        // Throws NoSuchElementException when the queue is empty.
        return (SendMsgEntity) list.getFirst();
    }

    public synchronized void clear() {
        list.clear();
        mMsgIdList.clear();
    }

    public synchronized Object deQueue() {
        if (!list.isEmpty()) {
            SendMsgEntity entity = list.removeFirst();
            // remove(Object) drops only the first equal id, so an id enqueued twice loses one copy
            // per dequeue.
            mMsgIdList.remove(entity.getMsgId());
            return entity;
        } else {
            // With no entities left but ids still recorded, the oldest id is dropped and null is
            // returned.
            if (ListUtil.isListAvailable(mMsgIdList)) {
                mMsgIdList.remove(0);
            }
            return null;
        }
    }

    public synchronized void enQueue(SendMsgEntity msg) {
        list.addLast(msg);
        mMsgIdList.add(msg.getMsgId());
    }

    public synchronized List<String> getMsgIdList() {
        // This is the live list, not a copy, so the caller sees later changes and can alter the
        // queue's record.
        return mMsgIdList;
    }

    public synchronized void setSendMsgListMarkReadMsg(String chatMsgId) {
        if (StringUtils.isEmpty(chatMsgId) || QueueEmpty()) {
            return;
        }
        // Only the first entity with that id is marked, by changing its ChatMsg object in place.
        for (SendMsgEntity msg : list) {
            if (chatMsgId.equals(msg.getMsgId())) {
                msg.getChatMsg().setMarkRead(true);
                break;
            }
        }
    }
}
