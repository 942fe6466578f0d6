package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

/**
 * An analytics record. Subclasses add their own fields to the JSON built here.
 */
public class BaseRecord {

    /**
     * The record's JSON with its category; null when it cannot be built.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("category", getCategory());
            return json;
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * The kind of record, by default the simple name of its class (e.g. "EventRecord").
     */
    public String getCategory() {
        return getClass().getSimpleName();
    }
}
