package com.pelnenex.tortatix.model.user;

/**
 * A contact picked for a web page, sent back to it as JSON.
 */
public class SelectedContact {

    private String code;

    private String username;

    private String nickname;

    public SelectedContact(String code, String username, String nickname) {
        this.code = code;
        this.username = username;
        this.nickname = nickname;
    }
}
