/*
 * Links users, departments and the user-to-department relation table. Readers join these tables
 * with raw SQL, or look up records one by one through the DAOs, and turn the rows into
 * UserInDeptPojo or User objects. Writers split a UserInDeptPojo back into a UserDeptRelate row
 * and a User row, always writing the relation first. The list writers run inside one transaction
 * from the base class: they delete every relation row of the given department, then write each
 * pojo, so the department's old membership is replaced by the list. Several readers create the
 * tables before querying, and results are null in some failure cases and an empty list in others,
 * so callers must check both.
 */
package com.pelnenex.tortatix.database.biz.impl;

import android.text.TextUtils;

import cn.ittiger.database.util.CursorUtil;

import com.google.gson.Gson;
import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IUserInDeptBiz;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.dao.domain.Department;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.domain.UserDeptRelate;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.UserDeptRelateDaoImpl;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TAG, getSQLiteDB, checkParamsEmpty and the begin/success/end transaction helpers are not
 * declared here, so they come from BaseBizImpl; every method below relies on them.
 */
public class UserInDeptBizImpl extends BaseBizImpl implements IUserInDeptBiz {

    /**
     * 检查部门员工关系表以及员工表
     *
     */
    public void checkUserRelateTableAndUserTable() {
        // Asks each DAO to create its table, relation table first. The replace-based list writer
        // calls this only when isNeedCheckTables is true, and it does so before its transaction
        // opens.
        UserDeptRelateDaoImpl userDeptRelateDao = DaoFactory.getDaoImpl(UserDeptRelateDaoImpl.class);
        userDeptRelateDao.createUserDeptRelateTable();

        UserDaoImpl userDao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        userDao.createUserTable();
    }

