/*
 * Keeps rejected messages in a concurrent map keyed by message id, held in a double-checked
 * singleton. The BaseMemory constructor enrolls the singleton in MemoryManager's cleanup.
 */
package com.pelnenex.tortatix.memory;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：保留已拒绝的消息id
 */
public class RejectMsgMemory extends BaseMemory {

    private static volatile RejectMsgMemory rejectMsgMemory;
    private ConcurrentHashMap<String, ChatMsg> rejectMsgMap = new ConcurrentHashMap<>();

    private RejectMsgMemory() {
    }

    public static RejectMsgMemory get() {
        if (rejectMsgMemory == null) {
            synchronized (RejectMsgMemory.class) {
                if (rejectMsgMemory == null) {
                    rejectMsgMemory = new RejectMsgMemory();
                }
            }
        }
        return rejectMsgMemory;
    }

    /**
     * Clears only an existing instance, so cleanup never creates one just to empty it.
     */
    public static void staticCleanMemory() {
        if (rejectMsgMemory == null) {
            return;
        }
        RejectMsgMemory.get().cleanMemory();
    }

    @Override
    public void cleanMemory() {
        rejectMsgMap.clear();
    }

    /**
     * Reading removes the entry, so each id yields its message once and later calls return null;
     * isContain checks without removing.
     */
    public ChatMsg getRejectMsgId(String rejectMsgId) {
        return rejectMsgMap.remove(rejectMsgId);
    }

    public boolean isContain(String rejectMsgId) {
        return rejectMsgMap.containsKey(rejectMsgId);
    }

    public void putRejectMsgId(String rejectMsgId,ChatMsg chatMsg) {
        rejectMsgMap.put(rejectMsgId,chatMsg);
    }

}
