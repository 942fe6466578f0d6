/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 拉取本地团队成员完毕
 */
public class EBRefreshTeamMemberFinished {

    public EBRefreshTeamMemberFinished() {
    }
}
