package com.pelnenex.tortatix.retorfit.entity;

public class GroupOperateResult {
	/**
	 * Package-private field. Gson fills it from the JSON key "result".
	 */
	String result;

	public GroupOperateResult() {
		super();
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}
}
