/*
 * Adds a status code plus performance count and latency to the parent record's JSON. Both longs
 * start at -1, so an unset value is written as -1. A JSON error is logged and yields null.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

public class PerfStatRecord extends BaseRecord {
    public int code;
    public long perfCounts = -1;
    public long perfLatencies = -1;

    public static PerfStatRecord create() {
        PerfStatRecord rec = new PerfStatRecord();

        return rec;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            if (json == null)
                return null;
            json.put("code", code);
            json.put("perfCounts", perfCounts);
            json.put("perfLatencies", perfLatencies);

            return json;
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    public String getCategory() {
        return super.getCategory();
    }
}
