package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * View contract for quality and speed pickers on a video player.
 */
public interface PlayerQualitySpeedView extends VideoPlayerView2 {

    default void showQualities() {
    }

    default void hideQualities() {
    }

    default boolean isQualityAvailable(IVideoData videoData) {
        return false;
    }

    default void showSpeedList() {
    }

    default void hideSpeedList() {
    }

    default void showLoading2() {
    }

    default void hideLoading() {
    }

    // ---- Controller events. The presenters tell every controller of the player about these; a
    // controller overrides only the ones it reacts to, so each does nothing by default. ----

    /** Shows the controller (duration: ms before it hides again) / hides it. */
    default void showController(boolean fullScreen, int duration) {
    }

    default void hideController(boolean fullScreen) {
    }

    /** The controller's whole view is shown / hidden (switching between video types). */
    default void showView() {
    }

    default void hideView() {
    }

    /** Seek feedback while the user drags: start and target time, then the current time. */
    default void showSeekStart(String position, String duration) {
    }

    default void showSeekTime(String position) {
    }

    default void hideSeekTime() {
    }

    default void onVideoDataSet(IVideoData data) {
    }

    default void onVideoPreparing(IVideoData data) {
    }

    default void onVideoResume(IVideoData data) {
    }

    default void onVideoResume() {
    }

    default void onVideoComplete(IVideoData data) {
    }

    default void onVideoProgress(long position, long duration, int bufferPercent) {
    }

    default void onFullScreenSwitched(IVideoData data, boolean complete) {
    }

    default void onNormalScreenSwitched(IVideoData data, boolean complete) {
    }

    default void onSingleTap() {
    }

    /** The user confirmed / cancelled playing (mobile-data or confirm layers). */
    default void onPlayConfirmed(IVideoData data) {
    }

    default void onPlayCanceled() {
    }

    // ---- Further hooks of the controller views (older event names kept by some controllers). ----

    default void onVideoLoad(IVideoData data) {
    }

    default void onVideoStart(IVideoData data) {
    }

    default void onVideoStart() {
    }

    default void onVideoPlay(IVideoData data) {
    }

    default void onVideoPlaying(IVideoData data) {
    }

    default void onVideoPlayComplete() {
    }

    default void onVideoStop() {
    }

    default void onVideoStop(IVideoData data) {
    }

    default void onVideoBufferEnd() {
    }

    default void onVideoSwitch(IVideoData data) {
    }

    default void onVideoSwitching(IVideoData data) {
    }

    default void onVideoSwitched(IVideoData data) {
    }

    default void onVideoChanged(IVideoData data) {
    }

    default void onVideoSelected(IVideoData data) {
    }

    default void onVideoReset() {
    }

    default void onVideoReset(IVideoData data) {
    }

    default void onVideoReplay(IVideoData data) {
    }

    default void onVideoLoading(IVideoData data) {
    }

    default void onVideoError(IVideoData data) {
    }

    default void onVideoRelease(IVideoData data) {
    }

    default void onVideoInfo(String message, String extra) {
    }

    default void onInterAdChanged(IVideoData data) {
    }

    default void onPlayStateChanged(boolean playing, int loadingState) {
    }

    default void onPlayStateChanged(boolean playing, boolean loading) {
    }

    default void onControlStateChanged(boolean fullScreen, boolean qualityShowing) {
    }

    default void onFullScreenChanged(boolean fullScreen) {
    }

    default void bindVideoData(IVideoData data) {
    }

    default void setControlsVisible(boolean visible) {
    }

    default void showMuteIcon() {
    }

    default void showUnmuteIcon() {
    }

    default void hideController(IVideoData data) {
    }

    default void dismiss() {
    }

    default void dismissMessage() {
    }

    default void showError(String message) {
    }

    default void showTip(String text) {
    }

    default void showTip(String title, String text) {
    }

    default void reset() {
    }

    default void updateVisibility() {
    }

}
