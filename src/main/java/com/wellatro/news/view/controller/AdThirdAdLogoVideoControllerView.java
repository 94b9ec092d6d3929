/*
 * Shows a logo for third-party ads over the video, chosen by the ad type. It builds on the no-op
 * bridge and overrides only showRecommendation and onVideoRelease. showRecommendation selects the
 * logo, and releasing the video hides it.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

public class AdThirdAdLogoVideoControllerView extends BaseVideoControllerViewBridge {
    public ImageView logoView;

    public AdThirdAdLogoVideoControllerView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AdThirdAdLogoVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdThirdAdLogoVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.video_ad_third_ad_logo_controller_view, this);
        this.logoView = (ImageView) findViewById(R.id.third_ad_logo);
    }

    /**
     * Non-ad data returns early and leaves the logo exactly as it was. For ad data, type 1 and
     * type 4 each show their own drawable, and any other type hides the logo.
     */
    @Override
    public void showRecommendation(IVideoData data) {
        if (!data.isAd()) {
            return;
        }

        data.getCard();
        int adType = data.getAdInfoData().getAdType();
        if (adType == 1) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.ad_tencent_logo);
        } else if (adType == 4) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.ad_baidu_logo);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoRelease() {
        super.onVideoRelease();
        logoView.setVisibility(View.GONE);
    }
}
