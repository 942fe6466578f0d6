package com.pelnenex.tortatix.database.dao.interfaze.category;

import com.pelnenex.tortatix.database.dao.domain.category.GroupCategory;

import java.util.List;

/**
 * 群组类别接口
 */

public interface IGroupCategoryDao {
    //创建群类别表
    public void createGroupCategoryTable();
    //判断该群的类别是否存在
    public boolean checkGroupCategoryExist(String groupCode);
    //保存一个群类别
    public int saveOrUpdateGroupCategory(GroupCategory gc);
    //查询群类别
    public GroupCategory queryGroupCategory(String groupCode);
    //查询所有群类别
    public List<GroupCategory> queryAllGroupCategory();
    //更新群类别
    public int updateGroupCategory(GroupCategory gc);
    //删除群类别
    public int deleteGroupCategory(String groCode);
}
