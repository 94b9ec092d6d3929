/*
 * An AudioCard for a track within an album. It adds album and track ids, a paid flag, album
 * display data, a subscribe count and a track order. The constructor sets the identifying fields,
 * and the album title, image and subscribe count are filled in later through setters.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.news.ui.newslist.data.AudioCard;

public class XimaAudioCard extends AudioCard {

    public static final long serialVersionUID = -2232529318114814081L;
    /**
     * This default applies only until the constructor runs, and the constructor always overwrites
     * it with its last argument, so passing null leaves mAudioSource null.
     */
    public String mAudioSource = "ximalaya_fm";
    public long mAlbumId;
    public long mTrackId;
    public boolean mAlbumIsPaid;
    public String mAlbumTitle;
    public String mAlbumImage;
    public String mAlbumSource;
    public long mAlbumSubscribeCount;
    public int mTrackOrder;

    public XimaAudioCard(long paramAlbumId, long paramTrackId, boolean paramAlbumIsPaid, String paramTrackTitle,
                         boolean paramIsVip, String paramAlbumSource, String paramAudioSource) {
        // Album and track ids are stored as numbers here, unlike the string ids used by other
        // beans in this package.
        mAlbumId = paramAlbumId;
        mTrackId = paramTrackId;
        mAlbumIsPaid = paramAlbumIsPaid;
        id = paramTrackTitle;
        isLike = paramIsVip;
        this.mAlbumSource = paramAlbumSource;
        this.mAudioSource = paramAudioSource;
    }

    public String getAudioSource() {
        return mAudioSource;
    }

    public String getSubordinatedAlbumSource() {
        return mAlbumSource;
    }

    public void setAlbumImage(String image) {
        mAlbumImage = image;
    }

    public void setAlbumSubscribeCount(long count) {
        mAlbumSubscribeCount = count;
    }

    public void setAlbumTitle(String title) {
        mAlbumTitle = title;
    }
}
