package com.pelnenex.tortatix.database.dao.domain;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.NotDBColumn;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

/**
 * 功能描述：用户与组织关系
 *
 */
@Table(name = "tb_user_dept_relate")
public class UserDeptRelate {

    /**
     * The ORM generates this key (isAutoGenerate), so the constructors leave it at 0.
     */
    @PrimaryKey(columnName = "_id", isAutoGenerate = true)
    private long _id;
    @Column(columnName = "code")
    private String code;
    /**
     * 用户名
     */
    @Column(columnName = "username")
    private String username;
    /**
     * 组织ID
     */
    @Column(columnName = "dept_id")
    private String deptId;
    /**
     * 角色 0：一般员工 5:管理员 7:团队管理员 10： owner
     */
    @Column(columnName = "role")
    private int role;

    /**
     * 是组织成员
     */
    @Column(columnName = "in_dept")
    private int isInDept;
    /**
     * 用户状态
     */
    @Column(columnName = "activated")
    private int activated;

    /**
     * Stored exactly as given; nothing in this class interprets it.
     */
    @Column(columnName = "depth")
    private int depth;
    /**
     * NotDBColumn, so avatar is not saved and is empty on rows read back from the table.
     */
    @NotDBColumn
    private String avatar;
    /**
     * 普通成员
     */
    public static final int ROLE_NORMAL = 0;
    /**
     * 管理员
     */
    public static final int ROLE_ADMIN = 5;
    /**
     * 团队管理员
     */
    public static final int ROLE_TEAM_ADMIN = 7;
    /**
     * 所有者
     */
    public static final int ROLE_OWNER = 10;
    /**
     * Builds an empty instance whose fields are then filled through setters.
     */
    public UserDeptRelate() {
    }
    /**
     * role is a raw int; values outside ROLE_NORMAL, ROLE_ADMIN, ROLE_TEAM_ADMIN and ROLE_OWNER
     * are stored without checks.
     */
    public UserDeptRelate(String code, String username, String deptId, int role, int isInDept, int activated, int depth) {
        this.code = code;
        this.username = username;
        this.deptId = deptId;
        this.role = role;
        this.isInDept = isInDept;
        this.activated = activated;
        this.depth = depth;
    }
    public int getActivated() {
        return activated;
    }
    public String getAvatar() {
        return avatar;
    }
    public String getCode() {
        return code;
    }
    public String getDeptId() {
        return deptId;
    }
    public int getDepth() {
        return depth;
    }
    public int getIsInDept() {
        return isInDept;
    }
    public int getRole() {
        return role;
    }
    public String getUsername() {
        return username;
    }
    public long get_id() {
        return _id;
    }
    public void setActivated(int activated) {
        this.activated = activated;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
    public void setDepth(int depth) {
        this.depth = depth;
    }
    public void setIsInDept(int isInDept) {
        this.isInDept = isInDept;
    }
    public void setRole(int role) {
        this.role = role;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void set_id(long _id) {
        this._id = _id;
    }
}
