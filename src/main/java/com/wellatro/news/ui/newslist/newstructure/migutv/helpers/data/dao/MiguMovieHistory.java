/*
 * Serializable record of one watched video, keyed by docId. It holds display fields, an int play
 * type, a favorite flag, a timestamp and two free-form extra strings. It mirrors
 * MiguChannelHistory but adds description, stores videoPlayType as an int, and uses getFavorite as
 * the boolean getter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

import java.io.Serializable;

public class MiguMovieHistory implements Serializable {
    /**
     * Identifier for the record; the single-argument constructor sets only this.
     */
    public String docId;

    public String title; // 视频名字
    public String description; // 播放剧集
    public String image; // 视频图片
    public String h5Url; // h5 url
    public int videoPlayType; // 视频播放类型
    public boolean favorite; // 是否收藏
    public long timestamp; // 时间戳

    public String extraInfo1; // 额外信息 需要什么加什么
    public String extraInfo2; // 额外信息 需要什么加什么

    /**
     * Assigns the ten fields in parameter order. image comes before h5Url here, while
     * MiguChannelHistory's constructor takes h5Url first; both are Strings, so a swapped call
     * still compiles.
     */
    public MiguMovieHistory(String docId, String title, String description,
                            String image, String h5Url, int videoPlayType, boolean favorite,
                            long timestamp, String extraInfo1, String extraInfo2) {
        this.docId = docId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.h5Url = h5Url;
        this.videoPlayType = videoPlayType;
        this.favorite = favorite;
        this.timestamp = timestamp;
        this.extraInfo1 = extraInfo1;
        this.extraInfo2 = extraInfo2;
    }

    /**
     * Leaves strings null, videoPlayType and timestamp 0, and favorite false until setters fill
     * them.
     */
    public MiguMovieHistory() {
    }

    /**
     * All other fields keep their defaults: null strings, 0 and false.
     */
    public MiguMovieHistory(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    /**
     * Returns the int play type, while MiguChannelHistory's getter of the same name returns a
     * String.
     */
    public int getVideoPlayType() {
        return videoPlayType;
    }

    public void setVideoPlayType(int videoPlayType) {
        this.videoPlayType = videoPlayType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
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
}
