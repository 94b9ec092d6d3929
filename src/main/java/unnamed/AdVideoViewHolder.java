/*
 * Binds a video advertisement into a list item: a large image with a play button, a duration label
 * with its gradient background, and a title background. The constructor looks up these views and
 * sends clicks on the play button and on the bottom ad panel to onClick. onAdEvent turns
 * advertisement.videoDuration into an mm:ss or hh:mm:ss label, or hides the label. A play-button
 * click starts inline playback through VideoManager unless video_type is 1, and every other click
 * goes to handleAdClick. A visible VisibilityEvent restores the views and detaches the holder from
 * the default EventBus.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdVideoViewHolder extends AdBaseViewHolder2 {

    public final YdRatioImageView largeImage;
    public final ImageView playButton;
    public final TextView durationText;
    public final View durationBackground;
    public final View titleBackground;

    public AdVideoViewHolder(View itemView) {
        super(itemView);
        largeImage = (YdRatioImageView) itemView.findViewById(R.id.large_image);

        playButton = (ImageView) itemView.findViewById(R.id.video_play_button);
        durationText = (TextView) itemView.findViewById(R.id.video_duration);
        durationBackground = itemView.findViewById(R.id.video_duration_gradient_background);
        playButton.setOnClickListener(this);

        titleBackground = itemView.findViewById(R.id.title_background);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);

        itemView.findViewById(R.id.bottom_ad_panel).setOnClickListener(this);
    }

    @Override
    public void bindTemplate() {
        // The ratio 0.5625 equals 9/16; it is set again on every bind, before the image loads.
        largeImage.setLengthWidthRatio(0.5625F);
        AdImageLayoutUtils.loadImage(largeImage, advertisement.getImageUrl(), 7);
    }

    @Override
    public void onAdEvent(AdvertisementCard card, String topInsertTime) {
        super.onAdEvent(card, topInsertTime);
        // The title background is hidden for every bind, whether or not an advertisement is
        // present.
        titleBackground.setVisibility(View.GONE);
        if (advertisement != null) {
            int videoDuration = advertisement.videoDuration;
            // A zero or negative duration hides both the label and its gradient background.
            if (videoDuration <= 0) {
                durationText.setVisibility(View.GONE);
                durationBackground.setVisibility(View.GONE);
            } else {
                // For 125 seconds, minutes is 2 and seconds is 5, giving "02:05"; for 3725
                // seconds, minutes is 62, so hour is 1 and min is 2, giving "01:02:05".
                int seconds = videoDuration % 60;
                int minutes = videoDuration / 60;

                int hour;
                int min;

                if (minutes < 60) {
                    durationText.setText(String.format("%02d:%02d", minutes, seconds));
                } else {
                    hour = minutes / 60;
                    min = minutes % 60;
                    durationText.setText(String.format("%02d:%02d:%02d", hour, min, seconds));
                }
                if (!TextUtils.isEmpty(durationText.getText())) {
                    durationText.setVisibility(View.VISIBLE);
                    durationBackground.setVisibility(View.VISIBLE);
                } else {
                    durationText.setVisibility(View.GONE);
                    durationBackground.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the image and the duration views again, and unregisters from the default EventBus only
     * when this holder is registered.
     */
    public final void resetVideoViews() {
        largeImage.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        durationBackground.setVisibility(View.VISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {

        clearReports();

        // Inline playback needs a play-button click, a non-null advertisement and a video_type
        // other than 1. The click report is sent only when playVideo returns true. This branch
        // returns even when videoUrl is empty, so such a click does nothing.
        if (v.getId() == R.id.video_play_button && advertisement != null && advertisement.video_type != 1) {
            if (!TextUtils.isEmpty(advertisement.videoUrl)) {
                if(playVideo(false)) {
                    AdReporter.reportVideoClick(advertisement, UUID.randomUUID().toString());
                }
            }
            return;
        }

        // Panel clicks, and play-button clicks with no advertisement or with video_type 1, are
        // handled as an ordinary ad click.
        handleAdClick();
    }

    public static IVideoData.VideoType getVideoType() {
        return IVideoData.VideoType.AD_ARTICLE;
    }

    /**
     * The itemView context is cast to Activity. The player gets the large image's measured size,
     * which is 0 before layout.
     */
    public final boolean playVideo(boolean isAutoPlay) {
        IVideoData data = AdVideoDataBuilder.buildVideoData(advertisement, getVideoType(), isAutoPlay, true);
        return VideoManager.getInstance().playVideo(
                (Activity) itemView.getContext(), largeImage, playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibilityEvent event) {
        // Only events with visible set to true reset the views; hidden events are ignored.
        if (event.visible) {
            resetVideoViews();
        }
    }
}
