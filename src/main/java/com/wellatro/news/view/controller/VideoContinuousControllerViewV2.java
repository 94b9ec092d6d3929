/*
 * Drives a continuous-play video controller overlay with a header (title plus recommend, favorite
 * and back buttons), a cover view, an end-of-video info panel with before, next, play-next and
 * replay buttons, and a recommendation list that slides in from the right. Most actions go through
 * continuePresenter, which is set only by setPresenter. Because setPlayerState, showVideoList,
 * onClick, addVideo and onTouch dereference it without a null check, setPresenter must run before
 * any of them. The presenter's complete, loading, playing and fullscreen flags, read in
 * setPlayerState and showVideoList, decide which panels and buttons are visible. The
 * recommendation list, its adapter and both slide animations are created on first use and then
 * reused.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import java.util.List;

import unnamed.ScreenUtil;
import unnamed.VideoListView;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerView;
import unnamed.ViewVisibilityUtil;

public class VideoContinuousControllerViewV2 extends BaseVideoControllerView implements VideoListView, View.OnTouchListener {

    public LinearLayout headLayout;
    public RelativeLayout infoLayout;

    public View coverView;

    public TextView recommendButton;
    public TextView favoriteButton;
    public TextView titleView;
    public ImageView backButton;

    public ImageButton beforeButton;
    public ImageButton nextButton;
    public ImageButton playNextButton;
    public ImageButton replayButton;

    public RelativeLayout replayLayout;
    public RelativeLayout continueLayout;

    public LinearLayout previewLayout;

    public YdRecyclerView recommendList;
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;

    public VideoPlayer continuePresenter;

    public VideoContinuousControllerView.RecommendAdapter recommendAdapter;

    public VideoContinuousControllerViewV2(@NonNull Context context) {
        super(context);
    }

    public VideoContinuousControllerViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoContinuousControllerViewV2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews() {
        super.findViews();
        this.infoLayout = findViewById(R.id.rlInfo);
        this.headLayout = findViewById(R.id.rlHead);
        this.coverView = findViewById(R.id.vBack);
        this.previewLayout = findViewById(R.id.llPreview);

        this.recommendButton = findViewById(R.id.tvRecommendVideo);
        this.favoriteButton = findViewById(R.id.tvFavoriteVideo);
        this.titleView = findViewById(R.id.tvVideoTitle);
        this.backButton = findViewById(R.id.btnBack);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        ViewVisibilityUtil.setGone(previewLayout);
        this.recommendButton.setOnClickListener(this);
        this.favoriteButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);

        // bindControlButtons needs infoLayout from bindViews. hideLastPlay runs afterwards so the
        // bottom play/pause button (the centre button plays here) and last-play hint start hidden.
        bindControlButtons();
        hideLastPlay();
    }

    /**
     * Unlike setPlayerState, this tolerates a null playPauseButton, so it can run before that view
     * exists. The last-play hint is hidden through the base class in either case.
     */
    public final void hideLastPlay() {
        if (this.playPauseButton != null) {
            this.playPauseButton.setVisibility(View.GONE);
        }
        setLastPlayVisible(View.GONE);
    }

    @Override
    public void inflateLayout() {
        // Inflates the V2 layout directly into this view; the IDs looked up in findViews and
        // bindControlButtons must exist in that layout.
        FrameLayout.inflate(getContext(), R.layout.video_continue_controller_view_v2, this);
    }

    @Override
    public void showVideoCover(IVideoData data) {
        super.showVideoCover(data);
        ViewVisibilityUtil.setGone(previewLayout);
        setBackgroundColor(0);
    }

    @Override
    public void updateFavoriteState(IVideoData data, boolean isFavorited) {
    }

    @Override
    public void updateButtons(boolean isFull, boolean isComplete, boolean isPlaying, boolean isFullScreen) {
        if (isPlaying) {
            showNoMore();
        } else {
            hideLoading2();
        }

        if (isFullScreen && !isComplete) {
            ViewVisibilityUtil.show(this.headLayout);
            AnimationUtil.fadeIn(this.coverView);
        } else {
            ViewVisibilityUtil.hide(this.headLayout);
            ViewVisibilityUtil.hide(this.titleView);
            AnimationUtil.fadeOutAndGone(this.coverView);
        }

        if (isFull && isFullScreen) {
            ViewVisibilityUtil.show(this.headLayout);
            ViewVisibilityUtil.show(this.titleView);
            AnimationUtil.fadeIn(this.coverView);
            AnimationUtil.fadeIn(this.recommendButton);
            AnimationUtil.fadeIn(this.favoriteButton);
            AnimationUtil.fadeIn(this.backButton);
        }
    }

    @Override
    public void showVideoPreview(IVideoData data) {
        // A null data leaves the title blank instead of throwing.
        super.showVideoPreview(data);
        this.titleView.setText(data != null ? data.getTitle() : "");
    }

    @Override
    public void showVideoDetail(IVideoData data) {
        super.showVideoDetail(data);
        hideInfoPanel();
        this.titleView.setText(data.getTitle());
        ViewVisibilityUtil.hide(this.centerPlayPauseButton);
        ViewVisibilityUtil.show(this.controllerBar);

        if (VideoManager.getInstance().isFullScreen()) {
            setBackgroundColor(Color.BLACK);
        } else {
            setBackgroundColor(0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.rlInfo) {
            continuePresenter.setAutoPlay(true);
        }
        return false;
    }

    @Override
    public void playVideo(IVideoData IVideoData) {
        hideInfoPanel();
    }

    @Override
    public void setVideoData(IVideoData data) {
        super.setVideoData(data);
        if (this.infoLayout.getVisibility() == View.VISIBLE) {
            this.infoLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean isFullScreen) {
        super.setVideoDataAndPlay(data, isFullScreen);
        log("onGoToFullscreen");

        if (this.coverView.getVisibility() == View.VISIBLE ||
                isFullScreen) {
            this.recommendButton.setVisibility(View.VISIBLE);
            this.favoriteButton.setVisibility(View.VISIBLE);
        }
        this.titleView.setVisibility(View.VISIBLE);
        this.headLayout.setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
        if (isFullScreen) {
            this.titleView.setVisibility(GONE);
        }
    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean isFullScreen) {
        super.setVideoInfoWithAutoPlay(data, isFullScreen);
        log("onReturnFromFullScreen");
        this.recommendButton.setVisibility(GONE);
        this.favoriteButton.setVisibility(GONE);
        this.titleView.setVisibility(GONE);
        this.backButton.setVisibility(GONE);
        this.headLayout.setVisibility(GONE);
    }

    @Override
    public void setVideoInfo(IVideoData data) {
        setCenterPlayVisible(false);
    }

    @Override
    public void showEmptyView() {
        hideInfoPanel();
    }

    @Override
    public void setMuted(boolean isMuted) {
        super.setMuted(isMuted);
        clearViews();
    }

    @Override
    public void onVideoDragEnd(int position) {
        super.onVideoDragEnd(position);

        updatePlayPauseIcon();
        hideInfoPanel();
        setPlayerState(false, 3000);
    }

    @Override
    public void onVideoDragStart() {
        super.onVideoDragStart();
        ViewVisibilityUtil.setGone(previewLayout);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    /**
     * When isCompleted is true the centre button is left as it is. Only the false case hides it.
     */
    public void setCenterPlayVisible(boolean isCompleted) {
        if (!isCompleted && this.centerPlayPauseButton != null) {
            ViewVisibilityUtil.hide(this.centerPlayPauseButton);
        }
        updatePlayPauseIcon();
    }

    @Override
    public void removeVideo(IVideoData videoData) {
        hideInfoPanel();
    }

    /** After an automatic switch to the next video (presenter retry): hides the info panel. */
    @Override
    public void showVideoDetail2(IVideoData videoData) {
        hideInfoPanel();
    }

    @Override
    public void addVideo(IVideoData videoData) {
        continuePresenter.setAutoPlay(false);
        hideInfoPanel();
    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void hideLoading2() {
    }

    public void clearViews() {
        AnimationUtil.fadeOutAndGone(this.coverView);
        AnimationUtil.fadeOutAndGone(this.recommendButton);
        AnimationUtil.fadeOutAndGone(this.favoriteButton);
        AnimationUtil.fadeOutAndGone(this.titleView);
        AnimationUtil.fadeOutAndGone(this.backButton);

        BaseVideoControllerView.fadeOutView(this.centerPlayPauseButton);
    }

    /**
     * The end panel and its replay button are hidden together.
     */
    public void hideInfoPanel() {
        this.infoLayout.setVisibility(GONE);
        setReplayVisible(false);
    }

    @Override
    public void setUnFavorite() {
        if (this.favoriteButton != null) {
            if (this.favoriteButton.isShown()) {
                setPlayerState(false, 3000);
            }
            this.favoriteButton.setText(this.getContext().getText(R.string.video_not_favorite_video));
        }
    }

    @Override
    public void setFavorite() {
        if (this.favoriteButton != null) {
            if (this.favoriteButton.isShown()) {
                setPlayerState(false, 3000);
            }
            this.favoriteButton.setText(this.getContext().getText(R.string.video_favorite_video));
        }
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);

        log("onClick: " + view.getId());
        if (view.getId() == R.id.tvRecommendVideo) {

            this.continuePresenter.pause3();

        } else if (view.getId() == R.id.tvFavoriteVideo) {

            this.continuePresenter.hideControls();

        } else if (view.getId() == R.id.ibReplay) {
            this.continuePresenter.onReplayButtonClick(this.getContext());

        } else if (view.getId() == R.id.ibBefore) {

            this.continuePresenter.onResume();

        } else if (view.getId() == R.id.ibNext) {

            this.continuePresenter.stop();

        } else if (view.getId() == R.id.btnBack) {
            this.continuePresenter.switchNormalScreen();
        }
    }

    @Override
    public void setPlayerState(boolean isPause, int duration) {
        // This requires playPauseButton and continuePresenter to be set, unlike hideLastPlay, which
        // checks for null. Same steps as the base setPlayerState, with the V2 end-panel buttons.
        this.playPauseButton.requestFocus();
        updatePlayPauseIcon();
        if (isPause) {
            showControlBar();
        } else {
            hideControlBar();
        }

        this.continuePresenter.onControllerViewShow();

        removeCallbacks(hideRunnable);
        if (duration > 0) {
            postDelayed(hideRunnable, duration);
        }

        // isFull comes from the global VideoManager, while the other three flags come from the
        // presenter.
        updateButtons(VideoManager.getInstance().isFullScreen(),
                this.continuePresenter.isComplete(),
                this.continuePresenter.isPlaying(),
                this.continuePresenter.isFullscreen());

        // Finished and not loading makes the centre button INVISIBLE, keeping its space. Otherwise
        // it is GONE while the loading bar shows and VISIBLE when it does not.
        if (this.continuePresenter.isComplete() && !this.continuePresenter.isLoading()) {
            centerPlayPauseButton.setVisibility(View.INVISIBLE);
        } else {
            centerPlayPauseButton.setVisibility(this.loadingProgressBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The cover spans the inner width and a third of the height
            int width = r - l - getPaddingLeft() - getPaddingRight();
            int height = (b - t) / 3;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.coverView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(width, height);
            } else if (height != params.height) {
                params.width = width;
                params.height = height;
            }
            this.coverView.setLayoutParams(params);
        }
    }

    @Override
    public void updateVideo(IVideoData data, boolean isVideoFile, boolean firstFrame) {
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void showVideoList(boolean isFullscreen, boolean isCompleted, boolean isLastVideo, List<IVideoData> def, List<IVideoData> autoPlay) {
        if (this.continuePresenter.isComplete() && this.continuePresenter.isLoading()) {
            hideInfoPanel();
            this.continuePresenter.retry();
            return;
        }

        if (this.continuePresenter.isComplete()) {
            infoLayout.setVisibility(View.VISIBLE);
            setPlayerState(true, 0);

            // replayLayout and continueLayout are assigned only in bindControlButtons, which skips
            // them when infoLayout was null.
            if (null == this.continueLayout || this.replayLayout == null) {
                log("rlContinue or rlReplay is null");
                return;
            }

            // topMargin is applied as the side margins of the before and next buttons. Example:
            // isCompleted=true gives 100 dp on each side and play-next margins of 50/43 dp, while
            // false gives 50 dp with 20/10 dp.
            int topMargin = ScreenUtil.dip2px(50.0F);
            if (isCompleted) {
                topMargin = ScreenUtil.dip2px(100.0F);
            }
            RelativeLayout.LayoutParams beforeParams = (RelativeLayout.LayoutParams) beforeButton.getLayoutParams();
            beforeParams.rightMargin = topMargin;
            RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            nextParams.leftMargin = topMargin;
            RelativeLayout.LayoutParams playNextParams = (RelativeLayout.LayoutParams) playNextButton.getLayoutParams();
            playNextParams.topMargin = ScreenUtil.dip2px(isCompleted ? 50.0F : 20.0F);
            playNextParams.bottomMargin = ScreenUtil.dip2px(isCompleted ? 43.0F : 10.0F);

            // On the last video the replay row is hidden and the replay button is shown instead.
            // beforeButton follows autoPlay and nextButton follows def, and each is hidden when
            // its list is null or empty.
            replayLayout.setVisibility(isLastVideo ? View.GONE : View.VISIBLE);
            setReplayVisible(isLastVideo);

            beforeButton.setVisibility(isListEmpty(autoPlay) ? View.GONE : View.VISIBLE);
            nextButton.setVisibility(isListEmpty(def) ? View.GONE : View.VISIBLE);

            // The title appears only when isCompleted is true and this is not the last video. The
            // three header buttons follow isCompleted alone.
            titleView.setVisibility(isLastVideo || !isCompleted ? View.GONE : View.VISIBLE);
            recommendButton.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
            favoriteButton.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
            backButton.setVisibility(isCompleted ? View.VISIBLE : View.GONE);

        } else if (!this.continuePresenter.isComplete()) {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVideoList(List<IVideoData> list) {
        log("showRecommendList");

        if (isListEmpty(list)) {
            log("is null or empty");
        }

        if (recommendList == null) {
            log("init");
            recommendList = findViewById(R.id.lvRecommend);

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recommendList.setLayoutManager(manager);
            recommendAdapter = new VideoContinuousControllerView.RecommendAdapter(getContext(), this.continuePresenter);
            recommendList.setAdapter(recommendAdapter);

            recommendList.setVisibility(View.GONE);
        }

        recommendAdapter.setVideos(list);
        recommendList.setVisibility(View.VISIBLE);

        if (showAnimation == null) {
            // Slides in from 170 dp to the right over 420 ms. The same instance is reused on later
            // calls.
            showAnimation = new TranslateAnimation(ScreenUtil.dip2px(170.0F), 0.0f, 0.0f, 0.0f);
            showAnimation.setDuration(420);
        }
        recommendList.startAnimation(showAnimation);
    }

    @Override
    public void setLoadingMore(boolean isAnimation) {
        log("hideRecommendList");

        if (recommendList == null) {
            log("is null or empty");
            return;
        }

        if (!isAnimation) {
            recommendList.setVisibility(GONE);
            return;
        }

        if (hideAnimation == null) {
            // Mirrors showAnimation by moving out to 170 dp. The listener sets the list to GONE
            // only once the slide finishes, so it stays visible during the 420 ms.
            hideAnimation = new TranslateAnimation(0f, ScreenUtil.dip2px(170.0F), 0.0f, 0.0f);
            hideAnimation.setDuration(420);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recommendList.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        recommendList.startAnimation(hideAnimation);
    }

    @Override
    public void onLoadMoreFinished() {
        recommendButton.setEnabled(false);
        continuePresenter.setAutoPlay(false);
    }

    /**
     * The body is empty, so every log call in this class has no effect.
     */
    public static void log(String log) {
    }

    /**
     * Treats null and an empty list alike; used for the button visibility and the recommendation
     * list checks.
     */
    public static boolean isListEmpty(List list) {
        return (null == list || list.isEmpty());
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        if (presenter instanceof VideoPlayer) {
            this.continuePresenter = (VideoPlayer) presenter;
            this.presenter = presenter;
        } else {
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
    }

    /**
     * All lookups are scoped to infoLayout. If infoLayout is null, every button field stays null,
     * and later code that uses them without checks will throw.
     */
    public final void bindControlButtons() {

        log("bindItems");

        if (this.infoLayout == null) {
            return;
        }

        this.beforeButton = this.infoLayout.findViewById(R.id.ibBefore);
        this.nextButton = this.infoLayout.findViewById(R.id.ibNext);
        this.playNextButton = this.infoLayout.findViewById(R.id.ibPlayNext);
        this.replayButton = this.infoLayout.findViewById(R.id.ibReplay);
        this.replayLayout = this.infoLayout.findViewById(R.id.rlReplay);
        this.continueLayout = this.infoLayout.findViewById(R.id.rlContinue);

        // The loading, cancel and next-hint views inside the panel, along with the continue row,
        // start hidden.
        this.infoLayout.findViewById(R.id.cvLoading).setVisibility(View.GONE);
        this.infoLayout.findViewById(R.id.tvCancel).setVisibility(View.GONE);
        this.infoLayout.findViewById(R.id.tvNext).setVisibility(View.GONE);

        this.continueLayout.setVisibility(GONE);

        this.beforeButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.playNextButton.setOnClickListener(this);
        this.replayButton.setOnClickListener(this);

        this.infoLayout.setOnClickListener(this);
    }

}
