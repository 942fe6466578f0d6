/*
 * Counts down a per-message time limit for chat messages, one second per tick. addChatMsg sets
 * each message's budget from getMaxCountDownSecond and, if no countdown is running, creates a
 * Handler and schedules the first tick. Each tick decrements every tracked message and posts a
 * refresh event; a message that reaches zero is removed, its replaced file deleted and a finished
 * event posted. The Handler lives only while messages remain.
 */
package com.pelnenex.tortatix.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.util.LinkedList;

import de.greenrobot.event.EventBus;

public class ChatMsgCountDownManager {

    private static final String TAG = "ChatMsgCountDownManager";
    public static final int IMAGE_MAX_COUNT_DOWN_SECOND = 15;//图片最大倒计时秒数
    /**
     * Null means no tick is scheduled; addChatMsg and the tick logic treat it as the running flag.
     */
    private MyHandler mHandler;
    private LinkedList<ChatMsg> mChatMsgList = new LinkedList<>();
    private static ChatMsgCountDownManager instance;

    public static final int WHAT_COUNTDOWN = 1;

    private ChatMsgCountDownManager() {

    }

    public static final synchronized ChatMsgCountDownManager getInstance() {
        if (instance == null) {
            instance = new ChatMsgCountDownManager();
        }
        return instance;
    }

    /**
     * 计算最大倒计时长
     *
     * @param chatMsg 聊天消息对象
     * @return 最大的倒计时, 单位是秒
     */
    public static int getMaxCountDownSecond(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "getMaxCountDownSecond chatMsg为空");
            return 0;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "getMaxCountDownSecond body为空");
            return 0;
        }
        String type = body.getType();
        int maxCountDownTime = 0;
        if ("txt".equals(type)) {
            // Text allows one second per 5 characters with a 15-second floor: 100 characters give
            // 20, while 40 characters give 8, which is raised to 15.
            maxCountDownTime = body.getContent().length() / 5;
            if (maxCountDownTime < IMAGE_MAX_COUNT_DOWN_SECOND) {
                maxCountDownTime = IMAGE_MAX_COUNT_DOWN_SECOND;
            }
        } else if ("img".equals(type)) {
            maxCountDownTime = IMAGE_MAX_COUNT_DOWN_SECOND;
        } else if ("audio".equals(type)) {
            // Any other type returns 0, which addChatMsg treats as nothing to count down.
            maxCountDownTime = 5;
        }
        return maxCountDownTime;
    }

    /**
     * Built with the no-argument Handler constructor, so ticks run on the looper of the thread
     * that called addChatMsg while no countdown was running.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_COUNTDOWN) {
                if (mChatMsgList != null && mChatMsgList.size() > 0) {
                    for (int i = 0; i < mChatMsgList.size(); i++) {
                        ChatMsg chatMsg = mChatMsgList.get(i);
                        // The count is decremented in place on the ChatMsg itself, so event
                        // listeners see the updated value.
                        int cur = chatMsg.getCurCountDownSecond() - 1;
                        chatMsg.setCurCountDownSecond(cur);
                        if (cur <= 0) {
                            int sizeBefore = mChatMsgList.size();
                            removeChatMsg(chatMsg.getId(), true);
                            if (mChatMsgList.size() < sizeBefore) {
                                // Removing the current element shifts later ones left; stepping i
                                // back keeps the next message from being skipped.
                                i--;
                            }
                            PalLog.d(TAG, "countdown msgId->" + chatMsg.getId());
                            // 3: 倒计时结束
                            EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 3, chatMsg));
                        } else {
                            // 2: 刷新倒计时
                            EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
                        }
                    }
                }
                // With messages left the next tick is scheduled 1000 ms out; otherwise the Handler
                // is cleared and the next addChatMsg creates a new one.
                if (mHandler != null) {
                    if (mChatMsgList != null && mChatMsgList.size() > 0) {
                        ChatMsgCountDownManager.this.sendEmptyMessageDelayed(1000);
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                    }
                }
            }
        }
    }

    private void sendEmptyMessageDelayed(int delay) {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(WHAT_COUNTDOWN, delay);
        }
    }

    /**
     * A message whose id is already tracked is ignored; messages with an empty id are never
     * treated as duplicates.
     */
    public void addChatMsg(ChatMsg chatMsg) {
        PalLog.d(TAG, "addChatMsg");
        if (mChatMsgList == null || chatMsg == null) {
            PalLog.d(TAG, "addChatMsg->mChatMsgList为空或chatMsg为空");
            return;
        }
        String msgId = chatMsg.getId();
        for (ChatMsg msg : mChatMsgList) {
            if (!TextUtils.isEmpty(msgId) && msgId.equals(msg.getId())) {//已在倒计时列表中则直接返回
                return;
            }
        }
        int maxCountDownTime = getMaxCountDownSecond(chatMsg);
        // The maximum and current counts both start at the computed budget; a zero budget leaves
        // the message untracked.
        if (maxCountDownTime > 0) {
            chatMsg.setMaxCountDownSecond(maxCountDownTime);
            chatMsg.setCurCountDownSecond(maxCountDownTime);
            mChatMsgList.add(chatMsg);
        }
        // The Handler starts even when nothing was added; its first tick then finds the list empty
        // and discards itself.
        if (mHandler == null) {//没有在运行
            mHandler = new MyHandler();
            sendEmptyMessageDelayed(1000);
        }
    }

    /**
     * Deletes each tracked message's replaced file before clearing; the running Handler is not
     * stopped here, and its next tick finds the list empty and discards itself.
     */
    public void removeAllChatMsg() {
        PalLog.d(TAG, "removeAllChatMsg");
        if (mChatMsgList == null) {
            PalLog.d(TAG, "removeAllChatMsg->mChatMsgList为空");
            return;
        }
        for (ChatMsg chatMsg : mChatMsgList) {
            deleteCountDownFile(chatMsg);
        }
        mChatMsgList.clear();
    }

    /**
     * Removes only the first message with a matching id and stops iterating right after the
     * removal.
     */
    public void removeChatMsg(final String msgId, boolean isDelDownloadFile) {
        PalLog.d(TAG, "removeChatMsg msgId->" + msgId);
        if (mChatMsgList == null || TextUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "removeChatMsg->mChatMsgList为空或msgId为空");
            return;
        }
        for (ChatMsg chatMsg : mChatMsgList) {
            if (msgId.equals(chatMsg.getId())) {
                mChatMsgList.remove(chatMsg);
                if (isDelDownloadFile)
                    deleteCountDownFile(chatMsg);
                break;
            }
        }
    }

    /**
     * Deletes the file at the body's replaced file path when that path is non-empty and the file
     * exists.
     */
    private void deleteCountDownFile(ChatMsg chatMsg) {
        String bodyFile = chatMsg.getBody().getReplacedFilePath();
        if (!TextUtils.isEmpty(bodyFile)) {
            File file = new File(bodyFile);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
