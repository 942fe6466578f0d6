/*
 * Batches read receipts for chat messages and sends them through ChatroomPresenter. Each accepted
 * message goes into a map keyed by message id, which is saved to app settings as Gson JSON after
 * every change. Unsent receipts therefore survive a restart and are scheduled again by the
 * constructor. A main-looper Handler serves as one pending timer: while it exists further adds
 * don't reschedule, and a flush clears it so the next add starts a new one. On delivery the sent
 * ids leave the map, the map is saved again, and those ids' arrow rows are deleted and announced
 * by an event.
 */
package com.pelnenex.tortatix.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.im.listener.ChatMessageSendListener;
import com.pelnenex.tortatix.core.im.listener.MessageSendState;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.CloudPiercingArrowMsgDaoImpl;
import com.pelnenex.tortatix.eventbus.EBCloudPiercingArrowMsg;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * 已读消息回执
 */
public class MarkReadManager {
    private static final String TAG = "MarkReadManager";
    private static MarkReadManager instance;

    private MarkReadMsgCollection mMarkReadMsgCollection;
    /**
     * Holds every accepted message, whatever isArrowTome is, and is never saved. After a restart,
     * delivered ids therefore reach deleteCloudPiercingArrowMsgFromDb only for messages added
     * since.
     */
    private Map<String, ChatMsg> mArrowMsgMap = new HashMap<>();
    private static final int MAX_MARK_READ_MSG_COUNT = 100;
    /**
     * Milliseconds, as Handler.postDelayed takes them.
     */
    private static final int DELAY = 2000;
    private Handler mHandler;

    public static final synchronized MarkReadManager getInstance() {
        if (instance == null) {
            instance = new MarkReadManager();
        }
        return instance;
    }

    private MarkReadManager() {
        initMarkReadMsgCollection();
    }

    private void initMarkReadMsgCollection() {
        String markReadMsgCollectionStr = MyAppSetting.getMarkReadMsgCollection();
        PalLog.d(TAG, "initMarkReadMsgCollection markReadMsgCollectionStr->" + markReadMsgCollectionStr);
        if (TextUtils.isEmpty(markReadMsgCollectionStr)) {
            PalLog.d(TAG, "initMarkReadMsgCollection 本地固化已读消息为空");
            mMarkReadMsgCollection = new MarkReadMsgCollection();
        } else {
            // Gson may leave markReadMsgMap null when the JSON lacks it, which getMarkReadMsgMap
            // covers. Leftover receipts are then sent 2000 ms after construction.
            mMarkReadMsgCollection = GsonUtil.getInstance().getGson().fromJson(markReadMsgCollectionStr, MarkReadMsgCollection.class);
            sendMarkReadChatMsgDelay(DELAY);
        }
    }

    public void enQueueMarkReadMsg(ChatMsg chatMsg) {
        addMarkReadMsg(chatMsg);
    }

    private void clearHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void sendMarkReadMsgImmediately() {
        PalLog.d(TAG, "sendMarkReadMsgImmediately");
        sendMarkReadChatMsg();
        // Cancelling after the send means the next add schedules a fresh timer.
        clearHandler();
    }

    private void saveMarkReadMsgToSp() {
        String json = GsonUtil.getInstance().getGson().toJson(mMarkReadMsgCollection);
        PalLog.d(TAG, "saveMarkReadMsgToSp json->" + json);
        if (!TextUtils.isEmpty(json)) {
            MyAppSetting.setMarkReadMsgCollection(json);
        }
    }

    private void addMarkReadMsg(final ChatMsg chatMsg) {
        if (chatMsg == null || TextUtils.isEmpty(chatMsg.getId())) {
            PalLog.d(TAG, "addMarkReadMsg chatMsg is null or msgId is null");
            return;
        }
        PalLog.d(TAG, "addMarkReadMsg chatMsgId->" + chatMsg.getId());

        // Such messages are dropped: nothing is saved or scheduled for them.
        if (TextUtils.isEmpty(chatMsg.getScode())) {
            PalLog.d(TAG, "addMarkReadMsg scode is null");
            return;
        }

        // put replaces an earlier entry with the same id, so enqueuing one message twice yields
        // one receipt.
        mMarkReadMsgCollection.getMarkReadMsgMap().put(chatMsg.getId(),
                new MarkReadMsgCollection.MarkReadMsg(chatMsg.getScode(), chatMsg.getSname(), chatMsg.getGcode(), chatMsg.getId()));
        saveMarkReadMsgToSp();
        boolean isArrowTome = ChatMsg.isArrowMsgRemindsMe(MemoryMgr.getInstance().getSelfCode(),chatMsg);
        if (!mArrowMsgMap.containsKey(chatMsg.getId())) {
            mArrowMsgMap.put(chatMsg.getId(), chatMsg);
        }
        // The 0 ms delay takes effect only when no timer is pending. With an ordinary message
        // added at 0 ms and an arrow message at 500 ms, both go out together at 2000 ms.
        sendMarkReadChatMsgDelay(isArrowTome ? 0 : DELAY);
    }

