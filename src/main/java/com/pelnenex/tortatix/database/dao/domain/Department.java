/*
 * Holds one department of a company directory, mapped to tb_department for the database library
 * and to JSON through Gson, where some fields accept two JSON names. Fields marked NotDBColumn,
 * such as the member list, the split parent list and the update time, live only in memory or JSON
 * and are not stored. The parent chain arrives as one comma-separated string. sortParentIdList
 * must run before isDeptIdInParentList, because that check reads only the split list and no
 * constructor fills it. isRootDept compares a department ID with the server's root marker.
 */
package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.NotDBColumn;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.database.biz.pojo.DeptSelfPojo;
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 企业通讯录部门对象, Column和数据库字段相关
 */
@Table(name = "tb_department")
public class Department {
    /**
     * The parent ID the server uses for the root; isRootDept compares against this value.
     */
    public final static String DEPARTMENT_SERVER_PARENT_ID_ROOT = "0";
    public final static int ROOT_DEPARTMENT_DEPTH = 1;
    public final static int DEPARTMENT_VISIABLE = 1;
    public final static int DEPARTMENT_INVISIABLE = 0;
    /**
     * Written in hex but equal to 2, the third value that viewable can hold.
     */
    public final static int DEPARTMENT_HALF_VISIBLE = 0X02;

    @Column(columnName = "avatar")
    @SerializedName("dept_avatar")
    private String avatar; // 部门头像
    @Column(columnName = "company_auth")
    private int company_auth;
    @Column(columnName = "company_id")
    private String company_id;
    /**
     * Kept out of the table, so a Department read back from the database has this list null unless
     * it is set again.
     */
    @NotDBColumn
    private List<UserInDeptPojo> company_member;
    @Column(columnName = "company_name")
    private String company_name;
    /**
     * Gson reads the key from either dept_id or id and always writes dept_id; the table column is
     * also dept_id.
     */
    @PrimaryKey(columnName = "dept_id")
    @SerializedName(alternate = "id", value = "dept_id")
    private String deptId;
    /**
     * Likewise read from dept_name or name and written as dept_name.
     */
    @Column(columnName = "dept_name")
    @SerializedName(alternate = "name", value = "dept_name")
    private String deptName;
    @Column(columnName = "dept_hash")
    private String dept_hash;
    @Column(columnName = "depth")
    private int depth; // 本部门的深度
    @Column(columnName = "group_id")
    @SerializedName("group_id")
    private String group_id;
    @Column(columnName = "parent_id")
    @SerializedName("parent_id")
    private String parentId; // 父部门ID
    @Column(columnName = "parent_id_list")
    @SerializedName("parent_id_list")
    private String parentIdList; // 存各级父部门ID, 格式:以逗号分隔,0表示到达根节点
    /**
     * Split form of parentIdList, filled only by sortParentIdList or its setter and never
     * persisted.
     */
    @NotDBColumn
    private List<String> partentIdArr;
    @Column(columnName = "priority")
    private int priority; // 显示优先顺序
    @Column(columnName = "role")
    private int role;
    @Column(columnName = "role_depth")
    private int role_depth; // 管理员管理部门的深度
    /**
     * Gson maps this from a JSON field named count, while the column is staff_count.
     */
    @Column(columnName = "staff_count")
    @SerializedName("count")
    private int staffCount; // 该部门的人数

    @Column(columnName = "sub_group")
    @SerializedName("sub_group")
    private int sub_group;

    // 可见性: DEPARTMENT_INVISIABLE / DEPARTMENT_VISIABLE / DEPARTMENT_HALF_VISIBLE
    @Column(columnName = "viewable")
    private int viewable;
    @NotDBColumn
    private String update_time;

    public Department() {
    }

