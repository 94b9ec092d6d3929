/*
 * Controls overlay for the normal video player, built on BaseVideoControllerView with its own
 * layout. The screen-switch callbacks change the title size and show the back button in
 * fullscreen. showController and hideController move the title bar only when VideoManager reports
 * fullscreen, and hideController also fades or hides controllerBar. The title is filled by
 * bindVideoData and, when still empty, by onVideoPlaying. findViews must run before
 * setupListeners, which dereferences the fields it sets.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.FontSizeManager;
import unnamed.VideoPlayerView;
import unnamed.ViewVisibilityUtil;

/**
 * Controller for the normal player. Its title bar is shown only while VideoManager reports
 * fullscreen, and hiding controls also hides controllerBar.
 */
public class NormalVideoControllerView extends BaseVideoControllerView {
    /**
     * Set by findViews; only the screen-switch callbacks guard titleText against null.
     */
    public TextView titleText;
    public View backBtn, titleBarContainer;
    public View titleBackground;

    public NormalVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public NormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNormalScreenSwitched(IVideoData videoData, boolean autoPlay) {
        super.onNormalScreenSwitched(videoData, autoPlay);
        // The title bar is hidden on entering either mode; showController brings it back only in
        // fullscreen.
        ViewVisibilityUtil.hide(titleBarContainer);
        if (titleText != null) {
            // Only the text size changes here; the line count is left to the layout.
            titleText.setTextSize(FontSizeManager.scaleSize(16.0F));
        }
    }

    @Override
    public void onFullScreenSwitched(IVideoData videoData, boolean autoPlay) {
        super.onFullScreenSwitched(videoData, autoPlay);
        ViewVisibilityUtil.hide(titleBarContainer);
        // The back button is shown on entering fullscreen; showController later sets it from
        // VideoManager's state.
        ViewVisibilityUtil.show(backBtn);
        if (titleText != null) {
            titleText.setTextSize(FontSizeManager.scaleSize(18.0F));
        }
    }

    @Override
    public void bindVideoData(IVideoData data) {
        super.bindVideoData(data);
        // Always replaces the title, including with an empty description.
        titleText.setText(data.getDescription());
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        // Kept in the inherited field for the back button's click handler.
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
        return false;
    }

    @Override
    public void findViews() {
        super.findViews();
        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backBtn = findViewById(R.id.backBtn);
        titleBackground = findViewById(R.id.title_background);
        // Requires tvTitle in the inflated layout, or this line throws; fake bold is turned off so
        // the title draws with regular weight.
        titleText.getPaint().setFakeBoldText(false);
    }

    @Override
    public void inflateLayout() {
        // Attached to this view, so findViews can find the inflated ids.
        LayoutInflater.from(getContext()).inflate(R.layout.video_normal_controller_view, this, true);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null presenter would throw here; setPresenter must come first.
                NormalVideoControllerView.this.presenter.disableFullScreen();
            }
        });
        // Both start GONE and only showController can reveal the title bar.
        titleBarContainer.setVisibility(View.GONE);
        titleBackground.setVisibility(View.GONE);
        hideExtraControls();
    }

    @Override
    public void hideController(boolean barsVisible) {
        super.hideController(barsVisible);
        if (barsVisible) {
            // The title bar is animated only in fullscreen. Inline it stays GONE, as setupListeners
            // left it.
            if (VideoManager.getInstance().isFullScreen()) {
                BaseVideoControllerView.fadeOutView(titleBarContainer);
            }
            // controllerBar is hidden here in addition to whatever the base hideControls does.
            BaseVideoControllerView.fadeOutView(controllerBar);
        } else {
            if (VideoManager.getInstance().isFullScreen()) {
                ViewVisibilityUtil.hide(titleBarContainer);
            }
            // Without animation, controllerBar is hidden at once alongside the title bar.
            ViewVisibilityUtil.hide(controllerBar);
        }
    }

    @Override
    public void onVideoPlaying(IVideoData data) {
        updatePlayPauseIcon();
        String title = data.getDescription();
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void showController(boolean isFullscreen, int animationTime) {
        super.showController(isFullscreen, animationTime);
        // The argument picks fade versus immediate show, but nothing appears unless VideoManager
        // is in fullscreen; with true passed and inline playback, the title bar stays as it was.
        if (isFullscreen) {
            if (VideoManager.getInstance().isFullScreen()) {
                BaseVideoControllerView.fadeInView(titleBarContainer);
            }
        } else {
            if (VideoManager.getInstance().isFullScreen()) {
                ViewVisibilityUtil.show(titleBarContainer);
            }
        }
        // The back button follows VideoManager's fullscreen state on every show.
        if (VideoManager.getInstance().isFullScreen()) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom play/pause button (may be null; the centre button plays) and the last-play hint
     * are always hidden here.
     */
    public final void hideExtraControls() {
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.GONE);
        }
        setLastPlayVisible(View.GONE);
    }
}
