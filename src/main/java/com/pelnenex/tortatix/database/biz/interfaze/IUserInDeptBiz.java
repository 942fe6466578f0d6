/*
 * Declares storage for which users belong to which departments: looking up one membership, listing
 * a department's members, saving one or a list with a relation check flag, simpler save variants
 * without that flag, and user lists that leave out robots. Department lookups can include
 * sub-departments.
 */
package com.pelnenex.tortatix.database.biz.interfaze;

import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.List;
import java.util.Map;

/**
 * 员工所属部门相关数据表的Biz
 *
 */
public interface IUserInDeptBiz
{
    UserInDeptPojo queryOneUserInDept(String queryUserCode, String queryDeptCode);

    List<UserInDeptPojo> queryUserInDeptByDeptId(String deptCode);

    /**
     * Both full save methods take checkRelative from the caller, while the simple variants below
     * leave it out.
     */
    void saveOrUpdateUserInDept(UserInDeptPojo userInDept, boolean checkRelative);

    void saveOrUpdateUserInDeptList(String deptCode, List<UserInDeptPojo> userInDeptPojos, boolean checkRelative);

    List<User> queryAllUserContainDeptNameWithoutRobot();

    List<UserInDeptPojo> queryAllUserGroupByDept();

    void saveOrUpdateSimpleUserInDept(UserInDeptPojo userInDept);

    void saveOrUpdateSimpleUserInDeptList(String deptId, List<UserInDeptPojo> userInDeptPojos);

    /**
     * Returns memberships in a map for the given user codes.
     */
    Map<String, UserInDeptPojo> getSimpleUserInDeptDataList(List<String> userCodeList);

	/**
	 * Same department lookup as queryUserInDeptByDeptId, with a flag to include sub-departments.
	 */
	List<UserInDeptPojo> queryUserInDeptByDeptIdWithSql(String deptCode, boolean isContainSubDept);
}
