/*
 * Holds one user-action count: an action code, a date kept as a string and an amount, read from
 * the action columns of a cursor row.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class UserActionBean implements StatisticBean {

    public int mCode = 0;
    public String mDate = "0";
    public int mAmount = 0;

    /**
     * The action_id column fills the code. There is no null check or parsing, so this never
     * returns null and a null cursor fails on the first read.
     */
    public static UserActionBean switchCursor2Bean(Cursor c) {
        int code = c.getInt(c.getColumnIndex("action_id"));
        String date = c.getString(c.getColumnIndex("action_date"));
        int amount = c.getInt(c.getColumnIndex("action_amount"));

        return new UserActionBean(code, date, amount);
    }

    public int getActionAmount() {
        return mAmount;
    }

    public int getActionCode() {
        return mCode;
    }

    public String getActionDate() {
        return mDate;
    }

    public void setActionAmount(int mAmount) {
        this.mAmount = mAmount;
    }

    public void setActionCode(int mCode) {
        this.mCode = mCode;
    }

    public void setActionDate(String mDate) {
        this.mDate = mDate;
    }

    public UserActionBean() {

    }

    public UserActionBean(int code, String date, int amount) {
        this.mCode = code;
        this.mDate = date;
        this.mAmount = amount;
    }

    @Override
    public int getDataType() {
        return 2;
    }
}