    /**
     * Sets the 15 persisted attributes and leaves company_id, company_name, the member list,
     * partentIdArr and update_time null.
     */
    public Department(String deptId,
                      String deptName,
                      String avatar,
                      String parentId,
                      String parentIdList,
                      int priority,
                      int staffCount,
                      int role,
                      int depth,
                      int viewable,
                      int role_depth,
                      String dept_hash,
                      int company_auth,
                      int sub_group,
                      String group_id) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.avatar = avatar;
        this.parentId = parentId;
        this.parentIdList = parentIdList;
        this.priority = priority;
        this.staffCount = staffCount;
        this.role = role;
        this.depth = depth;
        this.viewable = viewable;
        this.role_depth = role_depth;
        this.dept_hash = dept_hash;
        this.company_auth = company_auth;
        this.sub_group = sub_group;
        this.group_id = group_id;
    }

    /**
     * Copies the same 15 values from the pojo through the main constructor, so the same five
     * fields stay null, and a null pojo throws NullPointerException at the first getter.
     */
    public Department(DeptSelfPojo pojo){
        this(pojo.getDeptId(),
                pojo.getDeptName(),
                pojo.getAvatar(),
                pojo.getParentId(),
                pojo.getParentIdList(),
                pojo.getPriority(),
                pojo.getStaffCount(),
                pojo.getRole(),
                pojo.getDepth(),
                pojo.getViewable(),
                pojo.getRole_depth(),
                pojo.getDept_hash(),
                pojo.getCompany_auth(),
                pojo.getSub_group(),
                pojo.getGroup_id());
    }

    /**
     * 判断一个部门标识ID是否为企业的根部门
     */
    public static boolean isRootDept(String deptID){
        // The constant is the receiver, so a null deptID yields false instead of throwing; only
        // the exact string 0 yields true.
        if (Department.DEPARTMENT_SERVER_PARENT_ID_ROOT.equals(deptID))
            return true;
        else
            return false;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCompany_auth() {
        return company_auth;
    }

    public String getCompany_id() {
        return company_id;
    }

    public List<UserInDeptPojo> getCompany_member() {
        return company_member;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDept_hash() {
        return dept_hash;
    }

    public int getDepth() {
        return depth;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentIdList() {
        return parentIdList;
    }

    public List<String> getPartentIdArr() {
        return partentIdArr;
    }

    public int getPriority() {
        return priority;
    }

    public int getRole() {
        return role;
    }

    public int getRole_depth() {
        return role_depth;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public int getSub_group() {
        return sub_group;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getViewable() {
        return viewable;
    }

    /**
     * 判断给定的部门ID是否在本部门的父部门列表中
     */
    public boolean isDeptIdInParentList(String deptId){
        // Defaults to false and checks partentIdArr only when ListUtil.isListAvailable accepts it;
        // contains uses exact string equality, so " 5" does not match "5".
        boolean result = false;

        if (ListUtil.isListAvailable(partentIdArr)){
            result = partentIdArr.contains(deptId);
        }

        return result;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompany_auth(int company_auth) {
        this.company_auth = company_auth;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_member(List<UserInDeptPojo> company_member) {
        this.company_member = company_member;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDept_hash(String dept_hash) {
        this.dept_hash = dept_hash;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentIdList(String parentIdList) {
        this.parentIdList = parentIdList;
    }

    public void setPartentIdArr(List<String> partentIdArr) {
        this.partentIdArr = partentIdArr;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRole_depth(int role_depth) {
        this.role_depth = role_depth;
    }

    public void setStaffCount(int staffCount) {
        this.staffCount = staffCount;
    }

    public void setSub_group(int sub_group) {
        this.sub_group = sub_group;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setViewable(int viewable) {
        this.viewable = viewable;
    }

    /**
     * Splits parentIdList on commas into a new mutable list and keeps the string's order, so
     * "12,5,0" gives ["12", "5", "0"].
     */
    public void sortParentIdList(){
        // A null or empty string returns early and leaves any earlier partentIdArr in place.
        if (StringUtils.isEmpty(this.parentIdList)){
            return;
        }
        // String.split drops trailing empty pieces, so "12,5," gives two entries, while a leading
        // comma keeps an empty first entry.
        String[] arr = this.parentIdList.split(",");
        if (arr != null && arr.length > 0){
            // Copied into an ArrayList because Arrays.asList gives a fixed-size view that cannot
            // be added to or removed from.
            this.partentIdArr = new ArrayList<>(Arrays.asList(arr));
        }
    }
}
