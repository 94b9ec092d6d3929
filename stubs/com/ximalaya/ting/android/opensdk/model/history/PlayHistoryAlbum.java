package com.ximalaya.ting.android.opensdk.model.history;

/*
 * Stand-in for the Ximalaya open SDK's PlayHistoryAlbum: the album of a play-history entry and
 * the track last played in it.
 */
public class PlayHistoryAlbum {
    private long albumId;
    private String albumTitle;
    private String albumCoverUrlSmall;
    private String albumCoverUrlMiddle;
    private String albumCoverUrlLarge;
    private long trackId;
    private String trackTitle;
    private int trackDuration;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumCoverUrlSmall() {
        return albumCoverUrlSmall;
    }

    public void setAlbumCoverUrlSmall(String url) {
        this.albumCoverUrlSmall = url;
    }

    public String getAlbumCoverUrlMiddle() {
        return albumCoverUrlMiddle;
    }

    public void setAlbumCoverUrlMiddle(String url) {
        this.albumCoverUrlMiddle = url;
    }

    public String getAlbumCoverUrlLarge() {
        return albumCoverUrlLarge;
    }

    public void setAlbumCoverUrlLarge(String url) {
        this.albumCoverUrlLarge = url;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    /** The last track's length in seconds. */
    public int getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(int trackDuration) {
        this.trackDuration = trackDuration;
    }
}
