/*
 * Carries an action name and its parameter map for Gson, which maps the map field to the JSON key
 * "params".
 */
package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ActionCount {
    private String action;

    @SerializedName("params")
    private Map<String, Object> map;

    public String getAction() {
        return action;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }


}
