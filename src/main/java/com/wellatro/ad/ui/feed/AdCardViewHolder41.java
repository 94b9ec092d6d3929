/*
 * Binds a video ad card: a large cover image, a play button and a duration label. bindContent
 * formats the duration and loads the cover. onAttach may start autoplay through check(true), which
 * binds the video through VideoManager. A tap on the play button calls check(false), which plays
 * the video and reports the click. When the cover has not been measured yet, binding is deferred
 * to a one-time pre-draw listener. onDetach clears the video data in VideoManager. A visibility
 * event shows the video views and unregisters the holder from the event bus.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdReporter;
import unnamed.AdVideoDataBuilder;
import unnamed.BooleanCheck;
import unnamed.NetworkUtil;
import unnamed.VideoDataFactory;
import unnamed.VisibilityEvent;

public class AdCardViewHolder41 extends AdCardWithDownloadViewHolder implements BooleanCheck {

    public final ImageView playButton;
    public final TextView durationView;
    public final View durationBackground;
    public YdRatioImageView largeImage;
    /**
     * Height-to-width ratio given to the large image: 9 / 16.0f = 0.5625. check also reads it when
     * it decides whether to bind now or defer.
     */
    public float aspectRatio = 9 / 16.0f;//aspect ratio of video
    public View titleBackground;
    /**
     * Starts as an empty object from the factory and is rebuilt from the ad on every check call.
     * The pre-draw listener and onDetach use whatever value is current.
     */
    public IVideoData videoData;
    /**
     * 用于video view可见时机的判断
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public AdCardViewHolder41(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_41);
    }

    public AdCardViewHolder41(ViewGroup parent, int resId) {
        super(parent, resId);
        new Rect();
        playButton = (ImageView) findView(R.id.video_play_button);
        durationView = (TextView) findView(R.id.video_duration);
        durationBackground = findView(R.id.video_duration_gradient_background);
        largeImage = (YdRatioImageView) findView(R.id.large_image);
        // FIT_XY stretches the cover to fill the box that this ratio sets.
        largeImage.setLengthWidthRatio(aspectRatio);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        titleBackground = findView(R.id.title_background);
        playButton.setOnClickListener(this);
        videoData = VideoDataFactory.create();
    }

    @Override
    public void bindContent() {
        super.bindContent();
        if (ad == null) {
            return;
        }
        // videoDuration is in seconds. For example, 3725 gives seconds = 5 and 62 minutes, which
        // is 60 or more, so minutes = 2 and hours = 1, shown as "01:02:05". 125 gives "02:05".
        // Zero or a negative value hides the label and its gradient.
        int duration = ad.videoDuration;
        if (duration <= 0) {
            durationView.setVisibility(View.GONE);
            durationBackground.setVisibility(View.GONE);
        } else {
            int seconds = duration % 60;
            duration /= 60;
            String txt;
            if (duration < 60) {
                txt = String.format("%02d:%02d", duration, seconds);
                durationView.setText(txt);
            } else {
                int minutes = duration % 60;
                int hours = duration / 60;
                txt = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                durationView.setText(txt);
            }
            if (!TextUtils.isEmpty(durationView.getText())) {
                durationView.setVisibility(View.VISIBLE);
                durationBackground.setVisibility(View.VISIBLE);
            } else {
                durationView.setVisibility(View.GONE);
                durationBackground.setVisibility(View.GONE);
            }
        }
        loadImage(largeImage, ad.getImageUrl(), 0);
    }

    public void autoPlayIfAllowed() {
        boolean autoPlay = false;
        // True only when the network type string equals "wifi", ignoring case.
        boolean canUse4GPlay = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        if (ad != null) {
            // Autoplay needs all of the following: the ad's autoplay flag, a template other than
            // 241, and no ad video already playing in VideoManager. It also needs either wifi or a
            // hidden cover. A null ad never autoplays.
            autoPlay = ad.videoAutoPlay && ad.getTemplate() != 241
                    && !VideoManager.getInstance().isAdPlaying()
                    && (canUse4GPlay || VideoManager.getInstance().isCoverHidden());
        }
        if (autoPlay) {
            // Autoplay only binds the video through the check(true) path, while a manual tap goes
            // through playVideo.
            check(true);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Tries autoplay again on every attach, so a recycled holder re-evaluates the conditions
        // against its current ad.
        autoPlayIfAllowed();
    }

    @Override
    public void onClick(View v) {
        // Called for every click, including clicks on the feedback toggle.
        onAdDisplayed();
        int id = v.getId();
        if (id == R.id.btnToggle) {
            showFeedback(itemView, toggleButton);
        } else if (id == R.id.video_play_button) {
            if (ad != null) {
                // Video type 1 takes the same path as a click on any other area of the card and
                // does not try to play.
                if (ad.video_type == 1) {
                    onAdDismissed();
                    return;
                }
                if (!TextUtils.isEmpty(ad.videoUrl)) {
                    // The click is reported only when playback starts. Each report gets a new
                    // random UUID as its token.
                    if (check(false)) {
                        refreshMask(true);
                        String token = UUID.randomUUID().toString();
                        AdReporter.reportVideoClick(AdCardViewHolder41.this.ad, token);
                    }
                }
            } else {
                onAdDismissed();
            }
        } else {
            onAdDismissed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The context is cast to Activity, so this holder must be created with an Activity
        // context. The same cast appears in check and the pre-draw listener.
        VideoManager.getInstance().clearData((Activity) getContext(), videoData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof VisibilityEvent) {
            VisibilityEvent visibilityEvent = (VisibilityEvent) event;
            if (visibilityEvent.visible) {
                showVideoViews();
            }
        }
    }

    /**
     * Created once and reused. On the first pre-draw after it is added, it binds the video with
     * the sizes measured at that point. It then removes itself, so it fires once per add.
     * Returning true lets that frame draw.
     */
    public ViewTreeObserver.OnPreDrawListener getPreDrawListener() {
        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    VideoManager.getInstance().bindVideoDefault((Activity) getContext(),
                            largeImage,
                            playButton,
                            largeImage.getMeasuredWidth(),
                            largeImage.getMeasuredHeight(),
                            videoData
                    );
                    largeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            };
        }
        return preDrawListener;
    }

    @Override
    public boolean check(boolean isAutoPlay) {
        // Rebuilds the video data from the current ad on every call. The autoplay flag is passed
        // through, and the video type comes from the ad's template.
        videoData = AdVideoDataBuilder.buildVideoData(ad, getVideoType(), isAutoPlay, true);
        VideoManager videoManager = VideoManager.getInstance();
        if (isAutoPlay) {
            int measuredWidth = largeImage.getMeasuredWidth();
            int measuredHeight = largeImage.getMeasuredHeight();
            if (measuredWidth == 0 || measuredHeight == 0 || aspectRatio == 0
                    || (measuredHeight / measuredWidth) != aspectRatio) {
                //如果largeImage还没有被测量，或者比例不符合条件，则延时执行
                largeImage.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener());
                // Binding waits for the next pre-draw. In this case the result reports only
                // whether a context exists, not whether binding succeeded.
                return getContext() != null;
            } else {
                //一般来说largeImage已经测量完毕，可以直接绑定视频
                return videoManager.bindVideoDefault((Activity) getContext(),
                        largeImage,
                        playButton,
                        measuredWidth,
                        measuredHeight,
                        videoData);
            }
        } else {
            // Manual play uses the sizes measured right now. It does not wait for layout.
            return videoManager.playVideo((Activity) getContext(),
                    largeImage,
                    playButton,
                    largeImage.getMeasuredWidth(),
                    largeImage.getMeasuredHeight(),
                    videoData);
        }
    }

    public void showVideoViews() {
        largeImage.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
        durationBackground.setVisibility(View.VISIBLE);

        // Unregisters only if registered, so a second call does not touch the event bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getTrackType() {
        // Fixed track type 1 for this card. Subclasses override it where they need another value.
        return 1;
    }

    private IVideoData.VideoType getVideoType() {
        // Template 41 maps to AD_FLOW. Every other template, including one used by subclasses,
        // maps to AD_LARGE.
        return ad.getTemplate() == 41 ? IVideoData.VideoType.AD_FLOW : IVideoData.VideoType.AD_LARGE;
    }
}
