/*
 * Declares a log of UserActionRecord entries: saved one at a time with a long result, read whole,
 * paged by start time and page index, ranked by count since a time up to maxSize, or cleared by
 * time.
 */
package com.pelnenex.tortatix.database.biz.interfaze.user;

import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord;

import java.util.List;

public interface IUserActionBiz {
    public long saveData(UserActionRecord data);

    public List<UserActionRecord> queryAll();

    public List<UserActionRecord> queryRecordListOrderByTimeDesc(long startTime, int pageIndex);

    public List<UserActionRecord> queryUserListOrderByCountDesc(long time, int maxSize);

    public void clearRecordByTime(long time);
}
