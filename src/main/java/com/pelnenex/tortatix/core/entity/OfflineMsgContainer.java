/*
 * Keeps a per-conversation tally of offline messages, keyed by a sender or group code, holding how
 * many arrived and the latest one. addItem builds the tally, getOfflineMsgMap hands the live map
 * to callers, and clearData empties it for reuse.
 */
package com.pelnenex.tortatix.core.entity;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

import java.util.HashMap;
import java.util.Map;

public class OfflineMsgContainer
{
    public class OfflineMsg
    {
        public int     msgCount = 0;

        public ChatMsg chatMsg  = null;
    }

    public Map<String, OfflineMsg> offlineMsgMap = new HashMap<String, OfflineMsg>();

    public void addItem(String scodeOrGcode, ChatMsg chatMsg)
    {
        // An empty code is rejected the same way as a null one, with a NullPointerException.
        if (TextUtils.isEmpty(scodeOrGcode) || chatMsg == null)
        {
            throw new NullPointerException("input is null Exception!");
        }
        
        if (offlineMsgMap == null)
        {
            offlineMsgMap = new HashMap<String, OfflineMsg>();
        }

        OfflineMsg om = offlineMsgMap.get(scodeOrGcode);
        // A repeated code raises the count and replaces the stored message, so three adds for one
        // code leave count 3 and the third message.
        if (om != null)
        {
            om.msgCount = om.msgCount + 1;
            om.chatMsg = chatMsg;
        }
        else
        {
            OfflineMsg newOfflineMsg = new OfflineMsg();
            newOfflineMsg.msgCount = 1;
            newOfflineMsg.chatMsg = chatMsg;

            offlineMsgMap.put(scodeOrGcode, newOfflineMsg);
        }
    }

    public void clearData()
    {
        if (offlineMsgMap == null)
            return;
        offlineMsgMap.clear();
    }

    public Map<String, OfflineMsg> getOfflineMsgMap()
    {
        return offlineMsgMap;
    }
}
