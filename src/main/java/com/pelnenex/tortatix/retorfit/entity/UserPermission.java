/*
 * Holds a team's permission limits as Gson reads them, plus int constants for a switch value and
 * licence versions. Every field is a plain value with a getter and setter and no range checks.
 */
package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户权限
 */
public class UserPermission implements Serializable {

	/**
	 * 开关打开的有效值：1
	 */
	public static final int SWITCH_ON_VALUE = 1;
	/**
	 * 授权版本对照表：
	 */
	public static final int FREE = 0;
	/**
	 * FREE is 0, which is also what permission_role reads as when the JSON omits it, so a missing
	 * role cannot be told apart from FREE by value.
	 */
	public static final int PRO = 2;

	/**
	 * Unannotated fields such as application and the limit counts match JSON keys of the same name
	 * under Gson's default naming, and read as 0 when absent.
	 */
	private int application;
	private int broadcast_num_limit;
	private int conference_num_limit;
	/**
	 * Stored as the long that was sent; no conversion happens here.
	 */
	@SerializedName("expire_date_stamp")
	private long expireDateStamp;
	private int group_disk_limit;
	private int group_num_limit;

	/**
	 * 团队版本权限信息
	 */
	@SerializedName("permission_tip")
	private String permissionTip;

	/**
	 * 团队权限版本
	 */
	private int permission_role;

	/**
	 * 团队 权限类型(管理员/普通员工)
	 */
	@SerializedName("permission_tag")
	private String permission_tag;
	private int personal_disk_limit;

	public int getApplication() {
		return application;
	}

	public int getBroadcast_num_limit() {
		return broadcast_num_limit;
	}

	public int getConference_num_limit() {
		return conference_num_limit;
	}

	public long getExpireDateStamp() {
		return expireDateStamp;
	}

	public int getGroup_disk_limit() {
		return group_disk_limit;
	}

	public int getGroup_num_limit() {
		return group_num_limit;
	}

	public String getPermissionTip() {
		return permissionTip;
	}

	public int getPermission_role() {
		return permission_role;
	}

	/**
	 * Read from the same JSON key, permission_tag, as the field in Self.
	 */
	public String getPermission_tag() {
		return permission_tag;
	}

	public int getPersonal_disk_limit() {
		return personal_disk_limit;
	}

	public void setApplication(int application) {
		this.application = application;
	}

	public void setBroadcast_num_limit(int broadcast_num_limit) {
		this.broadcast_num_limit = broadcast_num_limit;
	}

	public void setConference_num_limit(int conference_num_limit) {
		this.conference_num_limit = conference_num_limit;
	}

	public void setExpireDateStamp(long expireDateStamp) {
		this.expireDateStamp = expireDateStamp;
	}

	public void setGroup_disk_limit(int group_disk_limit) {
		this.group_disk_limit = group_disk_limit;
	}

	public void setGroup_num_limit(int group_num_limit) {
		this.group_num_limit = group_num_limit;
	}

	public void setPermissionTip(String permissionTip) {
		this.permissionTip = permissionTip;
	}

	public void setPermission_role(int permission_role) {
		this.permission_role = permission_role;
	}

	public void setPermission_tag(String permission_tag) {
		this.permission_tag = permission_tag;
	}

	public void setPersonal_disk_limit(int personal_disk_limit) {
		this.personal_disk_limit = personal_disk_limit;
	}
}
