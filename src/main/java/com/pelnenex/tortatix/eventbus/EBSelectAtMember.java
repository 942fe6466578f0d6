/*
 * Carries the identity of the member chosen for an @ mention in a group.
 */
package com.pelnenex.tortatix.eventbus;

public class EBSelectAtMember {
    /**用于@所用到的参数**/
    public String userCode;
    public String userName;
    public String nickname;
    public String groupNo;

    /**
     * Parameter order differs from field order: userCode comes last, so callers must pass
     * arguments in this exact sequence.
     */
    public EBSelectAtMember(String groupNo, String userName, String nickname, String userCode) {
        this.groupNo = groupNo;
        this.userCode = userCode;
        this.userName = userName;
        this.nickname = nickname;
    }
}
