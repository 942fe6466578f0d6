/*
 * Maps one team's app-centre settings from JSON, where the camelCase keys in the annotations feed
 * snake_case fields. When the JSON omits them, app_id_sort and app_id_delete stay empty strings,
 * team_id stays null and is_current_team stays 0.
 */
package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方应用列表(应用中心的)
 */
public final class WebAppData{

	@SerializedName("isCurrentTeam")
	int is_current_team;
	@SerializedName("teamId")
	String team_id;
	@SerializedName("appIdSort")
	String app_id_sort="";
	@SerializedName("appIdDelete")
	String app_id_delete="";

	public String getApp_id_delete() {
		return app_id_delete;
	}

	public String getApp_id_sort() {
		return app_id_sort;
	}

	public int getIs_current_team() {
		return is_current_team;
	}

	public String getTeam_id() {
		return team_id;
	}

	public void setApp_id_delete(String app_id_delete) {
		this.app_id_delete = app_id_delete;
	}

	public void setApp_id_sort(String app_id_sort) {
		this.app_id_sort = app_id_sort;
	}

	public void setIs_current_team(int is_current_team) {
		this.is_current_team = is_current_team;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
}
