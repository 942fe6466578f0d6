package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Wraps the url map that Gson reads from the JSON key "url".
 */
public class ChatFileUpload {
    @SerializedName("url")
    private Map<String, String> urlMap;

    /**
     * Returns an empty string for a null or empty map, otherwise the value under key "1", which is
     * null if that key is absent.
     */
    public String getFirsturl() {
        return urlMap == null || urlMap.size() == 0 ? ""
                : urlMap.get("1");
    }

    public Map<String, String> getUrlMap() {
        return urlMap;
    }

    public void setUrlMap(Map<String, String> urlMap) {
        this.urlMap = urlMap;
    }
}
