/*
 * Stores two long values, the apply-friend entry time and recent refresh time, in the store named
 * "contact_setting" that the constructor hands to BaseConfig. The static methods forward to the
 * single INSTANCE, and both getters return 0 when nothing has been saved.
 */
package com.pelnenex.tortatix.config;

public final class ContactSettingSp extends BaseConfig {
    public static final ContactSettingSp INSTANCE = new ContactSettingSp();

    private static final String APPLY_FRIEND_ENTRY_TIME_KEY = "apply_friend_entry_time_key";
    /**
     * Changing either key string strands values already saved under the old one.
     */
    private static final String APPLY_FRIEND_RECENT_REFRESH_TIME_KEY = "apply_friend_recent_refresh_key";

    private ContactSettingSp() {
        super("contact_setting");
    }

    public static final long getAppFriendEntryTime() {
        return INSTANCE.getLongValue(APPLY_FRIEND_ENTRY_TIME_KEY, 0L);
    }

    public static final long getAppFriendRefreshTime() {
        return INSTANCE.getLongValue(APPLY_FRIEND_RECENT_REFRESH_TIME_KEY, 0L);
    }

    public static final void setAppFriendEntryTime(long time) {
        INSTANCE.setLongValue(APPLY_FRIEND_ENTRY_TIME_KEY, time);
    }

    public static final void setAppFriendRefreshTime(long time) {
        INSTANCE.setLongValue(APPLY_FRIEND_RECENT_REFRESH_TIME_KEY, time);
    }
}
