/*
 * Serializable holder pairing a department id with its name; instances start empty from the
 * no-argument constructor and are filled only through the setters, with no other logic.
 */
package com.pelnenex.tortatix.model.team;

import java.io.Serializable;

/**
 * 群聊信息
 *
 */
public final class RoomDeptInfo implements Serializable {
    private String deptId;
    private String departmentName;
    public RoomDeptInfo(){

    }

    public final String getDepartmentName() {
        return this.departmentName;
    }

    public final String getDeptId() {
        return this.deptId;
    }

    public final void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public final void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
