/*
 * Declares storage for the links between users and departments, one relation per deptId and user
 * code, with list saves, reads by pair, department or user, and per-column updates through a map.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.UserDeptRelate;

import java.util.List;
import java.util.Map;

public interface IUserDeptRelateDao {
    void createUserDeptRelateTable();

    void saveOrUpdateUserDeptRelate(UserDeptRelate userDept);

    void saveOrUpdateUserDeptRelateList(List<UserDeptRelate> userDeptList);

    UserDeptRelate queryUserDeptRelate(String deptId, String userCode);

    List<UserDeptRelate> queryUserDeptRelateList(String deptId);

    /**
     * The parameter order is user code, then deptId, the reverse of queryUserDeptRelate.
     */
    void deleteUserDeptRelate(String uCode, String deptId);

    void deleteAllUserRelate(String userCode);

    void deleteUserDeptRelate(String deptId);

    void updateUserDeptRelate(UserDeptRelate user);

    void setUserDeptRelateAttributes(String deptId, String userCode, Map<String, Object> udMap);

    UserDeptRelate queryUserDeptRelateByUserCode(String userCode);
}