    /**
     * Reads every relation row joined with its department and keeps only rows whose code is in
     * userCodeList, keyed by code. A user with several relation rows keeps only the last one in
     * cursor order; for example, with codes [u1] and rows (u1,d1),(u1,d2), the result is {u1 ->
     * d2}. Returns null for a null or empty list, or when CursorUtil rejects the cursor. Returns
     * an empty map when rows exist but none match.
     */
    @Override
    public Map<String, UserInDeptPojo> getSimpleUserInDeptDataList(List<String> userCodeList) {
        if (!ListUtil.isListAvailable(userCodeList)) {
            PalLog.d(TAG, "getSimpleUserInDeptDataList userCodeList is null>error!");
            return null;
        }
        // Used as a set: containsKey gives a constant-time lookup per row, and duplicate codes in
        // the input collapse into one entry.
        Map<String, String> userCodeMap = new HashMap<>();
        for (String userCode : userCodeList) {
            userCodeMap.put(userCode, userCode);
        }
        // The SQL has no filter on code, so the whole join is read and filtered in Java. The four
        // selected columns (code, dept_id, dept_name, activated) must stay in this order because
        // they are read by index 0 to 3 below.
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("select ");
        sbSql.append("tb_user_dept_relate");
        sbSql.append(".");
        sbSql.append("code").append(",").append("tb_user_dept_relate").append(".").append("dept_id").append(",").append("tb_department").append(".").append("dept_name").append(",").append("tb_user_dept_relate").append(".").append("activated");
        sbSql.append(" from ");
        sbSql.append("tb_department");
        sbSql.append(",");
        sbSql.append("tb_user_dept_relate");
        sbSql.append(" where ");
        sbSql.append("tb_user_dept_relate");
        sbSql.append(".");
        sbSql.append("dept_id");
        sbSql.append("=");
        sbSql.append("tb_department");
        sbSql.append(".");
        sbSql.append("dept_id");

        Map<String,UserInDeptPojo> userInDeptMap=null;
        Cursor cursor = null;
        try {
            cursor = getSQLiteDB().query(sbSql.toString(), null);
            if (CursorUtil.isCursorRight(cursor)) {
                userInDeptMap = new HashMap<>();
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    // Each row is reached by absolute position 0..count-1, not by moveToNext, so
                    // the loop bound comes only from getCount.
                    cursor.moveToPosition(i);
                    String userCode = cursor.getString(0);
                    if(userCodeMap.containsKey(userCode)){
                        UserInDeptPojo userInDeptPojo=new UserInDeptPojo();
                        userInDeptPojo.setCode(userCode);
                        userInDeptPojo.setDeptId(cursor.getString(1));
                        userInDeptPojo.setDeptName(cursor.getString(2));
                        userInDeptPojo.setActivated(cursor.getInt(3));
                        // put replaces an earlier entry for the same code; that is why only one
                        // department per user survives.
                        userInDeptMap.put(userCode,userInDeptPojo);
                    }
                }
            } else {
                PalLog.d(TAG, "getSimpleUserInDeptDataList Cursor不存在结果集");
                return null;
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            return userInDeptMap;
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return userInDeptMap;
    }

    /**
     * 查询有部门的员工（含部门信息），再追加所有员工（不含部门信息）
     */
    @Override
    public List<UserInDeptPojo> queryAllUserGroupByDept() {
        // Returns two groups in one list. The first holds one entry per (user, department) pair
        // from the join. The second holds dept-less entries for users from queryAllUserList. A
        // user who belongs to a department can therefore appear in both groups.
        PalLog.d(TAG, "queryAllUserInDept");

        // Creating all three tables first keeps the join from failing on a database where one of
        // them has not been created yet.
        getSQLiteDB().createTable(Department.class);
        getSQLiteDB().createTable(User.class);
        getSQLiteDB().createTable(UserDeptRelate.class);
        List<UserInDeptPojo> listUsers = new ArrayList<>();

        //联合查询部门

        String sql = "select * from tb_department,tb_users,tb_user_dept_relate where tb_user_dept_relate.code=tb_users.code and tb_user_dept_relate.dept_id=tb_department.dept_id" + " and (tb_users.chat_auth!=?  or tb_users.chat_auth is NULL);";
        // The bound "0" removes users whose chat_auth equals 0. A NULL chat_auth must be kept
        // explicitly, because in SQL a comparison with NULL is never true. For example, chat_auth
        // 0 is dropped, while 1 and NULL are kept. The code and dept_id columns appear twice in
        // the select * result, but the join makes both copies equal, so getColumnIndex reads the
        // same value either way.
        Cursor cursor = getSQLiteDB().query(sql, new String[]{"0"});
        // A rejected cursor is only closed and logged; the method then goes on to append users, so
        // the result can hold only dept-less entries.
        if (CursorUtil.isCursorRight(cursor)) {
            int count = cursor.getCount();
            try {
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    UserInDeptPojo userInDeptPojo = new UserInDeptPojo();
                    userInDeptPojo.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    userInDeptPojo.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                    userInDeptPojo.setMemoName(cursor.getString(cursor.getColumnIndex("memo_name")));
                    userInDeptPojo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    userInDeptPojo.setDeptId(cursor.getString(cursor.getColumnIndex("dept_id")));
                    userInDeptPojo.setDeptName(cursor.getString(cursor.getColumnIndex("dept_name")));
                    listUsers.add(userInDeptPojo);
                }
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                e.printStackTrace();
                return null;

            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "Cursor不存在结果集");
        }
        // This pass adds every user without department fields (see buildUserNotInDeptPojo), even
        // users already listed with a department above.
        UserDaoImpl userDao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        List<User> listAllUser = userDao.queryAllUserList();
        if (listAllUser != null && !listAllUser.isEmpty()) {
            for (User tempUser : listAllUser) {
                // 选人（非转发）模式下跳过机器人
                if (!SelectUserMemory.isInSelectUser() || SelectUserMemory.isSelectModeForwarding() || !User.isRobot(tempUser)) {
                    listUsers.add(buildUserNotInDeptPojo(tempUser));
                }
            }
        }
        return listUsers;
    }

