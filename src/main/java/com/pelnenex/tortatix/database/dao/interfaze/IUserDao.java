/*
 * Declares storage for users keyed by user code. Reads select by code, email, code or email lists,
 * message mode, robot status and visibility. Some reads return only part of each record, such as
 * memo names mapped by user code. Writes save single users or lists, change a single field such as
 * dnd or name, and clear friend status for every user.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public interface IUserDao {

    void createUserTable();

    boolean deleteUser(String userCode);

    List<User> queryAllUserList();

    void saveOrUpdateUserList(List<User> users);

    void setUserAttributes(String userCode, Map<String, Object> map);

    boolean updateUserDnd(String userCode, String dnd);

    List<User> queryFrequentContacts();

    Map<String,User> queryUserMemoNameMap();

    boolean deleteFriends();

    boolean setAllNoFriends();

    List<User> queryMyFriendContactsWithoutRobot();

    List<User> queryUserListByCodeList(List<String> contactList);

    void saveOrUpdateUser(User accountContact);

    List<User> queryUserList(boolean isOwn);

    List<String> selectAllUserCode();

    List<String> queryRobotCodeList();

    User queryUser(String userCode);

    User queryUserByEmail(String email);

    boolean insertSimpleUser(User user);

    String queryReplyType(String userCode);

    List<User> queryUserListByEmailList(List<String> em);

    HashSet<String> queryUserCodeListByMessageMode(String mode);

    List<User> queryInUserNotInUserDeptRelate();

    User queryUserCodeWithEmailBySql(String uCode);

    User queryUserMemoAndNameBySql(String uCode);

    Map<String,User> queryUserMemoNameAndNicknameMap();

    List<User> queryVisibleWithoutRobotUserList();

    boolean updateUserName(String uCode, String name);

}
