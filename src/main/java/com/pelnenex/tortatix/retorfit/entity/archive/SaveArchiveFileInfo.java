/*
 * Describes a file to save, filled from the JSON keys file_id, download_path and start, with
 * isValid deciding whether the entry can be used.
 */
package com.pelnenex.tortatix.retorfit.entity.archive;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SaveArchiveFileInfo implements Serializable {
    @SerializedName("file_id")
    private String field_id;
    @SerializedName("download_path")
    private String field_url;
    /**
     * A primitive long, so it reads as 0 when the key is absent.
     */
    @SerializedName("start")
    private long start;

    public final String getField_id() {
        return this.field_id;
    }

    public final String getField_url() {
        return this.field_url;
    }

    public final long getStart() {
        return this.start;
    }

    /**
     * True only when both the id and the download path are non-null and non-empty; start is not
     * checked, so id "a" with path "" gives false, and id "a" with path "p" gives true whatever
     * start holds.
     */
    public final boolean isValid() {
        CharSequence fieldId = this.field_id;
        boolean isEmpty = fieldId == null || fieldId.length() == 0;
        if (isEmpty) {
            return false;
        }
        CharSequence fieldUrl = this.field_url;
        return fieldUrl != null && fieldUrl.length() != 0;
    }

    public final void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public final void setField_url(String field_url) {
        this.field_url = field_url;
    }

    public final void setStart(long start) {
        this.start = start;
    }
}
