package com.ximalaya.ting.android.opensdk.model.history;

import com.ximalaya.ting.android.opensdk.model.track.Track;

/*
 * Stand-in for the Ximalaya open SDK's PlayHistory: one entry of the listening history: the album
 * and last track, where playback stopped (breakSecond) and when it began and ended.
 */
public class PlayHistory {
    private Track track;
    private PlayHistoryAlbum historyAlbum;
    private int breakSecond;
    private long playBeginAt;
    private long playEndAt;
    private boolean removed;
    private boolean complete;

    public PlayHistory(Track track, PlayHistoryAlbum historyAlbum) {
        this.track = track;
        this.historyAlbum = historyAlbum;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public PlayHistoryAlbum getHistoryAlbum() {
        return historyAlbum;
    }

    public void setHistoryAlbum(PlayHistoryAlbum historyAlbum) {
        this.historyAlbum = historyAlbum;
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

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
