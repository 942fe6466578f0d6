/*
 * Static holder for a pending department move: the source department id and the code of the member
 * chosen to move. Each value is stored by its own setter and read back later, and clearData resets
 * both to null.
 */
package com.pelnenex.tortatix.memory;

public class MoveTeamUserMemory {
    private static String SmoveUserSrcDeptId;//当前移动人所在的部门ID
    private static String SmoveUserCode;//点击移动部门的成员ID

    public static void clearData(){
        SmoveUserSrcDeptId=null;
        SmoveUserCode=null;
    }
    public static String getMoveUserSrcDeptId() {
        return SmoveUserSrcDeptId;
    }

    public static String getSmoveUserCode() {
        return SmoveUserCode;
    }

    public static void setMoveUserSrcDeptId(String moveUserSrcDeptId) {
        SmoveUserSrcDeptId = moveUserSrcDeptId;
    }

    public static void setSmoveUserCode(String smoveUserCode) {
        SmoveUserCode = smoveUserCode;
    }
}
