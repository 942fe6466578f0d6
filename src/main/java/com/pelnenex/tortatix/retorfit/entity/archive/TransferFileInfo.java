/*
 * Wraps a single file URL read from the JSON key url, with isValid telling whether one was given.
 */
package com.pelnenex.tortatix.retorfit.entity.archive;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TransferFileInfo implements Serializable {
    @SerializedName("url")
    private String file_url;

    public final String getFile_url() {
        return this.file_url;
    }

    public final boolean isValid() {
        CharSequence fileUrl = this.file_url;
        // Only null and "" count as missing; a blank string such as " " passes.
        return !(fileUrl == null || fileUrl.length() == 0);
    }

    public final void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
