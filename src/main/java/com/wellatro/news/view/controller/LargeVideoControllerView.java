/*
 * Drives the controls overlay of a large inline video card and its fullscreen mode, on top of the
 * behaviour inherited from BaseVideoControllerView. The screen-switch callbacks resize the title
 * and change its line limit. showController and hideController fade or snap the title bar and its
 * background, and set the back button and title from VideoManager's fullscreen state. A live mask
 * image is shown on pause and whenever the controls appear, and is hidden with the controls only
 * while VideoManager reports playback. The view fields are filled by findViews, so it must run
 * before setupListeners and before any callback that uses them.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.FontSizeManager;
import unnamed.ScreenUtil;
import unnamed.VideoPlayerView;
import unnamed.ViewVisibilityUtil;

public class LargeVideoControllerView extends BaseVideoControllerView {
    /**
     * Null until findViews runs; only the screen-switch callbacks check titleText for null before
     * using it.
     */
    public TextView titleText;
    public View backBtn, titleBarContainer;
    public ImageView liveMaskView;
    public View titleBackground;

    public LargeVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public LargeVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNormalScreenSwitched(IVideoData videoData, boolean autoPlay) {
        // Inline mode collapses the back button and title, then gives the title a 16 base size
        // scaled by FontSizeManager and up to two lines.
        super.onNormalScreenSwitched(videoData, autoPlay);
        ViewVisibilityUtil.collapse(backBtn);
        ViewVisibilityUtil.collapse(titleText);
        if (titleText != null) {
            titleText.setTextSize(FontSizeManager.scaleSize(16.0F));
            titleText.setMaxLines(2);
        }
    }

    @Override
    public void onFullScreenSwitched(IVideoData videoData, boolean autoPlay) {
        // Fullscreen hides the title bar container and its background, shows the back button and
        // title, and gives the title an 18 scaled size on a single line.
        super.onFullScreenSwitched(videoData, autoPlay);
        ViewVisibilityUtil.hide(titleBarContainer);
        ViewVisibilityUtil.hide(titleBackground);
        ViewVisibilityUtil.show(backBtn);
        ViewVisibilityUtil.show(titleText);
        if (titleText != null) {
            titleText.setTextSize(FontSizeManager.scaleSize(18.0F));
            titleText.setMaxLines(1);
        }
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        // Stored in the inherited field; the back button's click handler calls through it, so it
        // must be set before the first click.
        this.presenter = presenter;
    }

    @Override
    public void onVideoPlayComplete() {
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public boolean isNullable() {
        // Reports this controller as a real one; the base confirm overlay in this package answers
        // the same.
        return false;
    }

    @Override
    public void findViews() {
        super.findViews();
        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backBtn = findViewById(R.id.backBtn);
        liveMaskView = (ImageView) findViewById(R.id.video_live_large_mask);

        // controllerBar comes from the base class lookup, so this line must stay after
        // super.findViews().
        controllerBar.setBackgroundResource(R.drawable.video_base_controller_bg);

        titleBackground = findViewById(R.id.title_background);
        // Fits titleBackground once the first layout pass has given titleText a height, because
        // getHeight is still 0 before layout.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fit the title background to the title text height once laid out
                ViewGroup.LayoutParams titleBkgParams = titleBackground.getLayoutParams();
                if (!TextUtils.isEmpty(titleText.getText())) {
                    // Example: if the title measures 40px and dp2px(60) gives 120px, the
                    // background becomes 160px tall; an empty title shrinks it to a 1dp strip.
                    titleBkgParams.height = titleText.getHeight() + ScreenUtil.dp2px(60.0F);
                } else {
                    titleBkgParams.height = ScreenUtil.dp2px(1.0F);
                }
                titleBackground.setLayoutParams(titleBkgParams);

                // The listener removes itself, so the fit happens once; later title changes from
                // bindVideoData or onVideoPlaying do not refit it. The older removal method is
                // used below API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                }
            }
        });
    }

    @Override
    public void inflateLayout() {
        // attachToRoot is true, so the inflated children become children of this view, where
        // findViews looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.video_large_controller_view, this, true);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves fullscreen through the presenter; a null presenter would throw here.
                LargeVideoControllerView.this.presenter.disableFullScreen();
            }
        });
        // Both start GONE; showController is what makes them visible.
        titleBackground.setVisibility(View.GONE);
        titleBarContainer.setVisibility(View.GONE);
        hideExtraControls();
    }

    @Override
    public void hideController(boolean barsVisible) {
        // barsVisible picks an animated fade-out over an immediate hide.
        super.hideController(barsVisible);
        if (barsVisible) {
            BaseVideoControllerView.fadeOutView(titleBarContainer);
            BaseVideoControllerView.fadeOutView(titleBackground);
        } else {
            ViewVisibilityUtil.hide(titleBarContainer);
            ViewVisibilityUtil.hide(titleBackground);
        }

        // The mask is hidden only while playing, so a paused video keeps its mask after the
        // controls go.
        if (VideoManager.getInstance().isPlaying()) {
            liveMaskView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onVideoPlaying(IVideoData data) {
        updatePlayPauseIcon();
        String title = data.getDescription();
        // Fills the title only when it is still empty, so text set by bindVideoData is not
        // replaced on each play event.
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void onVideoPause() {
        updatePlayPauseIcon();
        // Pausing always brings the live mask back.
        liveMaskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindVideoData(IVideoData data) {
        super.bindVideoData(data);
        titleText.setText(data.getDescription());
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        // Controls are hidden at once, without a fade, when the video becomes ready.
        hideController(false);
    }

    @Override
    public void showController(boolean isFullscreen, int animationTime) {
        super.showController(isFullscreen, animationTime);
        // The isFullscreen argument chooses fading over an immediate show; whether the back button
        // and title appear depends on VideoManager's state instead.
        if (isFullscreen) {
            BaseVideoControllerView.fadeInView(titleBarContainer);
            BaseVideoControllerView.fadeInView(titleBackground);
        } else {
            ViewVisibilityUtil.show(titleBarContainer);
            ViewVisibilityUtil.show(titleBackground);
        }

        if (VideoManager.getInstance().isFullScreen()) {
            backBtn.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
        // The live mask is shown every time the controls appear, whatever the play state.
        liveMaskView.setVisibility(View.VISIBLE);
    }

    /**
     * This controller never shows the bottom play/pause button (which may be null; the centre
     * button plays) or the last-play hint.
     */
    public final void hideExtraControls() {
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.GONE);
        }
        setLastPlayVisible(View.GONE);
    }
}
