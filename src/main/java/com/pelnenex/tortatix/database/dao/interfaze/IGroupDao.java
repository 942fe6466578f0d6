/*
 * Declares storage for group records looked up by group id or code. Groups can be saved singly or
 * in lists and read in full or by parent id or message mode. Single columns are changed through an
 * attribute map.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.Group;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IGroupDao {
    void createGroupTable();

    void saveOrUpdateGroupInfo(Group group);

    void saveOrUpdateGroupInfoList(List<Group> groups);

    Group queryGroupInfo(String groupId);

    List<Group> queryAllGroups();

    Set<String> queryAllGroupsId();

    void clearAllGroup();

    List<Group> queryGroupListByParentId(String parentId);

    HashSet<String> queryGroupCodeListByMessageMode(String mode);

    void deleteGroup(String groupCode);

    void setGroupInfoAttributes(String groupCode, Map<String, Object> map);
}
