/*
 * Declares storage for the department tree, in which each department is found by deptId and
 * grouped under a parentId. Callers can read one level of children or a whole subtree, save single
 * departments or lists, change columns through an attribute map, and delete a department or a
 * user's admin departments.
 */
package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.Department;

import java.util.List;
import java.util.Map;

public interface IDepartmentDao {
    void createDepartmentTable();

    void saveOrUpdateDepartment(Department dept);

    Department queryDepartment(String deptId);

    List<Department> queryChildDepartments(String parentId);

    void saveOrUpdateAllTeamList(List<Department> trees);

    List<Department> queryAllTreeDepartmentList(String parentId);

    void deleteDepartments(String deptId);

    void deleteAllAdminDepartments(String userCode);

    List<Department> queryAdminDepartmentList();

    void setDepartmentAttributes(String deptId, Map<String, Object> map);

    List<Department> queryAllChildDepartmentList(String deptId);

    void deleteAppointDepartment(String deptId);

    int queryDepartmentNum(String parentId, boolean isAll);

    void saveOrUpdateDepartmentList(List<Department> departmentList);

    List<Department> queryChildDepartmentsAdmin(String parentId);
}
