/*
 * Holds one UNPUBLISH row as public fields with getters and setters, which UnpublishDao uses to
 * bind and read each column; it is Serializable, so an instance can be written to a Java object
 * stream.
 */
package com.wellatro.news.ui.publishjoke.dao;

import java.io.Serializable;

public class Unpublish implements Serializable {
    /**
     * Primary key; after an insert, UnpublishDao writes the SQLite row id back into this field.
     */
    public long update_ts;
    public String type;
    public String content_string;
    public byte[] location;
    public String extra_info;

    public Unpublish() {
    }

    /**
     * Leaves type null, but the DAO binds type without a null check into a NOT NULL column, so set
     * it before inserting.
     */
    public Unpublish(long update_ts) {
        this.update_ts = update_ts;
    }

    public Unpublish(long update_ts, String type, String content_string, byte[] location, String extra_info) {
        this.update_ts = update_ts;
        this.type = type;
        this.content_string = content_string;
        this.location = location;
        this.extra_info = extra_info;
    }

    public String getContent_string() {
        return content_string;
    }

    public void setContent_string(String content_string) {
        this.content_string = content_string;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public byte[] getLocation() {
        return location;
    }

    public void setLocation(byte[] location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdate_ts() {
        return update_ts;
    }

    public void setUpdate_ts(long update_ts) {
        this.update_ts = update_ts;
    }

}
