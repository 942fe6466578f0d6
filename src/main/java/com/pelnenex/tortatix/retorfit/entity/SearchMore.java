package com.pelnenex.tortatix.retorfit.entity;

import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.dao.domain.Group;

import java.io.Serializable;
import java.util.List;

/**
 * Holds search results of two kinds, groups and users in departments, for Gson and Java
 * serialization.
 */
public class SearchMore implements Serializable {

	private List<Group> group;
	private List<UserInDeptPojo> user;

	public List<Group> getGroup() {
		return group;
	}

	public List<UserInDeptPojo> getUser() {
		return user;
	}

	public void setGroup(List<Group> group) {
		this.group = group;
	}

	public void setUser(List<UserInDeptPojo> user) {
		this.user = user;
	}

	/**
	 * Prints users before groups, using each list's own toString; a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "SearchMore{" +
				"user=" + user +
				", group=" + group +
				'}';
	}
}
