/*
 * Sends chat messages through ImSdkManager and retries queued ones on the main thread, one queue
 * head at a time. enQueue adds an entry and, if no Handler exists, creates one and calls
 * resendDelayed, which posts runnable after a delay. Runnable re-sends the head with a
 * CustomIMChatMessageListener, whose callback dequeues on success or reschedules on failure. A
 * separate lock-guarded id list records messages currently being sent, and isMsgSending checks
 * both.
 */
package com.pelnenex.tortatix.core;

import android.os.Handler;
import android.os.Looper;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.core.im.listener.ChatMessageSendListener;
import com.pelnenex.tortatix.core.im.listener.MessageSendState;
import com.pelnenex.tortatix.core.im.listener.OnDoSendMsgListener;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * 负责聊天消息入库及发送消息及过程中处理
 */
public class ChatMsgManager {
    private static final String TAG = "ChatMsgManager";
    /**
     * Every method below that touches mSendMsgIngList synchronizes on this lock.
     */
    private final Object sendingListLock = new Object();

    /**
     * Bound to the main looper; null whenever no retry is scheduled, which is how enQueue knows to
     * start the cycle.
     */
    private Handler mHandler;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mReSendMessageQueue != null) {
                // The head stays queued until a success callback or resendDelayed removes it, so
                // later entries wait behind it.
                MessageQueue.SendMsgEntity sendMsgEntity = mReSendMessageQueue.QueuePeek(); //获取队头元素但不删除该元素
                if (sendMsgEntity == null)
                    return;
                ChatMsg chatMsg = sendMsgEntity.getChatMsg();
                String textMessage = sendMsgEntity.getChatMsgContent();
                // The count is raised before sending, so resendDelayed sees the number of attempts
                // already made.
                sendMsgEntity.setResendTimes(sendMsgEntity.getResendTimes() + 1);//发送次数加1
                CustomIMChatMessageListener listener = new CustomIMChatMessageListener(sendMsgEntity);
                sendMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), textMessage, listener, null);
            }
        }
    };


    /**
     * 重发次数
     */
    public static final int RESEND_TIMES = 2;
    /**
     * 重发时间间隔
     */
    public static final int[] RESEND_TIME_INTERVAL = {2, 8};

    /**
     * Same-package MessageQueue of SendMsgEntity, not Android's; only its head is ever re-sent.
     */
    private MessageQueue mReSendMessageQueue = new MessageQueue();//发送的消息要放进队列里,去重发
    private static ChatMsgManager mInstance;
    /**
     * Ids added by addMsgIng and removed by deleteMsgIng; duplicates are allowed, and each removal
     * drops one occurrence.
     */
    private List<String> mSendMsgIngList = new ArrayList<>();//正在发送中的消息列表

    public static ChatMsgManager getInstance() {
        if (mInstance == null) {
            synchronized (ChatMsgManager.class) {
                if (mInstance == null) {
                    mInstance = new ChatMsgManager();
                }
            }
        }
        return mInstance;
    }

    private List<String> getSendMsgIngList() {
        synchronized (sendingListLock) {
            return mSendMsgIngList;
        }
    }

    /**
     * 判断是否在正在发送集合
     *
     */
    private boolean isContainInSendingMsgList(String msgId) {
        synchronized (sendingListLock) {
            if (ListUtil.isListAvailable(mSendMsgIngList)) {
                return mSendMsgIngList.contains(msgId);
            }
        }
        return false;
    }

    private class CustomIMChatMessageListener implements ChatMessageSendListener {
        private ChatMsg mChatMsg;
        private MessageQueue.SendMsgEntity sendMsgEntity;
        private boolean ifReSend;

        public CustomIMChatMessageListener(MessageQueue.SendMsgEntity sendMsgEntity) {
            this.sendMsgEntity = sendMsgEntity;
            mChatMsg = sendMsgEntity.getChatMsg();
            ifReSend = sendMsgEntity.isNeedResend();
        }

        /**
        * 消息发送情况CallBack
        */
        @Override
        public void onChatMessageStateChanged(MessageSendState state, Long time) {
            PalLog.d(TAG, "onChatMessageStateChanged:state: " + state + " msgId=" + mChatMsg.getId() + " time=" + time);
            int msgState; // 1: 发送成功, 2: 发送中, 3: 发送失败
            // Delivered and NotDelivered also report an "aMsg" event through GetAnalyUtil with
            // flag 1 or 0; any other state counts as still sending and changes nothing.
            if (state == MessageSendState.Delivered) {
                GetAnalyUtil.eventAction("aMsg", BuildMapUtil.getEventMsgMap(mChatMsg, 1));
                msgState = ChatMsg.SEND_STATE_SUCC;
            } else if (state == MessageSendState.NotDelivered) {
                GetAnalyUtil.eventAction("aMsg", BuildMapUtil.getEventMsgMap(mChatMsg, 0));
                msgState = ChatMsg.SEND_STATE_FAIL;
            } else {
                msgState = ChatMsg.SEND_STATE_ING;
            }
            // A failed attempt leaves the entry at the head; resendDelayed then waits longer or
            // gives up according to its attempt count.
            if (msgState == ChatMsg.SEND_STATE_FAIL) {
                resendDelayed();
            } else if (msgState == ChatMsg.SEND_STATE_SUCC) {
                mReSendMessageQueue.deQueue();//发送成功时从待重发队列移除
                resendDelayed();//从队列出来，执行下一个发送
                // A positive time from the callback replaces the message's time before it is
                // saved.
                if (time != null && time > 0) {
                    mChatMsg.setTime(time);
                }
                updateChatMsg(sendMsgEntity, msgState, mChatMsg);
            }
        }
    }

    /**
     * 添加消息到正在发送的集合
     */
    public void addMsgIng(ChatMsg chatMsg) {
        PalLog.d(TAG, "addMsgIng");
        if (chatMsg != null) {
            PalLog.d(TAG, "msgId" + chatMsg.getId());
            synchronized (sendingListLock) {
                mSendMsgIngList.add(chatMsg.getId());
            }
        }
    }

    /**
     * 删除正在发送的消息
     */
    public void deleteMsgIng(ChatMsg chatMsg) {
        PalLog.d(TAG, "deleteMsgIng");
        if (chatMsg != null) {
            PalLog.d(TAG, "msgId" + chatMsg.getId());
            synchronized (sendingListLock) {
                mSendMsgIngList.remove(chatMsg.getId());
            }

        }
    }

    /**
     * For an entry that starts at 0 attempts: it waits RESEND_TIME_INTERVAL[0] = 2 s, runnable
     * raises the count to 1 and sends; after a failure it waits RESEND_TIME_INTERVAL[1] = 8 s and
     * sends with count 2; another failure finds 2 >= RESEND_TIMES, so the message is marked state
     * 3 and the next entry starts.
     */
    private void resendDelayed() {
        PalLog.d(TAG, "resendDelayed");
        //重发队列为空，不再添加runnable
        if (mReSendMessageQueue.QueueEmpty()) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            return;
        }

        MessageQueue.SendMsgEntity sendMsgEntity = mReSendMessageQueue.QueuePeek();
        int resendTimes = sendMsgEntity.getResendTimes();
        if (resendTimes >= RESEND_TIMES) { //重发数大于等于重试次数 失败，不再重发
            // 3 is the failed state in the numbering noted in onChatMessageStateChanged; dequeuing
            // and then recursing lets several exhausted entries be dropped in one call.
            updateChatMsg(sendMsgEntity, 3, sendMsgEntity.getChatMsg());
            mReSendMessageQueue.deQueue();
            resendDelayed();
        } else {
            // The modulo keeps the index inside the array for any count below RESEND_TIMES.
            int timeInterval = RESEND_TIME_INTERVAL[resendTimes % RESEND_TIME_INTERVAL.length];
            PalLog.d(TAG, "重发时间间隔为：timeInterval=" + timeInterval);
            mHandler.postDelayed(runnable, timeInterval * 1000L);
        }
    }

    private void updateChatMsg(MessageQueue.SendMsgEntity sendMsgEntity, int msgState, final ChatMsg chatMsg) {
        PalLog.d(TAG, "updateChatMsg");
        if (sendMsgEntity == null || chatMsg == null) {
            PalLog.d(TAG, "updateChatMsg 参数为空");
            return;
        }
        // Entries not marked for saving get no state change, event or database write.
        if (sendMsgEntity.isIfSaveToDBAndList()) {
            chatMsg.setSendState(msgState);
            // Event type 2 asks listeners to refresh this message's display.
            EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));
            //消息入库,更新状态
            Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {

                            // The write runs on ChatroomPresenter.executor and is skipped if
                            // BizFactory returns no ChatBizImpl.
                            ChatBizImpl chatBiz = BizFactory.getBizImpl(ChatBizImpl.class);
                            if (chatBiz != null) {
                                chatBiz.saveOrUpdateChatMsg(ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(chatMsg), chatMsg, true);
                            }
                            return null;
                        }
                    },
                    ChatroomPresenter.executor);
        }
    }

    /**
     * 将要发送的消息放入队列,跟定时消息发送
     */
    public void enQueue(MessageQueue.SendMsgEntity sendMsgEntity) {
        if (mReSendMessageQueue != null) {
            mReSendMessageQueue.enQueue(sendMsgEntity);
            // Only the first enqueue while no retry is scheduled starts the cycle; later entries
            // wait their turn behind the head.
            if (mHandler == null) {
                Looper mainLooper = MyAppApplication.getContext().getMainLooper();
                mHandler = new Handler(mainLooper);
                resendDelayed();
            }
        }
    }


    /**
     * 获取消息队列中的msgId集合
     */
    public List<String> getMsgIdListInMessageQueue() {
        if (mReSendMessageQueue == null) {
            return new ArrayList<>();
        }
        return mReSendMessageQueue.getMsgIdList();
    }

    /**
     * 判断消息队列中是否有msgId匹配
     */
    public boolean isContainRetryingMsgList(String msgId) {
        if (mReSendMessageQueue == null) {
            return false;
        }
        return mReSendMessageQueue.getMsgIdList().contains(msgId);
    }

    /**
     * 判断当前消息是否处于发送状态
     */
    public boolean isMsgSending(String msgId) {
        // A message counts as sending if it is in the in-flight id list or waiting in the retry
        // queue.
        return isContainInSendingMsgList(msgId) || isContainRetryingMsgList(msgId);
    }

    /**
     * 发送消息接口
     *
     */
    public void sendMsg(boolean isGroup, String remoteCode, String chatMsgContent, final ChatMessageSendListener listener, OnDoSendMsgListener onDoSendMsgListener) {
        // Delegates directly to ImSdkManager; this path neither queues the message nor registers
        // it as in flight.
        ImSdkManager.getInstance().sendMsg(isGroup, remoteCode, chatMsgContent, listener, onDoSendMsgListener);
    }

    /**
     * 标记队列中消息的已读状态
     */
    public void setSendMsgMarkReadStatus(List<String> msgIdList) {
        // Null or empty lists are ignored; each id is marked in the retry queue one at a time.
        if (ListUtil.isListAvailable(msgIdList)) {
            for (String msgId : msgIdList) {
                mReSendMessageQueue.setSendMsgListMarkReadMsg(msgId);
            }
        }
    }
}
