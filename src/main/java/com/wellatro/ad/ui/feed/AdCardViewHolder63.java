/*
 * Plays a video ad in a card with a square large image. autoPlay starts playback only when the ad
 * allows it, no ad is already playing, and the network is Wi-Fi or the cover is hidden.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import unnamed.PushNewsConfig;

public class AdCardViewHolder63 extends AdCardViewHolder7 {

    public AdCardViewHolder63(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_63);
        // A length-width ratio of 1 makes the cover square.
        largeImage.setLengthWidthRatio(1f);
    }

    @Override
    public void loadImage() {
        loadImage(largeImage, ad.getImageUrl(), 7);
    }


    @Override
    public void autoPlay() {
        String netType = PushNewsConfig.getNetworkLabel();
        boolean isWiFiNet = "wifi".equalsIgnoreCase(netType);
        if (ad != null && ad.videoAutoPlay && !VideoManager.getInstance().isAdPlaying()
                && (isWiFiNet || VideoManager.getInstance().isCoverHidden())) {
            check(true);
        }
    }

    @Override
    public IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_FLOW;
    }

    @Override
    public boolean canPlayVideo() {
        return false;
    }

}
