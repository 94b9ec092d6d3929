/*
 * Extends the base flow controller with a playback history and auto-advance through child videos.
 * afterSwitchVideo and onVideoPlay append to the history, onResume steps back through it, and
 * playNextVideo consumes the current video's children head first. When the children run out, it
 * ends in a no-more-videos state. The flags autoNextReady, started and favorite, together with the
 * complete and destroyed fields it reads, decide what showLoading and the other callbacks push to
 * the list views and the listener. Several entry points return at once when destroyed is set.
 */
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
 * Drives continuous playback. It keeps a history in videoState's video list and advances through the current
 * video's children. It pushes each state change to every VideoListView among controllerViews, then
 * to the optional listener.
 */
public class VideoPlaybackController extends VideoFlowController implements VideoPlayer {
    /**
     * Gates isLoading and is what isFullscreen reports; it is changed only through
     * setAutoPlayEnabled.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Optional; every callback checks it for null.
     */
    public VideoPlayer.PlayerListener listener;
    /**
     * Cleared by release2, by empty children and by a complete video reaching startPlayback. Set
     * again by handleNetworkError with a network, by setVideoList and by onVideoDragEnd;
     * setFullscreen writes it directly.
     */
    public boolean autoNextReady = true;

    /**
     * Set once startPlayback has handed the children list to the list views; setAutoPlay consumes
     * and clears it.
     */
    public boolean started;
    /**
     * Last value from setControlsVisible; it drives the list views' favorite state and is passed
     * to onVideoPaused.
     */
    public boolean favorite;

