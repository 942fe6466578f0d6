/*
 * Carries a contact list and its version, accepting camelCase or snake_case keys through each
 * alternate name. The list holds the database domain User, not this package's User, hence the full
 * class name.
 */
package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserListPayload implements Serializable {

	private static final long serialVersionUID = 5546953701676223369L;

	@SerializedName(value="contactList",alternate="contact_list")
	private List<com.pelnenex.tortatix.database.dao.domain.User> contactList;

	/**
	 * Stays empty when neither key is present; if both appear, the one read last wins.
	 */
	@SerializedName(value="contactVersion",alternate="contact_version")
	private String contactVersion = "";

	public List<com.pelnenex.tortatix.database.dao.domain.User> getContactList() {
		return contactList;
	}

	public String getContactVersion() {
		return contactVersion;
	}

	public void setContactList(List<com.pelnenex.tortatix.database.dao.domain.User> contactList) {
		this.contactList = contactList;
	}

	public void setContactVersion(String contactVersion) {
		this.contactVersion = contactVersion;
	}
}
