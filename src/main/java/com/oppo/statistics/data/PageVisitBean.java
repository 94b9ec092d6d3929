/*
 * Holds one page-visit record, a type, a JSON body and a time, read from the page_visit columns of
 * a cursor row.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

import com.oppo.statistics.util.LogUtil;

import org.json.JSONObject;

public class PageVisitBean implements StatisticBean {
    public String mType = "";
    public JSONObject mBody = null;
    public long mTime = 0;

    /**
     * Returns null after logging when the stored body is not valid JSON; unlike the app-log bean
     * it has no null check for the cursor itself.
     */
    public static PageVisitBean switchCursor2Bean(Cursor c) {
        String type = c.getString(c.getColumnIndex("page_visit_type"));
        String body = c.getString(c.getColumnIndex("page_visit_body"));
        long time = c.getLong(c.getColumnIndex("page_visit_event_time"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
            return null;
        }
        return new PageVisitBean(type, jsonObject, time);
    }

    public JSONObject getBody() {
        return mBody;
    }

    /**
     * The accessors use the EventTime name but read and write mTime.
     */
    public long getEventTime() {
        return mTime;
    }

    public String getType() {
        return mType;
    }

    public void setBody(JSONObject mBody) {
        this.mBody = mBody;
    }

    public void setEventTime(long mTime) {
        this.mTime = mTime;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public PageVisitBean() {

    }

    public PageVisitBean(String type, JSONObject body, long time) {
        this.mType = type;
        this.mBody = body;
        this.mTime = time;
    }

    /**
     * Code 3 is unique among the beans shown.
     */
    @Override
    public int getDataType() {
        return 3;
    }
}
