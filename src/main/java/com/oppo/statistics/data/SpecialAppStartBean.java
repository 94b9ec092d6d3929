package com.oppo.statistics.data;

import android.database.Cursor;

/**
 * A start of another app that the host reports for it (data type 7): the app's id, the account
 * (ssoid) and the start time.
 */
public class SpecialAppStartBean implements StatisticBean {
    public int mAppId;
    public String mSsoid = "0";
    public String mTime = "0";

    public SpecialAppStartBean() {
    }

    public SpecialAppStartBean(int appId, String ssoid, String time) {
        this.mAppId = appId;
        this.mSsoid = ssoid;
        this.mTime = time;
    }

    /** The bean of the current row of table_special_app_start. */
    public static SpecialAppStartBean switchCursor2Bean(Cursor c) {
        return new SpecialAppStartBean(c.getInt(c.getColumnIndex("special_app_start_appId")),
                c.getString(c.getColumnIndex("special_app_start_ssoid")),
                c.getString(c.getColumnIndex("special_app_start_time")));
    }

    public int getAppId() {
        return mAppId;
    }

    public String getSsoid() {
        return mSsoid;
    }

    public String getTime() {
        return mTime;
    }

    @Override
    public int getDataType() {
        return 7;
    }
}
