/*
 * Declares the contract of a video player view built on VideoPlayerView. Callers load a list or a
 * single video, drive playback, fullscreen and control visibility, and register one PlayerListener
 * for playback lifecycle and user actions. Start and pause callbacks carry a flag telling whether
 * the user caused them.
 */
package unnamed;

import com.wellatro.video.model.IVideoData;

import java.util.List;

public interface VideoPlayer extends VideoPlayerView {
    void setVideoList(List<IVideoData> videoList);
    void play();
    void pause3();
    boolean isPlaying();
    boolean isFullscreen();
    void setFullscreen(boolean fullscreen);
    void playVideo2(IVideoData videoData);
    void setAutoPlay(boolean isAutoPlay);
    void retry();
    void stop();
    void release2();
    void hideControls();
    void onResume();
    void setControlsVisible(boolean visibility);
    void showLoading();
    boolean isLoading();
    void setListener(PlayerListener playerListener);

    interface PlayerListener {
        void onPrepared();
        void onCompleted();
        void onVideoStarted(IVideoData video, boolean isStartManually);
        void onVideoPaused(IVideoData video, boolean isPausedManually);
        void onVideoError(IVideoData video);
        void onVideoReady(IVideoData video);
        void onVideoSeek(IVideoData video);
        void onVideoClick(IVideoData video);
        void onVideoClose(IVideoData video);
    }
}
