/*
 * Binds a video advertisement card made of a large image at a 0.5625 length-to-width ratio, a
 * formatted duration badge, an optional download presenter and a play button. Tapping play on an
 * ad whose video_type is not 1 starts inline playback and reports the click once playback starts.
 * Every other click goes to handleAdClick. Main-thread EventBus events forward download updates to
 * the presenter. A visible event restores the image and duration views and unregisters the holder.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoAdViewHolder extends AdBaseViewHolder2 {

    public final AdDownloadProgressButton downloadButton;
    public final YdRatioImageView largeImage;
    public final TextView durationView;
    public final View durationBackground;
    public final ImageView playButton;
    public final View titleBackground;
    public AdDownloadButtonPresenter downloadHelper;

    public VideoAdViewHolder(View itemView) {
        super(itemView);

        // The download presenter exists only when the layout has downloadBtn. Every other view is
        // used without a null check, so the layout must contain them.
        downloadButton = (AdDownloadProgressButton) itemView.findViewById(R.id
                .downloadBtn);
        largeImage = (YdRatioImageView) itemView.findViewById(R.id.large_image);
        if (downloadButton != null) {
            this.downloadHelper = new AdDownloadButtonPresenter(downloadButton);
        }

        playButton = (ImageView) itemView.findViewById(R.id.video_play_button);
        durationView = (TextView) itemView.findViewById(R.id.video_duration);
        durationBackground = itemView.findViewById(R.id.video_duration_gradient_background);
        // Play taps reach this holder's onClick, which branches on the view id.
        playButton.setOnClickListener(this);
        titleBackground = itemView.findViewById(R.id.title_background);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public static IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_ARTICLE;
    }

    @Override
    public void bindTemplate() {
        largeImage.setLengthWidthRatio(0.5625f);
        AdImageLayoutUtils.loadImage(largeImage, advertisement.getImageUrl(), 7);
    }

    @Override
    public void onAdEvent(AdvertisementCard card, String docId) {
        super.onAdEvent(card, docId);
        // The title background is always hidden for this card, and the duration badge is hidden
        // when videoDuration is zero or negative.
        titleBackground.setVisibility(View.GONE);
        if (advertisement != null) {
            int videoDuration = advertisement.videoDuration;
            if (videoDuration <= 0) {
                durationView.setVisibility(View.GONE);
                durationBackground.setVisibility(View.GONE);
            } else {
                // Seconds are split into minutes and seconds, with hours added at 60 minutes or
                // more. 125 gives "02:05", and 3725 gives 62 minutes, so "01:02:05".
                int s = videoDuration % 60;
                String duration;
                int minutes = videoDuration / 60;
                if (minutes < 60) {
                    duration = String.format("%02d:%02d", minutes, s);
                } else {
                    int h = minutes / 60;
                    minutes %= 60;
                    duration = String.format("%02d:%02d:%02d", h, minutes, s);
                }
                durationView.setText(duration);
                if (!TextUtils.isEmpty(durationView.getText())) {
                    durationView.setVisibility(View.VISIBLE);
                    durationBackground.setVisibility(View.VISIBLE);
                } else {
                    durationView.setVisibility(View.GONE);
                    durationBackground.setVisibility(View.GONE);
                }
            }
        }

        // Download state is bound only when the layout provided a download button.
        if (downloadHelper != null) {
            downloadHelper.bindAd(card, reportHelper);
        }
    }

    public final void resetViews() {
        largeImage.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
        durationBackground.setVisibility(View.VISIBLE);
        // Checks registration first, so a second reset makes no further EventBus call.
        if (EventBus.getDefault().isRegistered(VideoAdViewHolder.this)) {
            EventBus.getDefault().unregister(VideoAdViewHolder.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Pending reports are cleared before either branch runs.
        clearReports();
        // For a null advertisement or video_type 1, a play tap falls through to handleAdClick.
        // Otherwise the tap returns here, even when videoUrl is empty.
        if (v.getId() == R.id.video_play_button
                && (advertisement != null && advertisement.video_type != 1)) {
            if (!TextUtils.isEmpty(advertisement.videoUrl)) {
                boolean start = startVideo(false);
                if (start) {
                    // Each started video gets a fresh random id for its click report.
                    AdReporter.reportVideoClick(advertisement, UUID.randomUUID().toString());
                }
            }
            // 点击播放后直接返回.
            return;
        }
        handleAdClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent downloadEvent) {
        AdDownloadBinder.applyDownloadUpdateToCallback(advertisement, downloadHelper, downloadEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibilityEvent visibilityEvent) {
        if (visibilityEvent.visible) {
            resetViews();
        }
    }

    /**
     * isBanner picks bindVideoDefault over playVideo. Both use largeImage's measured size, so the
     * view should already be measured. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public final boolean startVideo(boolean isBanner) {
        IVideoData videoData = AdVideoDataBuilder.buildVideoData(advertisement, getVideoType(),
                isBanner, true);
        if (isBanner) {
            return VideoManager.getInstance().bindVideoDefault((Activity) itemView.getContext(),
                    largeImage, playButton, largeImage.getMeasuredWidth(),
                    largeImage.getMeasuredHeight(), videoData);
        } else {
            return VideoManager.getInstance().playVideo((Activity) itemView.getContext(),
                    largeImage, playButton, largeImage.getMeasuredWidth(), largeImage
                            .getMeasuredHeight(), videoData);
        }
    }
}
