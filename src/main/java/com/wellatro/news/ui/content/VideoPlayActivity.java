/*
 * Plays one video URL by wrapping it in a VideoLiveCard for the parent player activity, and tags
 * offline statistics events with the document and channel ids passed in the intent.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalVideoPlayActivity;

import unnamed.NightModeListener;
import unnamed.StatisticsEvent;

public class VideoPlayActivity extends LocalVideoPlayActivity implements NightModeListener {
    public String mChannelId;
    public String mDocId;


    /**
     * Does nothing for a null or finishing activity or a null URL; overridePendingTransition(0, 0)
     * opens the player without animation.
     */
    public static void playVideo(Activity activity, String url, String docid, String channelid) {
        if (activity == null || activity.isFinishing() || url == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        VideoLiveCard card = new VideoLiveCard();
        card.videoUrl = url;
        card.id = docid;
        intent.putExtra("card", card);
        intent.putExtra("docid", docid);
        intent.putExtra("channelid", channelid);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {
        builder.setDocId(mDocId);
        builder.setChannelId(mChannelId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Read after super.onCreate, so both ids stay null until this point.
        mDocId = intent.getStringExtra("docid");
        mChannelId = intent.getStringExtra("channelid");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getPageEnumId() {
        return 46;
    }
}