    @Override
    public void setListener(VideoPlayer.PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLoading() {
        // True only when auto-play is enabled, VideoManager reports continuous play, autoNextReady
        // is set and PushNewsConfig.getConnectionType() is exactly 1.
        return autoPlayEnabled && isPlaying() && autoNextReady && PushNewsConfig.getConnectionType() == 1;
    }

    @Override
    public boolean isFullscreen() {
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
        if (!isInterAd()) {
            List<IVideoData> videos = videoState.getVideoList();
            // Compared by reference with the last entry only, so the same object played twice in a
            // row is recorded once, while A, B, A records A twice.
            if (isListEmpty(videos) || videos.get(videos.size() - 1) != videoData) {
                videoState.addVideo(videoData);
            }
        }
    }

    @Override
    public void setFullscreen(boolean fullScreen) {
        // The parameter sets autoNextReady; an unchanged value skips the view refresh and
        // showLoading.
        if (autoNextReady == fullScreen) {
            return;
        }
        autoNextReady = fullScreen;
        updatePlaybackViews();
        // Redraws the finished list with the new isLoading value, which happens only when
        // complete.
        showLoading();
    }

    @Override
    public void setControlsVisible(boolean show) {
        favorite = show;
        updateFavoriteViews();
    }

    /**
     * Used by onResume with the entry popped from the history.
     */
    public void notifyVideoSwitched(IVideoData data) {
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).playVideo(data);
            }
        }
        if (listener != null) {
            listener.onVideoClick(data);
        }
    }

    @Override
    public void onResume() {
        List<IVideoData> videos = videoState.getVideoList();
        IVideoData videoData = null;
        // Needs the current entry plus one to go back to; e.g. history A, B, C with C current
        // loses C, then B is popped and played, leaving A.
        if (!isListEmpty(videos) && videos.size() > 1) {
            videos.remove(getCurrentVideoData());
            videoData = videos.remove(videos.size() - 1);
            notifyVideoSwitched(videoData);
        }
        // With one or no history entries videoData stays null and nothing switches.
        if (videoData != null) {
            switchToVideo(videoData);
            handleNetworkError(getCurrentVideoData());
        }
    }

    @Override
    public void hideControls() {
        // List views are refreshed from favorite before the listener is told which value applies.
        updateFavoriteViews();
        if (listener != null) {
            listener.onVideoPaused(getCurrentVideoData(), favorite);
        }
    }

    @Override
    public void pause3() {
        // Runs startPlayback before the listener hears of completion.
        startPlayback();
        if (listener != null) {
            listener.onCompleted();
        }
    }

    @Override
    public void play() {
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).updateFavoriteState(getCurrentVideoData(), isLoading());
            }
        }
        if (listener != null) {
            listener.onVideoStarted(getCurrentVideoData(), isLoading());
        }
    }

    @Override
    public void release2() {
        // Cleared first, so every isLoading() call below returns false during this release.
        autoNextReady = false;
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).updateVideo(getCurrentVideoData(), isPlaying(), complete);
            }
        }
        if (complete) {
            for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    List<IVideoData> videos = null;
                    // A single-entry history gives an empty sublist; subList is a view over the
                    // history, not a copy.
                    if (videoState.getVideoList() != null && videoState.getVideoList().size() >= 1) {
                        videos = videoState.getVideoList().subList(0, videoState.getVideoList().size() - 1);
                    }
                    ((VideoListView) qualitySpeedView).showVideoList(complete, videoManager.isFullScreen(), isLoading(), getCurrentVideoData().getChildren(), videos);
                }
            }
        }
        if (listener != null) {
            listener.onVideoClose(getCurrentVideoData());
        }
    }

    @Override
    public void playVideo2(IVideoData videoData) {
        // Without a network this completes the video before the views and listener hear of the
        // error.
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
        // Views and listener are told about getCurrentVideoData() after the attempt to advance.
        playNextVideo();
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).removeVideo(getCurrentVideoData());
            }
        }
        if (listener != null) {
            listener.onVideoReady(getCurrentVideoData());
        }
    }

    public void startPlayback() {
        if (destroyed) {
            return;
        }
        // A complete video clears autoNextReady through setFullscreen(false).
        if (complete) {
            setFullscreen(false);
        }
        // The children list reaches the list views once per start, because setAutoPlay clears
        // started and the next startPlayback sends it again.
        if (!started) {
            for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).setVideoList(getCurrentVideoData().getChildren());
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
        if (destroyed) {
            return;
        }
        IVideoData videoData = getCurrentVideoData();
        // Null or empty children end the chain: auto-next goes off, fullscreen is left, and list
        // views show no more and stop loading.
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
        // Takes the head and removes it from that video's own children list, so each child is
        // taken once; e.g. children X, Y leave only Y after X is chosen.
        IVideoData newVideoData = list.get(0);
        list.remove(newVideoData);
        switchToVideo(newVideoData);
        // getCurrentVideoData() is read after switchToVideo, so the check covers whatever the
        // switch made current.
        handleNetworkError(getCurrentVideoData());
    }

    @Override
    public void onShowFromTopOrBottom() {
        // Only ARTICLE_SCROLL and LOCAL videos come back on show. A complete one stays paused but
        // its float view becomes visible.
        if (getCurrentVideoData().getVideoType() == IVideoData.VideoType.ARTICLE_SCROLL || getCurrentVideoData().getVideoType() == IVideoData.VideoType.LOCAL) {
            if (!complete) {
                resumePlayback();
            }
            if (floatView != null) {
                floatView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHideFromTopOrBottom() {
        // Other video types are not paused; instead the video manager hides and releases their
        // view.
        if (getCurrentVideoData().getVideoType() == IVideoData.VideoType.ARTICLE_SCROLL || getCurrentVideoData().getVideoType() == IVideoData.VideoType.LOCAL) {
            pausePlayback();
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
        } else {
            videoManager.hideAndReleaseVideoView();
        }
    }

    @Override
    public void onVideoDragEnd() {
        super.onVideoDragEnd();
        // Clearing complete makes showLoading return early, so the finished list stops redrawing,
        // and auto-next is re-armed.
        complete = false;
        autoNextReady = true;
    }

    @Override
    public void onVideoPlay() {
        // Same history rule as afterSwitchVideo, applied before the superclass handles the play.
        if (!isInterAd()) {
            List<IVideoData> videos = videoState.getVideoList();
            if (isListEmpty(videos) || videos.get(videos.size() - 1) != getCurrentVideoData()) {
                videoState.addVideo(getCurrentVideoData());
            }
        }
        super.onVideoPlay();
    }

    @Override
    public void retry() {
        BaseVideoPlayer.logMessage("doAutoNext: ");
        // Advancing first means views and listener receive the next video, or the same one when no
        // children remain.
        playNextVideo();
        for (PlayerQualitySpeedView qualitySpeedView: controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                ((VideoListView) qualitySpeedView).showVideoDetail2(getCurrentVideoData());
            }
        }
        if (listener != null) {
            listener.onVideoSeek(getCurrentVideoData());
        }
    }

    @Override
    public void switchFullScreen() {
        if (destroyed) {
            return;
        }
        super.switchFullScreen();
        // Redraws the finished list for the new screen mode; this does nothing unless complete.
        showLoading();
    }

    @Override
    public void switchNormalScreen() {
        if (destroyed) {
            return;
        }
        super.switchNormalScreen();
        // Leaving fullscreen also consumes started through setAutoPlay, which may schedule the
        // controllers.
        setAutoPlay(false);
        showLoading();
    }

    @Override
    public void onVideoComplete() {
        if (destroyed) {
            return;
        }
        // Without a network, the view leaves fullscreen and is released, and none of
        // the completion state below is set.
        if (!PushNewsConfig.isNetworkAvailable()) {
            disableFullScreen();
            hideAndReleaseVideoView();
            return;
        }
        boolean isAdWhenVideoEnded = getVideoType() == -2;
        // Watch reason -2 goes straight to getCurrentVideoData().getNext() and skips all completion handling.
        if (getVideoType() == -2) {
            switchToVideo(getCurrentVideoData().getNext());
            return;
        }
        // If this player's page is on top of the page stack, another page item's player resumes with its
        // saved data. Without such a player, completion continues here.
        if (interSwitchManager.hasTopOfType(this)) {
            interSwitchManager.pop();
            PageItem pageItem = interSwitchManager.peek();
            if (pageItem != null && pageItem.getPlayer() != null) {
                pageItem.getPlayer().resumeVideo(pageItem.getVideoData());
                return;
            }
        }

        if (!isAdWhenVideoEnded && (getCurrentVideoData().getVideoType() == IVideoData.VideoType.ARTICLE_SCROLL
                || getCurrentVideoData().getVideoType() == IVideoData.VideoType.LOCAL)) {
            disableFullScreen();
        }
        // Consumes started; unless an earlier completion already set complete, this still
        // schedules the delayed controllers.
        setAutoPlay(false);
        hideQualities();
        hideSpeedList();

        // With an error the player is left as it is.
        if (!hasError) {
            pausePlayback();
        }
        // Marks the data itself as complete, besides this controller's own flag below.
        getCurrentVideoData().setComplete(true);
        // Set before showLoading below, which returns early unless complete.
        complete = true;

        presenter.setVideoInfo(getCurrentVideoData());
        // Needs no error, a muted video, a pending end ad and a video id absent from the secondary
        // list. adTriggerEnabled is cleared, so this branch runs at most once per pending ad.
        if (!hasError && getCurrentVideoData().isMuted() && adTriggerEnabled
                && !DualStringListManager.getInstance().containsSecondary(getCurrentVideoData().getVideoId())) {
            adTriggerEnabled = false;
            // Image ad views receive the video info, and every other view only dismisses its
            // error.
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoImageAdControllerView) {
                    qualitySpeedView.setVideoInfo(getCurrentVideoData());
                } else {
                    qualitySpeedView.dismissError();
                }
            }
        } else {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                // E.g. with an error, an error view is left untouched and every other view
                // dismisses. Without one, share and image ad views dismiss while the rest reset
                // and receive the video info.
                if (hasError || qualitySpeedView instanceof VideoShareControllerView
                        || qualitySpeedView instanceof VideoImageAdControllerView) {
                    if (!hasError || !(qualitySpeedView instanceof VideoErrorControllerView)) {
                        qualitySpeedView.dismissError();
                    }
                } else {
                    qualitySpeedView.resetPlayer();
                    qualitySpeedView.setVideoInfo(getCurrentVideoData());
                }
            }
            if (videoPlayerListener != null) {
                videoPlayerListener.onVideoStart(getCurrentVideoData());
            }
            if (videoPlayerListeners != null) {
                for (VideoPlayerView.VideoPlayerListener playerListener : videoPlayerListeners) {
                    playerListener.onVideoStart(getCurrentVideoData());
                }
            }
            // With an error the finished list is not shown.
            if (!hasError) {
                showLoading();
            }
        }
        presenter.showMessage((String) null); // the player view's status text
    }

    /**
     * Show All finished Layout. This is VideoPlayer.showLoading, which the continue tip calls as
     * well.
     */
    @Override
    public void showLoading() {
        if (destroyed) {
            return;
        }

        if (!complete) {
            return;
        }

        // No children means nothing to continue to, so auto-next is cleared and isLoading()
        // reports false to the views.
        if (isListEmpty(getCurrentVideoData().getChildren())) {
            autoNextReady = false;
        }

        for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                List<IVideoData> videos = null;

                // all played videos except the last one
                if (videoState.getVideoList() != null && videoState.getVideoList().size() >= 1) {
                    videos = videoState.getVideoList().subList(0, videoState.getVideoList().size() - 1);
                }

                ((VideoListView) qualitySpeedView).showVideoList(complete, videoManager.isFullScreen(), isLoading(), getCurrentVideoData().getChildren(), videos);
            }
        }
    }

    /**
     * Null counts as empty, so callers can pass getChildren() or the history unchecked.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    @Override
    public boolean isPlaying() {
        // Reads the shared VideoManager singleton, not state held by this controller.
        return VideoManager.getInstance().isContinuousPlay();
    }

    @Override
    public void setVideoList(List<IVideoData> videos) {
        if (destroyed) {
            return;
        }
        // New children re-arm auto-next and replace the current video's list, which playNextVideo
        // then consumes head first.
        autoNextReady = true;
        getCurrentVideoData().setChildren(videos);
    }

    @Override
    public void setAutoPlay(boolean autoNext) {
        if (destroyed) {
            return;
        }
        // Acts once per start. started is cleared before showControllersDelayed, whose
        // setAutoPlay(true) call would otherwise re-enter this branch. Controllers are scheduled
        // after 3000 ms unless complete.
        if (started) {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).setLoadingMore(autoNext);
                }
            }
            started = false;
            if (!complete) {
                showControllersDelayed(3000);
            }
        }
    }

    public void handleNetworkError(@NonNull IVideoData videoData) {
        // Without a network, the video is complete at once. onVideoComplete then
        // disables fullscreen again and releases the view.
        if (!PushNewsConfig.isNetworkAvailable()) {
            disableFullScreen();
            onVideoComplete();
            return;
        }
        // With a network, auto-next is re-armed for the video just checked.
        autoNextReady = true;
    }

    @Override
    public boolean showControllersDelayed(int timeout) {
        if (destroyed) {
            return false;
        }
        // List views are updated only when super scheduled the controllers; a destroyed controller
        // returns false.
        if (super.showControllersDelayed(timeout)) {
            for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
                if (qualitySpeedView instanceof VideoListView) {
                    ((VideoListView) qualitySpeedView).updateButtons(videoManager.isFullScreen(), isComplete(), isPlaying(), autoPlayEnabled);
                }
            }
            setAutoPlay(true);
            return true;
        }
        return false;
    }

    /** Shows (or hides again) the list views' "no more videos" hint. */
    public final void setNoMoreVideos(boolean noMore) {
        for (PlayerQualitySpeedView qualitySpeedView : controllerViews) {
            if (qualitySpeedView instanceof VideoListView) {
                if (noMore) {
                    ((VideoListView) qualitySpeedView).showNoMore();
                } else {
                    ((VideoListView) qualitySpeedView).hideNoMore();
                }
            }
        }
    }

    public final void updatePlaybackViews() {
        // Continuous play shows the no-more hint, otherwise the loading state is hidden;
        // setFullscreen calls this after autoNextReady changes.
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
        // Mirrors favorite, as last set by setControlsVisible, onto every list view.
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
        // Affects isLoading and isFullscreen on their next call; no view is refreshed here.
        this.autoPlayEnabled = autoPlayEnabled;
    }
}
