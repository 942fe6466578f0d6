/*
 * Serializable holder for the map from upload ID to MessageInfo that BreakPointCache stores in
 * ACache. The map is created on the first save. Each save first drops every entry whose
 * MessageInfo reports that its breakpoint can't be reused, then puts the new one.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import com.pelnenex.tortatix.utils.PalLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BreakPointCachePojo implements Serializable {


    /**
     * Fixed serialVersionUID, so entries written earlier still match this class when they are read
     * back.
     */
    private static final long serialVersionUID = 6598748118220919056L;
    Map<String, MessageInfo> mMessageTaskList;

    public Map<String, MessageInfo> getmMessageTaskList() {
        return mMessageTaskList;
    }

    public void removeMessageInfo(String messageinfoID) {
        if (mMessageTaskList == null)
            return;
        mMessageTaskList.remove(messageinfoID);
    }

    public void saveMessageInfo(String messageinfoID, MessageInfo messageInfo) {

        if (mMessageTaskList == null)
            mMessageTaskList = new HashMap<>();

        // Pruning runs before the put, so the entry being saved is kept even if it is not
        // reusable. iterator.remove is used because removing through the map during iteration
        // would throw ConcurrentModificationException.
        Set<Map.Entry<String, MessageInfo>> entries = mMessageTaskList.entrySet();
        Iterator<Map.Entry<String, MessageInfo>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MessageInfo> next = iterator.next();
            MessageInfo info = next.getValue();
            if (!info.isBreakPointCanReuse()) {
                PalLog.d("BreakPointCachePojo", "saveMessageInfo:remove it,key=" + next.getKey());
                iterator.remove();
            }
        }

        // An existing entry with the same ID is replaced.
        mMessageTaskList.put(messageinfoID, messageInfo);
    }

}
