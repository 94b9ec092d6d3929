/*
 * Holds one audio track's id, owning album id, title, position in the album, duration and extra
 * text, as public fields with getters and setters. Apart from trackId, the numeric fields use
 * wrapper types, so null can mark a value that is not known, distinct from 0.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * 声音信息
 */
public class Track implements Serializable {

    /**
     * 声音 id
     */
    public long trackId;
    /**
     * 所属专辑 id
     */
    public Long inAlbumId;
    /**
     * 标题
     */
    public String title;
    /**
     * 专辑中的序号
     */
    public Integer orderInAlbum;
    /**
     * 时长
     */
    public Integer trackDuration;
    /**
     * 额外信息
     */
    public String extraInfo;

    public Track() {
    }

    /**
     * Sets only trackId; inAlbumId, title, orderInAlbum, trackDuration and extraInfo all stay
     * null.
     */
    public Track(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Stores the arguments as given, so passing null for inAlbumId, orderInAlbum or trackDuration
     * keeps those values unknown rather than 0.
     */
    public Track(long trackId, Long inAlbumId, String title, Integer orderInAlbum, Integer trackDuration, String extraInfo) {
        this.trackId = trackId;
        this.inAlbumId = inAlbumId;
        this.title = title;
        this.orderInAlbum = orderInAlbum;
        this.trackDuration = trackDuration;
        this.extraInfo = extraInfo;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    /**
     * May return null; unboxing the result into a long without a check throws
     * NullPointerException.
     */
    public Long getInAlbumId() {
        return inAlbumId;
    }

    public void setInAlbumId(Long inAlbumId) {
        this.inAlbumId = inAlbumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getOrderInAlbum() {
        return orderInAlbum;
    }

    public void setOrderInAlbum(Integer orderInAlbum) {
        this.orderInAlbum = orderInAlbum;
    }

    /**
     * May return null when the duration is unknown; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(Integer trackDuration) {
        this.trackDuration = trackDuration;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
