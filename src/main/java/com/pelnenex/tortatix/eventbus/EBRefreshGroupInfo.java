/*
 * Names, through a public field, the group whose information should be reloaded.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 告知GroupInformationActivity刷新GroupInfo
 */
public class EBRefreshGroupInfo {

    public String groupId;

    public EBRefreshGroupInfo(String groupId) {
        this.groupId = groupId;
    }
}
