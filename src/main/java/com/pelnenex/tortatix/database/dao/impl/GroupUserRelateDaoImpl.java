/*
 * Reads and writes the rows that link groups to their members in tb_group_user_relate, using the
 * generic create, query, save, update and delete helpers inherited from BaseDaoImpl. The methods
 * that delete or save members of a known group first call the single registered
 * GroupMemberChangeListener with that group id. The call is synchronous and comes before the table
 * changes. Cursor-based queries build each entry with getGroupUserRelate and then add joined user
 * columns. The batch save wraps a delete of the whole group and a save for each member in one
 * transaction.
 */
package com.pelnenex.tortatix.database.dao.impl;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.interfaze.IGroupUserRelateDao;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群与群成员关联表数据库操作类
 */
public class GroupUserRelateDaoImpl extends BaseDaoImpl implements
        IGroupUserRelateDao {
    public GroupUserRelateDaoImpl() {
        // TAG is the inherited log tag used by every PalLog call here; setting it to the simple
        // class name labels this DAO's log lines.
        TAG = GroupUserRelateDaoImpl.class.getSimpleName();
    }

    /**
     * Builds an entry from the cursor's current row by column name, so the cursor must already be
     * positioned and its result must include all six columns read below. Joined extra columns are
     * left to the callers.
     */
    private GroupUserRelate getGroupUserRelate(Cursor cursor) {
        GroupUserRelate groupUserRelate = new GroupUserRelate();
        groupUserRelate.set_id(cursor.getLong(cursor
                .getColumnIndex("_id")));
        groupUserRelate.setCode(cursor.getString(cursor
                .getColumnIndex("code")));
        groupUserRelate.setGroupId(cursor.getString(cursor
                .getColumnIndex("group_id")));
        groupUserRelate.setUserGroupName(cursor.getString(cursor
                .getColumnIndex("user_group_name")));
        groupUserRelate.setMemoName(cursor.getString(cursor.getColumnIndex("memo_name")));

        groupUserRelate.setAdminLevel(cursor.getInt(cursor.getColumnIndex("admin_level")));
        return groupUserRelate;
    }

    @Override
    public void createGroupUserRelateTable() {
        PalLog.d(TAG, "createGroupUserRelateTable");
        createTable(GroupUserRelate.class);
    }

    public interface GroupMemberChangeListener {
        public void onGroupMemberChange(String groupId);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops
     * notifications.
     */
    private GroupMemberChangeListener mGroupMemberChangeListener;

    public GroupMemberChangeListener getmGroupMemberChangeListener() {
        return mGroupMemberChangeListener;
    }

    public void setmGroupMemberChangeListener(
            GroupMemberChangeListener mGroupMemberChangeListener) {
        this.mGroupMemberChangeListener = mGroupMemberChangeListener;
    }

    /**
     * Called with the group id before each change is written; with no listener registered it does
     * nothing.
     */
    private void notifyGroupMemberChange(String groupId) {
        if (mGroupMemberChangeListener != null) {
            mGroupMemberChangeListener.onGroupMemberChange(groupId);
        }
    }

    /**
     * 删除群用户关联表(离开或者被踢出群聊),调用这接口将触发群成员变更通知
     * 
     * @param groupId
     *            群聊id
     * 
     * @param code
     *            用户code
     */
    @Override
    public void deleteGroupUserRelate(String groupId, String code) {
        PalLog.d(TAG, "deleteGroupUserRelate groupId=" + groupId + ",code="
                + code);
        // Returns without notifying or deleting when either id is empty, so nothing is removed by
        // a partial key.
        if (checkParamsEmpty(groupId, code)) {
            return;
        }
        // The listener runs before the delete, so a listener reacting at once still sees the row
        // in the table.
        notifyGroupMemberChange(groupId);

        String whereClause = "group_id=? and code=?";
        String[] whereArgs = {groupId, code};
        delete(GroupUserRelate.class, whereClause, whereArgs);
    }

    /**
     * 删除群用户关联表(解散群聊),调用这接口将触发群成员变更通知
     *
     * @param groupId
     *            群聊id
     */
    @Override
    public void deleteGroupUserRelate(String groupId) {
        PalLog.d(TAG, "deleteGroupUserRelate groupId=" + groupId);
        // Uses the same empty guard as the two-argument form, but this delete removes every member
        // row of the group. saveOrUpdateGroupUserRelateList relies on this to clear a group before
        // re-saving it.
        if (checkParamsEmpty(groupId)) {
            return;
        }
        notifyGroupMemberChange(groupId);

        String whereClause = "group_id=?";
        String[] whereArgs = {groupId};
        delete(GroupUserRelate.class, whereClause, whereArgs);
    }

    /**
     * 删除用户在所有群聊中的数据
     * 
     * @param userId
     */
    @Override
    public void deleteGroupUserByUserId(String userId) {
        PalLog.d(TAG, "deleteGroupUserByUserId userId=" + userId);
        if (checkParamsEmpty(userId)) {
            return;
        }

        // The lookup only feeds notifications, one call per membership row, so a user in groups A
        // and B causes two calls. A failure here is caught and printed, and the delete below still
        // runs.
        try {
            List<GroupUserRelate> mList = queryGroupUserByUserId(userId);
            if (ListUtil.isListAvailable(mList)) {
                for (GroupUserRelate groupUserRelate : mList) {
                    notifyGroupMemberChange(groupUserRelate.getGroupId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The user id is matched against the code column, the same key the relation uses for a
        // member.
        String whereClause = "code=?";
        String[] whereArgs = {userId};
        delete(GroupUserRelate.class, whereClause, whereArgs);
    }

    /**
     * 查询用户在所有群聊中的数据
     * 
     * @param userId
     */
    public List<GroupUserRelate> queryGroupUserByUserId(String userId) {
        // Matches rows whose code equals userId across all groups and returns the inherited
        // query's result directly, with no empty-id guard.
        String whereClause = "code=?";
        String[] whereArgs = {userId};
        List<GroupUserRelate> mList = query(GroupUserRelate.class, whereClause,
                whereArgs);
        return mList;
    }

    /**
     * 根据群id获取该群聊成员人数
     * 
     * @param pid
     */
    @Override
    public int getGroupUserRelateCount(String pid) {
        // Counts members with a parameterised group_id and narrows the long from queryTotal to
        // int. Any exception is printed and reported as 0, so 0 means either an empty group or a
        // failed query.
        String sql = "select count(*) from " + "tb_group_user_relate"
                + " where " + "group_id" + "=?";
        long count;
        try {
            count = queryTotal(sql, new String[]{pid});
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (int) count;
    }

    /**
     * 查询用户群用户关联对象
     * 
     * @param groupId
     *            群聊id
     * 
     * @param code
     *            用户code
     */
    @Override
    public GroupUserRelate queryGroupUserRelate(String groupId, String code) {
        PalLog.d(TAG, "queryGroupUserRelate groupId=" + groupId + ",code="
                + code);
        // An empty id gives null without querying; otherwise the result is queryOne's answer for
        // the group and code pair.
        if (checkParamsEmpty(groupId, code)) {
            return null;
        }

        String whereClause = "group_id=? and code=?";
        String[] whereArgs = {groupId, code};
        return queryOne(GroupUserRelate.class, whereClause, whereArgs);
    }

    /**
     * Returns null for an empty group id or a read error, and an empty list when the cursor has no
     * usable result, so null and empty mean different things to callers.
     */
    @Override
    public List<GroupUserRelate> queryGroupUserRelateList(String groupId) {
        PalLog.d(TAG, "queryGroupUserRelateList groupId=" + groupId);
        if (checkParamsEmpty(groupId)) {
            return null;
        }

        List<GroupUserRelate> groupUserRelateList = new ArrayList<>();

        // The left join keeps members with no tb_users row, whose nickname and memoUsername then
        // read as null. The user's memo_name is aliased to memoUsername because tgur.* already
        // brings the relation's own memo_name, which getGroupUserRelate reads.
        String sql = "select tgur.*,tu.memo_name as memoUsername,tu.nickname from tb_group_user_relate as tgur left join tb_users as tu on tu.code = tgur.code where tgur.group_id = ?";
        Cursor cursor = query(sql, new String[]{groupId});
        if (CursorUtil.isCursorRight(cursor)) {
            int len = cursor.getCount();
            try {
                // Rows are visited by absolute position from 0 to count-1; the finally block
                // closes the cursor on both the normal path and the error return.
                for (int i = 0; i < len; i++) {
                    cursor.moveToPosition(i);
                    GroupUserRelate groupUserRelate = getGroupUserRelate(cursor);
                    String memoUsername = cursor.getString(cursor.getColumnIndex("memoUsername"));
                    groupUserRelate.setMemoUsername(memoUsername);
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    groupUserRelate.setNickname(nickname);
                    groupUserRelateList.add(groupUserRelate);
                }
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null; // 读取出错时返回null
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryGroupUserRelateList:" + "Cursor不存在结果集");
        }
        return groupUserRelateList;
    }
    
    /**
     * Searches every group, not just one. A row matches when the user's username or nickname, or
     * the member's in-group name, contains the keyword.
     */
    @Override
    public List<GroupUserRelate> queryGroupUserRelateListByKeyword(
            String keyword) {
        List<GroupUserRelate> groupUserRelateList = new ArrayList<GroupUserRelate>();
        
        String sql = "select tgur.*,tu.nickname from tb_group_user_relate as tgur left join tb_users as tu on tu.code = tgur.code where tu.username like ? or tu.nickname like ? or tgur.user_group_name like ?";
        // The keyword is wrapped in % on both sides and bound three times, once per LIKE, so "li"
        // becomes "%li%". Because the WHERE clause also tests tu columns, members with no tb_users
        // row can match only through user_group_name.
        String likeArg = "%" + keyword + "%";
        Cursor cursor = query(sql, new String[]{likeArg, likeArg, likeArg});
        
        if (CursorUtil.isCursorRight(cursor)) {
            int len = cursor.getCount();
            try {
                for (int i = 0; i < len; i++) {
                    cursor.moveToPosition(i);
                    GroupUserRelate groupUserRelate = getGroupUserRelate(cursor);
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    groupUserRelate.setNickname(nickname);
                    groupUserRelateList.add(groupUserRelate);
                }
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null; // 读取出错时返回null
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryGroupUserRelateListByKeyword:" + "Cursor不存在结果集");
        }
        
        return groupUserRelateList;
    }

    /**
     * 查询多条用户群用户关联对象(键为群聊id与用户code组合的字符串)
     * 
     * @param groupIdAndCodeList
     *            要查询的群聊id与用户code列表
     */
    @Override
    public Map<String, GroupUserRelate> queryGroupUserRelateMap(
            List<GroupUserRelate.GroupIdAndCode> groupIdAndCodeList) {
        // A null or empty request gives null at once; so does a cursor with no usable result.
        if (!ListUtil.isListAvailable(groupIdAndCodeList)) {
            PalLog.d(TAG, "queryGroupUserRelateList groupIdAndCodeList is null>error!");
            return null;
        }
        // Keys come from getGroupIdAndCodeString so that table rows can be matched below with the
        // same composite string built from group_id and code.
        Map<String, GroupUserRelate.GroupIdAndCode> searchMap = new HashMap<String, GroupUserRelate.GroupIdAndCode>();
        for (GroupUserRelate.GroupIdAndCode idAndCode : groupIdAndCodeList) {
            searchMap.put(
                    GroupUserRelate.GroupIdAndCode.getGroupIdAndCodeString(idAndCode),
                    idAndCode);
        }

        Map<String, GroupUserRelate> groupIdAndCodeMap = null;
        Cursor cursor = null;
        try {
            // Reads the whole table once and filters in memory against searchMap rather than
            // querying once per pair. Columns are read by position, so code, group_id and
            // user_group_name must stay in this order.
            String sql = "select code,group_id,user_group_name from tb_group_user_relate";
            cursor = query(sql, null);

            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "queryGroupUserRelateList " + "Cursor不存在结果集");
                return null;
            }
            groupIdAndCodeMap = new HashMap<String, GroupUserRelate>();
            // 一次性读取结果
            int len = cursor.getCount();
            for (int i = 0; i < len; i++) {
                cursor.moveToPosition(i);
                String code = cursor.getString(0);
                String groupId = cursor.getString(1);
                String groupIdAndCode = GroupUserRelate.GroupIdAndCode.getGroupIdAndCodeString(groupId,
                        code);
                // Only requested pairs are kept, and each entry carries just code, group id and
                // in-group name; other fields stay at their defaults. Pairs with no row are absent
                // from the result.
                if (searchMap.containsKey(groupIdAndCode)) {
                    GroupUserRelate groupUserRelate = new GroupUserRelate();
                    groupUserRelate.setCode(code);
                    groupUserRelate.setGroupId(groupId);
                    groupUserRelate.setUserGroupName(cursor.getString(2));
                    groupIdAndCodeMap.put(groupIdAndCode, groupUserRelate);
                }
            }
        } catch (Exception e) {
            // An exception is logged, not thrown. If it happens mid-scan, the map built so far is
            // returned; if it happens before the map exists, the result is null.
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return groupIdAndCodeMap;
    }

    @Override
    public void saveOrUpdateGroupUserRelate(String groupId,
            GroupUserRelate groupUserRelate) {
        // Skips everything, including the notification, when groupId or the entry is empty.
        if (checkParamsEmpty(groupId, groupUserRelate)) {
            return;
        }
        notifyGroupMemberChange(groupId);

        // The update path writes only in-group name, memo name and admin level, keyed by the
        // groupId argument and the entry's code.
        String code = groupUserRelate.getCode();
        String userGroupName = groupUserRelate.getUserGroupName();
        String memoName = groupUserRelate.getMemoName();
        int adminLevel = groupUserRelate.getAdminLevel();

        String selection = "group_id=? and code=?";
        String[] selectionArgs = {groupId, code};
        if (queryIfExist(GroupUserRelate.class, selection, selectionArgs)) {
            // adminLevel is turned into text because the update takes String arguments, so 2
            // becomes "2".
            update("update tb_group_user_relate set user_group_name=?,memo_name=?,admin_level=? where group_id=? and code=?",
                    new String[] {userGroupName,memoName,adminLevel+"",groupId,code});
        } else {
            // The insert path saves the entry as given, so the new row takes its group id from the
            // entry rather than from groupId.
            save(groupUserRelate);
        }
    }

    /**
     * 保存或更新多条记录
     * 
     * @param groupId
     *            群聊id
     * @param groupUserRelateList
     *            群用户关联记录列表
     */
    @Override
    public void saveOrUpdateGroupUserRelateList(String groupId,
            List<GroupUserRelate> groupUserRelateList) {
        // Notifications add up: this call, the group delete and each member save all notify. With
        // a non-empty groupId and three members, the listener is called five times for the same
        // group.
        notifyGroupMemberChange(groupId);

        PalLog.d(TAG, "saveOrUpdateGroupUserRelateList:start!");
        try {
            // The group's rows are deleted and the list re-saved in one transaction, so members
            // missing from the list are dropped. Since the group is cleared first, each save
            // inserts, unless the list repeats a code, in which case the later entry updates the
            // earlier one. successTransaction is reached only when every save returns normally.
            // Any exception, including one from a null list, skips it and goes straight to
            // endTransaction.
            beginTransaction();
            deleteGroupUserRelate(groupId);// 先删后增
            for (GroupUserRelate groupUserRelate : groupUserRelateList) {
                saveOrUpdateGroupUserRelate(groupId, groupUserRelate);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
        PalLog.d(TAG, "saveOrUpdateGroupUserRelateList:end!");
    }

    @Override
    public void setGroupUserRelateAttributes(String groupId, String code,
            Map<String, Object> params) {
        PalLog.d(TAG, "setGroupUserRelateAttributes groupId=" + groupId
                + ",code=" + code);
        // An empty groupId, code or params stops the method before it notifies.
        if (checkParamsEmpty(groupId, code, params)) {
            return;
        }

        // The notification fires before the lookup, so it happens even when no record exists. On
        // success, saveOrUpdateGroupUserRelate notifies again, giving two calls.
        notifyGroupMemberChange(groupId);

        GroupUserRelate groupUserRelate = queryGroupUserRelate(groupId, code);
        if (groupUserRelate == null) {
            PalLog.d(TAG, "没有查到该记录");
            return;
        }
        // Only the keys user_group_name, memo_name and admin_level are applied; any other key is
        // ignored. Values are cast directly, so admin_level must hold an Integer and the others
        // Strings, or the cast throws out of this method.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if ("user_group_name".equals(key)) {
                groupUserRelate.setUserGroupName((String) value);
            } else if ("memo_name".equals(key)) {
                groupUserRelate.setMemoName((String) value);
            } else if ("admin_level".equals(key)) {
                groupUserRelate.setAdminLevel((Integer) value);
            }
        }
        // Writes back through the save-or-update path, which finds the existing row and updates
        // those three columns.
        saveOrUpdateGroupUserRelate(groupId, groupUserRelate);
    }
}
