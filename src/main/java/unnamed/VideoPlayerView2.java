package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.video.model.IVideoData;

/**
 * Contract for the player view and its controller views. setPresenter links it to a
 * VideoPlayerView. The on... methods report playback, gesture and activity lifecycle events to the
 * view. Every call has a do-nothing default, so a view implements only the ones it reacts to.
 */
public interface VideoPlayerView2 extends NullableType {

    default void canFullScreen(boolean isVisible) {
    }

    default void showVideoCover(IVideoData data) {
    }

    default void setControlsVisibility(boolean isVisible, boolean isPlaying) {
    }

    default void updateProgress(long position, long duration, int percent) {
    }

    default void showMessage(String message) {
    }

    default void setPlayerState(boolean enable, int source) {
    }

    default void setTitle(String title, String subTitle) {
    }

    default void setVideoDataAndPlay(IVideoData videoData, boolean auto) {
    }

    default void setMuted(boolean mute) {
    }

    default void hideBottomBar() {
    }

    void addView(View view);

    void removeView(View view);

    default void showVideoDetail(IVideoData iVideoData) {
    }

    default void showVideoPreview(IVideoData iVideoData) {
    }

    default void setVideoData(IVideoData iVideoData) {
    }

    default void showPlayButton() {
    }

    default void resetPlayer() {
    }

    default void hideControls() {
    }

    default void showLoading() {
    }

    default void dismissError() {
    }

    default void onVideoPause() {
    }

    default void onActivityPause() {
    }

    default void onDoubleTap(MotionEvent motionEvent) {
    }

    default void onVideoBufferStart() {
    }

    default void onVideoPrepared() {
    }

    default void onBrightChangeStart() {
    }

    default void onVideoDragEnd(int position) {
    }

    default void onVideoSeek(long position) {
    }

    /** Seek feedback while the user drags the progress: start and total time, current time, done. */
    default void showSeekStart(String position, String duration) {
    }

    default void showSeekTime(String position) {
    }

    default void hideSeekTime() {
    }

    default void onVolumeChangeStart() {
    }

    default void onVideoDragStart() {
    }

    default void onDestroy() {
    }

    default void setPresenter(VideoPlayerView player) {
    }

    default void showRecommendation(IVideoData iVideoData) {
    }

    default void setVideoInfo(IVideoData partialRegistered) {
    }

    /**
     * Takes the same data as setVideoInfo, plus a flag saying whether playback starts
     * automatically.
     */
    default void setVideoInfoWithAutoPlay(IVideoData partialRegistered, boolean autoPlay) {
    }

    default void onVideoError() {
    }

    default void updateVideoInfo(IVideoData item) {
    }

    default void onVideoRelease() {
    }

    default void onActivityResume() {
    }

}
