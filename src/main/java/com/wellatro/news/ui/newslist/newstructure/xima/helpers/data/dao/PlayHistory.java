/*
 * Records playback of one track: the album it belongs to, the break point and when playback began
 * and ended, as public fields with getters and setters. PlayHistoryDao stores each instance as one
 * PLAY_HISTORY row keyed by trackId, so the table holds at most one record per track.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * 播放记录
 */
public class PlayHistory implements Serializable {

    /**
     * 声音 id
     */
    public long trackId;
    /**
     * 专辑 id
     */
    public long albumId;
    /**
     * 断点时间（秒）
     */
    public int breakSecond;
    /**
     * 开始播放时间
     */
    public long playBeginAt;
    /**
     * 结束播放时间
     */
    public long playEndAt;

    public PlayHistory() {
    }

    /**
     * Sets only trackId, which is the primary key in PlayHistoryDao; albumId, breakSecond and both
     * timestamps stay 0.
     */
    public PlayHistory(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Parameter order matches the PLAY_HISTORY column order, which PlayHistoryDao.readEntity
     * passes here by position.
     */
    public PlayHistory(long trackId, long albumId, int breakSecond, long playBeginAt, long playEndAt) {
        this.trackId = trackId;
        this.albumId = albumId;
        this.breakSecond = breakSecond;
        this.playBeginAt = playBeginAt;
        this.playEndAt = playEndAt;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getBreakSecond() {
        return breakSecond;
    }

    public void setBreakSecond(int breakSecond) {
        this.breakSecond = breakSecond;
    }

    public long getPlayBeginAt() {
        return playBeginAt;
    }

    public void setPlayBeginAt(long playBeginAt) {
        this.playBeginAt = playBeginAt;
    }

    public long getPlayEndAt() {
        return playEndAt;
    }

    public void setPlayEndAt(long playEndAt) {
        this.playEndAt = playEndAt;
    }

}
