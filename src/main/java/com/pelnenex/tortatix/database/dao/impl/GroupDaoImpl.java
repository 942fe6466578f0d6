/*
 * Persists chat groups in tb_group, keeping each group's full state as Gson JSON in json_content
 * beside a few plain columns (group_id, group_name, cate_id, message_mode). Writes serialize the
 * Group before saving, and reads rebuild Group objects from that JSON through
 * convertJsonStringToEntity, so fields outside those columns come back only from the JSON. The
 * single save, the batch save and the attribute update each clear the group's
 * RecentMsgDetailLoader cache; deleteGroup and clearAllGroup do not. Table creation, save, update,
 * query and transaction helpers come from BaseDaoImpl.
 */
package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.google.gson.Gson;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteStatement;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.interfaze.IGroupDao;
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群聊表
 */
public class GroupDaoImpl extends BaseDaoImpl implements IGroupDao {

    @Override
    public void createGroupTable() {
        PalLog.d(TAG, "createGroupTable");
        createTable(Group.class);
    }

    @Override
    public void saveOrUpdateGroupInfo(Group group) {
        // A null group or a group with an empty id is dropped without writing and without clearing
        // the cache.
        if (checkParamsEmpty(group)) {
            return;
        }
        String groupId = group.getGroupId();
        if (TextUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "groupId为空，不能插入");
            return;
        }

        // 群信息变更后清除最近消息中该群的缓存
        RecentMsgDetailLoader.cleanGroup(groupId);

