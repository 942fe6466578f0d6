/*
 * Keeps withdrawn chat messages keyed by packet id in a lazily created singleton. Callers first
 * store an entry with putWithDrawMsgId, can check it with isContain, and then take it out with
 * getWithDrawMsgId, which removes it. cleanMemory empties the map.
 */
package com.pelnenex.tortatix.memory;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName WithDrawMsgMemory
 * @Description : 撤回的消息id
 */
public class WithDrawMsgMemory extends BaseMemory {
    /**
     * volatile so that the double-checked locking in get never hands another thread a partly built
     * instance.
     */
    private static volatile WithDrawMsgMemory withDrawMsgMemory;
    /**
     * ConcurrentHashMap rejects null keys and values, so putting a null packetId or chatMsg throws
     * NullPointerException.
     */
    private ConcurrentHashMap<String, ChatMsg> withdrawMsgMap = new ConcurrentHashMap<>();

    private WithDrawMsgMemory(){}

    public static WithDrawMsgMemory get() {
        if (withDrawMsgMemory == null) {
            synchronized (WithDrawMsgMemory.class) {
                if (withDrawMsgMemory == null) {
                    withDrawMsgMemory = new WithDrawMsgMemory();
                }
            }
        }
        return withDrawMsgMemory;
    }

    public static void staticCleanMemory() {
        // Returns early so that clearing does not create an instance that was never used.
        if (withDrawMsgMemory == null) {
            return;
        }
        get().cleanMemory();
    }

    public void putWithDrawMsgId(String packetId,ChatMsg chatMsg){
        withdrawMsgMap.put(packetId,chatMsg);
    }

    public boolean isContain(String packetId){
        return withdrawMsgMap.containsKey(packetId);
    }

    /**
     * Removes the entry as it returns it. A second call with the same id returns null, and
     * isContain then returns false.
     */
    public ChatMsg getWithDrawMsgId(String packetId){
        return withdrawMsgMap.remove(packetId);
    }

    @Override
    public void cleanMemory() {
        withdrawMsgMap.clear();
    }
}
