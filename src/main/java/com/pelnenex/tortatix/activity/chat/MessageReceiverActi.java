package com.pelnenex.tortatix.activity.chat;

import com.pelnenex.tortatix.activity.BaseActivity;

/**
 * Base of the chat room pages: holds which room the page shows (its code, display name and group
 * type), so that other parts (e.g. ActivityMgr) can tell the open rooms apart.
 */
public abstract class MessageReceiverActi extends BaseActivity {
    /** Code of the peer user or group of this room. */
    public String mRemoteCode;
    /** Display name of the room. */
    protected String mRemoteName;
    /** Group type of the room (0 for a plain group). */
    protected int mGroupType;
    /** Whether the group member list was already read from the database for this room. */
    protected boolean isGetDBGroupMemberList;
}
