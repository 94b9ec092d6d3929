/*
 * Contract between a video player view and the code driving it, extending VideoLifecycleListener.
 * It declares nested callback interfaces, each with its own setter here. It also declares commands
 * for playback, screen mode, speed, quality and switching, plus a set of state notifications. Only
 * isNullable has a body, and it returns false. VideoPlayerListener is the one callback with both a
 * set and an add method, and getVideoPlayerListener returns those listeners as a List.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * 播放器view
 */
public interface VideoPlayerView extends VideoLifecycleListener {

    /**
     * Registered through setFetchRecommendVideosListener; both methods take the IVideoData
     * concerned.
     */
    interface RecommendVideosListener {
        void fetchVideos(IVideoData videoData);

        void onRecommendVideoClick(IVideoData videoData);
    }

    /**
     * Registered through setOnGetMoreButtonClickListener; unlike this interface's own
     * onGetMoreButtonClick, the callback also receives the IVideoData.
     */
    interface GetMoreButtonListener {
        void onGetMoreClick(IVideoData videoData, AdStatsSource adStatsSource);
    }

    /**
     * Registered through setVideoFullScreenListener; enter and exit are separate calls, each with
     * the video.
     */
    interface FullScreenListener {
        void onEnterFullScreen(IVideoData videoData);

        void onExitFullScreen(IVideoData videoData);
    }

    interface ReplayClickListener {
        void onReplayClick(IVideoData videoData);
    }

    /**
     * Registered through setGetConvertedVideoUrlListener. Along with
     * VideoPlayerListener.isVideoSwitchable, it is one of only two callbacks here that return a
     * value.
     */
    interface ConvertedUrlListener {
        boolean canConvertUrl(IVideoData videoData);
    }

    /**
     * Registered through setToggleInfoListener; its hide and show calls carry no video.
     */
    interface ToggleInfoListener {

        void onHide();

        void onShow();
    }

    /**
     * Registered through setBackFlowListener; shown and hidden are separate calls, each with the
     * video.
     */
    interface BackFlowListener {

        void onBackFlowShown(IVideoData iVideoData);

        void onBackFlowHidden(IVideoData iVideoData);
    }

    void attachFloatViewToRefreshLayout(RefreshLayout mRefreshLayout);

    void updateFloatView(FloatViewTarget mFloatViewTarget);

    /**
     * Touch progress comes as three calls: start takes no arguments, while change and stop both
     * pass progress and duration as ints.
     */
    void onTouchProgressChange(int progress, int duration);

    void onTouchProgressStop(int progress, int duration);

    void onTouchProgressStart();

    void onBufferingUpdate(int percent);

    /**
     * Outcome pair for URL processing: success carries the video and its url, failure carries
     * nothing.
     */
    void onProcessVideoUrlSuccess(IVideoData currentVideoData, String url);

    void onProcessVideoUrlFailed();

    void onFullScreenClick();

    void onRecommendVideoClick(IVideoData videoData);

    void onPlayPauseClick();

    void showSpeedList();

    void hideSpeedList();

    void showQualities();

    void hideQualities();

    void swithSpeed(int speed);

    boolean isComplete();

    boolean needLandscapeFullScreen();

    void switchNormalScreen();

    void onReplayButtonClick(Context context);