        Gson gson = GsonUtil.getInstance().getGson();
        try {
            // If Gson yields an empty string, nothing is written, although the cache was already
            // cleared above; any exception is only printed.
            String jsonString = gson.toJson(group);
            if (!TextUtils.isEmpty(jsonString)) {
                group.setJsonContent(jsonString);
                // The existence check by groupId decides between update and insert, so calling
                // this twice for one id updates rather than duplicates.
                if (queryIfExist(Group.class, groupId)) {
                    update(group);
                } else {
                    save(group);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveOrUpdateGroupInfoList(List<Group> groupList) {
        if (checkParamsEmpty(groupList)) {
            return;
        }
        Gson gson = GsonUtil.getInstance().getGson();
        SQLiteStatement statement = null;
        try {
            // SQLite's "insert or replace" removes a row that clashes on a unique constraint
            // before inserting, which lets this batch act as an upsert without a per-row existence
            // query.
            String sql = "insert or replace into tb_group (group_id,group_name,cate_id,json_content,message_mode) values(?,?,?,?,?)";
            statement = getSQLExecuteManager().compileStatement(sql);
            // One compiled statement is rebound for every group inside a single transaction,
            // avoiding a commit per row.
            beginTransaction();
            for (Group group : groupList) {
                try {
                    // getNotNullString keeps null fields from reaching bindString; a null id or
                    // name is stored as whatever that helper returns.
                    statement.bindString(1, getNotNullString(group.getGroupId()));
                    statement.bindString(2, getNotNullString(group.getGroupName()));
                    statement.bindString(3, getNotNullString(group.getCateId()));
                    // Unlike saveOrUpdateGroupInfo, the JSON is bound straight to the column and
                    // is not set back on the Group object.
                    statement.bindString(4, getNotNullString(gson.toJson(group)));
                    statement.bindString(5, getNotNullString(group.getMessageMode()));
                    statement.executeInsert();

                    RecentMsgDetailLoader.cleanGroup(group.getGroupId());
                } catch (Exception e) {
                    // A failing row is only printed and skipped, so the remaining rows are still
                    // written and committed.
                    e.printStackTrace();
                }
            }
            // Marks the transaction successful only when the loop finishes; endTransaction in
            // finally then commits, or rolls back if an outer exception skipped this line.
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public void setGroupInfoAttributes(String groupId, Map<String, Object> map) {
        PalLog.d(TAG, "setGroupInfoAttribute groupId=" + groupId + ", map=" + map);
        // Empty id or map returns early; keys the chain below does not recognise are ignored
        // silently.
        if (checkParamsEmpty(groupId, map)) {
            return;
        }

        // queryGroupInfo already rebuilds the group from JSON; its stored jsonContent is parsed
        // again here to get a fresh object to edit.
        Group group = queryGroupInfo(groupId);
        if (group == null) {
            PalLog.d(TAG, "没有找到群groupId=" + groupId);
            return;
        }

        // 群信息变更后清除最近消息中该群的缓存
        RecentMsgDetailLoader.cleanGroup(groupId);

        // The cache has already been cleared even when this empty-JSON branch writes nothing.
        String jsonString = group.getJsonContent();
        if (TextUtils.isEmpty(jsonString)) {
            PalLog.d(TAG, "jsonContent为空");
            return;
        }

        Gson gson = GsonUtil.getInstance().getGson();
        try {
            Group groupNew = gson.fromJson(jsonString, Group.class);
            if (groupNew == null) {
                PalLog.d(TAG, "json解析失败 group=null");
                return;
            }
            // Each value is cast to the setter's type, so a wrong type (e.g. a Long for mute_type)
            // throws ClassCastException, caught below, and no update is made for the whole map.
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            Object value;
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                value = entry.getValue();
                if ("group_name".equals(key)) {
                    groupNew.setGroupName((String) value);
                } else if ("avatar".equals(key)) {
                    groupNew.setAvatar((String) value);
                } else if ("group_type".equals(key)) {
                    groupNew.setGroupType((Integer) value);
                } else if ("mute_type".equals(key)) {
                    groupNew.setMuteType((Integer) value);
                } else if ("message_mode".equals(key)) {
                    groupNew.setMessageMode((String) value);
                } else if ("announcement".equals(key)) {
                    groupNew.setAnnouncement((String) value);
                } else if ("admin_level".equals(key)) {
                    groupNew.setAdminLevel((Integer) value);
                }
                // JSON is rebuilt after every entry; only the last rebuild is stored. Example:
                // {"group_name":"A","mute_type":1} runs two setters and two serializations, then
                // one update.
                groupNew.setJsonContent(gson.toJson(groupNew));
            }
            update(groupNew);
        } catch (Exception e) {
            PalLog.d(TAG, "json解析失败," + e.toString());
        }
    }

    @Override
    public void deleteGroup(String groupId) {
        PalLog.d(TAG, "deleteGroup groupId=" + groupId);
        if (checkParamsEmpty(groupId)) {
            return;
        }

        // Failures are logged, not rethrown, so callers cannot tell whether a row was removed.
        try {
            delete(Group.class, groupId);
        } catch (Exception e) {
            PalLog.e(TAG, "deleteGroup:" + e);
        }
    }

    @Override
    public List<Group> queryGroupListByParentId(String parentId) {
        List<Group> groupList = null;

        String[] params = new String[]{parentId};

        // parentId is matched against cate_id; rows whose JSON is empty are skipped.
        List<Group> grouptbList = query(Group.class, "cate_id=?", params);
        if (grouptbList != null && grouptbList.size() != 0) {
            groupList = new ArrayList<Group>();
            for (Group grouptb : grouptbList) {
                String jsonString = grouptb.getJsonContent();
                if (TextUtils.isEmpty(jsonString)) {
                    PalLog.d(TAG, "jsonString为空");
                    continue;
                }
                groupList.add(convertJsonStringToEntity(jsonString));
            }
        }

        // Returns null, not an empty list, when no row matches.
        return groupList;
    }

    @Override
    public List<Group> queryAllGroups() {
        PalLog.d(TAG, "queryAllGroups");
        List<Group> groupList = null;
        List<Group> grouptbList = queryAll(Group.class);
        // An empty table also yields null; rows with empty JSON or a failed conversion are left
        // out.
        if (grouptbList == null || grouptbList.size() == 0) {
            PalLog.d(TAG, "获取群列表为空");
        } else {
            groupList = new ArrayList<Group>();
            for (Group grouptb : grouptbList) {
                String jsonString = grouptb.getJsonContent();
                if (TextUtils.isEmpty(jsonString)) {
                    PalLog.d(TAG, "jsonString为空");
                    continue;
                }
                Group group = convertJsonStringToEntity(jsonString);
                if (group != null) {
                    groupList.add(group);
                }
            }
        }
        return groupList;
    }

    @Override
    public Group queryGroupInfo(String groupId) {
        Group group = null;
        if (checkParamsEmpty(groupId)) {
            return null;
        }
        // Looks up by primary key; a missing row or empty JSON both give null.
        group = query(Group.class, groupId);
        if (group == null) {
            PalLog.d(TAG, "没有查到群信息 groupId=" + groupId);
            return null;
        }
        String jsonString = group.getJsonContent();
        if (TextUtils.isEmpty(jsonString)) {
            PalLog.d(TAG, "jsonString为空");
            return null;
        }
        // The returned object's fields come from the JSON, while the group_name column value is
        // attached separately as rawGroupName.
        Group groupEntity = convertJsonStringToEntity(jsonString);
        if (groupEntity != null) {
            // 保留表中存储的群名
            groupEntity.setRawGroupName(group.getGroupName());
        }
        return groupEntity;
    }

    @Override
    public Set<String> queryAllGroupsId() {
        HashSet<String> groupsId = new HashSet<String>();
        Cursor cursor = null;
        try {
            // Returns an empty set when the cursor is empty or invalid but null on an exception,
            // so callers must handle both; empty ids are dropped and the set removes duplicates.
            cursor = query("select group_id from tb_group", null);
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "queryAllGroupsId:Cursor is empty!");
                return groupsId;
            }
            while (cursor.moveToNext()) {
                String groupId = cursor.getString(cursor.getColumnIndex("group_id"));
                if (!TextUtils.isEmpty(groupId)) {
                    groupsId.add(groupId);
                }
            }
            return groupsId;
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
            return null;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    @Override
    public HashSet<String> queryGroupCodeListByMessageMode(String messageMode) {
        HashSet<String> list = new HashSet<String>();
        Cursor cursor = null;
        try {
            // Same result rules as queryAllGroupsId: empty set for no rows, null on an exception,
            // empty ids skipped.
            cursor = query("select group_id from tb_group where message_mode=?", new String[]{messageMode});
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "queryGroupCodeListByMessageMode:Cursor is empty!");
                return list;
            }
            while (cursor.moveToNext()) {
                String groupId = cursor.getString(cursor.getColumnIndex("group_id"));
                if (!TextUtils.isEmpty(groupId)) {
                    list.add(groupId);
                }
            }
            return list;
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
            return null;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    @Override
    public void clearAllGroup() {
        PalLog.d(TAG, "clearAllGroup");
        // Null selection and arguments remove every row of the group table.
        delete(Group.class, null, null);
    }

    /**
     * 解析json字符串为对应实体，实体的json内容设为传入的json字符串
     */
    public Group convertJsonStringToEntity(String jsonString) {
        // An empty string returns null instead of parsing.
        if (checkParamsEmpty(jsonString)) {
            return null;
        }
        Gson gson = GsonUtil.getInstance().getGson();
        // Malformed JSON makes fromJson throw, and this method does not catch it, so it reaches
        // the query methods above.
        Group group = gson.fromJson(jsonString, Group.class);
        //以传入的jsonString为准
        group.setJsonContent(jsonString);
        return group;
    }
}
