/*
 * Mutable event with public fields for a group's name and member-count change, or for its
 * dismissal with extra removal details. Each of the three constructors fills a different subset;
 * unset Strings stay null, the count stays 0 and dismiss stays false.
 */
package com.pelnenex.tortatix.eventbus;

public class EBGroupNameChanged {
    public String groupId;
    public String groupName;
    public int groupMemberNumber;
    public boolean dismiss;
    public String removeString;
    public String type;
    public String sCode;

    public EBGroupNameChanged(String groupId, String groupName, int groupMemberNumber) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupMemberNumber = groupMemberNumber;
    }

    /**
     * Takes the boolean first and the groupId second, unlike the first constructor, where groupId
     * comes first.
     */
    public EBGroupNameChanged(boolean dismiss, String groupId) {
        this.dismiss = dismiss;
        this.groupId = groupId;
    }

    /**
     * The three trailing arguments are all Strings, so their order alone decides which one becomes
     * removeString, type and sCode.
     */
    public EBGroupNameChanged(boolean dismiss, String groupId, String removeString, String type, String sCode) {
        this.dismiss = dismiss;
        this.groupId = groupId;
        this.removeString = removeString;
        this.type = type;
        this.sCode = sCode;
    }
}
