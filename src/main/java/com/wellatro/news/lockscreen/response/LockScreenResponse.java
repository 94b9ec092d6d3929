/*
 * The server's lock-screen payload, parsed by Gson from the "result" object. It carries the show
 * interval in minutes, the number of allowed shows and the card list under "push_list".
 * LockScreenView also caches it as JSON and rewrites it after removing cards.
 */
package com.wellatro.news.lockscreen.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseBean;

public class LockScreenResponse extends BaseBean implements Serializable {
    public static final long serialVersionUID = 1L;
    @SuppressWarnings("unused")
    public LockScreenResponse() {
    }


    @SerializedName("show_interval")
    public int showInterval;

    /**
     * Server cap on shows. LockScreenView combines it with the list size to set the local quota.
     */
    @SerializedName("show_nums")
    public int showNumbers;

    @SerializedName("push_list")
    public List<LockScreenBean> lockScreenBeanList;

    public List<LockScreenBean> getLockScreenBeanList() {
        return lockScreenBeanList;
    }

    public void setLockScreenBeanList(List<LockScreenBean> lockScreenBeanList) {
        this.lockScreenBeanList = lockScreenBeanList;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public int getShowNumbers() {
        return showNumbers;
    }

    public void setShowNumbers(int showNumbers) {
        this.showNumbers = showNumbers;
    }
}
