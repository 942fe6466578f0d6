/*
 * Business logic for groups and the tree of group categories that holds them, stored through
 * GroupDaoImpl and GroupCategoryDaoImpl from the DaoFactory. Groups and categories are both turned
 * into GroupCategoryCommonPojo, with isGroup telling them apart, so one list can show a category's
 * subcategories followed by its groups. Each category names its parent through parentId and each
 * group names its category through cate_id; "0" is the root, and root queries also match an empty
 * id. Multi-row writes are wrapped in the beginTransaction, successTransaction, endTransaction
 * sequence inherited from BaseBizImpl, with endTransaction run after the work whether or not it
 * failed.
 */
package com.pelnenex.tortatix.database.biz.impl.category;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.category.IGroupCategoryBiz;
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.category.GroupCategory;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.category.GroupCategoryDaoImpl;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.SortUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupCategoryBizImpl extends BaseBizImpl implements IGroupCategoryBiz {
    private static final String TAG = "GroupCategoryBizImpl";

    /**
     * 内部类，对列表排序使用
     */
    private static class GroupCategoryCommonPojoComparator implements Comparator<GroupCategoryCommonPojo> {
        /**
         * Orders pojos by name: both names empty compare equal, an empty name goes after a
         * non-empty one, and two non-empty names use String order.
         */
        @Override
        public int compare(GroupCategoryCommonPojo o1, GroupCategoryCommonPojo o2) {
            if (o1 != null && o2 != null) {
                String o1Name = o1.getName();
                String o2Name = o2.getName();

                if (TextUtils.isEmpty(o1Name) || TextUtils.isEmpty(o2Name)) {
                    if (TextUtils.isEmpty(o1Name)) {
                        // Example: o1 name empty, o2 name "A" gives 1, so o1 sorts after o2.
                        return TextUtils.isEmpty(o2Name)?0:1;
                    }else {
                        // Reached only when o2Name is empty and o1Name is not, so this yields -1
                        // and o1 sorts before o2.
                        return TextUtils.isEmpty(o1Name)?0:-1;
                    }
                }else {
                    PalLog.d(TAG,"GroupCategoryCommonPojoComparator o1Name=" + o1Name + ",o2Name=" + o2Name + ">warn!");
                    // String.compareTo compares UTF-16 code units, so the order is case-sensitive:
                    // "B" sorts before "a".
                    return o1Name.compareTo(o2Name);
                }
            } else {
                PalLog.d(TAG, "GroupCategoryCommonPojoComparator o1=" + o1 + ",o2=" + o2 + ">warn!");
                // A null on either side counts as equal, so nulls stay where the sort leaves them.
                return 0;
            }
        }
    }
    /**
     * 将GroupCategoryCommonPojo对象构建为GroupCategory对象
     * @param commonPojo 群或群分组对象公共封装对象
     * @return 群分组Bean类
     */
    private GroupCategory buildGroupCategory(GroupCategoryCommonPojo commonPojo) {
        // Only id, name and parentId are copied; the group-only fields of the pojo, such as member
        // count, are not stored in the category row.
        if (checkParamsEmpty(commonPojo)){
            return null;
        }
        GroupCategory groupCategory = new GroupCategory();
        groupCategory.setId(commonPojo.getId());
        groupCategory.setCateName(commonPojo.getName());
        groupCategory.setParentId(commonPojo.getParentId());
        return groupCategory;
    }

    /**
     * 将群Group对象转换为GroupCategoryCommonPojo对象
     * @param group 群对象
     * @return 群分组或群公共封装对象
     */
    private GroupCategoryCommonPojo buildGroupCategoryCommonPojoByGroup(Group group) {
        if (checkParamsEmpty(group)){
            return null;
        }
        GroupCategoryCommonPojo commonPojo = new GroupCategoryCommonPojo();
        commonPojo.setId(group.getGroupId());
        commonPojo.setName(group.getGroupName());
        commonPojo.setParentId(group.getCateId());
        commonPojo.setMemberCount(group.getMemberCount());
        commonPojo.setHeadurl(group.getAvatar());
        commonPojo.setGroupType(group.getGroupType());
        commonPojo.setGroupGenre(group.getGroupGenre());

        // Marks the entry as a group, as opposed to the categories built with isGroup false below.
        commonPojo.setIsGroup(true);

        // The send permission is derived from the mute type together with the caller's admin
        // level, not stored directly.
        boolean canSendMsg = Group.CanSendMsg(group.getMuteType(), group.getAdminLevel());
        commonPojo.setCanSendMsg(canSendMsg);
        commonPojo.setAdminLevel(group.getAdminLevel());
        return commonPojo;

    }

    /**
     * 将群分组GroupCategory对象转换为GroupCategoryCommonPojo对象
     * @param groupCategory 群分组对象
     * @return 群分组或群公共封装对象
     */
    private GroupCategoryCommonPojo buildGroupCategoryCommonPojoByGroupCategory(GroupCategory groupCategory){
        if (checkParamsEmpty(groupCategory)){
            return null;
        }
        GroupCategoryCommonPojo commonPojo = new GroupCategoryCommonPojo();
        commonPojo.setId(groupCategory.getId());
        commonPojo.setName(groupCategory.getCateName());
        commonPojo.setParentId(groupCategory.getParentId());

        // False marks a category entry; containsGroupNumber is filled in by the callers.
        commonPojo.setIsGroup(false);

        return commonPojo;
    }

    @Override
    public int addGroupListToCategory(String parentId, List<String> groupIdList) {
        // A null parent or list returns -1 before anything is written.
        if (checkParamsEmpty(parentId,groupIdList)) {
            return -1;
        }
        // An empty list also returns -1, so callers can tell that nothing was moved.
        if (groupIdList.size() == 0) {
            PalLog.d(TAG, "addGroupListToCategory groupIdList size is 0");
            return -1;
        }

        GroupBizImpl groupBiz = BizFactory.getBizImpl(GroupBizImpl.class);
        Group group;
        try {
            // All group updates share one transaction; ids with no stored group are skipped, and
            // the method returns 0 whether or not an exception was caught.
            beginTransaction();
            for (String groupId : groupIdList) {
                group = groupBiz.queryGroupInfo(groupId);
                if (group == null) {
                    continue ;
                }
                // Sets the group's category to parentId and writes the whole group back.
                group.setCateId(parentId);
                groupBiz.saveOrUpdateGroupInfo(group);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            endTransaction();
        }

        return 0;
    }

    @Override
    public int addGroupToCategory(String parentId, GroupCategoryCommonPojo commonPojo) {
        if (checkParamsEmpty(parentId,commonPojo)) {
            return -1;
        }

        // The caller's pojo is changed in place, so its parentId afterwards equals the new parent.
        commonPojo.setParentId(parentId);
        GroupCategory groupCategory = buildGroupCategory(commonPojo);
        return DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class).saveOrUpdateGroupCategory(groupCategory);
    }

    @Override
    public int batchSaveGroupCategory(List<GroupCategoryCommonPojo> groupCategoryCommonPojoList) {
        // Null or empty input returns -1 with no transaction opened.
        if (groupCategoryCommonPojoList == null || groupCategoryCommonPojoList.size() == 0) {
            PalLog.d(TAG, "batchSaveGroupCategory groupCategoryCommonPojoList is null>error!");
            return -1;
        }

        GroupCategoryDaoImpl groupCategoryDao = DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class);
        try {
            beginTransaction();
            for(GroupCategoryCommonPojo pojo:groupCategoryCommonPojoList) {
                // buildGroupCategory returns null for an element that checkParamsEmpty flags, and
                // that null is passed on to the DAO.
                GroupCategory groupCategory = buildGroupCategory(pojo);
                groupCategoryDao.saveOrUpdateGroupCategory(groupCategory);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            endTransaction();
        }
        return 0;
    }

    @Override
    public int createGroupCategory(GroupCategoryCommonPojo commonPojo) {
        if (checkParamsEmpty(commonPojo)) {
            return -1;
        }
        GroupCategory groupCategory = buildGroupCategory(commonPojo);
        return DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class).saveOrUpdateGroupCategory(groupCategory);
    }

    @Override
    public int deleteAllCategory() {
        // Only category rows are removed here; groups are not touched and keep their cate_id
        // values.
        DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class).deleteAll(GroupCategory.class);
        return 0;
    }

    @Override
    public int deleteCategoryAndMoveGroupToRoot(String categoryId) {
        if (checkParamsEmpty(categoryId)) {
            return -1;
        }
        // Collects categoryId and every descendant depth-first, for example A with child B and
        // grandchild C gives [A, B, C].
        List<String> categoryIdList = findGroupCategory(new ArrayList<String>(),categoryId);
        int result = 0;
        if (categoryIdList != null && categoryIdList.size() > 0) {
            // The transaction is opened outside the try, and endTransaction runs after the catch,
            // so it is reached on both success and failure.
            beginTransaction();
            try {
                GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
                GroupCategoryDaoImpl groupCategoryDao = DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class);

                List<Group> groupList = null;
                for(String cateId:categoryIdList) {
                    groupList = queryGroupListByParentId(cateId);
                    if (groupList != null && groupList.size() > 0) {
                        for (Group group : groupList) {
                            // "0" is the root category id, so the group moves to the root.
                            group.setCateId("0");
                            groupDao.saveOrUpdateGroupInfo(group);
                        }
                    }
                    // Each category row is deleted after its groups have been moved, so no group
                    // is left pointing at a deleted category.
                    groupCategoryDao.delete(GroupCategory.class,cateId);
                }
                successTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception reports -1, and successTransaction has not been reached for it.
                result = -1;
            }
            endTransaction();
        }
        return result;
    }

    @Override
    public int deleteCategoryOnly(String categoryId) {
        if (checkParamsEmpty(categoryId)) {
            return -1;
        }
        // Deletes just this row; its groups and child categories keep pointing at categoryId.
        DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class).delete(GroupCategory.class,categoryId);
        return 0;
    }

    @Override
    public int groupListMoveOutFromCategory(List<String> groupIdList) {
        if (groupIdList == null || groupIdList.size() == 0) {
            PalLog.d(TAG, "groupListMoveOutFromCategory groupIdList is null>error!");
            return -1;
        }
        try {
            beginTransaction();
            for(String groupId:groupIdList) {
                // Each call's -1 result is ignored; only an exception makes the batch return -1.
                groupMoveOutFromCategory(groupId);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still calls endTransaction after this early return.
            return -1;
        }finally {
            endTransaction();
        }

        return 0;
    }

    @Override
    public int groupMoveOutFromCategory(String groupId) {
        if (checkParamsEmpty(groupId)) {
            return -1;
        }
        GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        Group group = groupDao.queryGroupInfo(groupId);
        if (group == null) {
            PalLog.d(TAG,"groupMoveOutFromCategory group is null>error!");
            return -1;
        }
        // "0" is the root, so the group leaves its category.
        group.setCateId("0");
        groupDao.saveOrUpdateGroupInfo(group);
        return 0;
    }

    @Override
    public List<GroupCategoryCommonPojo> queryAllGroupList() {
        GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        // Rows come back ordered by group_name from the SQL, and that order is kept; no pinyin
        // comparator sort is applied here.
        List<Group> groupList = groupDao.queryBySQL(Group.class,"select * from tb_group order by group_name",null);
        if (groupList == null || groupList.size() == 0) {
            return null;
        }

        List<GroupCategoryCommonPojo> resultList = new ArrayList<>();
        GroupCategoryCommonPojo groupCategoryCommonPojo;
        Group groupTmp;
        for(Group group:groupList) {
            //因为返回的group里面只有jsonContent有内容，其余字段为空，所以这里需要对jsonContent进行解析后再构建GroupCategoryCommonPojo
            groupTmp = groupDao.convertJsonStringToEntity(group.getJsonContent());
            groupCategoryCommonPojo = buildGroupCategoryCommonPojoByGroup(groupTmp);
            resultList.add(groupCategoryCommonPojo);
        }

        return resultList;
    }

    @Override
    public List<GroupCategoryCommonPojo> queryGroupAndCategoryListByParentId(String parentId) {
        List<GroupCategoryCommonPojo> categoryCommonPojoList = new ArrayList<>();
        // An empty parentId yields no categories, while queryGroupCommonListByParentId then
        // returns every group; categories are added before groups in the result.
        List<GroupCategoryCommonPojo> groupCatList = TextUtils.isEmpty(parentId) ? null :queryGroupCategoryListByParentId(parentId);
        List<GroupCategoryCommonPojo> groupList = queryGroupCommonListByParentId(parentId);
        if (groupCatList != null && groupCatList.size() > 0) {
            categoryCommonPojoList.addAll(groupCatList);
        }

        if (groupList != null && groupList.size() > 0) {
            categoryCommonPojoList.addAll(groupList);
        }
        return categoryCommonPojoList;
    }

    @Override
    public GroupCategoryCommonPojo queryGroupCategory(String categoryId) {
        if (checkParamsEmpty(categoryId)) {
            return null;
        }
        GroupCategory groupCategory =  DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class).queryGroupCategory(categoryId);
        if (groupCategory == null) {
            return  null;
        }

        // The count covers only groups directly in this category, not those in subcategories.
        int containsGroupNumber = queryGroupCountInCategory(categoryId);
        GroupCategoryCommonPojo groupCategoryCommonPojo = buildGroupCategoryCommonPojoByGroupCategory(groupCategory);
        groupCategoryCommonPojo.setContainsGroupNumber(containsGroupNumber);
        return groupCategoryCommonPojo;
    }

    /**
     * Appends categoryId to the shared list before recursing into each child, so parents always
     * precede their descendants.
     */
    private List<String> findGroupCategory(List<String> groupCategoryList,String categoryId) {
        groupCategoryList.add(categoryId);

        List<GroupCategoryCommonPojo> resultList = queryGroupCategoryListByParentId(categoryId);
        // queryGroupCategoryListByParentId returns an empty list rather than null for a non-empty
        // id, so the size check is enough here.
        if (resultList.size() > 0) {
            for (GroupCategoryCommonPojo pojo:resultList) {
                findGroupCategory(groupCategoryList,pojo.getId());
            }
        }
        return groupCategoryList;
    }

    @Override
    public List<GroupCategoryCommonPojo> queryGroupCategoryListByParentId(String parentId) {
        if (checkParamsEmpty(parentId)) {
            return null;
        }
        GroupCategoryDaoImpl daoImpl = DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class);
        List<GroupCategory> groupCategoryList = null;
        // For the root, categories with an empty parent_id are listed too.
        if ("0".equals(parentId)) {
            groupCategoryList = daoImpl.query(GroupCategory.class, "parent_id=? or parent_id=''", new String[]{parentId});
        }else {
            groupCategoryList = daoImpl.query(GroupCategory.class, "parent_id=?", new String[]{parentId});
        }

        List<GroupCategoryCommonPojo> resultList = new ArrayList<>();
        if (groupCategoryList == null || groupCategoryList.size() <= 0) {
            PalLog.d(TAG,"queryGroupAndCategoryListByParentId parentId=" + parentId + " query groupCategoryList is null>warn!");
        }else {
            try {
                // A transaction wraps the per-category count queries; an exception stops the loop
                // and the pojos built so far are still returned.
                beginTransaction();
                for(GroupCategory groupCategory:groupCategoryList) {
                    // One count query is issued per category.
                    int containsGroupNumber = queryGroupCountInCategory(groupCategory.getId());
                    GroupCategoryCommonPojo groupCategoryCommonPojo = buildGroupCategoryCommonPojoByGroupCategory(groupCategory);
                    groupCategoryCommonPojo.setContainsGroupNumber(containsGroupNumber);
                    // SortUtils.fillOneData prepares the pojo from its name for the comparator
                    // used in the sort below.
                    SortUtils.fillOneData(groupCategoryCommonPojo,groupCategoryCommonPojo.getName());
                    resultList.add(groupCategoryCommonPojo);
                }
                successTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                endTransaction();
            }

            if (resultList.size() > 0) {
                Collections.sort(resultList, SortUtils.getSpinyinComparator());
            }
        }
        return resultList;
    }

    @Override
    public List<GroupCategoryCommonPojo> queryGroupCommonListByParentId(String parentId) {
        GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        List<Group> groupList = null;
        if ("0".equals(parentId)) {
            //如果是群分组传入的parentId为"0"，则需要把数据库中对应cate_id不存在及为""的群也给查出来
            groupList = groupDao.query(Group.class, "cate_id=? or cate_id=''", new String[]{parentId});
        }else if (TextUtils.isEmpty(parentId)){
            // A null or empty parentId returns every group, regardless of category.
            groupList = groupDao.queryAll(Group.class);
        }else {
            groupList = groupDao.query(Group.class, "cate_id=?", new String[]{parentId});
        }
        List<GroupCategoryCommonPojo> resultList = new ArrayList<>();
        if (groupList == null || groupList.size() <= 0) {
            PalLog.d(TAG,"queryGroupAndCategoryListByParentId parentId=" + parentId + " query groupList is null>warn!");
        } else {
            //因为返回的群数据对象不完整，是在jsonContent中有对象的json数据，所以这里需要先对jsonContent中的json数据进行解析才能转换
            GroupCategoryCommonPojo groupCategoryCommonPojo;
            Group groupTmp;
            for(Group group:groupList) {
                // Each row is rebuilt from its JSON content before conversion, since the other
                // columns of the row are not used.
                groupTmp = groupDao.convertJsonStringToEntity(group.getJsonContent());
                groupCategoryCommonPojo = buildGroupCategoryCommonPojoByGroup(groupTmp);
                // Prepares the sort data from the group name, as for categories, before sorting.
                SortUtils.fillOneData(groupCategoryCommonPojo,groupCategoryCommonPojo.getName());
                resultList.add(groupCategoryCommonPojo);
            }

            if (resultList.size() > 0) {
                Collections.sort(resultList, SortUtils.getSpinyinComparator());
            }
        }
        return resultList;
    }

    @Override
    public int queryGroupCountInCategory(String categoryId) {
        // An empty id returns -1, which callers can store as a count.
        if (checkParamsEmpty(categoryId)) {
            return -1;
        }

        GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        long count = 0;
        // The root count includes groups whose cate_id is empty, matching the root listing.
        if ("0".equals(categoryId)) {
            count = groupDao.queryTotal(Group.class,"cate_id=? or cate_id=''",new String[]{categoryId});
        }else {
            count = groupDao.queryTotal(Group.class, "cate_id=?", new String[]{categoryId});
        }

        // The long total is cast to int; a count above Integer.MAX_VALUE would wrap.
        return (int) count;
    }

    @Override
    public List<Group> queryGroupListByParentId(String parentId) {
        // Unlike queryGroupCommonListByParentId, an empty parentId returns null here instead of
        // all groups.
        if (checkParamsEmpty(parentId)) {
            return null;
        }

        GroupDaoImpl groupDao = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        return groupDao.queryGroupListByParentId(parentId);
    }

    @Override
    public int renameGroupCategory(GroupCategoryCommonPojo commonPojo) {
        if (checkParamsEmpty(commonPojo)) {
            return -1;
        }
        // Renaming uses the same save-or-update path as createGroupCategory, so the stored row is
        // rebuilt from the pojo's id, name and parentId.
        GroupCategory groupCategory = buildGroupCategory(commonPojo);
        return DaoFactory.getDaoImpl(GroupCategoryDaoImpl.class).saveOrUpdateGroupCategory(groupCategory);
    }
}
