/*
 * Holds one UNPUBLISH_TU_WEN row: a timestamp, an int position, a byte array and an optional text
 * value, all read and written by UnpublishTuWenDao.
 */
package com.wellatro.news.ui.publishjoke.dao;

import java.io.Serializable;

public class UnpublishTuWen implements Serializable {
    public long update_ts;
    public int order;
    /**
     * Stored as a BLOB and may be null; getData returns this array itself, so changing its
     * contents changes the entity.
     */
    public byte[] data;
    public String extra_info;

    public UnpublishTuWen() {
    }

    public UnpublishTuWen(long update_ts, int order, byte[] data, String extra_info) {
        this.update_ts = update_ts;
        this.order = order;
        this.data = data;
        this.extra_info = extra_info;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getUpdate_ts() {
        return update_ts;
    }

    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

}
