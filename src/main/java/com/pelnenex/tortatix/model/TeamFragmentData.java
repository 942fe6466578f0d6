/*
 * State for a team screen: the root team's id and name, the current team's id, name and depth, a
 * role int, and an optional DeptSelfPojo. Serializing it with a non-null deptInfo requires
 * DeptSelfPojo to be Serializable too, or writing it throws NotSerializableException.
 */
package com.pelnenex.tortatix.model;

import com.pelnenex.tortatix.database.biz.pojo.DeptSelfPojo;

import java.io.Serializable;

/**
* 团队界面的数据
 *
*/
public class TeamFragmentData implements Serializable{

    /**
     * Plain int with no named values in this class; 0 when never set.
     */
    private int role;
    private String rootTeamName;
    private String rootTeamId;

    private int deep;// 当前部分的层级
    private String teamId;
    private String teamName;

    private DeptSelfPojo deptInfo;//部门信息数据库表pojo
    public int getDeep() {
        return deep;
    }

    public DeptSelfPojo getDeptInfo() {
        return deptInfo;
    }

    public int getRole() {
        return role;
    }

    public String getRootTeamId() {
        return rootTeamId;
    }

    public String getRootTeamName() {
        return rootTeamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setDeptInfo(DeptSelfPojo deptInfo) {
        this.deptInfo = deptInfo;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRootTeamId(String rootTeamId) {
        this.rootTeamId = rootTeamId;
    }

    public void setRootTeamName(String rootTeamName) {
        this.rootTeamName = rootTeamName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
