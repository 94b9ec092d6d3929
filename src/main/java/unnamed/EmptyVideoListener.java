/*
 * Null-object implementation of VideoPlayerView2 in which every callback does nothing, so a caller
 * that holds it can call view methods without null checks. isNullable returns true, which lets
 * callers tell this placeholder apart from a real view. A single shared instance is created lazily
 * through double-checked locking in getInstance.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.video.model.IVideoData;

public final class EmptyVideoListener implements VideoPlayerView2 {

    @Override
    public void setPresenter(VideoPlayerView presenter) {

    }

    @Override
    public void addView(View view) {

    }

    @Override
    public void removeView(View view) {

    }

    @Override
    public void setTitle(String title, String desTxt) {

    }

    @Override
    public void setControlsVisibility(boolean visible, boolean hasTransition) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onVideoSeek(long seekTime) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int seekBarProcess) {

    }

    @Override
    public void updateProgress(long progress, long total, int percent) {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void dismissError() {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void setVideoDataAndPlay(IVideoData videoData, boolean fromError) {

    }

    @Override
    public void showVideoPreview(IVideoData videoData) {

    }

    @Override
    public void setVideoData(IVideoData videoData) {

    }

    @Override
    public void updateVideoInfo(IVideoData videoInfo) {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showVideoDetail(IVideoData videoData) {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void showRecommendation(IVideoData videoData) {

    }

    @Override
    public void showVideoCover(IVideoData videoInfo) {

    }

    @Override
    public void setVideoInfo(IVideoData videoInfo) {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * This is the only method with behaviour: true marks the object as the placeholder, so code
     * that checks it can skip work meant for a real view.
     */
    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData videoInfo, boolean isPlay) {

    }

    /**
     * This method is not an override; it is an extra no-op that exists only on this class.
     */
    public void showVideoInfoBottomBar() {

    }

    /**
     * volatile makes the fully built instance visible to other threads once it is assigned, which
     * the double-checked locking below relies on.
     */
    public static volatile EmptyVideoListener instance;

    public static EmptyVideoListener getInstance() {
        // The outer check skips the lock after the first creation. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (EmptyVideoListener.class) {
                if (instance == null) {
                    instance = new EmptyVideoListener();
                }
            }
        }
        return instance;
    }


}
