package com.pelnenex.tortatix.model;

/**
 * 团队成员所在的部门（SingleTeamMemberInfo.deptList 的元素）
 */
public class DeptMemberInfo {
}
