/*
 * Holds lock-screen display state as a flat bean, with Gson field names. It records the show
 * quota, the count of shows so far, when and which card was last shown, the interval in minutes
 * and a consumed flag. LockScreenView reads and writes it as JSON through AppSettings on every
 * show and removal.
 */
package com.wellatro.news.lockscreen.response;

import com.google.gson.annotations.SerializedName;

public class LockScreenLocalBean {
    public LockScreenLocalBean() {
    }

    @SerializedName("isShow")
    public boolean isShow;

    @SerializedName("isConsumption")
    public boolean isConsumption;

    /**
     * Minutes between shows, copied from the server response. LockScreenView multiplies it by 60 *
     * 1000 before comparing it with millisecond timestamps.
     */
    @SerializedName("show_interval")
    public int showInterval;

    /**
     * Epoch milliseconds of the last recorded show. It stays 0 until the first show.
     */
    @SerializedName("lockScreenTime")
    public long lockScreenTime;

    @SerializedName("lockScreenHourTime")
    public long lockScreenHourTime;

    /**
     * Show quota, set to the smaller of the server's show_nums and the card count plus one.
     */
    @SerializedName("lockScreenTimes")
    public int lockScreenTimes;

    @SerializedName("lockScreenDay")
    public String lockScreenDay;

    @SerializedName("lockScreenHasTimes")
    public int lockScreenHasTimes;

    /**
     * Doc id of the last shown card. When it is empty, LockScreenView shows the first card right
     * away.
     */
    @SerializedName("lockScreenId")
    public String lockScreenId;

    public boolean isConsumption() {
        return isConsumption;
    }

    public void setConsumption(boolean consumption) {
        isConsumption = consumption;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public long getLockScreenHourTime() {
        return lockScreenHourTime;
    }

    public void setLockScreenHourTime(long lockScreenHourTime) {
        this.lockScreenHourTime = lockScreenHourTime;
    }

    /**
     * There is no upper bound here, and nothing in this class resets the count.
     */
    public void addShowTimes() {
        this.lockScreenHasTimes ++;
    }

    public String getLockScreenDay() {
        return lockScreenDay;
    }

    public void setLockScreenDay(String lockScreenDay) {
        this.lockScreenDay = lockScreenDay;
    }

    public int getLockScreenTimes() {
        return lockScreenTimes;
    }

    public void setLockScreenTimes(int lockScreenTimes) {
        this.lockScreenTimes = lockScreenTimes;
    }

    public int getLockScreenHasTimes() {
        return lockScreenHasTimes;
    }

    public void setLockScreenHasTimes(int lockScreenHasTimes) {
        this.lockScreenHasTimes = lockScreenHasTimes;
    }

    /**
     * This is true only once the shows exceed the quota. With a quota of 3, three shows give false
     * and four give true.
     */
    public boolean isComplete() {
        return lockScreenTimes < lockScreenHasTimes;
    }
    public String getLockScreenId() {
        return lockScreenId;
    }

    public void setLockScreenId(String lockScreenId) {
        this.lockScreenId = lockScreenId;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public long getLockScreenTime() {
        return lockScreenTime;
    }

    public void setLockScreenTime(long lockScreenTime) {
        this.lockScreenTime = lockScreenTime;
    }

}
