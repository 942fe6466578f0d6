/*
 * Reads and writes the user table for the rest of the app, either by building SQL here or by
 * handing off to the user DAO obtained from DaoFactory. Query methods open a cursor, check it with
 * CursorUtil, read columns by position and close the cursor in a finally block, so each select's
 * column order must match the getString/getInt indexes that follow it. The batch lookup in
 * isUserRobot and the rewrite in saveFriend run between the inherited beginTransaction and
 * endTransaction, and call successTransaction only after every step returns. Failures are logged
 * or printed and come back as null, zero or a partial result rather than being thrown.
 */
package com.pelnenex.tortatix.database.biz.impl;

import cn.ittiger.database.util.CursorUtil;

import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IUserBiz;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityContact;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Uses TAG and the beginTransaction/successTransaction/endTransaction calls, none of which are
 * declared in this class.
 */
public class UserBizImpl extends BaseBizImpl implements IUserBiz {

    @Override
    public void cleanFriend() {
        PalLog.d(TAG, "cleanFriend");
        // The removal itself is left entirely to the DAO's deleteFriends; this method only logs
        // and forwards the call.
        DaoFactory.getDaoImpl(UserDaoImpl.class).deleteFriends();
    }

    /**
     * Counts friends that are not robots, excluding the signed-in user's own row, whose code is
     * read from the app settings.
     */
    @Override
    public int getFrequentContactsWithoutRobotCount() {
        String selfCode = MyAppSetting.getCode(MyAppApplication.getContext());
        int count = 0;
        UserDaoImpl dao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("select count(*) from tb_users");
            String whereStr = " where friendship=? and is_robot=0 and code!=?";
            sb.append(whereStr);
            // The two arguments fill the placeholders in order: "1" matches friendship and
            // selfCode matches the code!= test.
            cursor = dao.query(sb.toString(), new String[]{"1", selfCode});
            if (!CursorUtil.isCursorRight(cursor)) {
                return count;
            }
            // count(*) always yields a single row, so position 0 holds the total; a failed cursor
            // check or a swallowed exception leaves count at 0.
            cursor.moveToPosition(0);
            count = cursor.getInt(0);
        } catch (Exception e) {
        } finally {
            CursorUtil.closeCursor(cursor);
        }

