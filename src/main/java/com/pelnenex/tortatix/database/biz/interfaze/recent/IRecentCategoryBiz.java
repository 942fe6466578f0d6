/*
 * Declares storage for recent categories and their members as two linked record types. Categories
 * are saved, updated or deleted by a String key, and members are added singly or in bulk. Lookups
 * run both ways: the members of a category, and the categories that hold a member.
 */
package com.pelnenex.tortatix.database.biz.interfaze.recent;

import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory;
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember;

import java.util.List;

public interface IRecentCategoryBiz {
    public void saveOrUpdate(RecentCategory data);
    public void updateCate(RecentCategory data);
    public void deleteCate(String data);
    public void deleteAllMemberInCate(String data);
    /**
     * deleteOneMember needs both the category key and the member key to identify the pair to
     * remove.
     */
    public void deleteOneMember(String cate,String member);
    public void deleteCateAndAllMemberInCate(String data);
    public void saveMemberData(RecentCategoryMember data);
    public void saveMemberDataList(List<RecentCategoryMember> data);
    public List<RecentCategory> queryAllCate();
    public List<RecentCategoryMember> queryAllMemberInCate(String data);
    public List<RecentCategoryMember> queryAllCateOfMember(String data);
}
