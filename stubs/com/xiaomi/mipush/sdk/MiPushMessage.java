// Stand-in for the Xiaomi MiPush SDK message (com.xiaomi.mipush.sdk.MiPushMessage).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;
    private String alias;

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }
}