    @Override
    public List<User> queryAllUserContainDeptNameWithoutRobot() {
        // Each returned User has its department names attached through setAppendDeptName. Returns
        // null when the DAO list is null or empty; otherwise it returns the same list, with its
        // User objects changed in place.
        PalLog.d(TAG, "queryAllUserContainDeptNameWithoutRobot");
        getSQLiteDB().createTable(Department.class);
        getSQLiteDB().createTable(User.class);
        getSQLiteDB().createTable(UserDeptRelate.class);

        UserDaoImpl userDao = DaoFactory.getDaoImpl(UserDaoImpl.class);

        List<User> listAllUser = userDao.queryVisibleWithoutRobotUserList();
        if (null != listAllUser && 0 != listAllUser.size()) {

            // 仅用于拼接"部门"字段，在一个事务中逐个查询
            try {
                // If an exception escapes, successTransaction is skipped and endTransaction in the
                // finally block still runs. The list is still returned with whatever names were
                // set before the failure.
                beginTransaction();
                for (User user : listAllUser) {
                    // The user's code is bound as a parameter, and each user gets its own query,
                    // so the number of queries grows with the number of users.
                    String referalSql = "select dept_name from tb_user_dept_relate,tb_department where tb_user_dept_relate.code=? and tb_user_dept_relate.dept_id=tb_department.dept_id";

                    Cursor deptCursor = getSQLiteDB().query(referalSql, new String[]{user.getCode()});
                    // Users with no department rows never get setAppendDeptName called, so they
                    // keep whatever value their User object already had.
                    if (CursorUtil.isCursorRight(deptCursor)) {
                        int deptCount = deptCursor.getCount();
                        try {
                            List<String> userDeptList = new ArrayList<>();
                            for (int j = 0; j < deptCount; j++) {
                                deptCursor.moveToPosition(j);
                                String deptName = deptCursor.getString(deptCursor.getColumnIndex("dept_name"));
                                userDeptList.add(deptName);
                            }
                            // The names are passed in cursor order with the separator "|"; for
                            // example, a user in departments A and B sends [A, B].
                            user.setAppendDeptName(CommonUtil.appendStringListToString(userDeptList, "|"));
                        } catch (Exception e) {
                            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
                        } finally {
                            CursorUtil.closeCursor(deptCursor);
                        }
                    } else {
                        CursorUtil.closeCursor(deptCursor);
                    }
                }
                successTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endTransaction();
            }
            return listAllUser;
        }
        return null;
    }

    /**
     * 查询某条员工及其部门的具体信息
     *
     * @param deptId 部门id
     * @param code   员工code
     */
    @Override
    public UserInDeptPojo queryOneUserInDept(String deptId, String code) {
        // Needs one relation row matching both code and deptId, plus the user row for code. If
        // either is missing, the result is null. Otherwise department-side fields come from the
        // relation and personal fields from the user.
        PalLog.d(TAG, "queryOneUserInDept deptId->" + deptId + ", code->" + code);
        if (checkParamsEmpty(deptId, code)) {
            return null;
        }
        UserDeptRelateDaoImpl userDeptRelateDaoImpl = DaoFactory.getDaoImpl(UserDeptRelateDaoImpl.class);
        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);
        if (userDeptRelateDaoImpl == null || userDaoImpl == null) {
            PalLog.d(TAG, "userDeptRelateDao为空或userDao为空");
            return null;
        }
        UserDeptRelate queryResult = userDeptRelateDaoImpl.queryUserDeptRelate(code, deptId);
        User user = userDaoImpl.queryUser(code);
        if (queryResult == null || user == null) {
            PalLog.d(TAG, "userDeptRelate为空或user为空");
            return null;
        }

