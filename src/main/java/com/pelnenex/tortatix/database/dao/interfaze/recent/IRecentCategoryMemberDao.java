/*
 * Declares links between recent categories and members: add one link or a list, remove one by
 * category code and member code or all links in a category, and list from either side.
 */
package com.pelnenex.tortatix.database.dao.interfaze.recent;

import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember;

import java.util.List;

/**
 * 最近浏览记录接口
 */
public interface IRecentCategoryMemberDao {

    public void saveData(RecentCategoryMember rcm);

    public void saveDataList(List<RecentCategoryMember> rcmList);

    public void deleteOneMember(String categoryCode, String code);

    public void deleteAllMemberInCate(String categoryCode);

    public List<RecentCategoryMember> queryAllCateOfMember(String code);

    public List<RecentCategoryMember> queryAllMemberInCate(String categoryCode);

}
