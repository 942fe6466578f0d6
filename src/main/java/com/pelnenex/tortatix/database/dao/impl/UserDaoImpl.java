/*
 * Keeps users in the tb_users table and reads them back, mostly through a JSON snapshot of the
 * whole User stored in each row's json_content column. Writes go through saveOrUpdateUser or
 * setUserAttributes. Both serialize the User into json_content, store the row, evict the user from
 * RecentMsgDetailLoader and then pass the user to MemoNameMgr. Most list and single-user reads
 * rebuild each User from that JSON with the shared Gson, so what they return reflects the last
 * JSON snapshot rather than the individual columns. Other reads pull a few columns straight off a
 * cursor, and several direct-SQL updates change one column and evict the user.
 */
package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.google.gson.Gson;
import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.interfaze.IUserDao;
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader;
import com.pelnenex.tortatix.manager.MemoNameMgr;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UserDaoImpl extends BaseDaoImpl implements IUserDao {

    @Override
    public void createUserTable() {
        createTable(User.class);
    }

    /**
     * Removes friend rows outright, whereas setAllNoFriends keeps the rows and only resets their
     * flag to 0.
     */
    @Override
    public boolean deleteFriends() {
        delete(User.class, "friendship=1 ");
        return true;
    }

    /**
     * Returns false without touching the table when checkParamsEmpty rejects the id; otherwise
     * deletes every row whose code matches and reports true.
     */
    @Override
    public boolean deleteUser(String userId) {
        if (checkParamsEmpty(userId)) {
            return false;
        }
        String[] values = new String[1];
        values[0] = userId;
        delete(User.class, "code=?", values);
        return true;
    }

    /**
     * Writes only code and username, leaving json_content empty. The JSON-based readers such as
     * queryAllUserList skip rows with empty json_content, so they will not list such a row until
     * it is saved again through saveOrUpdateUser.
     */
    @Override
    public boolean insertSimpleUser(User user) {
        Object[] bindArgs = new Object[2];
        bindArgs[0] = user.getCode();
        bindArgs[1] = user.getUsername();
        String sql = "insert into tb_users (code,username) values (?,?)";
        execSQL(sql, bindArgs);
        return true;
    }

    /**
     * Reads every row and rebuilds each one from json_content, dropping rows whose JSON is empty.
     * Each rebuilt object is passed through User.isRobotAndDealRobotAuth before it is added.
     */
    @Override
    public List<User> queryAllUserList() {
        List<User> userList = query(User.class, null,
                null);
        List<User> userVoList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (User user : userList) {
                String userJsonContent = user.getJsonContent();
                if (!TextUtils.isEmpty(userJsonContent)) {
                    Gson gson = GsonUtil.getInstance().getGson();
                    User userItem = gson.fromJson(userJsonContent, User.class);
                    User.isRobotAndDealRobotAuth(userItem);
                    userVoList.add(userItem);
                }
            }
        }
        return userVoList;
    }

    /**
     * Same JSON rebuild as queryAllUserList, but limited to rows stored with friendship=1.
     */
    @Override
    public List<User> queryFrequentContacts() {
        String selection = "friendship=?";
        String[] selectionArgs = {"1"};
        List<User> userList = query(User.class, selection,
                selectionArgs);
        List<User> userVoList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (User user : userList) {
                String userJsonContent = user.getJsonContent();
                if (!TextUtils.isEmpty(userJsonContent)) {
                    Gson gson = GsonUtil.getInstance().getGson();
                    User userItem = gson.fromJson(userJsonContent, User.class);
                    User.isRobotAndDealRobotAuth(userItem);
                    userVoList.add(userItem);
                }
            }
        }
        return userVoList;
    }

    /**
     * Selects users whose code has no entry in tb_user_dept_relate. Unlike queryAllUserList, the
     * rebuilt objects are not passed through User.isRobotAndDealRobotAuth.
     */
    @Override
    public List<User> queryInUserNotInUserDeptRelate() {
        String sql = "select * from tb_users where code not in ( select code from tb_user_dept_relate )";
        List<User> userList = queryBySQL(User.class, sql, null);
        List<User> userVoList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (User user : userList) {
                String userJsonContent = user.getJsonContent();
                if (!TextUtils.isEmpty(userJsonContent)) {
                    Gson gson = GsonUtil.getInstance().getGson();
                    User userItem = gson.fromJson(userJsonContent, User.class);
                    userVoList.add(userItem);
                }
            }
        }
        return userVoList;
    }

    /**
     * Filters robots on the rebuilt object with User.isRobot rather than on the is_robot column,
     * so the JSON snapshot decides whether a friend is excluded.
     */
    @Override
    public List<User> queryMyFriendContactsWithoutRobot() {
        String selection = "friendship=?";
        String[] selectionArgs = {"1"};
        List<User> userList = query(User.class, selection,
                selectionArgs);
        List<User> userVoList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            for (User user : userList) {
                String userJsonContent = user.getJsonContent();
                if (!TextUtils.isEmpty(userJsonContent)) {
                    Gson gson = GsonUtil.getInstance().getGson();
                    User userItem = gson.fromJson(userJsonContent, User.class);
                    if (!User.isRobot(userItem)) {
                        userVoList.add(userItem);
                    }
                }
            }
        }
        return userVoList;
    }

    /**
     * Three outcomes: an empty string when the cursor has no usable rows, null when any exception
     * is caught, and otherwise the value from the last row the loop visits. The finally block
     * closes the cursor on every path.
     */
    @Override
    public String queryReplyType(String userId) {
        Cursor cursor = null;
        try {
            String sql = "select reply_type from tb_users where code=?";
            String[] params = {userId};
            String replyType = "";
            cursor = query(sql, params);
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "queryUserReplyType:Cursor is empty!");
                return "";
            }
            // If several rows share the code, each pass overwrites replyType, so the last row
            // wins.
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("reply_type");
                replyType = cursor.getString(index);
            }
            return replyType;
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
            return null;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    /**
     * Collects codes straight from the row objects, without decoding JSON, for every row stored
     * with is_robot = 1.
     */
    @Override
    public List<String> queryRobotCodeList() {
        List<String> robotCodeList = new ArrayList<>();
        List<User> users = queryBySQL(User.class, "select * from tb_users where is_robot = 1", null);
        for (User user : users) {
            if (user != null) {
                robotCodeList.add(user.getCode());
            }
        }
        return robotCodeList;
    }

    /**
     * Returns the raw row when json_content is empty. Otherwise it replaces the row with the
     * object rebuilt from the JSON, so callers such as setUserAttributes start from the snapshot,
     * not from the individual columns.
     */
    @Override
    public User queryUser(String userId) {
        if (checkParamsEmpty(userId)) {
            return null;
        }
        String selection = "code=?";
        String[] selectionArgs = {userId};
        User user = queryOne(User.class,
                selection, selectionArgs);
        if (user != null) {
            String userJsonContent = user.getJsonContent();
            if (!TextUtils.isEmpty(userJsonContent)) {
                Gson gson = GsonUtil.getInstance().getGson();
                user = gson.fromJson(userJsonContent, User.class);
                User.isRobotAndDealRobotAuth(user);
            }
        }
        return user;
    }

    @Override
    public User queryUserByEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            return null;
        }
        String selection = "email=? COLLATE NOCASE";
        String[] selectionArgs = {email};
        User user = queryOne(User.class,
                selection, selectionArgs);
        if (user != null) {
            String userJsonContent = user.getJsonContent();
            if (!TextUtils.isEmpty(userJsonContent)) {
                Gson gson = GsonUtil.getInstance().getGson();
                user = gson.fromJson(userJsonContent, User.class);
                User.isRobotAndDealRobotAuth(user);
            }
        }
        return user;
    }

    /**
     * Returns an empty set when the cursor has no usable rows and null on a caught exception. Null
     * or empty codes are left out, and the set form drops duplicates.
     */
    @Override
    public HashSet<String> queryUserCodeListByMessageMode(String messageMode) {
        Cursor cursor = null;
        try {
            HashSet<String> userSet = new HashSet<>();
            String sql = "select code from tb_users where message_mode=?";
            String[] params = {messageMode};
            cursor = query(sql, params);
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "queryGroupCodeListByMessageMode:Cursor is empty!");
                return userSet;
            }
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("code");
                String code = cursor.getString(index);
                if (!TextUtils.isEmpty(code)) {
                    userSet.add(code);
                }
            }
            return userSet;
        } catch (Exception e) {
            PalLog.d(TAG, e.toString());
            return null;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
    }

    /**
     * Returns null when no row matches. On a match it builds a new User from the first row with
     * only code and email filled in. The email is the caller's argument, not the stored value, so
     * its letter case may differ from what the table holds.
     */
    @Override
    public User queryUserCodeWithEmailBySql(String userEmail) {
        String sql = "select * from tb_users where email=? COLLATE NOCASE";
        String[] params = {userEmail};
        User us = null;
        Cursor cursor = query(sql, params);
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                cursor.moveToPosition(0);
                us = new User();
                int codeIndex = cursor.getColumnIndex("code");
                String code = cursor.getString(codeIndex);
                us.setCode(code);
                us.setEmail(userEmail);
                return us;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryUserMemoBySql:Cursor不存在结果集");
            return us;
        }
    }

    /**
     * The flag only switches the operator, so true gives "is_robot=?" and false gives
     * "is_robot!=?", both bound to "1". Rows with empty json_content are kept as the raw row
     * object instead of being dropped.
     */
    @Override
    public List<User> queryUserList(boolean robot) {
        String selection = "is_robot" + (robot == true ? "=?" : "!=?");
        String[] selectionArgs = {String.valueOf(1)};
        List<User> userList = query(User.class, selection, selectionArgs);
        List<User> userVoList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            Gson gson = GsonUtil.getInstance().getGson();
            for (User user : userList) {
                String userJsonContent = user.getJsonContent();
                if (!TextUtils.isEmpty(userJsonContent)) {
                    user = gson.fromJson(userJsonContent, User.class);
                }
                userVoList.add(user);
            }
        }
        return userVoList;
    }

    /**
     * Returns null when ListUtil.isListAvailable rejects the list. Otherwise it builds one
     * placeholder per code, so ["a","b","c"] gives "code in (?,?,?)" bound to the three codes. The
     * rows are returned as stored, not rebuilt from json_content.
     */
    @Override
    public List<User> queryUserListByCodeList(List<String> codeList) {
        if (!ListUtil.isListAvailable(codeList)) {
            return null;
        }
        String[] codeArray = codeList.toArray(new String[codeList.size()]);
        StringBuffer sb = new StringBuffer();
        sb.append("code in ").append("(");
        for (int i = 0; i < codeList.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        sb.append(")");

        return query(User.class, sb.toString(), codeArray);
    }

    @Override
    public List<User> queryUserListByEmailList(List<String> emailList) {
        if (!ListUtil.isListAvailable(emailList)) {
            return null;
        }
        List<String> lowerCaseList = new ArrayList<>();
        for (String email : emailList) {
            lowerCaseList.add(email.toLowerCase());
        }
        String[] emailArray = lowerCaseList.toArray(new String[lowerCaseList.size()]);
        StringBuffer sb = new StringBuffer();
        sb.append("LOWER(email) ").append(" in ").append("(");
        for (int i = 0; i < emailList.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        sb.append(")");
        return query(User.class, sb.toString(), emailArray);
    }

    /**
     * Builds a light User from the first matching row with only code, memo_name, username and
     * nickname. It returns null both when no row matches and when reading the cursor throws.
     */
    @Override
    public User queryUserMemoAndNameBySql(final String code) {
        String sql = "select * from tb_users where code=?";
        String[] params = {code};
        User us = null;
        Cursor cursor = query(sql, params);
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                cursor.moveToPosition(0);
                us = new User();
                int codeIndex = cursor.getColumnIndex("code");
                us.setCode(cursor.getString(codeIndex));
                int memoNameIndex = cursor.getColumnIndex("memo_name");
                us.setMemoName(cursor.getString(memoNameIndex));
                int userNameIndex = cursor.getColumnIndex("username");
                us.setUsername(cursor.getString(userNameIndex));
                int nicknameIndex = cursor.getColumnIndex("nickname");
                us.setNickname(cursor.getString(nicknameIndex));
                return us;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryUserMemoBySql:Cursor不存在结果集");
            return us;
        }
    }

    /**
     * SQL evaluates AND before OR, so a row is selected when it has a non-empty memo_name or a
     * non-empty nickname. The map is keyed by code, and a later row with the same code replaces an
     * earlier one. It returns an empty map when nothing matches and null on a caught exception.
     */
    @Override
    public Map<String, User> queryUserMemoNameAndNicknameMap() {
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append("tb_users").append(" where ")
                .append("memo_name").append(" is not NULL").append(" and ")
                .append("memo_name").append(" !=''").append(" or ")
                .append("nickname").append(" is not NULL").append(" and ")
                .append("nickname").append(" !='';").toString();
        Cursor cursor = query(sb.toString(), null);
        Map<String, User> userMap = new HashMap<>();
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                for (int i = 0, length = cursor.getCount(); i < length; i++) {
                    cursor.moveToPosition(i);
                    User us = new User();
                    int codeIndex = cursor.getColumnIndex("code");
                    String userCode = cursor.getString(codeIndex);
                    us.setCode(userCode);
                    int memoNameIndex = cursor.getColumnIndex("memo_name");
                    us.setMemoName(cursor.getString(memoNameIndex));
                    int userNameIndex = cursor.getColumnIndex("username");
                    us.setUsername(cursor.getString(userNameIndex));
                    int nicknameIndex = cursor.getColumnIndex("nickname");
                    us.setNickname(cursor.getString(nicknameIndex));
                    userMap.put(userCode, us);
                }
                return userMap;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryUserMemoNameAndNicknameMap:Cursor不存在结果集");
            return userMap;
        }
    }

    /**
     * Same pattern as queryUserMemoNameAndNicknameMap, limited to rows whose memo_name is neither
     * NULL nor empty; nickname is not read here.
     */
    @Override
    public Map<String, User> queryUserMemoNameMap() {
        StringBuilder sb = new StringBuilder();
        sb.append("select * from ").append("tb_users").append(" where ")
                .append("memo_name").append(" is not NULL and ")
                .append("memo_name").append(" !='';").toString();
        Cursor cursor = query(sb.toString(), null);
        Map<String, User> userMap = new HashMap<>();
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                for (int i = 0, length = cursor.getCount(); i < length; i++) {
                    cursor.moveToPosition(i);
                    User us = new User();
                    int codeIndex = cursor.getColumnIndex("code");
                    String userCode = cursor.getString(codeIndex);
                    us.setCode(userCode);
                    int memoNameIndex = cursor.getColumnIndex("memo_name");
                    us.setMemoName(cursor.getString(memoNameIndex));
                    int userNameIndex = cursor.getColumnIndex("username");
                    us.setUsername(cursor.getString(userNameIndex));
                    userMap.put(userCode, us);
                }
                return userMap;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryUserMemoNameMap:Cursor不存在结果集");
            return userMap;
        }
    }

    /**
     * Keeps rows whose friendship is not 0 and whose is_robot is not 1, so friendship values 1 or
     * 2 with is_robot 0 both pass. Rows with empty json_content are kept as the raw row object.
     */
    @Override
    public List<User> queryVisibleWithoutRobotUserList() {
        String selection = "friendship!=?"
                + " and " + "is_robot" + "!=?";
        String[] selectionArgs = {"0", "1"};
        List<User> userList = query(User.class, selection, selectionArgs);
        List<User> userVoList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            Gson gson = GsonUtil.getInstance().getGson();
            for (User user : userList) {
                String userJsonContent = user.getJsonContent();
                if (!TextUtils.isEmpty(userJsonContent)) {
                    user = gson.fromJson(userJsonContent, User.class);
                }
                userVoList.add(user);
            }
        }
        return userVoList;
    }

    /**
     * A null user or an empty code ends the call after logging, before anything is written.
     */
    @Override
    public void saveOrUpdateUser(User user) {
        if (checkParamsEmpty(user)) {
            return;
        }
        String userId = user.getCode();
        if (TextUtils.isEmpty(userId)) {
            PalLog.d(TAG, "用户code为空");
            return;
        }
        // The user is evicted from RecentMsgDetailLoader before the write, so that cache entry is
        // dropped even if the write below fails.
        RecentMsgDetailLoader.cleanUser(userId);
        Gson gson = GsonUtil.getInstance().getGson();
        try {
            // The whole object is serialized into json_content, which the JSON-based readers later
            // decode. If toJson returns an empty string, json_content keeps its earlier value.
            String json = gson.toJson(user);
            if (!TextUtils.isEmpty(json)) {
                user.setJsonContent(json);
            }
            // Chooses update or save by whether a row with this code exists, so saving the same
            // code twice updates one row instead of adding a second.
            boolean isExist = queryIfExist(User.class, userId);
            if (isExist) {
                update(user);
            } else {
                save(user);
            }
            // MemoNameMgr is told only after the row was written; any exception before this point
            // skips it and is only logged.
            MemoNameMgr.modifyUserInfo(user);
        } catch (Exception e) {
            PalLog.d(TAG, "json解析失败");
        }
    }

    /**
     * Saves users one by one through saveOrUpdateUser, so every element gets the same checks, and
     * a bad element is skipped or logged without stopping the rest.
     */
    @Override
    public void saveOrUpdateUserList(List<User> userList) {
        if (checkParamsEmpty(userList)) {
            return;
        }
        for (User user : userList) {
            saveOrUpdateUser(user);
        }
    }

    /**
     * Codes come straight off the cursor, so a NULL code would be added as null. It returns an
     * empty list when there are no rows and null on a caught exception.
     */
    @Override
    public List<String> selectAllUserCode() {
        String sql = "select code from tb_users";
        Cursor cursor = query(sql, null);
        List<String> userIdList = new ArrayList<>();
        if (CursorUtil.isCursorRight(cursor)) {
            try {
                for (int i = 0, length = cursor.getCount(); i < length; i++) {
                    cursor.moveToPosition(i);
                    int codeIndex = cursor.getColumnIndex("code");
                    userIdList.add(cursor.getString(codeIndex));
                }
                return userIdList;
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "selectAllUserCode:Cursor不存在结果集");
            return userIdList;
        }
    }

    /**
     * Keeps the rows and clears only the friendship column. json_content is not rewritten here.
     */
    @Override
    public boolean setAllNoFriends() {
        String sql = "update tb_users set friendship=0 where friendship=?";
        String[] params = {"1"};
        update(sql, params);
        return true;
    }

    /**
     * Starts from the user rebuilt by queryUser, applies the recognised keys and ignores any other
     * key. Values must have the type each setter is cast to: String for most keys and Integer for
     * friendship. A value of the wrong type throws a ClassCastException before anything is
     * written.
     */
    @Override
    public void setUserAttributes(String userId, Map<String, Object> userAttributesMap) {
        if (checkParamsEmpty(userId, userAttributesMap)) {
            return;
        }
        User user = queryUser(userId);
        if (user == null) {
            PalLog.d(TAG, "没有查询到该成员");
            return;
        }
        RecentMsgDetailLoader.cleanUser(userId);
        for (Map.Entry<String, Object> entry : userAttributesMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if ("code".equals(key)) {
                user.setCode((String) value);
            } else if ("username".equals(key)) {
                user.setUsername((String) value);
            } else if ("email".equals(key)) {
                user.setEmail((String) value);
            } else if ("telephone".equals(key)) {
                user.setTelephone((String) value);
            } else if ("friendship".equals(key)) {
                user.setFriendship((Integer) value);
            } else if ("memo_name".equals(key)) {
                user.setMemoName((String) value);
            } else if ("json_content".equals(key)) {
                user.setJsonContent((String) value);
            } else if ("avatar".equals(key)) {
                user.setAvatar((String) value);
            } else if ("contact".equals(key)) {
                user.setContact((String) value);
            } else if ("description".equals(key)) {
                user.setDescription((String) value);
            } else if ("nickname".equals(key)) {
                user.setNickname((String) value);
            }
        }
        try {
            Gson gson = GsonUtil.getInstance().getGson();
            String json = gson.toJson(user);
            if (!TextUtils.isEmpty(json)) {
                user.setJsonContent(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If serialization failed, the update still runs with whatever json_content the object
        // held. The exception is only printed.
        update(user);
        MemoNameMgr.modifyUserInfo(user);

    }

    /**
     * Changes only the message_mode column for the code, leaving json_content as it is, then
     * evicts the user from RecentMsgDetailLoader. It reports true whether or not any row matched.
     */
    @Override
    public boolean updateUserDnd(String code, String status) {
        String sql = "update tb_users set message_mode=? where code=?";
        String[] params = {status, code};
        execSQL(sql, params);
        RecentMsgDetailLoader.cleanUser(code);
        return true;
    }

    /**
     * Same shape as updateUserDnd: the username column alone is rewritten, the cache entry is
     * evicted, and true is returned unconditionally.
     */
    @Override
    public boolean updateUserName(String code, String userName) {
        String sql = "update tb_users set username=? where code=?";
        String[] params = {userName, code};
        execSQL(sql, params);
        RecentMsgDetailLoader.cleanUser(code);
        return true;
    }
}
