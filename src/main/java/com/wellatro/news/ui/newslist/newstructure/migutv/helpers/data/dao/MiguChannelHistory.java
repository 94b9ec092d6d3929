/*
 * Serializable entity for one saved channel entry, read and written by MiguChannelHistoryDao.
 * prdCount is the primary key, and the favorite flag and timestamp are stored as integers. Only
 * the two extraInfo fields may be null in the table.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

import java.io.Serializable;

public class MiguChannelHistory implements Serializable {

    /**
     * Primary key column; the DAO's getKey and updateKeyAfterInsert both return it.
     */
    public String prdCount;
    public String title;
    public String h5Url;
    /**
     * Kept as a String here, unlike the int field of the same name in MiguMovieHistory.
     */
    public String videoPlayType;
    public String image;
    public boolean favorite;
    public long timestamp;
    /**
     * Free-form nullable columns; the DAO binds them only when non-null.
     */
    public String extraInfo1;
    public String extraInfo2;

    /**
     * Argument order matches the column order readEntity reads from a cursor.
     */
    public MiguChannelHistory(String prdCount, String title, String h5Url,
                              String videoPlayType, String image, boolean favorite,
                              long timestamp, String extraInfo1, String extraInfo2) {
        this.prdCount = prdCount;
        this.title = title;
        this.h5Url = h5Url;
        this.videoPlayType = videoPlayType;
        this.image = image;
        this.favorite = favorite;
        this.timestamp = timestamp;
        this.extraInfo1 = extraInfo1;
        this.extraInfo2 = extraInfo2;
    }

    /**
     * Leaves every field null, false or 0. The DAO binds the first five strings unconditionally,
     * so these must be set before an insert.
     */
    public MiguChannelHistory() {
    }

    /**
     * Key-only instance; the other NOT NULL text columns still need values before an insert.
     */
    public MiguChannelHistory(String prdCount) {
        this.prdCount = prdCount;
    }

    public String getPrdCount() {
        return prdCount;
    }

    public void setPrdCount(String prdCount) {
        this.prdCount = prdCount;
    }

    /**
     * Named getFavorite rather than isFavorite; the DAO calls this name.
     */
    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getVideoPlayType() {
        return videoPlayType;
    }

    public void setVideoPlayType(String videoPlayType) {
        this.videoPlayType = videoPlayType;
    }

    public String getExtraInfo1() {
        return this.extraInfo1;
    }

    public void setExtraInfo1(String extraInfo1) {
        this.extraInfo1 = extraInfo1;
    }

    public String getExtraInfo2() {
        return this.extraInfo2;
    }

    public void setExtraInfo2(String extraInfo2) {
        this.extraInfo2 = extraInfo2;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
