/*
 * Wraps the single validate_token value from a JSON response; Gson leaves it null when the key is
 * missing.
 */
package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyPayload implements Serializable {
	@SerializedName("validate_token")
	private String validataToken;

	private static final long serialVersionUID = -4690043166817919802L;

	public String getValidataToken() {
		return validataToken;
	}

	public void setValidataToken(String validataToken) {
		this.validataToken = validataToken;
	}

}
