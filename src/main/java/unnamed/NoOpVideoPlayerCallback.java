/*
 * Implements VideoPlayerView with no behaviour: every callback, command and listener setter is
 * empty. Every query returns a fixed neutral value such as false, 0, 0f or null. The class keeps
 * no fields, so no call changes anything a later call can observe, and calls may come in any
 * order. Code holding this object can call the whole player interface without checks, but nothing
 * will play, report progress or call back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;

import java.util.List;

public class NoOpVideoPlayerCallback implements VideoPlayerView {


    /**
     * Recommendation results are dropped, and fetchRecommendVideo below also does nothing, so
     * nothing in this class starts a fetch.
     */
    @Override
    public void onFetchRecommendVideoSuccess(IVideoData currentData, List<IVideoData> data) {

    }

    @Override
    public void onRecommendVideoClick(IVideoData videoData) {

    }

    /**
     * Always reports 0, whatever has been played or dragged.
     */
    @Override
    public long setProgress() {
        return 0;
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onControllerViewHide() {

    }

    @Override
    public void onControllerViewShow() {

    }

    @Override
    public void beforeSwitchVideo() {

    }

    /**
     * Receives the activity and views but keeps no reference to them, so nothing here holds them
     * after the call returns.
     */
    @Override
    public void afterSwitchVideo(Activity activity, View videoContainer, View controlView, int channelId, int videoId, IVideoData videoData) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoBufferEnd() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoPause() {

    }

    /**
     * Playback state callbacks such as play, complete, drag and preparing are ignored. No state is
     * recorded between them, so their order has no effect.
     */
    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoDragStart() {
    }

    @Override
    public void onVideoDragEnd() {
    }

    @Override
    public void onVideoPreparing() {
    }


    @Override
    public void onHideFromTopOrBottom() {

    }

    @Override
    public void onTouchProgressStart() {
    }

    @Override
    public void onTouchProgressStop(int progress, int duration) {
    }

    @Override
    public void onTouchProgressChange(int progress, int duration) {
    }

    @Override
    public void onFullScreenClick() {
    }

    @Override
    public void onPlayPauseClick() {
    }

    @Override
    public void onProcessVideoUrlFailed() {
    }

    @Override
    public void onVideoUnknown() {

    }

    @Override
    public void onFetchRecommendVideoFail(IVideoData currentData) {

    }

    @Override
    public void onVideoSwitching() {

    }

    @Override
    public void onVideoError() {

    }

    /**
     * Always 0f, whatever the video.
     */
    @Override
    public float getVideoRotate() {
        return 0;
    }

    @Override
    public void onProcessVideoUrlSuccess(IVideoData videoData, String url) {
    }

    @Override
    @Nullable
    public List<VideoPlayerListener> getVideoPlayerListener() {
        return null;
    }

    /**
     * Discards the listener, as every setter and add method in this class does, so nothing
     * registered through this object is ever called back.
     */
    @Override
    public void setGetConvertedVideoUrlListener(ConvertedUrlListener listener) {
    }

    @Override
    public void setToggleInfoListener(ToggleInfoListener listener) {

    }

    @Override
    public void onVideoRelease(IVideoData videoData) {
    }

    @Override
    public void fetchRecommendVideo() {
    }

    @Override
    public void setFetchRecommendVideosListener(RecommendVideosListener listener) {
    }

    @Override
    public void disableFullScreen() {
    }

    @Override
    public void canFullScreen(boolean canFullScreen) {
    }

    /**
     * Drag commands change nothing, so isDragging stays false even between doVideoDragStart and
     * doVideoDragEnd.
     */
    @Override
    public void doVideoDragging(final int newProgress) {
    }

    @Override
    public void doVideoDragStart() {
    }

    @Override
    public void doVideoDragEnd() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void toggleControllerView() {
    }

    @Override
    public void onBrightChangeStart() {
    }

    @Override
    public void onVolumeChangeStart() {
    }

    @Override
    public void onVolumeUnMute() {
    }

    @Override
    public void setVideoFullScreenListener(FullScreenListener listener) {

    }

    @Override
    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
    }

    @Override
    public void addVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
    }

    @Override
    public void resumeVideo(final IVideoData videoData) {
    }

    @Override
    public void setOnGetMoreButtonClickListener(GetMoreButtonListener listener) {
    }


    /**
     * Reports false, as isNullable and isComplete do below. Because isNullable also answers false,
     * callers cannot use it to tell this object apart from a working player.
     */
    @Override
    public boolean isDragging() {
        return false;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    public void bindProgressBar(ProgressBar bar) {
    }

    @Override
    public void onReplayButtonClick(Context context) {
    }

    @Override
    public void setImageAdEventListener(AdEventListener listener) {
    }

    @Override
    public void setOnReplayButtonClickListener(ReplayClickListener listener) {
    }

    /**
     * There is nothing to release because the object owns no resources, so repeated calls have no
     * effect.
     */
    @Override
    public void release() {
    }

    @Override
    public void switchFullScreen() {
    }

    @Override
    public void switchNormalScreen() {
    }

    /**
     * needLandscapeFullScreen is false, and switchFullScreen and switchNormalScreen above do
     * nothing, so this object never changes the screen mode.
     */
    @Override
    public boolean needLandscapeFullScreen() {
        return false;
    }

    @Override
    public void getBackFlowListener(IVideoData videoData) {

    }

    @Override
    public void setBackFlowListener(BackFlowListener backFlowListener) {

    }

    @Override
    public void setSubscribeChannelListener(SubscribeChannelListener listener) {

    }

    @Override
    public void setAdInfoData(AdInfoData adInfoData) {

    }

    @Override
    public void attachFloatViewToRefreshLayout(RefreshLayout refreshLayout) {

    }

    @Override
    public boolean isAd() {
        return false;
    }

    @Override
    public void switchSource(int currentIndex) {

    }

    @Override
    public void updateFloatView(FloatViewTarget target) {

    }

    @Override
    public void replayVideo(Activity activity) {

    }

    /**
     * Always returns false and touches neither the activity nor the views, so a caller checking
     * the result sees that playback did not start.
     */
    @Override
    public boolean playVideo(Activity activity, View videoView, View fullscreenController, int channelId, int docid, IVideoData videoData) {

        return false;
    }

    @Override
    public void setSwitchPosition(long progress) {

    }

    @Override
    public void hideAndReleaseVideoView() {

    }

    /**
     * Width and height are both fixed at 0 because no video is ever loaded.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void swithSpeed(int selectedSpeed) {

    }

    /**
     * Returns 0 and shows nothing.
     */
    @Override
    public int showProviderBackFlow() {
        return 0;
    }


    @Override
    public void showBackFlowView(IVideoData videoData) {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void reportViewRelatedVideos() {

    }

    @Override
    public void addViewRelatedVideo(IVideoData videoData) {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void reportSpeed() {

    }

    @Override
    public void setShowImageAd(boolean showImageAd) {

    }

    @Override
    public void setInterVideo(IVideoData videoData, MediaPlayerControl interVideoInfo) {

    }

    /**
     * isInterSwitching, isInterAd and isReplay all return false, as isAd above does.
     */
    @Override
    public boolean isInterSwitching() {
        return false;
    }

    @Override
    public boolean isInterAd() {
        return false;
    }

    @Override
    public boolean isReplay() {
        return false;
    }

    @Override
    public void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener videoShareItemClickListener) {

    }

    @Override
    public void onGetMoreButtonClick(AdStatsSource source) {

    }

    @Override
    public void onShowFromTopOrBottom() {

    }

    /**
     * The lifecycle hooks from here to the end keep no reference to the activity, fragment or
     * presenter holders, so attaching this object to a lifecycle retains nothing.
     */
    @Override
    public void onActivityCreate(@NonNull Activity activity, @NonNull FloatViewTarget floatViewTarget, VideoPresenterFactory.PresenterHolder... presenterHolders) {
    }

    @Override
    public void onActivityResume(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(@NonNull Activity activity) {

    }

    @Override
    public void onFragmentCreate(Fragment fragment, FloatViewTarget floatViewTarget, VideoPresenterFactory.PresenterHolder... presenterHolders) {

    }

    @Override
    public void onFragmentResume(Fragment fragment) {

    }

    @Override
    public void onFragmentPause(Fragment fragment) {

    }

    @Override
    public void onFragmentDestroy(Fragment fragment) {

    }

    @Override
    public void onFragmentRemove(Fragment fragment) {

    }
}
