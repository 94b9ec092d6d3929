/*
 * A controller overlay for continuous video playback that forwards its clicks to a VideoPlayer
 * presenter and shows an end-of-video panel. That panel offers before, next and replay buttons,
 * plus a circular countdown that asks the presenter to retry when it runs out. It also shows a
 * preview image of the next video, loaded after a delay by posting the shared previewLoader
 * runnable. The same runnable is cancelled by removeCallbacks on play, drag start and panel reset.
 * A recommendation list slides in from the right, backed by RecommendAdapter, whose row 0 is a
 * fixed title. setPresenter must run before any click, list or panel callback, since those use
 * continuousPresenter directly.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.YdCircleView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import java.util.List;

import unnamed.CircleLoadingAnimation;
import unnamed.EmptyViewHolder;
import unnamed.RecommendTitleViewHolder;
import unnamed.ScreenUtil;
import unnamed.VideoListView;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerView;
import unnamed.VideoRecommendHolder;
import unnamed.VideoSettings;
import unnamed.ViewVisibilityUtil;

public class VideoContinuousControllerView extends BaseVideoControllerView implements VideoListView, View.OnTouchListener {
    /**
     * 下一个视频预览加载，延时加载
     */
    public final PreviewLoader previewLoader = new PreviewLoader();
    /**
     * Assigned only in setPresenter, which points super.presenter at the same object.
     */
    public VideoPlayer continuousPresenter;
    public ImageButton beforeButton;
    public ImageButton nextButton;
    public ImageButton playNextButton;
    public ImageButton replayButton;
    public TextView cancelText;
    public TextView nextText;
    public RelativeLayout continueLayout;
    public RelativeLayout replayLayout;
    public YdCircleView loadingView;
    public CircleLoadingAnimation loadingAnimation;
    public RelativeLayout infoLayout;
    public LinearLayout headLayout;
    public ImageView backImage;
    public TextView recommendText;
    /**
     * Stays null until the first setVideoList call looks it up; setLoadingMore checks for that
     * null before animating.
     */
    public YdRecyclerView recommendList;
    public View backView;
    public LinearLayout previewLayout;
    public TextView favoriteText;
    public TextView titleText;
    public RecommendAdapter recommendAdapter;
    /**
     * Built once on first use and reused; it slides the list in from 170 dp to the right over 420
     * ms.
     */
    public TranslateAnimation showAnimation;
    /**
     * Built once; its listener sets the list to GONE when the slide-out ends.
     */
    public TranslateAnimation hideAnimation;

    public VideoContinuousControllerView(@NonNull Context context) {
        super(context);
    }

    public VideoContinuousControllerView(@NonNull Context context, boolean isTablet) {
        super(context, isTablet);
    }

    public VideoContinuousControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoContinuousControllerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                         @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The body is empty, so the log calls in this class only build their message strings.
     */
    public static void logMessage(String msg) {
    }

    /**
     * Hides the center play/pause button if the base class provides one, and hides the last-play
     * control through the base setter.
     */
    public final void hideCenterButtons() {
        ImageButton button = this.centerPlayPauseButton;
        if (button != null) {
            button.setVisibility(GONE);
        }

        setLastPlayVisible(GONE);
    }

    @Override
    public void inflateLayout() {
        // Inflating with this view as root attaches the layout's children directly to the
        // controller.
        inflate(getContext(), R.layout.video_continue_controller_view, this);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    /**
     * Calls super first so the base views exist, then finds the header, info and preview views
     * that setupListeners and the callbacks below rely on.
     */
    @Override
    public void findViews() {
        super.findViews();
        infoLayout = (RelativeLayout) findViewById(R.id.rlInfo);
        headLayout = (LinearLayout) findViewById(R.id.rlHead);
        backView = findViewById(R.id.vBack);
        previewLayout = (LinearLayout) findViewById(R.id.llPreview);
        recommendText = (TextView) findViewById(R.id.tvRecommendVideo);
        favoriteText = (TextView) findViewById(R.id.tvFavoriteVideo);
        titleText = (TextView) findViewById(R.id.tvVideoTitle);
        backImage = (ImageView) findViewById(R.id.btnBack);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        //隐藏预览视频
        ViewVisibilityUtil.setInvisible(previewLayout);
        // Registering this view as listener sends these clicks to onClick, which dispatches on the
        // view id.
        recommendText.setOnClickListener(this);
        favoriteText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        //绑定控件事件
        bindViews();

        // 隐藏标题。The constructor flag (local videos) hides the titles too.
        if (hideQualityViews) {
            hideAllTitles();
        }

        //隐藏中间按键
        hideCenterButtons();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();

        pauseLoading();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();

        resumeLoading();
    }

    /**
     * super.onClick runs first, and then the id picks one presenter call. Both ibNext and
     * ibPlayNext call stop. tvNext is registered in bindViews but has no branch here, so its click
     * reaches only super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        logMessage("onClick: " + v.getId());
        int id = v.getId();
        if (id == R.id.tvRecommendVideo) {
            //推荐
            continuousPresenter.pause3();
        } else if (id == R.id.tvFavoriteVideo) {
            continuousPresenter.hideControls();
        } else if (id == R.id.ibReplay) {
            //重新播放
            continuousPresenter.onReplayButtonClick(getContext());
        } else if (id == R.id.ibPlayNext) {
            continuousPresenter.stop();
        } else if (id == R.id.ibBefore) {
            //继续上一个
            continuousPresenter.onResume();
        } else if (id == R.id.ibNext) {
            continuousPresenter.stop();
        } else if (id == R.id.tvCancel) {
            //取消
            continuousPresenter.setAutoPlay(false);
        } else if (id == R.id.btnBack) {
            //退出全屏
            continuousPresenter.switchNormalScreen();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int width = right - left - getPaddingLeft() - getPaddingRight();
            int height = (bottom - top) / 3;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backView.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(width, height);
            } else {
                if (height != lp.height) {
                    lp.width = width;
                    lp.height = height;
                }
            }
            backView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.rlInfo) {
            continuousPresenter.setAutoPlay(true);
        }
        return false;
    }

    @Override
    public void onVideoDragEnd(int targetPosition) {
        super.onVideoDragEnd(targetPosition);

        updatePlayPauseIcon();
        resetLoadingState();
        showController(false, 3000);
    }

    @Override
    public void onVideoDragStart() {
        super.onVideoDragStart();

        ViewVisibilityUtil.setInvisible(previewLayout);
        removeCallbacks(previewLoader);
    }

    @Override
    public void onVideoPause() {
        updatePlayPauseIcon();
    }

    /**
     * This method can only hide the button; passing true just refreshes the play/pause icon.
     */
    public void setCenterPlayVisible(boolean visible) {
        if (!visible && centerPlayPauseButton != null) {
            ViewVisibilityUtil.setGone(centerPlayPauseButton);
        }

        updatePlayPauseIcon();
    }

    @Override
    public void updateFavoriteState(IVideoData video, boolean favorite) {
    }

    @Override
    public void setFavorite() {
        if (favoriteText != null) {
            if (favoriteText.isShown()) {
                showController(false, 3000);
            }
            favoriteText.setText(getContext().getText(R.string.video_favorite_video));
        }
    }

    @Override
    public void setUnFavorite() {
        if (favoriteText != null) {
            if (favoriteText.isShown()) {
                showController(false, 3000);
            }
            favoriteText.setText(getContext().getText(R.string.video_not_favorite_video));
        }
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        if (presenter instanceof VideoPlayer) {
            this.continuousPresenter = (VideoPlayer) presenter;
            super.presenter = presenter;
        } else {
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
    }

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Looks up the end-panel controls inside infoLayout rather than the whole view and wires them
     * to this view. If infoLayout is missing, it returns early and leaves them null.
     */
    public final void bindViews() {
        logMessage("bindItems");
        if (infoLayout == null) {
            return;
        }
        beforeButton = (ImageButton) infoLayout.findViewById(R.id.ibBefore);
        nextButton = (ImageButton) infoLayout.findViewById(R.id.ibNext);
        playNextButton = (ImageButton) infoLayout.findViewById(R.id.ibPlayNext);
        replayButton = (ImageButton) infoLayout.findViewById(R.id.ibReplay);
        cancelText = (TextView) infoLayout.findViewById(R.id.tvCancel);
        nextText = (TextView) infoLayout.findViewById(R.id.tvNext);
        loadingView = (YdCircleView) infoLayout.findViewById(R.id.cvLoading);
        continueLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlContinue);
        replayLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlReplay);

        // 绑定控件事件
        beforeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playNextButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        nextText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        // Both listeners are set on the panel; onTouch returns false, so a tap enables autoplay
        // and then clicks.
        infoLayout.setOnTouchListener(this);
    }

    /**
     * Called from onActivityResume; it resumes the countdown only if the circle is visible and the
     * animation has been created.
     */
    public final void resumeLoading() {
        if (loadingView.getVisibility() == VISIBLE && loadingAnimation != null) {
            loadingAnimation.resume();
        }
    }

    /**
     * Clearing the animation matters because showVideoList starts a new countdown only when none
     * is attached. Setting the angle to 0 makes the circle start empty next time.
     */
    public final void resetLoadingView() {
        if (loadingView != null && loadingView.getAnimation() != null) {
            loadingView.clearAnimation();
            loadingView.setAngle(0f);
        }
    }

    /**
     * Called from onActivityPause as the counterpart of resumeLoading.
     */
    public final void pauseLoading() {
        if (loadingView.getAnimation() != null) {
            loadingAnimation.pause();
        }
    }

    @Override
    public void onVideoSelected(IVideoData video) {
        super.onVideoSelected(video);

        // A null video clears the title instead of failing.
        titleText.setText(video != null ? video.getDescription() : "");
    }

    @Override
    public void onVideoStop(IVideoData video) {
        super.onVideoStop(video);

        ViewVisibilityUtil.setInvisible(previewLayout);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onVideoPlay(IVideoData video) {
        super.onVideoPlay(video);

        // Cancels any pending preview and closes the end panel before the new video's title and
        // controls are shown.
        removeCallbacks(previewLoader);
        resetLoadingState();
        //标题
        titleText.setText(video.getDescription());
        //中间播放按键
        ViewVisibilityUtil.setGone(centerPlayPauseButton);
        ViewVisibilityUtil.setVisible(controllerBar);

        //添加一个底色
        if (VideoManager.getInstance().isFullScreen()) {
            setBackgroundColor(Color.BLACK);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // The list callbacks of VideoListView (named as the presenter calls them; the V2 view
    // answers them the same way): each closes the end panel.
    @Override
    public void removeVideo(IVideoData video) {
        resetLoadingState();
    }

    @Override
    public void showVideoDetail2(IVideoData video) {
        resetLoadingState();
    }

    @Override
    public void addVideo(IVideoData video) {
        continuousPresenter.setAutoPlay(false);
        resetLoadingState();
    }

    @Override
    public void playVideo(IVideoData video) {
        resetLoadingState();
    }

    /**
     * Passing false hides the center button once playback starts.
     */
    @Override
    public void onVideoStart(IVideoData video) {
        setCenterPlayVisible(false);
    }

    @Override
    public void onVideoResume(IVideoData video) {
        updatePlayPauseIcon();
    }

    /**
     * 重置加载结束信息
     */
    public void resetLoadingState() {
        infoLayout.setVisibility(GONE);
        //重置loading动画
        resetLoadingView();
        setReplayVisible(false);
        //隐藏预览
        hidePreview();
    }

    @Override
    public void showController(boolean fullScreen, int howLong) {
        centerPlayPauseButton.requestFocus();

        updatePlayPauseIcon();

        controllerBar.setBackgroundResource(R.drawable.video_base_controller_bg);

        if (fullScreen) {
            showControlBar();
        } else {
            showControlBarInstant();
        }
        continuousPresenter.onControllerViewShow();

        removeCallbacks(hideRunnable);
        if (howLong > 0) {
            postDelayed(hideRunnable, howLong);
        }
        updateButtons(VideoManager.getInstance().isFullScreen(), continuousPresenter.isComplete(), continuousPresenter.isPlaying(), continuousPresenter.isFullscreen());
        // When playback is complete and not loading, the center button is made invisible.
        // Otherwise it is hidden only while the loading progress bar shows.
        if (continuousPresenter.isComplete() && !continuousPresenter.isLoading()) {
            centerPlayPauseButton.setVisibility(INVISIBLE);
        } else {
            centerPlayPauseButton.setVisibility(loadingProgressBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    @Override
    public void onFullScreenSwitched(IVideoData video, boolean fullscreen) {
        super.onFullScreenSwitched(video, fullscreen);

        logMessage("onGoToFullscreen");
        // Recommend and favorite stay hidden whenever hideQualityViews (the constructor flag, set
        // for local videos) is set, even in full screen.
        if ((backView.getVisibility() == VISIBLE || fullscreen) && !hideQualityViews) {
            recommendText.setVisibility(VISIBLE);
            favoriteText.setVisibility(VISIBLE);
        }

        headLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        backImage.setVisibility(VISIBLE);

        if (fullscreen) {
            titleText.setVisibility(GONE);
        }
    }

    @Override
    public void onNormalScreenSwitched(IVideoData video, boolean fullscreen) {
        super.onNormalScreenSwitched(video, fullscreen);

        logMessage("onReturnFromFullScreen");
        recommendText.setVisibility(GONE);
        favoriteText.setVisibility(GONE);
        titleText.setVisibility(GONE);
        backImage.setVisibility(GONE);
    }

    @Override
    public void hideController(boolean fullscreen) {
        super.hideController(fullscreen);

        animateControlsOut();
    }

    @Override
    public void updateButtons(boolean fullScreen, boolean isComplete, boolean isPlaying,
                              boolean isSmallScreen) {
        if (isPlaying) {
            showNoMore();
        } else {
            hideNoMore();
        }

        if (isSmallScreen && !isComplete) {
            ViewVisibilityUtil.setVisible(headLayout);
            AnimationUtil.fadeIn(backView);
        } else {
            ViewVisibilityUtil.setGone(headLayout);
            AnimationUtil.fadeOutAndGone(backView);
        }

        if (fullScreen && isSmallScreen) {
            ViewVisibilityUtil.setVisible(headLayout);
            ViewVisibilityUtil.setVisible(titleText);
            AnimationUtil.fadeIn(backView, -1, null, AnimationUtil.InterpolatorType.NONE);
            if (!hideQualityViews) {
                AnimationUtil.fadeIn(favoriteText, -1, null, AnimationUtil.InterpolatorType.NONE);
                AnimationUtil.fadeIn(recommendText, -1, null, AnimationUtil.InterpolatorType.NONE);
            }
            AnimationUtil.fadeIn(backImage, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
    }

    /**
     * Fades out the header views and backView without interpolation; recommend and favorite are
     * skipped when hideQualityViews is set, as they are never shown then.
     */
    public void animateControlsOut() {
        AnimationUtil.fadeOutAndGone(backView, -1, null, AnimationUtil.InterpolatorType.NONE);
        if (!hideQualityViews) {
            AnimationUtil.fadeOutAndGone(favoriteText, -1, null, AnimationUtil.InterpolatorType.NONE);
            AnimationUtil.fadeOutAndGone(recommendText, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
        AnimationUtil.fadeOutAndGone(titleText, -1, null, AnimationUtil.InterpolatorType.NONE);
        AnimationUtil.fadeOutAndGone(backImage, -1, null, AnimationUtil.InterpolatorType.NONE);
        BaseVideoControllerView.hideView(centerPlayPauseButton);
    }

    /**
     * Used by setupListeners; each helper checks its view for null.
     */
    public final void hideAllTitles() {
        hideTitleText();
        hideFavoriteText();
        hideRecommendText();
    }

    public final void hideTitleText() {
        if (titleText != null) {
            titleText.setVisibility(GONE);
        }
    }

    public final void hideFavoriteText() {
        if (favoriteText != null) {
            favoriteText.setVisibility(GONE);
        }
    }

    public final void hideRecommendText() {
        if (recommendText != null) {
            recommendText.setVisibility(GONE);
        }
    }

    @Override
    public void setVideoList(List<IVideoData> list) {
        logMessage("showRecommendList");
        if (isListEmpty(list)) {
            logMessage("is null or empty");
        }
        if (recommendList == null) {
            logMessage("init");
            recommendList = (YdRecyclerView) findViewById(R.id.lvRecommend);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recommendList.setLayoutManager(linearLayoutManager);
            recommendList.setVisibility(GONE);
        }
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendAdapter(getContext(), continuousPresenter);
        }
        recommendList.setAdapter(recommendAdapter);
        recommendAdapter.setVideos(list);
        recommendList.setVisibility(VISIBLE);

        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(ScreenUtil.dipToPx(170.0F), 0, 0, 0);
            showAnimation.setDuration(420);
        }
        recommendList.startAnimation(showAnimation);
    }

    @Override
    public void setLoadingMore(boolean hasMore) {
        logMessage("hideRecommendList");
        if (recommendList == null) {
            logMessage("is null or empty");
            return;
        }

        if (!hasMore) {
            recommendList.setVisibility(GONE);
        }

        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0, ScreenUtil.dipToPx(170.0F), 0, 0);
            hideAnimation.setDuration(420);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recommendList.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        recommendList.startAnimation(hideAnimation);
    }

    @Override
    public void showEmptyView() {
        resetLoadingState();
    }

    @Override
    public void onLoadMoreFinished() {
        recommendText.setEnabled(false);

        continuousPresenter.setAutoPlay(false);
    }

    @Override
    public void showVideoList(final boolean videoFinished, boolean isFullScreen, boolean hasNext, List<IVideoData> next, List<IVideoData> before) {
        showController(true, 0);
        //显示继续播放布局
        infoLayout.setVisibility(VISIBLE);

        logMessage("showViewStub: " + hasNext);
        if (continueLayout == null || replayLayout == null) {
            logMessage("rlContinue or rlReplay is null");
            return;
        }

        //适配布局。
        int leftMargin;
        // Example: full screen spaces the before and next buttons 100 dp from the center, normal
        // screen 50 dp.
        if (isFullScreen) {
            leftMargin = ScreenUtil.dipToPx(100.0F);
        } else {
            leftMargin = ScreenUtil.dipToPx(50.0F);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) beforeButton.getLayoutParams();
        lp.rightMargin = leftMargin;
        lp = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
        lp.leftMargin = leftMargin;

        int topMargin;
        // Each margin below has a full screen value and a smaller normal value, for example 49 dp
        // against 19 dp for the loading circle.
        if (isFullScreen) {
            topMargin = ScreenUtil.dipToPx(49.0F);
        } else {
            topMargin = ScreenUtil.dipToPx(19.0F);
        }
        lp = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
        lp.topMargin = topMargin;

        if (isFullScreen) {
            topMargin = ScreenUtil.dipToPx(50.0F);
        } else {
            topMargin = ScreenUtil.dipToPx(20.0F);
        }
        lp = (RelativeLayout.LayoutParams) playNextButton.getLayoutParams();
        lp.topMargin = topMargin;

        if (isFullScreen) {
            topMargin = ScreenUtil.dipToPx(43.0F);
        } else {
            topMargin = ScreenUtil.dipToPx(10.0F);
        }
        lp = (RelativeLayout.LayoutParams) playNextButton.getLayoutParams();
        lp.bottomMargin = topMargin;

        if (isFullScreen) {
            topMargin = ScreenUtil.dipToPx(40.0F);
        } else {
            topMargin = ScreenUtil.dipToPx(10.0F);
        }
        continueLayout.setPadding(0, topMargin, 0, 0);

        continueLayout.setVisibility(hasNext ? VISIBLE : GONE);
        replayLayout.setVisibility(hasNext ? GONE : VISIBLE);
        setReplayState(hasNext, true);
        // Shown a second time with no auto-hide delay after the layouts are switched.
        showController(true, 0);
        beforeButton.setVisibility(isListEmpty(before) ? GONE : VISIBLE);
        nextButton.setVisibility(isListEmpty(next) ? GONE : VISIBLE);
        // The title appears only on the replay layout in full screen.
        titleText.setVisibility(!hasNext && isFullScreen ? VISIBLE : GONE);
        if (!hideQualityViews) {
            favoriteText.setVisibility(isFullScreen ? VISIBLE : GONE);
            recommendText.setVisibility(isFullScreen ? VISIBLE : GONE);
        }
        backImage.setVisibility(isFullScreen ? VISIBLE : GONE);

        if (hasNext) {
            // The label and the preview both use the first entry of next; the preview is loaded
            // after 1000 ms, at high resolution in full screen.
            nextText.setText(getContext().getString(R.string.video_recommend_next, next.get(0).getDescription()));
            showPreview(next.get(0).getLink(), isFullScreen, 1000);
            //初始化loading动画
            if (loadingAnimation == null) {
                loadingAnimation = new CircleLoadingAnimation(loadingView);
                loadingAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        logMessage("onAnimationEnd");
                        if (loadingView.isShown() && !videoFinished) {
                            continuousPresenter.retry();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            //启动loading动画
            if (loadingView.getAnimation() == null) {
                loadingView.setAngle(0f);
                loadingAnimation.setCircleView(loadingView);
                loadingAnimation.setDuration(5000);
                loadingView.startAnimation(loadingAnimation);
            }
        } else {
            //重新播放，需要停止动画
            resetLoadingView();
            hidePreview();
        }

        // play is called on the presenter in both the next and the replay cases.
        continuousPresenter.play();
    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void hideNoMore() {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void updateVideo(IVideoData video, boolean isFullScreen, boolean hasNext) {
        if (hasNext && VideoSettings.getInstance().isShowContinueTip()) {
            if (loadingView != null && loadingView.getAnimation() != null) {
                int visibility = loadingView.getVisibility();
                loadingView.setVisibility(INVISIBLE);
                loadingView.clearAnimation();
                loadingView.setVisibility(visibility);
                loadingView.setAngle(0f);
            }
        }
    }

    /**
     * The preview layout becomes visible at once, but the image loads only when previewLoader runs
     * after delayMillis on the view's message queue.
     */
    public final void showPreview(String url, boolean isFullScreen, long delayMillis) {
        ViewVisibilityUtil.setVisible(previewLayout);
        previewLoader.setUrl(url);
        previewLoader.setHighResolution(isFullScreen);
        postDelayed(previewLoader, delayMillis);
    }

    /**
     * Hides the layout and cancels a preview load that has not run yet.
     */
    public final void hidePreview() {
        BaseVideoControllerView.hideView(previewLayout);
        removeCallbacks(previewLoader);
    }

    public final void loadPreview(String url, boolean isFullScreen) {
        // Passes 1 when full screen and 3 otherwise, then fades the preview in over 700 ms.
        YdNetworkImageView imageView = (YdNetworkImageView) previewLayout.findViewById(R.id.nivPreview);
        imageView.setImageUrl(url, isFullScreen ? 1 : 3, false);
        AnimationUtil.fadeIn(previewLayout, 700, null, AnimationUtil.InterpolatorType.NONE);
    }

    /**
     * Row 0 is a fixed title, and rows from 1 on map to videos shifted by one. If the constructor
     * returns early, inflater stays null and onCreateViewHolder returns null.
     */
    public static class RecommendAdapter extends RecyclerView.Adapter {
        public List<IVideoData> videos;
        public VideoPlayer presenter;
        public LayoutInflater inflater;
        public Context context;

        public RecommendAdapter(Context context, VideoPlayer presenter) {
            // A null context or presenter, or a presenter whose isNullable returns true, leaves
            // all fields null.
            if (context == null || presenter == null || presenter.isNullable()) {
                return;
            }
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.presenter = presenter;
        }

        /**
         * Keeps the caller's list reference and then signals a full data change.
         */
        public void setVideos(List<IVideoData> videos) {
            this.videos = videos;
            notifyItemRangeChanged(0, getItemCount());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The count always includes the title row. Example: 3 videos give 4 rows, and a null
            // list gives 1.
            return videos != null ? videos.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            logMessage("onBindViewHolder: " + position);
            if (holder == null) {
                logMessage("Holder is null!");
                return;
            }

            //顶部标题是固定位置
            if (position == 0) {
                logMessage("Title");
                return;
            }

            // Example: position 3 binds videos.get(2); positions outside the list are left
            // unbound.
            final int realPosition = position - 1;
            if (videos != null && realPosition >= 0 && realPosition < videos.size()) {
                final IVideoData video = videos.get(realPosition);
                VideoRecommendHolder itemHolder = (VideoRecommendHolder) holder;
                itemHolder.bind(context, video);
                itemHolder.setBottomPadding(ScreenUtil.dipToPx(15.0F));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped recommendation is passed to presenter.playVideo2.
                        presenter.playVideo2(video);
                    }
                });
            }
        }

        @Nullable
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            logMessage("onCreateViewHolder: " + viewType);
            if (inflater == null) {
                logMessage("Inflater is null!");
                return null;
            }
            RecyclerView.ViewHolder holder;
            // Types 0 and 1 match getItemViewType; any other type gets an EmptyViewHolder.
            switch (viewType) {
                case 0:
                    View titleSection = inflater.inflate(R.layout.video_recommend_continue_title, parent, false);
                    holder = new RecommendTitleViewHolder(titleSection);
                    break;
                case 1:
                    View view = inflater.inflate(R.layout.video_recommend_continue, parent, false);
                    holder = new VideoRecommendHolder(view);
                    break;
                default:
                    holder = new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }
    }

    /**
     * An inner class, so that run can call loadPreview on the enclosing view with the url and
     * resolution stored by showPreview.
     */
    public class PreviewLoader implements Runnable {
        public String url;
        public boolean highResolution;


        public PreviewLoader() {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHighResolution(boolean highResolution) {
            this.highResolution = highResolution;
        }

        @Override
        public void run() {
            loadPreview(url, highResolution);
        }
    }
}
