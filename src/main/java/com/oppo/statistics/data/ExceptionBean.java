/*
 * Holds one recorded exception: its text, how many times it was seen, when, and under which app
 * version. It is read from the exception columns of a cursor row.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class ExceptionBean implements StatisticBean {

    public long mEventTime = 0;
    public String mException = "";
    /**
     * Starts at 1, so a bean built without a cursor counts a single occurrence; switchCursor2Bean
     * overwrites it with the stored count.
     */
    public int mCount = 1;
    public String mAppVersion = "";

    /**
     * Builds with the default constructor and fills the fields through setters. There is no null
     * check, so the cursor must be non-null and positioned on a row.
     */
    public static ExceptionBean switchCursor2Bean(Cursor c) {
        ExceptionBean exception = new ExceptionBean();
        String exceptionMsg = c.getString(c.getColumnIndex("exception_body"));
        // 出现次数
        int count = c.getInt(c.getColumnIndex("exception_count"));

        long time = c.getLong(c.getColumnIndex("exception_event_time"));

        String version = c.getString(c.getColumnIndex("exception_app_version"));

        exception.setEventTime(time);
        exception.setCount(count);
        exception.setException(exceptionMsg);
        exception.setAppVersion(version);
        return exception;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public int getCount() {
        return mCount;
    }

    public long getEventTime() {
        return mEventTime;
    }

    public String getException() {
        return mException;
    }

    public void setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public void setEventTime(long mEventTime) {
        this.mEventTime = mEventTime;
    }

    public void setException(String mException) {
        this.mException = mException;
    }

    @Override
    public int getDataType() {
        return 5;
    }
}
