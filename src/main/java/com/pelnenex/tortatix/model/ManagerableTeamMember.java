/*
 * Tree node for a department or company. sub_team holds child nodes of the same type, and because
 * the class is Serializable, a node is serialized together with its whole subtree.
 * changetCompanyInfoToDept lets a company entry sit in the same tree as a top-level department.
 */
package com.pelnenex.tortatix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用于管理的团队成员bean类
 */

public class ManagerableTeamMember implements Serializable{
    /**
     * Plain int copied in and out, with no named values in this class.
     */
    private int manageable;
    private String dept_hash;
    /**
     * Null until set; callers walking the tree must handle null as well as an empty list.
     */
    private List<ManagerableTeamMember> sub_team;

    private String dept_id;// 部门ID
    private String dept_name;// 部门名
    private String parent_id;// 父部门id
    private String dept_avatar; // 部门头像

    private String company_id;
    private String company_name;

    private String nameStr;//自己给加的显示字符串

    /**
     * Rewrites this node in place and returns it for chaining: parent_id becomes "0", and the
     * company id and name replace dept_id and dept_name. E.g. company_id C1 gives dept_id C1. The
     * company fields stay as they were, and any earlier dept values are lost.
     */
    public ManagerableTeamMember changetCompanyInfoToDept() {
        parent_id = "0";
        dept_id = company_id;
        dept_name = company_name;
        return this;
    }


    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDept_avatar() {
        return dept_avatar;
    }

    public String getDept_hash() {
        return dept_hash;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public int getManageable() {
        return manageable;
    }

    public String getNameStr() {
        return nameStr;
    }

    public String getParent_id() {
        return parent_id;
    }

    public List<ManagerableTeamMember> getSub_team() {
        return sub_team;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDept_avatar(String dept_avatar) {
        this.dept_avatar = dept_avatar;
    }

    public void setDept_hash(String dept_hash) {
        this.dept_hash = dept_hash;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setManageable(int manageable) {
        this.manageable = manageable;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSub_team(List<ManagerableTeamMember> sub_team) {
        this.sub_team = sub_team;
    }

}
