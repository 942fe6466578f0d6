/*
 * Declares the contract for a tree of group categories. Categories nest under a parent id, groups
 * can be placed in a category or moved back to the root, and categories can be created, renamed or
 * deleted. The parent-id queries come in several variants: bare Group rows, only sub-categories,
 * or mixed GroupCategoryCommonPojo lists. Most changing calls return an int whose meaning is left
 * to the implementation.
 */
package com.pelnenex.tortatix.database.biz.interfaze.category;

import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;

import java.util.List;

/**
 * Category and group ids travel as plain Strings. The list-based moves take group ids, while
 * addGroupToCategory takes a whole GroupCategoryCommonPojo.
 */
public interface IGroupCategoryBiz {
    //保存所有分组
    public int batchSaveGroupCategory(List<GroupCategoryCommonPojo> grouplist);

    //获取所有的分组
    public List<GroupCategoryCommonPojo> queryAllGroupList();

    //创建一个分组
    public int createGroupCategory(GroupCategoryCommonPojo data);

    //通过分类id获取一个分类
    public GroupCategoryCommonPojo queryGroupCategory(String data);

    //获取某个分类下的所有分组
    public List<Group> queryGroupListByParentId(String parentid);

    //获取某个分类下的所有分类
    public List<GroupCategoryCommonPojo> queryGroupCategoryListByParentId(String parentid);

    //获取某个分类下的所有分组和分类
    public List<GroupCategoryCommonPojo> queryGroupCommonListByParentId(String parentid);

    //获取某个分类下的所有分组和分类(带分类)
    public List<GroupCategoryCommonPojo> queryGroupAndCategoryListByParentId(String parentid);

    //将某个分组加入某个分类
    public int addGroupToCategory(String parentid, GroupCategoryCommonPojo data);

    //将某几个分组加入某个分类
    public int addGroupListToCategory(String parentid, List<String> groups);

    //将某几个分组从分类移除(移动到根节点)
    public int groupListMoveOutFromCategory(List<String> groups);

    //将某个分组从分类移除(移动到根节点)
    public int groupMoveOutFromCategory(String data);

    //查询分类中的分组数量
    public int queryGroupCountInCategory(String data);

    //删除一个分类并移动分类下的分组到根节点
    public int deleteCategoryAndMoveGroupToRoot(String parentid);

    //删除一个分类
    public int deleteCategoryOnly(String parentid);

    //删除所有分类
    public int deleteAllCategory();

    //修改分类名字
    public int renameGroupCategory(GroupCategoryCommonPojo data);
}
