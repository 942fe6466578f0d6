/*
 * Holds one archived record as a Serializable data object: a data string, a creation time, a
 * message id and an array of file ids, each read and written through plain getters and setters
 * with no checks.
 */
package com.pelnenex.tortatix.retorfit.entity.archive;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ArchiveDetail implements Serializable {
    private String data;
    private String ctime;
    /**
     * Gson maps this field to the JSON key msgId instead of msg_id, while the other fields keep
     * their Java names as keys.
     */
    @SerializedName("msgId")
    private String msg_id;
    private String[] file_ids;

    public final String getCtime() {
        return this.ctime;
    }

    public final String getData() {
        return this.data;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this record.
     */
    public final String[] getFile_ids() {
        return this.file_ids;
    }

    public final String getMsg_id() {
        return this.msg_id;
    }

    public final void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setFile_ids(String[] file_ids) {
        this.file_ids = file_ids;
    }

    public final void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