    private void sendMarkReadChatMsgDelay(long i) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // clearHandler sets mHandler to null, and this re-check makes a run that
                    // slipped past removeCallbacksAndMessages do nothing.
                    if (mHandler != null) {
                        sendMarkReadMsgImmediately();
                    }
                }
            }, i);
        }
    }


    private void sendMarkReadChatMsg() {
        final ConcurrentHashMap<String, MarkReadMsgCollection.MarkReadMsg> markReadMsgMap = mMarkReadMsgCollection.getMarkReadMsgMap();
        if (markReadMsgMap == null || markReadMsgMap.size() == 0) {
            PalLog.d(TAG, "sendMarkReadChatMsg 已读消息为空，不用发送回执");
            return;
        }
        ChatroomPresenter chatroomPresenter = new ChatroomPresenter(null);
        // The copy fixes which ids this send covers; entries added while it is in flight stay for
        // the next flush. For example, snapshot {a, b} with c added meanwhile leaves {c} after
        // delivery.
        final Map<String, MarkReadMsgCollection.MarkReadMsg> map = new HashMap<>();
        map.putAll(markReadMsgMap);
        chatroomPresenter.sendMarkReadMsg(map, MAX_MARK_READ_MSG_COUNT, new ChatMessageSendListener() {
            @Override
            public void onChatMessageStateChanged(MessageSendState state, Long progress) {
                PalLog.d(TAG, "ChatMessageStateChanged state: " + state);
                switch (state) {
                    case Delivered:
                        List<String> markreadArrowIds = new ArrayList<>();
                        for (Map.Entry<String, MarkReadMsgCollection.MarkReadMsg> markReadMsgEntry : map.entrySet()) {
                            String id = markReadMsgEntry.getKey();
                            markReadMsgMap.remove(id);
                            if (mArrowMsgMap.containsKey(id)) {
                                markreadArrowIds.add(id);
                                mArrowMsgMap.remove(id);
                            }
                        }
                        saveMarkReadMsgToSp();
                        deleteCloudPiercingArrowMsgFromDb(markreadArrowIds);
                        break;
                    // Any other state leaves every entry saved, so it is sent again on the next
                    // flush: after the next add, or after the next process start.
                    default:
                }
            }
        });
    }

    /**
     * Gson writes these classes by field name, so renaming a field stops older saved JSON from
     * filling it.
     */
    public static class MarkReadMsgCollection implements Serializable {
        private ConcurrentHashMap<String, MarkReadMsg> markReadMsgMap;

        public ConcurrentHashMap<String, MarkReadMsg> getMarkReadMsgMap() {
            // A Gson-read object or setMarkReadMsgMap(null) can leave the field null, so the map
            // is created on demand.
            if (markReadMsgMap == null) {
                markReadMsgMap = new ConcurrentHashMap<>();
            }
            return markReadMsgMap;
        }

        public void setMarkReadMsgMap(ConcurrentHashMap<String, MarkReadMsg> markReadMsgMap) {
            this.markReadMsgMap = markReadMsgMap;
        }

        public static class MarkReadMsg implements Serializable {
            String scode;
            String sname;
            String gcode;
            String messageId;

            public MarkReadMsg(String scode, String sname, String gcode, String messageId) {
                this.scode = scode;
                this.sname = sname;
                this.gcode = gcode;
                this.messageId = messageId;
            }

            public String getGcode() {
                return gcode;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getScode() {
                return scode;
            }

            public String getSname() {
                return sname;
            }

            public void setGcode(String gcode) {
                this.gcode = gcode;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public void setScode(String scode) {
                this.scode = scode;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }
        }

    }

    /**
     * A null or empty list is a no-op. Otherwise every id is deleted in one background task, and
     * one event with the same list follows.
     */
    public void deleteCloudPiercingArrowMsgFromDb(final List<String> markreadArrowIds) {
        if (!ListUtil.isListAvailable(markreadArrowIds)) {
            PalLog.e(TAG, "deleteCloudPiercingArrowMsgFromDb:markreadArrowIds size is 0>error");
            return;
        }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                for (String arrowMsgId : markreadArrowIds) {
                    CloudPiercingArrowMsgDaoImpl cloudPiercingArrowMsgDao = BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl.class);
                    cloudPiercingArrowMsgDao.deleteArrowMsgById(arrowMsgId);
                }
                EBCloudPiercingArrowMsg ebCloudPiercingArrowMsg = new EBCloudPiercingArrowMsg(2);
                ebCloudPiercingArrowMsg.setDeleteIdList(markreadArrowIds);
                EventBus.getDefault().post(ebCloudPiercingArrowMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }
}
