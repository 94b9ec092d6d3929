/*
 * Holds one app-start record, an ssoid and a time, both kept as strings and both defaulting to
 * "0", read from a cursor row or set directly.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class AppStartBean implements StatisticBean {
    public String mSsoid = "0";
    public String mTime = "0";

    /**
     * Unlike the JSON-backed beans this does no null check and no parsing, so it never returns
     * null; a null cursor fails on the first call.
     */
    public static AppStartBean switchCursor2Bean(Cursor c) {
        String ssoid = c.getString(c.getColumnIndex("app_start_ssoid"));
        String time = c.getString(c.getColumnIndex("app_start_time"));

        return new AppStartBean(ssoid, time);
    }

    public String getSsoid() {
        return mSsoid;
    }

    public String getTime() {
        return mTime;
    }

    public void setSsoid(String mSsoid) {
        this.mSsoid = mSsoid;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public AppStartBean() {

    }

    public AppStartBean(String ssoid, String time) {
        this.mSsoid = ssoid;
        this.mTime = time;
    }

    @Override
    public int getDataType() {
        return 1;
    }
}