    void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener callBack);

    long setProgress();

    int getVideoWidth();

    float getVideoRotate();

    int getVideoHeight();

    int showProviderBackFlow();

    /**
     * Position here is a long, matching setProgress's return type, while the touch progress calls
     * above use int.
     */
    void setSwitchPosition(long progress);

    void switchSource(int source);

    void setToggleInfoListener(ToggleInfoListener listener);

    void setBackFlowListener(BackFlowListener listener);

    boolean isInterSwitching();

    void beforeSwitchVideo();

    /**
     * Takes the activity, the normal and the full-screen layout views, the video width and height,
     * and the video data.
     */
    void afterSwitchVideo(Activity context, View videoLayout, View videoFullLayout,
                          int videoWidth, int videoHeight, IVideoData videoData);

    void hideAndReleaseVideoView();

    void doVideoDragging(int progress);

    void doVideoDragStart();

    void doVideoDragEnd();

    boolean isDragging();

    void onGetMoreButtonClick(AdStatsSource adStatsSource);

    void onControllerViewShow();

    void onControllerViewHide();

    void onShowFromTopOrBottom();

    void onHideFromTopOrBottom();

    void onBrightChangeStart();

    void onVolumeChangeStart();

    void onVolumeUnMute();

    void canFullScreen(boolean enable);

    void setVideoPlayerListener(VideoPlayerListener listener);

    /**
     * VideoPlayerListener has both set and add forms; getVideoPlayerListener returns the listeners
     * as a List.
     */
    void addVideoPlayerListener(VideoPlayerListener listener);

    void setVideoFullScreenListener(FullScreenListener listener);

    void setSubscribeChannelListener(SubscribeChannelListener listener);

    void setOnReplayButtonClickListener(ReplayClickListener listener);

    void setOnGetMoreButtonClickListener(GetMoreButtonListener listener);

    void setImageAdEventListener(AdEventListener listener);

    void setShowImageAd(boolean show);

    boolean isReplay();

    boolean isAd();

    void setFetchRecommendVideosListener(RecommendVideosListener listener);

    void setGetConvertedVideoUrlListener(ConvertedUrlListener listener);

    boolean isInterAd();

    void setInterVideo(IVideoData iVideoData, MediaPlayerControl controller);

    /**
     * Per-video event callbacks. Most take the IVideoData concerned. onDestroy takes nothing, and
     * onRecommendCardsShown takes a Card with its recommended cards. onPlayVideo also passes a
     * Context, a watch time and a player mode. isVideoSwitchable is the only one returning a
     * value.
     */
    interface VideoPlayerListener {
        // 选中了当前的video
        void onVideoSelected(IVideoData videoData);

        // 播放video
        void onPlayVideo(Context context, IVideoData videoData, long watchTime, long playerMode);

        // 视频链接拿到
        void onVideoUrlResolved(IVideoData videoData, String videoUrl);

        // 重播视频
        void onVideoReplay(IVideoData videoData);

        // 视频准备完成
        void onVideoPrepared(IVideoData videoData);

        // 视频开始播放
        void onVideoStart(IVideoData videoData);

        // 视频暂停
        void onVideoPause(IVideoData videoData);

        // 拖动进度开始 / 结束
        void onSeekStart(IVideoData videoData);

        void onSeekComplete(IVideoData videoData);

        // 视频暂停
        void onVideoStop(IVideoData videoData);

        // 视频加载中
        void onVideoLoadStart(IVideoData videoData);

        // 视频宽高变化
        void onVideoAspectChanged(IVideoData videoData, int width, int height);

        // 视频进度变化
        void onVideoProgress(IVideoData videoData);

        // 视频定位
        void onVideoSeek(IVideoData videoData);

        // 视频缓冲开始
        void onVideoBufferStart2(IVideoData videoData);

        // 视频缓冲完成
        void onVideoBufferEnd2(IVideoData videoData);

        // 视频播放速度变化
        void onVideoSpeedChange(IVideoData videoData);

        // 视频清晰度变化
        void onVideoQualityChange(IVideoData videoData);

        //视频音量变化
        void onVideoVolumeChange(IVideoData videoData);

        //亮度调整
        void onVideoBrightnessChange(IVideoData videoData);

        // 限制视频切换
        boolean isVideoSwitchable(IVideoData videoData);

        // 视频分享
        void onVideoShare(IVideoData videoData);

        // 视频收藏
        void onVideoFavorite(IVideoData videoData);

        // 视频下载
        void onVideoDownload(IVideoData videoData);

        // 视频锁定
        void onVideoLock(IVideoData videoData);

        // 视频解锁
        void onVideoUnlock(IVideoData videoData);

        // 销毁
        void onDestroy();

        // 视频被释放
        void onVideoRelease(IVideoData videoData);

        // 推荐视频展示
        void onRecommendCardsShown(Card card, List<Card> recommendCards);

        // video view插入后
        void onVideoViewAttached(IVideoData videoData, View view);
    }

    void showBackFlowView(IVideoData currentVideoData);

    void reportViewRelatedVideos();

    /**
     * Several notifications from here on take no arguments, unlike their VideoPlayerListener
     * namesakes that carry the IVideoData, such as onVideoPrepared and onVideoPause.
     */
    void onVideoPrepared();

    void onVideoPreparing();

    void onPrepared();

    void onVideoPause();

    void onVideoError();

    void onVideoResume();

    void onVideoPlay();

    void onVideoSizeChanged(int width, int height);

    void onVideoComplete();

    void onVideoBufferStart();

    void onVideoBufferEnd();

    void onVideoDragStart();

    void onVideoDragEnd();

    void onVideoSwitching();

    void onVideoUnknown();

    List<VideoPlayerListener> getVideoPlayerListener();

    void resumeVideo(IVideoData currentVideoData);

    void getBackFlowListener(IVideoData backFlow);

    void release();

    /**
     * Same signature as VideoPlayerListener.onVideoRelease.
     */
    void onVideoRelease(IVideoData videoData);

    void switchFullScreen();

    /**
     * Returns a boolean. It takes the activity, the root layout and toolbar views, an int y, a
     * title height and the video data.
     */
    boolean playVideo(Activity ctx, View rootLayout, View toolBar, int y, int titleHeight, IVideoData videoData);

    void replayVideo(Activity ctx);

    void fetchRecommendVideo();

    void toggleControllerView();

    void setAdInfoData(AdInfoData adInfoData);

    void reportSpeed();

    void onFetchRecommendVideoFail(IVideoData videoData);

    /**
     * Outcome pair for fetching recommendations: success also carries the related videos as a
     * List, failure only the video.
     */
    void onFetchRecommendVideoSuccess(IVideoData videoData, List<IVideoData> relatedVideos);

    void addViewRelatedVideo(IVideoData videoData);

    void disableFullScreen();

    /** True for the null presenter (EmptyVideoPresenter), which VideoManager replaces by a real one. */
    default boolean isNullable() {
        return false;
    }

}