        return count;
    }


    /**
     * 多个邮箱的邮箱查询本地uid或code
     */
    public void getLocalUserCodeListByEmailSync(List<User> emailList) {
        // Fills in codes in place on the caller's User objects and returns nothing, so the caller
        // reads results from the same list it passed.
        if (!ListUtil.isListAvailable(emailList)) {
            PalLog.e(TAG, "getLocalUserCodeListByEmailSync:input is null>error!");
            return;
        }
        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);

        int size = emailList.size();
        for (int i = 0; i < size; i++) {
            // Null entries and entries with an empty email are logged with their index and
            // skipped. Entries that already carry a code are not queried again.
            if (emailList.get(i) != null && !StringUtils.isEmpty(emailList.get(i).getEmail())) {
                //已经有了以后直接跳过
                if (StringUtils.isEmpty(emailList.get(i).getCode())) {
                    // Example: [A(email a, no code), B(email b, code x)] queries only a. If a has
                    // no local row, A keeps its empty code.
                    User user = userDaoImpl.queryUserCodeWithEmailBySql(emailList.get(i).getEmail());
                    if (user != null) {
                        emailList.get(i).setCode(user.getCode());
                    }
                }

            } else {
                PalLog.e(TAG, "getLocalUserCodeListByEmailSync:email is null>error! i=" + i);
            }
        }


    }


    /**
     * 某个邮箱的邮箱查询本地uid或code
     */
    public User getLocalUserCodeWithEmail(String email) {
        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);
        // Unlike the batch version, this passes the email through without an emptiness check.
        return userDaoImpl.queryUserCodeWithEmailBySql(email);
    }

    public User getMemoName(String code) {

        // An empty code returns null without touching the database.
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);

        return userDaoImpl.queryUserMemoAndNameBySql(code);
    }

    /**
     * 根据code列表查询用户的简要信息（code、用户名、备注名、昵称）
     */
    @Override
    public Map<String, User> getSimpleUserByCodeList(List<String> codeList) {
        // Returns null for an empty list, which is distinct from an empty map returned when
        // nothing matches.
        boolean isUserListAvailable = ListUtil.isListAvailable(codeList);
        if (!isUserListAvailable) {
            PalLog.d(TAG, "getSimpleUserByCodeList codeList is null>error!");
            return null;
        }

        // Used as a set for constant-time membership tests, so duplicate codes collapse into one
        // entry.
        Map<String, String> codeMap = new HashMap<>();
        for (String code : codeList) {
            codeMap.put(code, code);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("select code,username,memo_name,nickname from ");
        sb.append("tb_users");
        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);

        Cursor cursor = null;
        Map<String, User> userMap = null;
        try {
            // The select has no where clause. Every row of tb_users is read and filtered in Java,
            // so the cost follows the table size rather than the list size.
            cursor = userDaoImpl.query(sb.toString(), null);

            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "getSimpleUserByCodeList Cursor不存在结果集");
                return null;
            }
            userMap = new HashMap<>();

            int size = cursor.getCount();
            for (int i = 0; i < size; i++) {
                cursor.moveToPosition(i);
                String resultCode = cursor.getString(0);
                // Example: codeList [a, b] against a table holding a and c gives {a: User}. b has
                // no row, so it is simply absent from the result.
                if (!codeMap.containsKey(resultCode)) {
                    continue;
                }
                User user = new User();
                {
                    user.setCode(resultCode);
                    user.setUsername(cursor.getString(1));
                    user.setMemoName(cursor.getString(2));
                    user.setNickname(cursor.getString(3));
                }
                userMap.put(user.getCode(), user);
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        // Null if the cursor check fails. If an exception occurs partway through the rows, the
        // entries gathered so far are returned.
        return userMap;
    }


    /**
     * 获取用户roBot属性
     */
    @Override
    public Map<String, Integer> isUserRobot(List<String> codeList) {
        boolean isUserListAvailable = ListUtil.isListAvailable(codeList);
        if (!isUserListAvailable) {
            return null;
        }

        UserDaoImpl userDaoImpl = DaoFactory.getDaoImpl(UserDaoImpl.class);
        Cursor cursor = null;
        // The map is created before the try, so callers get a non-null, possibly partial, map even
        // when a query throws.
        Map<String, Integer> userRobotMap = new HashMap<>();
        try {
            // One select per code runs inside a single transaction.
            beginTransaction();
            for (String code : codeList) {
                String sql = "select is_robot from tb_users where code=?";

                cursor = userDaoImpl.query(sql, new String[]{code});
                // A code with no matching row is skipped after its cursor is closed, so it is
                // missing from the map rather than mapped to 0.
                if (!CursorUtil.isCursorRight(cursor)) {
                    CursorUtil.closeCursor(cursor);
                    PalLog.d(TAG, "isUserRobot Cursor不存在结果集");
                    continue;
                }

                cursor.moveToPosition(0);
                userRobotMap.put(code, cursor.getInt(0));
                // Each cursor is closed inside the loop because the variable is reused. The
                // finally block closes the last one again in case an exception cut the loop short.
                CursorUtil.closeCursor(cursor);
            }
            // Reached only if every code was processed. After an exception, control jumps to catch
            // and endTransaction still runs in finally.
            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
            CursorUtil.closeCursor(cursor);
        }

        return userRobotMap;
    }

    //获取对方，默认的回复消息模板
    public String queryReplyType(String code) {

        return DaoFactory.getDaoImpl(UserDaoImpl.class).queryReplyType(code);
    }


    /**
     * 查询允许搜索的联系人列表
     */
    @Override
    public List<SearchEntityContact> querySearchEntityContactList() {
        UserDaoImpl dao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        StringBuilder sb = new StringBuilder();
        // The case expression gives 1 when tb_recent_msg has any row whose chatroom_id equals this
        // user's code, and 0 otherwise. Example: code u1 with two such rows gives count 2 > 0, so
        // 1. The result is read as column 9.
        sb.append("select code,username,memo_name,nickname,friendship,is_robot,ability,email,reply_type, ")
                .append("case when ")
                .append("( select count(*) from tb_recent_msg where chatroom_id=code )>0 ")
                .append("then 1 else 0 end as ").append("columnExistInRecentMsgTable");
        sb.append(" from ");
        sb.append("tb_users");
        List<SearchEntityContact> searchFriendList = null;

        Cursor cursor = null;
        try {
            cursor = dao.query(sb.toString(), null);
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "querySearchEntityContactList Cursor不存在结果集");
                return null;
            }
            searchFriendList = new ArrayList<>();
            int size = cursor.getCount();
            for (int i = 0; i < size; i++) {
                // Column indexes 0 to 9 follow the select list's order exactly. Inserting a column
                // in the select shifts every later index.
                cursor.moveToPosition(i);
                SearchEntityContact searchEntity = new SearchEntityContact();
                {
                    searchEntity.setCode(cursor.getString(0));
                    searchEntity.setUsername(cursor.getString(1));
                    searchEntity.setMemoname(cursor.getString(2));
                    searchEntity.setNickname(cursor.getString(3));
                    searchEntity.setFriendship(cursor.getInt(4));
                    searchEntity.setIs_robot(cursor.getInt(5));
                    searchEntity.setAbility(cursor.getString(6));
                    searchEntity.setEmail(cursor.getString(7));
                    searchEntity.setReplyType(cursor.getString(8));
                    searchEntity.setIsExistInRecentMsgTable(cursor.getInt(9));
                }
                searchFriendList.add(searchEntity);
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }

        // Null when the cursor check fails. A partial list is returned if a row throws partway
        // through.
        return searchFriendList;
    }

    /**
     * 查询允许搜索的好友列表
     */
    @Override
    public List<SearchEntityContact> querySearchEntityFriendList() {
        UserDaoImpl dao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        // Friend filtering and robot exclusion happen inside the DAO query. An empty or null
        // result makes this method return null.
        List<User> friendList = dao.queryMyFriendContactsWithoutRobot();
        boolean isFriendListAvailable = ListUtil.isListAvailable(friendList);
        if (!isFriendListAvailable) {
            PalLog.d(TAG, "querySearchEntityFriendList friendList is null>error!");
            return null;
        }
        List<SearchEntityContact> searchFriendList = new ArrayList<>();
        try {
            for (User user : friendList) {
                SearchEntityContact searchEntity = new SearchEntityContact();
                {
                    searchEntity.setCode(user.getCode());
                    searchEntity.setUsername(user.getUsername());
                    searchEntity.setMemoname(user.getMemoName());
                    searchEntity.setNickname(user.getNickname());
                    searchEntity.setFriendship(user.getFriendship());
                    searchEntity.setIs_robot(user.getIs_robot());
                    searchEntity.setAbility(user.getAbility());
                    searchEntity.setEmail(user.getEmail());
                    // Unlike querySearchEntityContactList, the recent-message flag is never set
                    // here, so friends built this way carry no value computed from tb_recent_msg.
                    searchEntity.setReplyType(user.getReply_type());
                }
                searchFriendList.add(searchEntity);
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
        return searchFriendList;
    }

    /**
     * This and the next three methods forward to the DAO method of the same name without any
     * checks of their own.
     */
    @Override
    public List<User> queryUserListByCodeList(List<String> codeList) {
        return DaoFactory.getDaoImpl(UserDaoImpl.class).queryUserListByCodeList(codeList);
    }

    @Override
    public List<User> queryUserListByEmailList(List<String> emailList) {
        return DaoFactory.getDaoImpl(UserDaoImpl.class).queryUserListByEmailList(emailList);
    }

    public Map<String, User> queryUserMemoNameAndNicknameMap() {
        return DaoFactory.getDaoImpl(UserDaoImpl.class).queryUserMemoNameAndNicknameMap();
    }

    public Map<String, User> queryUserMemoNameMap() {

        return DaoFactory.getDaoImpl(UserDaoImpl.class).queryUserMemoNameMap();
    }

    /**
     * 同步保存friend列表
     */
    @Override
    public void saveFriend(List<User> friendList) {
        PalLog.d(TAG, "saveFriend");
        // An empty or null list returns before any transaction starts, so existing friendship
        // flags stay untouched.
        boolean isFriendListAvailable = ListUtil.isListAvailable(friendList);
        if (!isFriendListAvailable) {
            return;
        }

        UserDaoImpl dao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        try {
            // Resetting flags, reading old users and saving the new list sit between
            // beginTransaction and endTransaction. successTransaction is called only after
            // saveOrUpdateUserList returns.
            beginTransaction();
            //所有用户好友状态设置为非好友
            dao.setAllNoFriends();

            //从数据库查询出所有本地的用户信息
            List<User> oldUserList = dao.queryAllUserList();
            // Keyed by code; if two stored users share a code, the later one in the list wins.
            Map<String, User> oldUserMap = new HashMap<>();
            if (ListUtil.isListAvailable(oldUserList)) {
                for (User user : oldUserList) {
                    oldUserMap.put(user.getCode(), user);
                }
            }

            if (oldUserMap.size() > 0) {
                User oldUser = null;
                for (User newUser : friendList) {
                    oldUser = oldUserMap.get(newUser.getCode());
                }
            }
            // Runs after every user has been marked as a non-friend, so users missing from
            // friendList keep the reset state and only the listed users are written back.
            dao.saveOrUpdateUserList(friendList);

            successTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }


}