        return buildUserInDeptPojo(queryResult, user);
    }

    /**
     * 查询某个部门的所有员工
     *
     * @param deptId 部门id
     */
    @Override
    public List<UserInDeptPojo> queryUserInDeptByDeptId(String deptId) {
        // Makes one relation query for the department, then one queryUser call per relation row.
        // Returns null for empty input, a missing DAO or no relation rows. Relations whose user is
        // missing are skipped, so the list can be shorter than the relation rows, or empty but not
        // null.
        PalLog.d(TAG, "queryUserInDeptByDeptId deptId=" + deptId);
        if (checkParamsEmpty(deptId)) {
            return null;
        }
        UserDeptRelateDaoImpl userDeptRelateDao = DaoFactory.getDaoImpl(UserDeptRelateDaoImpl.class);
        if (userDeptRelateDao == null) {
            PalLog.d(TAG, "userDeptRelateDao为空");
            return null;
        }
        List<UserDeptRelate> queryResult = userDeptRelateDao.queryUserDeptRelateList(deptId);
        if (queryResult == null || queryResult.size() == 0) {
            PalLog.d(TAG, "查询出userDeptRelateList为空");
            return null;
        }
        UserDaoImpl userDao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        if (userDao == null) {
            PalLog.d(TAG, "userDao为空");
            return null;
        }
        List<UserInDeptPojo> resultList = new ArrayList<>();
        for (UserDeptRelate userDeptRelate : queryResult) {
            String code = userDeptRelate.getCode();
            User user = userDao.queryUser(code);
            if (user == null) {
                PalLog.d(TAG, "code->" + code + "user为空");
                continue;
            }

            resultList.add(buildUserInDeptPojo(userDeptRelate, user));
        }
        return resultList;
    }


    /**
     * 查询某个部门的所有员工
     *
     * @param deptId          部门id
     * @param isSearchHidden: true：查询被隐藏的成员 false:不查询被隐藏的成员
     */
    @Override
    public List<UserInDeptPojo> queryUserInDeptByDeptIdWithSql(String deptId, boolean isSearchHidden) {
        // Does the same job as queryUserInDeptByDeptId with a single join. Returns an empty list
        // when the cursor is rejected and null when reading a row throws. Only the user and
        // relation tables are created, since no department columns are read.
        PalLog.d(TAG, "queryUserInDeptByDeptIdWithSql deptId=" + deptId);
        if (checkParamsEmpty(deptId)) {
            return null;
        }
        getSQLiteDB().createTable(User.class);
        getSQLiteDB().createTable(UserDeptRelate.class);

        // With isSearchHidden false, the built SQL is: select * from tb_user_dept_relate as a,
        // tb_users as b where a.dept_id=? and a.code = b.code and a.activated = 1. With
        // isSearchHidden true, the activated filter is left out.
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append("tb_user_dept_relate").append(" as a").append(", ");
        sql.append("tb_users").append(" as b ");
        sql.append("where ");
        sql.append("a.").append("dept_id");
        sql.append("=?");
        sql.append(" and ");
        sql.append("a.").append("code").append(" = b.").append("code");
        if (!isSearchHidden) {
            sql.append(" and a.").append("activated").append(" = 1");
        }

        List<UserInDeptPojo> resultList = new ArrayList<>();
        Cursor cursor = getSQLiteDB().query(sql.toString(), new String[]{deptId});
        if (CursorUtil.isCursorRight(cursor)) {
            int count = cursor.getCount();
            try {
                // One Gson instance is fetched before the loop and reused for every row's JSON.
                Gson gson = GsonUtil.getInstance().getGson();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    UserInDeptPojo userInDeptPojo = new UserInDeptPojo();
                    userInDeptPojo.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    userInDeptPojo.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                    userInDeptPojo.setMemoName(cursor.getString(cursor.getColumnIndex("memo_name")));
                    userInDeptPojo.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                    userInDeptPojo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    userInDeptPojo.setFriendship(cursor.getInt(cursor.getColumnIndex("friendship")));
                    // Avatar is the only field taken from json_content, by parsing it as a User.
                    // An empty or null json_content leaves the avatar unset, while all other
                    // fields come straight from columns.
                    String json_content = cursor.getString(cursor.getColumnIndex("json_content"));
                    if (!TextUtils.isEmpty(json_content)) {
                        User user = gson.fromJson(json_content, User.class);
                        userInDeptPojo.setAvatar(user.getAvatar());
                    }
                    userInDeptPojo.setDeptId(cursor.getString(cursor.getColumnIndex("dept_id")));
                    userInDeptPojo.setActivated(cursor.getInt(cursor.getColumnIndex("activated")));
                    userInDeptPojo.setRole(cursor.getInt(cursor.getColumnIndex("role")));
                    userInDeptPojo.setIsInDept(cursor.getInt(cursor.getColumnIndex("in_dept")));
                    resultList.add(userInDeptPojo);
                }
            } catch (Exception e) {
                PalLog.d(TAG, e.toString());
                return null;
            } finally {
                CursorUtil.closeCursor(cursor);
            }
        } else {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "queryUserInDeptByDeptIdWithSql:Cursor不存在结果集");
        }
        return resultList;
    }


    /**
     * 构造用户部门信息
     *
     * @param userDeptRelate 用户部门关系数据
     * @param user           用户具体信息
     */
    private UserInDeptPojo buildUserInDeptPojo(UserDeptRelate userDeptRelate, User user) {
        if (userDeptRelate == null || user == null) {
            PalLog.d(TAG, "userDeptRelate或user为空");
            return null;
        }

        // Personal fields come from user. The dept id, role, in-dept flag, activated flag and
        // depth come from userDeptRelate. The last constructor argument is always 0.
        return new UserInDeptPojo(user.getCode(), user.getUsername(), user.getNickname(), user.getEmail(), user.getTelephone(), user.getFriendship(), user.getMemoName(), user.getAvatar(), userDeptRelate.getDeptId(), userDeptRelate.getRole(), userDeptRelate.getIsInDept(), userDeptRelate.getActivated(), user.getContact(), user.getDescription(), userDeptRelate.getDepth(), user.getUser_hash(), user.getAccountId(), user.getChat_auth(), 0);
    }

    /**
     * 构造用户部门信息
     *
     * @param user 用户具体信息
     */
    private UserInDeptPojo buildUserNotInDeptPojo(User user) {
        if (user == null) {
            PalLog.d(TAG, "user为空");
            return null;
        }
        UserDeptRelate userDeptRelate = new UserDeptRelate();
        // The department-side arguments come from a newly constructed UserDeptRelate, so they hold
        // that class's initial values. The argument order matches buildUserInDeptPojo, so both
        // pojo kinds line up field by field.
        return new UserInDeptPojo(user.getCode(), user.getUsername(), user.getNickname(), user.getEmail(), user.getTelephone(), user.getFriendship(), user.getMemoName(), user.getAvatar(), userDeptRelate.getDeptId(), userDeptRelate.getRole(), userDeptRelate.getIsInDept(), userDeptRelate.getActivated(), user.getContact(), user.getDescription(), userDeptRelate.getDepth(), user.getUser_hash(), user.getAccountId(), user.getChat_auth(), 0);

    }

    /**
     * 更新用户和部门的关联以及部门与关联的关系
     *
     * @param userInDeptPojo 用户和部门的负载类，可以拿到需要的Pojo类
     */
    @Override
    public void saveOrUpdateSimpleUserInDept(UserInDeptPojo userInDeptPojo) {
        // Writes the relation through the DAO's save-or-update path. On the user side it only sets
        // code and username, so other columns of an existing user row are left as they are.
        if (checkParamsEmpty(userInDeptPojo)) {
            return;
        }
        saveOrUpdateUserDeptRelate(userInDeptPojo);
        saveOrUpdateDeptSimpleUser(userInDeptPojo);
    }

    /**
     * 更新用户和部门的关联以及部门与关联的关系
     *
     * @param userInDeptPojo 用户和部门的负载类，可以拿到需要的Pojo类
     */
    public void saveOrUpdateSimpleUserInDeptByRepalce(UserInDeptPojo userInDeptPojo) {
        // Same as saveOrUpdateSimpleUserInDept, except that the relation row goes through the
        // DAO's replace path.
        if (checkParamsEmpty(userInDeptPojo)) {
            return;
        }
        replaceUserDeptRelate(userInDeptPojo);
        saveOrUpdateDeptSimpleUser(userInDeptPojo);
    }

    /**
     * 批量更新用户和部门的关联以及部门与关联的关系
     *
     * @param deptId             部门ID
     * @param userInDeptPojoList 用户和部门的负载类列表，可以拿到需要的Pojo类
     */
    @Override
    public void saveOrUpdateSimpleUserInDeptList(String deptId, List<UserInDeptPojo> userInDeptPojoList) {
        // userInDeptPojoList must be non-null, because the log line reads its size before any
        // check runs.
        PalLog.d(TAG, "saveOrUpdateSimpleUserInDeptList deptId->" + deptId + ",userInDeptPojoList size->" + userInDeptPojoList.size());
        if (checkParamsEmpty(deptId)) {
            return;
        }
        try {
            // The delete and every write share one transaction. Exceptions are caught and printed,
            // so a failed batch skips successTransaction and the caller is never told. The delete
            // uses only the deptId parameter, while each pojo writes its own deptId.
            beginTransaction();
            deleteUserDeptRelate(deptId);
            for (UserInDeptPojo userInDeptPojo : userInDeptPojoList) {
                saveOrUpdateSimpleUserInDept(userInDeptPojo);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }

    /**
     * 批量更新用户和部门的关联以及部门与关联的关系
     *
     * @param deptId             部门ID
     * @param userInDeptPojoList 用户和部门的负载类列表，可以拿到需要的Pojo类
     */
    public void saveOrUpdateSimpleUserInDeptListByReplace(String deptId, List<UserInDeptPojo> userInDeptPojoList, boolean isNeedCheckTables) {
        // Both the log line and the loop need a non-null list. All user codes are read once inside
        // the transaction, and that list decides for each pojo whether to update the name or
        // insert a new user. For example, with codes [u1,u2], pojo u2 is updated and pojo u3 is
        // inserted. If no codes come back, every pojo is inserted.
        PalLog.d(TAG, "saveOrUpdateSimpleUserInDeptListByReplace deptId->" + deptId + ",userInDeptPojoList size->" + userInDeptPojoList.size() + "Thread:" + Thread.currentThread().getName());
        if (checkParamsEmpty(deptId)) {
            return;
        }
        // The table check runs before beginTransaction, so the table creation happens outside the
        // batch.
        if (isNeedCheckTables) {
            checkUserRelateTableAndUserTable();
        }
        try {
            beginTransaction();
            deleteUserDeptRelate(deptId);
            UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);
            List<String> userCodeList = userDaoImpl.selectAllUserCode();
            for (UserInDeptPojo userInDeptPojo : userInDeptPojoList) {
                replaceUserDeptRelate(userInDeptPojo);
                if (isUseInUserList(userInDeptPojo, userCodeList)) {
                    updateUserName(userDaoImpl, userInDeptPojo);
                } else {
                    insertSimpleUser(userDaoImpl, userInDeptPojo);
                }
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }

    /**
     * 更新用户和部门的关联以及部门与关联的关系
     *
     * @param userInDeptPojo    用户和部门的负载类，可以拿到需要的Pojo类
     * @param ifUpdateFriendship 是否要更新好友关系，false则不更新
     */
    @Override
    public void saveOrUpdateUserInDept(UserInDeptPojo userInDeptPojo, boolean ifUpdateFriendship) {
        // Unlike the simple variant, this writes the full user record built from the pojo;
        // friendship handling is decided in saveOrUpdateUser.
        if (checkParamsEmpty(userInDeptPojo)) {
            return;
        }
        saveOrUpdateUserDeptRelate(userInDeptPojo);
        saveOrUpdateUser(userInDeptPojo, ifUpdateFriendship);
    }

    /**
     * 批量更新用户和部门的关联以及部门与关联的关系
     *
     * @param deptId             部门ID
     * @param userInDeptPojoList 用户和部门的负载类列表，可以拿到需要的Pojo类
     * @param ifUpdateFriendship 是否要更新好友关系，false则不更新
     */
    @Override
    public void saveOrUpdateUserInDeptList(String deptId, List<UserInDeptPojo> userInDeptPojoList, boolean ifUpdateFriendship) {
        // The list must be non-null, since the log reads its size. The delete-then-write order and
        // the error handling are the same as in saveOrUpdateSimpleUserInDeptList.
        PalLog.d(TAG, "saveOrUpdateUserInDeptList deptId->" + deptId + ",userInDeptPojoList size->" + userInDeptPojoList.size() + ",ifUpdateFriendship->" + ifUpdateFriendship);
        if (checkParamsEmpty(deptId)) {
            return;
        }
        try {
            beginTransaction();
            deleteUserDeptRelate(deptId);
            for (UserInDeptPojo userInDeptPojo : userInDeptPojoList) {
                saveOrUpdateUserInDept(userInDeptPojo, ifUpdateFriendship);
            }
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }

    /**
     * 更新用户和部门的关联以及部门与关联的关系
     *
     * @param userInDeptPojo 用户和部门的负载类，可以拿到需要的Pojo类
     */
    private void saveOrUpdateUserDeptRelate(UserInDeptPojo userInDeptPojo) {
        if (checkParamsEmpty(userInDeptPojo)) {
            return;
        }
        // The pojo's username is copied into the relation row as well as into the user row.
        UserDeptRelate userDeptRelate = new UserDeptRelate(userInDeptPojo.getCode(), userInDeptPojo.getUsername(), userInDeptPojo.getDeptId(), userInDeptPojo.getRole(), userInDeptPojo.getIsInDept(), userInDeptPojo.getActivated(), userInDeptPojo.getDepth());
        UserDeptRelateDaoImpl userDeptRelateDaoImpl = DaoFactory.getDaoImpl(UserDeptRelateDaoImpl.class);
        if (userDeptRelateDaoImpl == null) {
            PalLog.d(TAG, "userDeptRelateDaoImpl为空");
            return;
        }
        userDeptRelateDaoImpl.saveOrUpdateUserDeptRelate(userDeptRelate);
    }

    /**
     * Builds the same relation row as saveOrUpdateUserDeptRelate, but hands it to the DAO's
     * replace method.
     */
    private void replaceUserDeptRelate(UserInDeptPojo userInDeptPojo) {
        if (checkParamsEmpty(userInDeptPojo)) {
            return;
        }
        UserDeptRelate userDeptRelate = new UserDeptRelate(userInDeptPojo.getCode(), userInDeptPojo.getUsername(), userInDeptPojo.getDeptId(), userInDeptPojo.getRole(), userInDeptPojo.getIsInDept(), userInDeptPojo.getActivated(), userInDeptPojo.getDepth());
        UserDeptRelateDaoImpl userDeptRelateDaoImpl = DaoFactory.getDaoImpl(UserDeptRelateDaoImpl.class);
        if (userDeptRelateDaoImpl == null) {
            PalLog.d(TAG, "replaceUserDeptRelate:userDeptRelateDaoImpl为空");
            return;
        }
        userDeptRelateDaoImpl.replaceUserDeptRelate(userDeptRelate);
    }

    /**
     * 更新用户信息
     *
     * @param userInDeptPojo 用户和部门的负载类，可以拿到需要的Pojo类
     */
    private void saveOrUpdateUser(UserInDeptPojo userInDeptPojo, boolean ifUpdateFriendship) {
        if (checkParamsEmpty(userInDeptPojo)) {
            return;
        }
        // A new User is built from the pojo and then saved. Fields not passed to this constructor
        // take whatever the constructor leaves in them.
        User user = new User(userInDeptPojo.getCode(), userInDeptPojo.getUsername(), userInDeptPojo.getNickname(), userInDeptPojo.getEmail(), userInDeptPojo.getTelephone(), userInDeptPojo.getMemoName(), userInDeptPojo.getAvatar(), userInDeptPojo.getContact(), userInDeptPojo.getDescription(), userInDeptPojo.getUser_hash(), userInDeptPojo.getAccountid(), userInDeptPojo.getSex(), userInDeptPojo.getRoom_code(), userInDeptPojo.getJobnum());
        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);
        if (userDaoImpl == null) {
            PalLog.d(TAG, "userDao为空");
            return;
        }
        // When ifUpdateFriendship is false, the stored friendship value is carried over so this
        // save does not change it. For example, if the DB holds 1 and the pojo holds 0, the saved
        // value is 1. A user not yet in the DB keeps the friendship value the new User starts
        // with.
        if (ifUpdateFriendship) {
            user.setFriendship(userInDeptPojo.getFriendship());
        } else {
            User userInDb = userDaoImpl.queryUser(userInDeptPojo.getCode());
            if (userInDb != null) {
                user.setFriendship(userInDb.getFriendship());
            }
        }
        userDaoImpl.saveOrUpdateUser(user);
    }

    /**
     * 更新部门用户基本信息
     *
     * @param userInDeptPojo 用户和部门的负载类，可以拿到需要的Pojo类
     */
    private boolean saveOrUpdateDeptSimpleUser(UserInDeptPojo userInDeptPojo) {
        // Loads the stored user, changes only the username and saves it, so other columns survive.
        // If no row exists, it saves a new User carrying just code and username. Returns false for
        // empty input or a missing DAO, and true once the save call returns.
        boolean isSuccess = false;
        if (checkParamsEmpty(userInDeptPojo)) {
            return isSuccess;
        }
        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);
        if (userDaoImpl == null) {
            PalLog.e(TAG, "userDao为空");
            return isSuccess;
        }
        User userInDb = userDaoImpl.queryUser(userInDeptPojo.getCode());
        if (userInDb == null) {
            userInDb = new User();
            userInDb.setCode(userInDeptPojo.getCode());
        }
        userInDb.setUsername(userInDeptPojo.getUsername());
        userDaoImpl.saveOrUpdateUser(userInDb);
        isSuccess = true;
        return isSuccess;
    }

    /**
     * 判断一个用户code是不是在用户表中
     */
    private boolean isUseInUserList(UserInDeptPojo userInDeptPojo, List<String> userCodeList) {
        // contains does a linear scan of the list for each pojo. A null pojo or an empty code list
        // returns false, which sends the caller down the insert path.
        if (userInDeptPojo == null || !ListUtil.isListAvailable(userCodeList)) {
            PalLog.e(TAG, "isUseInUserList:input is null>error!");
            return false;
        }
        return userCodeList.contains(userInDeptPojo.getCode());
    }

    /**
     * 插入一个简单用户
     */
    private boolean insertSimpleUser(UserDaoImpl userDaoImpl, UserInDeptPojo userInDeptPojo) {
        // Only code and username are set on the inserted user; every other field keeps its initial
        // value.
        boolean isSuccess = false;
        if (checkParamsEmpty(userInDeptPojo)) {
            return isSuccess;
        }
        User userInDb = new User();
        userInDb.setCode(userInDeptPojo.getCode());
        userInDb.setUsername(userInDeptPojo.getUsername());
        userDaoImpl.insertSimpleUser(userInDb);
        isSuccess = true;
        return isSuccess;
    }

    /**
     * 更新一个userName
     */
    private boolean updateUserName(UserDaoImpl userDaoImpl, UserInDeptPojo userInDeptPojo) {
        // Updates the username column for the pojo's code through the DAO and returns true once
        // that call returns; unlike the other writers, it runs no empty-input check.
        boolean isSuccess = false;
        User userInDb = new User();
        userDaoImpl.updateUserName(userInDeptPojo.getCode(), userInDeptPojo.getUsername());
        isSuccess = true;
        return isSuccess;
    }

    /**
     * 删除用户的部门关系信息
     *
     * @param deptId 部门ID
     */
    private void deleteUserDeptRelate(String deptId) {
        // Removes every relation row of the department. Nothing happens when deptId is empty or
        // the DAO is missing, and callers still go on to write their lists.
        PalLog.d(TAG, "deleteUserDeptRelate deptId->" + deptId);
        if (checkParamsEmpty(deptId)) {
            return;
        }
        UserDeptRelateDaoImpl userDeptRelateDaoImpl = DaoFactory.getDaoImpl(UserDeptRelateDaoImpl.class);
        if (userDeptRelateDaoImpl != null) {
            userDeptRelateDaoImpl.deleteUserDeptRelate(deptId);
        }
    }
}
