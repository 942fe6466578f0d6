/*
 * Serializes an event by adding its id, type, time and content to the JSON that the parent record
 * builds. It returns null when the parent gives null, or when a JSONException is logged.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

public class EventRecord extends BaseRecord {
    public String eventId;        //事件ID
    public int eventType;         //事件类型
    public long eventTime;        //事件发生时间
    public String eventContent;   //事件内容

    public EventRecord() {
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            if (json == null)
                return null;
            json.put("eventId", eventId);
            json.put("eventType", eventType);
            json.put("eventTime", eventTime);
            // org.json drops a key that is put with a null value, so null content is written as ""
            // to keep the key present.
            json.put("eventContent", eventContent == null ? "" : eventContent);
            return json;
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        ;
        return null;
    }

    @Override
    public String getCategory() {
        return super.getCategory();
    }
}
