/*
 * Pairs a message id with its creation time, both as strings; unlike ArchiveDetail, msg_id has no
 * SerializedName here, so its JSON key is msg_id.
 */
package com.pelnenex.tortatix.retorfit.entity.archive;

import java.io.Serializable;

public final class ArchiveIdInfo implements Serializable {
    private String ctime;
    private String msg_id;

    public final String getCtime() {
        return this.ctime;
    }

    public final String getMsg_id() {
        return this.msg_id;
    }

    public final void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public final void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
