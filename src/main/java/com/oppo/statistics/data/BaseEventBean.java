/*
 * Holds one base-event record with the same shape as the app-log bean: a type, a JSON body and an
 * event time, read from the base_event columns of a cursor row.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

import com.oppo.statistics.util.LogUtil;

import org.json.JSONObject;

public class BaseEventBean implements StatisticBean {
    
    public String mType = "";
    public JSONObject mBody = null;
    public long mEventTime = 0;

    public BaseEventBean() {

    }
    
    /**
     * Returns null for a null cursor or for a body that fails to parse as JSON, logging the error,
     * so a caller iterating rows must skip those.
     */
    public static BaseEventBean switchCursor2Bean(Cursor c) {
        if (c == null)
            return null;
        
        String type = c.getString(c.getColumnIndex("base_event_type"));
        String body = c.getString(c.getColumnIndex("base_event_body"));
        long eventTime = c.getLong(c.getColumnIndex("base_event_event_time"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
            return null;
        }
        return new BaseEventBean(type, jsonObject, eventTime);
    }
    
    public JSONObject getBody() {
        return mBody;
    }

    public long getEventTime() {
        return mEventTime;
    }

    public String getType() {
        return mType;
    }

    /**
     * Sets the JSON body that getBody returns.
     */
    public void setAppLog(JSONObject mBody) {
        this.mBody = mBody;
    }

    public void setEventTime(long mEventTime) {
        this.mEventTime = mEventTime;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
    
    public BaseEventBean(String type, JSONObject body, long eventTime) {
        this.mType = type;
        this.mBody = body;
        this.mEventTime = eventTime;
    }

    /**
     * Code 9 differs from every other bean constant shown here.
     */
    @Override
    public int getDataType() {
        return 9;
    }
}
