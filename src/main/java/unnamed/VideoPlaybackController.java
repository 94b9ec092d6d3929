package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * Drives continuous playback. It keeps a history in playlist and advances through the current
 * video's children. It pushes each state change to every VideoListView among controllerViews, then
 * to the optional listener.
 */
public class VideoPlaybackController extends VideoFlowController implements VideoPlayer {
    public boolean autoPlayEnabled = true;
    public VideoPlayer.PlayerListener listener;
    public boolean autoNextReady = true;

    public boolean started;
    public boolean favorite;

    @Override
    public void setListener(VideoPlayer.PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLoading() {
        // True only when auto-play is enabled, VideoManager reports continuous play, autoNextReady
        // is set and PushNewsConfig.getCount() is exactly 1.
        return autoPlayEnabled && isPlaying() && autoNextReady && PushNewsConfig.getCount() == 1;
    }

    @Override
    public boolean isFullscreen() {
        // Reports autoPlayEnabled, not a display mode.
        return autoPlayEnabled;
    }

    @Override
    public void getBackFlowListener(IVideoData videoData) {
        // no implementation
    }

    @Override
    public void setBackFlowListener(VideoPlayerView.BackFlowListener backFlowListener) {
        // no implementation
    }

    @Override
    public void showBackFlowView(IVideoData videoList) {
        // no implementation
    }

    @Override
    public void afterSwitchVideo(Activity act, View container, View player, int status, int retry, IVideoData videoData) {
        super.afterSwitchVideo(act, container, player, status, retry, videoData);
        // While isInterAd() is true, nothing is added to the history.
        if (!isInterAd()) {
            List<IVideoData> videos = playlist.getHistory();
            // Appends only when history is empty or its last entry is a different object
            // (reference comparison), so switching to the same video twice leaves one entry.
            if (isListEmpty(videos) || videos.get(videos.size() - 1) != videoData) {
                playlist.append(videoData);
            }
        }
    }

    @Override
    public void setFullscreen(boolean fullScreen) {
        // Does nothing on an unchanged value, so views refresh only on a real change.
        if (autoNextReady == fullScreen) {
            return;
        }
        autoNextReady = fullScreen;
        updatePlaybackViews();
        refreshCompletionViews();
    }

    @Override
    public void setControlsVisible(boolean show) {
        favorite = show;
        updateFavoriteViews();
    }

    public void notifyVideoSwitched(IVideoData data) {
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).playVideo(getPlayingVideo());
            }
        }
        if (listener != null) {
            listener.onVideoClick(data);
        }
    }

    @Override
    public void onResume() {
        List<IVideoData> videos = playlist.getHistory();
        IVideoData videoData = null;
        // Needs at least two entries. The current video is removed, then the last remaining entry
        // is taken. With history A, B, C and C current, B is replayed and A is left.
        if (!isListEmpty(videos) && videos.size() > 1) {
            videos.remove(getVideo());
            videoData = videos.remove(videos.size() - 1);
            notifyVideoSwitched(videoData);
        }
        // Non-null only when the branch above ran.
        if (videoData != null) {
            playlist.playPrevious(videoData);
            handleNetworkError(getPlayingVideo());
        }
    }

    @Override
    public void hideControls() {
        updateFavoriteViews();
        if (listener != null) {
            listener.onVideoPaused(getPlayingVideo(), favorite);
        }
    }

    @Override
    public void pause3() {
        // startPlayback runs before the listener hears onCompleted.
        startPlayback();
        if (listener != null) {
            listener.onCompleted();
        }
    }

    @Override
    public void play() {
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).updateFavoriteState(getPlayingVideo(), isLoading());
            }
        }
        if (listener != null) {
            listener.onVideoStarted(getPlayingVideo(), isLoading());
        }
    }

    @Override
    public void release2() {
        // Cleared before the views update, so every isLoading() call below returns false.
        autoNextReady = false;
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).updateVideo(getPlayingVideo(), isPlaying(), completed);
            }
        }
        if (completed) {
            for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    List<IVideoData> videos = null;
                    // Passes the history minus its last entry. One entry gives an empty sublist; a
                    // null or empty history gives null.
                    if (playlist.getHistory() != null && playlist.getHistory().size() >= 1) {
                        videos = playlist.getHistory().subList(0, playlist.getHistory().size() - 1);
                    }
                    ((VideoListView) qualitySpeedView).showVideoList(hostView, playerView.getDisplayMode(), isLoading(), getVideo().getChildren(), videos);
                }
            }
        }
        if (listener != null) {
            listener.onVideoClose(getPlayingVideo());
        }
    }

    @Override
    public void playVideo2(IVideoData videoData) {
        handleNetworkError(videoData);
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).addVideo(videoData);
            }
        }
        if (listener != null) {
            listener.onVideoError(videoData);
        }
    }

    @Override
    public void stop() {
        // Views and listener are told about getLatestVideo() after the attempt to advance.
        playNextVideo();
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).removeVideo(getLatestVideo());
            }
        }
        if (listener != null) {
            listener.onVideoReady(getLatestVideo());
        }
    }

    public void startPlayback() {
        if (recycled) {
            return;
        }
        // A completed video clears autoNextReady through setFullscreen(false).
        if (completed) {
            setFullscreen(false);
        }
        // Fills the list views once per start. setAutoPlay clears started again.
        if (!started) {
            for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).setVideoList(getVideo().getChildren());
                }
            }
            started = true;
        }
    }

    @Override
    public void onReplayButtonClick(Context context) {
        super.onReplayButtonClick(context);
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).showEmptyView();
            }
        }
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /**
     * Get next video and play.
     */
    public void playNextVideo() {
        if (recycled) {
            return;
        }
        IVideoData videoData = getPlayingVideo();
        // With no children left, auto-next is disabled, the no-more state is set and list views
        // end their load-more state.
        if (isListEmpty(videoData.getChildren())) {
            autoNextReady = false;
            setNoMoreVideos(true);
            disableFullScreen();
            for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).onLoadMoreFinished();
                }
            }
            return;
        }
        List<IVideoData> list = videoData.getChildren();
        // Takes the first child and removes it from the children list, so repeated calls walk the
        // list in order and shrink it.
        IVideoData newVideoData = list.get(0);
        list.remove(newVideoData);
        playlist.playNext(newVideoData);
        handleNetworkError(getLatestVideo());
    }

    @Override
    public void onShowFromTopOrBottom() {
        // Only ARTICLE_SCROLL and LOCAL videos come back on show. A completed one stays paused but
        // its container becomes visible.
        if (getVideo().getVideoType() == IVideoData.VideoType.ARTICLE_SCROLL || getVideo().getVideoType() == IVideoData.VideoType.LOCAL) {
            if (!completed) {
                resumePlay();
            }
            if (videoContainer != null) {
                videoContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHideFromTopOrBottom() {
        // Those two types are paused and hidden so they can return. Any other type has its video
        // view released.
        if (getVideo().getVideoType() == IVideoData.VideoType.ARTICLE_SCROLL || getVideo().getVideoType() == IVideoData.VideoType.LOCAL) {
            pausePlay();
            if (videoContainer != null) {
                videoContainer.setVisibility(View.GONE);
            }
        } else {
            playerView.hideAndReleaseVideoView();
        }
    }

    @Override
    public void onVideoDragEnd() {
        super.onVideoDragEnd();
        // A drag clears the completed state and re-arms auto-next.
        completed = false;
        autoNextReady = true;
    }

    @Override
    public void onVideoPlay() {
        if (!isInterAd()) {
            List<IVideoData> videos = playlist.getHistory();
            // Same duplicate rule as afterSwitchVideo. History is updated before
            // super.onVideoPlay() runs.
            if (isListEmpty(videos) || videos.get(videos.size() - 1) != getVideo()) {
                playlist.append(getVideo());
            }
        }
        super.onVideoPlay();
    }

    @Override
    public void retry() {
        BaseVideoPlayer.logMessage("doAutoNext: ");
        playNextVideo();
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).showVideoDetail2(getLatestVideo());
            }
        }
        if (listener != null) {
            listener.onVideoSeek(getLatestVideo());
        }
    }

    @Override
    public void switchFullScreen() {
        if (recycled) {
            return;
        }
        super.switchFullScreen();
        refreshCompletionViews();
    }

    @Override
    public void switchNormalScreen() {
        if (recycled) {
            return;
        }
        super.switchNormalScreen();
        // Leaving fullscreen pushes false to the list views' loading-more state if started is set.
        setAutoPlay(false);
        refreshCompletionViews();
    }

    @Override
    public void onVideoComplete() {
        if (recycled) {
            return;
        }
        // With PushNewsConfig disabled, the view leaves fullscreen and is released, and none of
        // the completion state below is set.
        if (!PushNewsConfig.isEnabled()) {
            disableFullScreen();
            hideAndReleaseVideoView();
            return;
        }
        boolean isAdWhenVideoEnded = getWatchReason() == -2;
        // Watch reason -2 goes straight to getVideo().getNext() and skips all completion handling.
        if (getWatchReason() == -2) {
            switchToVideo(getVideo().getNext());
            return;
        }
        // If resumeManager is handling this player, another page item's player resumes with its
        // saved data. Without such a player, completion continues here.
        if (resumeManager.isHandling(this)) {
            resumeManager.release();
            PageItem pageItem = resumeManager.getPageItem();
            if (pageItem != null && pageItem.getVideoPlayer() != null) {
                pageItem.getVideoPlayer().resumeVideo(pageItem.getResumeData());
                return;
            }
        }

        if (!isAdWhenVideoEnded && (getVideo().getVideoType() == IVideoData.VideoType.ARTICLE_SCROLL
                || getVideo().getVideoType() == IVideoData.VideoType.LOCAL)) {
            disableFullScreen();
        }
        setAutoPlay(false);
        hideQualities();
        hideSpeedList();

        // No pause when hasError is set.
        if (!hasError) {
            pausePlay();
        }
        getVideo().setOffline(true);
        // Set before refreshCompletionViews below, which returns early unless completed.
        completed = true;

        videoReporter.reportComplete(getVideo());
        // Needs no error, a muted video, a pending end ad and a video id absent from the secondary
        // list. endAdPending is cleared, so this branch runs at most once per pending ad.
        if (!hasError && getVideo().isMuted() && endAdPending
                && !DualStringListManager.getInstance().containsSecondary(getVideo().getVideoId())) {
            endAdPending = false;
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoImageAdControllerView) {
                    qualitySpeedView.setVideoInfo(getVideo());
                } else {
                    qualitySpeedView.dismissError();
                }
            }
        } else {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                // With an error, every view except the error view is dismissed. Without one, share
                // and image-ad views are dismissed and the rest are reset and given the video.
                if (hasError || qualitySpeedView instanceof VideoShareControllerView
                        || qualitySpeedView instanceof VideoImageAdControllerView) {
                    if (!hasError || !(qualitySpeedView instanceof VideoErrorControllerView)) {
                        qualitySpeedView.dismissError();
                    }
                } else {
                    qualitySpeedView.resetPlayer();
                    qualitySpeedView.setVideoInfo(getVideo());
                }
            }
            if (videoPlayerListener != null) {
                // Both the single listener and each listed listener receive onVideoStart with the
                // finished video.
                videoPlayerListener.onVideoStart(getVideo());
            }
            if (videoPlayerListeners != null) {
                for (VideoPlayerView.VideoPlayerListener playerListener : videoPlayerListeners) {
                    playerListener.onVideoStart(getVideo());
                }
            }
            if (!hasError) {
                refreshCompletionViews();
            }
        }
        // Cleared on every path that reaches completion handling.
        playerView.setStatusText((String) null);
    }

    /**
     * Show All finished Layout.
     */
    @Override
    public void refreshCompletionViews() {
        if (recycled) {
            return;
        }

        // The list is shown only after completion.
        if (!completed) {
            return;
        }

        // No children means no auto-next.
        if (isListEmpty(getVideo().getChildren())) {
            autoNextReady = false;
        }

        for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                List<IVideoData> videos = null;

                // all played videos except the last one
                if (playlist.getHistory() != null && playlist.getHistory().size() >= 1) {
                    videos = playlist.getHistory().subList(0, playlist.getHistory().size() - 1);
                }

                ((VideoListView) qualitySpeedView).showVideoList(hostView, playerView.getDisplayMode(), isLoading(), getVideo().getChildren(), videos);
            }
        }
    }

    /**
     * Null counts as empty.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    @Override
    public boolean isPlaying() {
        // Comes from VideoManager.getInstance(), not from this controller's fields.
        return VideoManager.getInstance().isContinuousPlay();
    }

    @Override
    public void setVideoList(List<IVideoData> videos) {
        if (recycled) {
            return;
        }
        // New children re-arm auto-next. They are stored on the current video, whose list
        // playNextVideo consumes.
        autoNextReady = true;
        getVideo().setChildren(videos);
    }

    @Override
    public void setAutoPlay(boolean autoNext) {
        if (recycled) {
            return;
        }
        // Acts once per start. started is cleared before showControllersDelayed, whose
        // setAutoPlay(true) call would otherwise re-enter this branch. Controllers are scheduled
        // after 3000 ms unless completed.
        if (started) {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).setLoadingMore(autoNext);
                }
            }
            started = false;
            if (!completed) {
                showControllersDelayed(3000);
            }
        }
    }

    public void handleNetworkError(@NonNull IVideoData videoData) {
        // With PushNewsConfig disabled, the video is completed at once. onVideoComplete then
        // disables fullscreen again and releases the view.
        if (!PushNewsConfig.isEnabled()) {
            disableFullScreen();
            onVideoComplete();
            return;
        }
        autoNextReady = true;
    }

    @Override
    public boolean showControllersDelayed(int timeout) {
        if (recycled) {
            return false;
        }
        // List views are updated only when super scheduled the controllers; a recycled controller
        // returns false.
        if (super.showControllersDelayed(timeout)) {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).updateButtons(playerView.getDisplayMode(), isComplete(), isPlaying(), autoPlayEnabled);
                }
            }
            setAutoPlay(true);
            return true;
        }
        return false;
    }

    public final void updatePlaybackViews() {
        if (isPlaying()) {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).showNoMore();
                }
            }
        } else {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).hideLoading2();
                }
            }
        }
    }

    public final void updateFavoriteViews() {
        if (favorite) {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).setFavorite();
                }
            }
        } else {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).setUnFavorite();
                }
            }
        }
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }
}
