/*
 * Binds a panorama video ad card: a large image with a PanoramaRotateView play control and a
 * duration label. A click on either the image or the control starts VR playback through
 * VideoManager, but only when VrSupport is enabled, and the click is reported only if playback was
 * accepted. Every other click goes to the parent's handler.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.vr3dicon.PanoramaRotateView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import unnamed.VrSupport;
import unnamed.AdReporter;
import unnamed.AdVideoDataBuilder;

public class AdCardViewHolder70 extends AdCardViewHolder3 {

    public PanoramaRotateView panoramaView;
    public TextView durationView;

    public AdCardViewHolder70(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_70);

        panoramaView = (PanoramaRotateView) findView(R.id.video_play_button);
        durationView = (TextView) findView(R.id.video_duration);
        panoramaView.setOnClickListener(this);
        // The control is hidden when VR is off; onClick then hands image clicks to the parent as
        // well.
        panoramaView.setVisibility(VrSupport.isEnabled() ? View.VISIBLE : View.GONE);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        largeImage.setOnClickListener(this);
    }

    @Override
    public void loadImage() {
        // The ratio is set before each load, so it holds for every bound ad.
        largeImage.setLengthWidthRatio(0.5f);
        loadImage(largeImage, ad.getImageUrl(), 7);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        if (ad == null) {
            return;
        }
        int duration = ad.videoDuration;
        if (duration <= 0) {
            durationView.setVisibility(View.GONE);
        } else {
            // Same split as the other video cards: 3725 seconds gives 01:02:05 and 59 gives 00:59.
            int sec = duration % 60;
            int min = duration / 60;
            if (min < 60) {
                durationView.setText(String.format("%02d:%02d", min, sec));
            } else {
                int hours = min / 60;
                min = min % 60;
                durationView.setText(String.format("%02d:%02d:%02d", hours, min, sec));
            }
            // Any positive duration produces text, so the label is shown with its drawable
            // background.
            if (!TextUtils.isEmpty(durationView.getText())) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setBackgroundResource(R.drawable.ad_pic_number_bg);
            } else {
                durationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if ((v.getId() == R.id.large_image ||
                v.getId() == R.id.video_play_button) && VrSupport.isEnabled()) {
            onAdDisplayed();
            // Built for manual VR playback, with autoplay false.
            IVideoData videoData = AdVideoDataBuilder.buildVideoData(ad, IVideoData.VideoType.VR, false);
            boolean rtn = VideoManager.getInstance().playVideo((Activity) getContext(), largeImage, panoramaView,
                    largeImage.getMeasuredWidth(),
                    largeImage.getMeasuredHeight(), videoData);

            if (rtn) {
                AdReporter.reportVideoClick(ad, UUID.randomUUID().toString());
            }
        } else {
            super.onClick(v);
        }
    }
}
