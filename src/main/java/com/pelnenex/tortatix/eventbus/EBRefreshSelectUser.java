/*
 * Reports one pick or unpick of a person on a selection screen. mActivityFlag tells which screen
 * the event is for.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新选人页面 包括拉群聊天 远程接收人(转发) 分享人 txt文件预览（转发） 发送名片 分享名片 踢人
 */
public class EBRefreshSelectUser {

    public int mActivityFlag; // 选人页面标识
    public String code; // 当前添加人员
    public boolean isCheck;//是否选中
    public String depId;//部门ID

    public EBRefreshSelectUser(int flag, String code, boolean isCheck) {
        this.code = code;
        this.mActivityFlag = flag;
        this.isCheck = isCheck;
    }

    /**
     * Only this form sets depId; the three-argument form leaves it null.
     */
    public EBRefreshSelectUser(int flag, String code, boolean isCheck, String deptId) {
        this.code = code;
        this.mActivityFlag = flag;
        this.isCheck = isCheck;
        this.depId = deptId;
    }
}
