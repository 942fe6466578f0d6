/*
 * Declares storage for recent categories: a save that returns a long, save-or-update, update,
 * delete and lookup by ID, a full listing, and an existence check by code.
 */
package com.pelnenex.tortatix.database.dao.interfaze.recent;

import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory;

import java.util.List;

/**
 * 最近浏览记录接口
 */
public interface IRecentCategoryDao {

    public long saveData(RecentCategory rd);

    public void saveOrUpdate(RecentCategory rd);

    public void updateData(RecentCategory rd);

    public void delete(String id);

    public RecentCategory query(String id);

    public List<RecentCategory> queryAll();

    public boolean isExists(String code);


}
