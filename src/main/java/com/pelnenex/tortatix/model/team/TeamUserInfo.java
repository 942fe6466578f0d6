/*
 * Serializable person entry extending BaseSortData that stores avatar, code, nickname, username
 * and an integer role. Every member is a plain getter or setter with no validation. Values come
 * back exactly as last set, reference fields stay null until assigned, and role defaults to 0.
 */
package com.pelnenex.tortatix.model.team;

import com.pelnenex.tortatix.model.BaseSortData;

import java.io.Serializable;

/**
 * 人员信息
 *
 */

public final class TeamUserInfo extends BaseSortData implements Serializable {
    private String avatar;
    private String code;
    private String nickname;
    private int role;
    private String username;

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getRole() {
        return this.role;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setRole(int role) {
        this.role = role;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
