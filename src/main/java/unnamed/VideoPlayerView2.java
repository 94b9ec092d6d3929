package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.video.model.IVideoData;

/**
 * Contract for the player view. setPresenter links it to a VideoPlayerView. The on... methods
 * report playback, gesture and activity lifecycle events to the view.
 */
public interface VideoPlayerView2 extends NullableType {

    void canFullScreen(boolean isVisible);

    void showVideoCover(IVideoData data);

    void setControlsVisibility(boolean isVisible, boolean isPlaying);

    void updateProgress(long position, long duration, int percent);

    void showMessage(String message);

    void setPlayerState(boolean enable, int source);

    void setTitle(String title, String subTitle);

    void setVideoDataAndPlay(IVideoData videoData, boolean auto);

    void setMuted(boolean mute);

    void hideBottomBar();

    void addView(View view);

    void removeView(View view);

    void showVideoDetail(IVideoData iVideoData);

    void showVideoPreview(IVideoData iVideoData);

    void setVideoData(IVideoData iVideoData);

    void showPlayButton();

    void resetPlayer();

    void hideControls();

    void showLoading();

    void dismissError();

    void onVideoPause();

    void onActivityPause();

    void onDoubleTap(MotionEvent motionEvent);

    void onVideoBufferStart();

    void onVideoPrepared();

    void onBrightChangeStart();

    void onVideoDragEnd(int position);

    void onVideoSeek(long position);

    void onVolumeChangeStart();

    void onVideoDragStart();

    void onDestroy();

    void setPresenter(VideoPlayerView player);

    void showRecommendation(IVideoData iVideoData);

    void setVideoInfo(IVideoData partialRegistered);

    /**
     * Takes the same data as setVideoInfo, plus a flag saying whether playback starts
     * automatically.
     */
    void setVideoInfoWithAutoPlay(IVideoData partialRegistered, boolean autoPlay);

    void onVideoError();

    void updateVideoInfo(IVideoData item);

    void onVideoRelease();

    void onActivityResume();

}
