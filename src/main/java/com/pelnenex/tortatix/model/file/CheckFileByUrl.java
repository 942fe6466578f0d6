package com.pelnenex.tortatix.model.file;

/**
 * Reply of transportUrl: the server-side urls of the files sent, in the order they were sent.
 */
public class CheckFileByUrl {

    private String[] url;

    public String[] getUrl() {
        return url;
    }
}
