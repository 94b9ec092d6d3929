/*
 * Represents a video that is still uploading as a feed card of type "fake_upload_video", keyed by
 * its upload task. Once the task has a JSON result, inflate copies the server's card fields into
 * this object and reads the uploader profile into ugcInfo, which the three review methods then
 * consult.
 */
package com.wellatro.news.ugcvideo;

import android.graphics.drawable.BitmapDrawable;

import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.json.JSONObject;

import unnamed.PublishVideoUploadTask;

public class UploadVideoCard extends VideoLiveCard {
    public final PublishVideoInfo mPublishVideoInfo;
    public final PublishVideoUploadTask mUploadLittleVideoTask;
    public boolean mInflated;
    public BitmapDrawable mCoverImageBitmapDrawable;

    public UploadVideoCard(PublishVideoInfo publishVideoInfo, PublishVideoUploadTask uploadLittleVideoTask) {
        this.cType = "fake_upload_video";
        this.mPublishVideoInfo = publishVideoInfo;
        this.mUploadLittleVideoTask = uploadLittleVideoTask;
        // The id is the task's hashCode as a string, so two cards built on the same task report
        // the same unique identity.
        this.id = String.valueOf(mUploadLittleVideoTask.hashCode());
    }

    /**
     * Runs at most once and only after the task has a result; a result that VideoLiveCard.fromJSON
     * rejects still marks the card inflated, so it is not parsed again.
     */
    public void inflate() {
        if (!mInflated && (null != mUploadLittleVideoTask.getResult())) {
            JSONObject json = mUploadLittleVideoTask.getResult();
            VideoLiveCard card = VideoLiveCard.fromJSON(json);
            if (null != card) {
                VideoLiveCard.parseCardFields(json, this);
                ugcInfo = ProfileInfo.fromJSON(json);
            }
            mInflated = true;
        }
    }

    @Override
    public String getUniqueIdentify() {
        return id;
    }

    @Override
    public boolean isPassReview() {
        // While ugcInfo is not a ProfileInfo, e.g. before inflate fills it, the card counts as
        // passed and as neither under review nor failed.
        return ugcInfo instanceof ProfileInfo ? ((ProfileInfo) ugcInfo).isPassReview() : true;
    }

    @Override
    public boolean isUnderReview() {
        return ugcInfo instanceof ProfileInfo && ((ProfileInfo) ugcInfo).isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return ugcInfo instanceof ProfileInfo && ((ProfileInfo) ugcInfo).isReviewFailed();
    }

    public PublishVideoInfo getPublishVideoInfo() {
        return mPublishVideoInfo;
    }

    public PublishVideoUploadTask getUploadLittleVideoTask() {
        return mUploadLittleVideoTask;
    }

    public void setCoverImageBitmapDrawable(BitmapDrawable coverImageBitmapDrawable) {
        mCoverImageBitmapDrawable = coverImageBitmapDrawable;
    }

    public BitmapDrawable getCoverImageBitmapDrawable() {
        return mCoverImageBitmapDrawable;
    }
}
