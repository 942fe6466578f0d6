/*
 * Declares storage for group membership, with one relation per group and user code. Saves are
 * scoped by group id. Reads return one member, a group's members, keyword matches, or a map built
 * from GroupIdAndCode pairs. Deletes can target one member, a whole group, or everything for one
 * user id.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;

import java.util.List;
import java.util.Map;

public interface IGroupUserRelateDao {
    void createGroupUserRelateTable();

    void saveOrUpdateGroupUserRelate(String groupId, GroupUserRelate groupUser);

    void saveOrUpdateGroupUserRelateList(String groupId, List<GroupUserRelate> groupUserList);

    GroupUserRelate queryGroupUserRelate(String groupCode, String userCode);

    List<GroupUserRelate> queryGroupUserRelateList(String groupId);

    void deleteGroupUserRelate(String gcCode, String userCode);

    void deleteGroupUserRelate(String groupCode);

    void deleteGroupUserByUserId(String userId);

    void setGroupUserRelateAttributes(String groupCode, String userCode, Map<String, Object> map);

    List<GroupUserRelate> queryGroupUserRelateListByKeyword(String keyword);

    Map<String, GroupUserRelate> queryGroupUserRelateMap(List<GroupUserRelate.GroupIdAndCode> groupIdAndCodeList);

    int getGroupUserRelateCount(String groupId);
}
