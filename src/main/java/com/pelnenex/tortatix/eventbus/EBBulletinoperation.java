/*
 * Event carrying a bulletin operation code, ADD (1) or UPDATE (2), together with a gcode and a
 * GroupBulletinContent. All three are set in the constructor and can be replaced through setters,
 * so a receiver sees whatever values were last set before it reads them.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;

public class EBBulletinoperation {
    /**
     * The codes start at 1, so an int left at its default 0 matches neither.
     */
    public static final int ADD = 1;
    public static final int UPDATE = 2;

    private int type;

    private String gcode;

    /**
     * Despite its name, this holds a GroupBulletinContent; getChatMsg and setChatMsg read and
     * write this same field.
     */
    private GroupBulletinContent chatMsg;

    public EBBulletinoperation(int type, String gcode, GroupBulletinContent chatMsg) {
        this.type = type;
        this.gcode = gcode;
        this.chatMsg = chatMsg;
    }

    public GroupBulletinContent getChatMsg() {
        return chatMsg;
    }

    public String getGcode() {
        return gcode;
    }

    public int getType() {
        return type;
    }

    public void setChatMsg(GroupBulletinContent chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setGcode(String gcode) {
        this.gcode = gcode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
