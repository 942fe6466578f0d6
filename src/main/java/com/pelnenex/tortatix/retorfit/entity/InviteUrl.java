package com.pelnenex.tortatix.retorfit.entity;

/**
 * Invite link returned by generateInviteUrl / regenerateInviteUrl: the share text and the url.
 */
public class InviteUrl {
    private String url;

    private String text;

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }
}
