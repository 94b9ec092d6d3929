/*
 * Video player that chooses how feed and article videos start, pause and end, and fetches
 * recommendations. New data of an ad type plays directly; other data plays its own URL unless a
 * URL-conversion listener accepts it. ARTICLE_SCROLL videos pause and resume with their float view
 * as they scroll out and back in, while other types are released. Recommendations come through an
 * optional listener and go to the recommend controller views. Inherited destroyed, hasError and
 * complete flags gate these callbacks, and destroy drops the recommend and conversion listeners.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.view.controller.VideoRecommendControllerView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.model.IVideoData.VideoType;

import java.util.List;

public class VideoFlowController extends BaseVideoPlayer {
    public VideoPlayerView.ConvertedUrlListener convertedUrlListener;
    public VideoPlayerView.BackFlowListener backFlowListener;
    /**
     * Defaults to true and is read only by fetchRecommendVideo.
     */
    public boolean fetchEnabled = true;
    public VideoPlayerView.RecommendVideosListener recommendVideosListener;

    @Override
    public List<PlayerQualitySpeedView> createControllerViews(Activity activity, IVideoData.VideoType videoType, int width, int height, VideoPlayerView videoPlayerView) {
        return VideoControllerFactory.createControllers(activity, videoType, width, height, videoPlayerView);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoDataChanged(IVideoData iVideoData) {
        // The type is read from the current data, not from the argument.
        VideoType videoType = getCurrentVideoData().getVideoType();
        if (videoType == VideoType.AD_FLOW || videoType == VideoType.AD_LARGE || videoType == VideoType.AD_ARTICLE || videoType == VideoType.AD_CONTENT || videoType == VideoType.AD_FLOW_SCALE_CHANGE || videoType == VideoType.AD_FLOW_VINE) {
            // Ad types are played directly, skipping URL conversion.
            startPlayingUrl(iVideoData, true);
        } else if (this.convertedUrlListener != null) {
            // When the listener accepts the data for conversion, this method does nothing further.
            if (!this.convertedUrlListener.canConvertUrl(iVideoData)) {
                onProcessVideoUrlSuccess(iVideoData, iVideoData.getVideoUrl());
            }
        } else {
            onProcessVideoUrlSuccess(iVideoData, iVideoData.getVideoUrl());
        }
    }

    @Override
    public void onHideFromTopOrBottom() {
        // The position is saved for every type before the branch.
        savePlaybackPosition();
        // A scrolling article video is paused and its float view hidden instead of being released.
        if (getCurrentVideoData().getVideoType() == VideoType.ARTICLE_SCROLL) {
            pauseByUser();
            if (this.floatView != null) {
                this.floatView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.videoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onShowFromTopOrBottom() {
        if (getCurrentVideoData().getVideoType() == VideoType.ARTICLE_SCROLL) {
            // A finished video is not resumed; types other than ARTICLE_SCROLL ignore this call.
            if (!this.complete) {
                resumeByUser();
            }
            if (this.floatView != null) {
                this.floatView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void fetchRecommendVideo() {
        // Skipped once destroyed, disabled or errored. Without a listener it is treated as a
        // failure, which hides and releases the view.
        if (!this.destroyed && this.fetchEnabled && !this.hasError) {
            if (this.recommendVideosListener != null) {
                this.recommendVideosListener.fetchVideos(getCurrentVideoData());
                return;
            }
            onFetchRecommendVideoFail(getCurrentVideoData());
        }
    }

    @Override
    public void onFetchRecommendVideoSuccess(IVideoData videoData, List<IVideoData> videoDatas) {
        // Results for data that is no longer current are ignored (identity comparison); playback
        // is released before the list goes to each recommend controller view.
        if (videoData == getCurrentVideoData()) {
            release();
            for (PlayerQualitySpeedView recommendControllerView : this.controllerViews) {
                if (recommendControllerView instanceof VideoRecommendControllerView) {
                    ((VideoListCallback) recommendControllerView).onVideoListChanged(videoDatas, getVideoData());
                }
            }
        }
    }

    @Override
    public void onFetchRecommendVideoFail(IVideoData videoData) {
        // Failures for stale data are ignored.
        if (videoData != getCurrentVideoData()) {
            return;
        }
        this.videoManager.hideAndReleaseVideoView();
    }

    @Override
    public void onRecommendVideoClick(IVideoData videoData) {
        if (this.recommendVideosListener != null) {
            this.recommendVideosListener.onRecommendVideoClick(videoData);
        }
    }

    @Override
    public void showBackFlowView(IVideoData videoData) {
        // backFlowListener must be set; it is called without a null check.
        this.backFlowListener.onBackFlowShown(videoData);
    }

    @Override
    public void getBackFlowListener(IVideoData videoData) {
        // Reports the back-flow view as hidden to backFlowListener.
        this.backFlowListener.onBackFlowHidden(videoData);
    }

    @Override
    public void onPrepared() {
        // Preparation that finishes after destroy is ignored.
        if (!this.destroyed) {
            this.videoManager.setStatus(VideoManager.Status.PREPARED);
            logMessage("onVideoPrepared: ");
            this.playbackManager.onPrepared();
        }
    }

    @Override
    public void onVideoComplete() {
        if (!this.destroyed) {
            super.onVideoComplete();
            // While the inter-switch manager is paused, completion does nothing more. Offline, or
            // for ARTICLE_STICK and ARTICLE_SCROLL, the view is hidden and released. IMMERSE keeps
            // playing state as is. Other types stop if a vine ad is pending, otherwise pause
            // unless errored and leave full screen.
            if (!this.interSwitchManager.isPaused()) {
                if (NetworkUtil.isConnected()) {
                    VideoType videoType = getCurrentVideoData().getVideoType();
                    if (videoType == VideoType.ARTICLE_STICK || videoType == VideoType.ARTICLE_SCROLL) {
                        hideAndReleaseVideoView();
                        return;
                    }
                    if (videoType != VideoType.IMMERSE) {
                        if (isVineAdPending()) {
                            return;
                        }
                        if (!this.hasError) {
                            pauseByUser();
                        }
                        disableFullScreen();
                    }
                    return;
                }
                hideAndReleaseVideoView();
            }
        }
    }

    @Override
    public void setFetchRecommendVideosListener(VideoPlayerView.RecommendVideosListener recommendVideosListener) {
        this.recommendVideosListener = recommendVideosListener;
    }

    @Override
    public void setGetConvertedVideoUrlListener(VideoPlayerView.ConvertedUrlListener convertedUrlListener) {
        this.convertedUrlListener = convertedUrlListener;
    }

    @Override
    public void setBackFlowListener(VideoPlayerView.BackFlowListener backFlowListener) {
        this.backFlowListener = backFlowListener;
    }

    @Override
    public void destroy(Integer hostHashCode) {
        // The base teardown runs first, then the recommend and conversion listeners are dropped.
        super.destroy(hostHashCode);
        this.recommendVideosListener = null;
        this.convertedUrlListener = null;
    }

    @Override
    public VideoPlayerView2 createPresenter(Activity activity, VideoType videoType, int width, int height, VideoPlayerView videoPlayerView) {
        // Presenter creation is handed to VideoPlayerFactory with the same arguments.
        return VideoPlayerFactory.createPlayer(activity, videoType, width, height, videoPlayerView);
    }
}
