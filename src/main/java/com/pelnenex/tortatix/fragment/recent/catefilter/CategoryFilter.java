/*
 * Contract for a recent-message filter: set up category members, decide per message whether to
 * keep it, and count its unread messages.
 */
package com.pelnenex.tortatix.fragment.recent.catefilter;

import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;

public interface CategoryFilter {
    void initCateMember();
    boolean filterRecentMsg(RecentMsgPojo recentMsg);
    int getUnreadCount(RecentMsgPojo recentMsg);
}
