package com.pelnenex.tortatix.retorfit.entity;

/**
 * Reply of the avatar upload (user or group): the url of the new head image.
 */
public class ReplaceHead {
    private String url;

    public String getUrl() {
        return url;
    }
}
