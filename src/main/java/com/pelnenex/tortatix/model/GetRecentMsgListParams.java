/*
 * Bundles five independent boolean options for building the recent message list. Each defaults to
 * false, so a fresh instance turns every option off until its setter is called.
 */
package com.pelnenex.tortatix.model;

/**
 * 获取最近消息列表的一些条件参数
 */

public class GetRecentMsgListParams {
    private boolean isAddOutAppUser;
    private boolean isShowSysMsg;//是否显示系统消息
    private boolean isShowNewInvite;//是否显示新的朋友请求
    private boolean isCheckNotExistUser;//是否检查不存在的用户
    private boolean isFromChatFragment;

    public boolean isAddOutAppUser() {
        return isAddOutAppUser;
    }

    public boolean isCheckNotExistUser() {
        return isCheckNotExistUser;
    }

    public boolean isFromChatFragment() {
        return isFromChatFragment;
    }

    public boolean isShowNewInvite() {
        return isShowNewInvite;
    }

    public boolean isShowSysMsg() {
        return isShowSysMsg;
    }

    /**
     * Setters drop the is prefix from the flag name, e.g. setAddOutAppUser(true) makes
     * isAddOutAppUser() return true.
     */
    public void setAddOutAppUser(boolean addOutAppUser) {
        isAddOutAppUser = addOutAppUser;
    }

    public void setCheckNotExistUser(boolean checkNotExistUser) {
        isCheckNotExistUser = checkNotExistUser;
    }

    public void setFromChatFragment(boolean fromChatFragment) {
        isFromChatFragment = fromChatFragment;
    }

    public void setShowNewInvite(boolean showNewInvite) {
        isShowNewInvite = showNewInvite;
    }

    public void setShowSysMsg(boolean showSysMsg) {
        isShowSysMsg = showSysMsg;
    }
}
