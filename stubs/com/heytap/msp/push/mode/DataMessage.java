// Stand-in for the OPPO (HeyTap) push SDK data message (com.heytap.msp.push.mode.DataMessage).
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
