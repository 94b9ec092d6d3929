/*
 * Playback listener for recommend video cards. Loading a video suppresses ad overlays and
 * refreshes floating ads with true, and buffering lifts the suppression again; visible videos get
 * a VideoCardActionCallback so follow clicks run through this listener's channel service and
 * disposables. Once playback reaches half the duration it records history, tries a reward popup
 * and, for inline live cards under the always-autoplay experiment, asks once per card for a
 * recommended video.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * The listener of playback of recommend card.
 */
public final class RecommendPlaybackListener extends NoOpVideoListener {
    public final RewardPopupController exposureTracker = new RewardPopupController(null);
    public final ShareCheckController historyRecorder = new ShareCheckController();
    public final ChannelRepository2 channelService = new WemediaChannelRepository();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onVideoLoadStart(IVideoData videoData) {
        AbstractAdOverlay.suppressed = true;
        BuoyAdManager.getInstance().refreshAds(true);
        VideoManager videoManager = VideoManager.getInstance();

        // The subscribe listener is installed only when the video's view is visible; otherwise no
        // listener is set here.
        if (ViewVisibilityUtil.isVisible(videoData)) {
            videoManager.setSubscribeListener(new VideoCardActionCallback(this));
        }
    }

    @Override
    public void onVideoBufferStart2(IVideoData videoData) {
        AbstractAdOverlay.suppressed = false;
        BuoyAdManager.getInstance().refreshAds(false);
    }

    @Override
    public void onPlayVideo(Context context, IVideoData videoData, long position, long duration) {
        // Halving by shift sets the threshold: with duration 60000 the cutoff is 30000, so
        // position 29999 returns and 30000 goes on; every later call past that point repeats the
        // history and reward calls.
        if (duration >> 1 > position) {
            return;
        }
        Card card = videoData.getCard();
        if (card == null) {
            return;
        }
        historyRecorder.requestWithKey(card.id);
        exposureTracker.setContext(context);
        exposureTracker.tryShowDocReward(card.id);
        if (position >= (duration >> 1)) {
            if (card instanceof VideoLiveCard) {
                VideoLiveCard videoLiveCard = (VideoLiveCard) card;
                if (!videoLiveCard.hasGetRecommendVideo && TextUtils.equals("inline", card.playType)) {
                    AutoPlayConfig experiment = ExperimentManager.getInstance().getExperiment(AutoPlayConfig.class);

                    if (experiment.isAutoPlayAlways()) {
                        videoLiveCard.hasGetRecommendVideo = true;
                        EventBus.getDefault().post(new RecommendVideoEvent(videoLiveCard));
                    }
                }
            }
        }
    }

    @Override
    public void onVideoStart(IVideoData videoData) {
        super.onVideoStart(videoData);
    }
}
