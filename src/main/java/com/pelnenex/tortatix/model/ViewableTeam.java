/*
 * Gson target for two lists of team identifiers, one for each of the JSON keys viewable_team and
 * viewable_single.
 */
package com.pelnenex.tortatix.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewableTeam {
    @SerializedName("viewable_team")
    private List<String> viewableTeamList;

    /**
     * The JSON key viewable_single fills the half-viewable list. When either key is missing from
     * the JSON, Gson leaves that list null, so callers must check for null before iterating.
     */
    @SerializedName("viewable_single")
    private List<String> halfViewableTeamList;//半可见群 数组


    public List<String> getHalfViewableTeamList() {
        return halfViewableTeamList;
    }

    public List<String> getViewableTeamList() {
        return viewableTeamList;
    }

    public void setHalfViewableTeamList(List<String> halfViewableTeamList) {
        this.halfViewableTeamList = halfViewableTeamList;
    }

    public void setViewableTeamList(List<String> viewableTeamList) {
        this.viewableTeamList = viewableTeamList;
    }
}
