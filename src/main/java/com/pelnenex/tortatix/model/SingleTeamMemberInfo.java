/*
 * Department member lists for one company, stamped with a time string; all three fields are set
 * and read through plain accessors, and deptList stays null until set.
 */
package com.pelnenex.tortatix.model;

import java.util.List;

public class SingleTeamMemberInfo {
    private String time; // 当前团队用于服务器时间比较的字段
    private String companyId;
    List<DeptMemberInfo> deptList;

    public String getCompanyId() {
        return companyId;
    }

    public List<DeptMemberInfo> getDeptList() {
        return deptList;
    }

    public String getTime() {
        return time;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeptList(List<DeptMemberInfo> deptList) {
        this.deptList = deptList;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
