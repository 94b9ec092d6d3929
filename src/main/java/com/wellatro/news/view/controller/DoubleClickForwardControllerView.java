/*
 * Full-size overlay for double-tap gestures on the video. A double tap toggles play and pause
 * through the presenter. setupView inflates the layout, binds the backward and forward arrows, the
 * texts, the mask and the hint, and then sets the arrows, texts and mask to zero alpha and hides
 * the hint. The isEnabled flag follows the player lifecycle, and hideControls acts only while it
 * is set. It uses that to dismiss the first-time hint once and record in PopupTipsManager that the
 * tip was shown. The animator fields are only ever cancelled here, with a null check each, on
 * activity pause and on detach.
 */
package com.wellatro.news.view.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.PlayerQualitySpeedView;
import unnamed.VideoPlayerView;

public class DoubleClickForwardControllerView extends FrameLayout
        implements PlayerQualitySpeedView {
    /**
     * Set to true by showRecommendation, setVideoData, showVideoPreview and onVideoDragEnd. Set to
     * false by setVideoInfo, onVideoError and onVideoRelease. Only hideControls reads it.
     */
    public boolean isEnabled;

    public ImageView backwardLeftArrow;
    public ImageView backwardMidArrow;
    public ImageView backwardRightArrow;
    public ImageView forwardLeftArrow;
    public ImageView forwardMidArrow;
    public ImageView forwardRightArrow;
    public TextView backwardText;
    public TextView forwardText;
    public TextView hintView;
    public FrameLayout maskView;

    public VideoPlayerView presenter;

    public ObjectAnimator backwardLeftAnimator;
    public ObjectAnimator backwardMidAnimator;
    public ObjectAnimator backwardRightAnimator;
    public ObjectAnimator forwardLeftAnimator;
    public ObjectAnimator forwardMidAnimator;
    public ObjectAnimator backwardTextAnimator;

    public ObjectAnimator forwardTextAnimator;
    public ObjectAnimator backwardFadeAnimator;
    public ObjectAnimator forwardFadeAnimator;
    public ObjectAnimator maskAnimator;
    public ObjectAnimator hintAnimator;

    public DoubleClickForwardControllerView(@NonNull Context context) {
        super(context);
        setupView();
    }

    public DoubleClickForwardControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public DoubleClickForwardControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    @Override
    public void showLoading() {
        // The overlay is hidden while loading and shown again by resetPlayer or updateVideoInfo.
        setVisibility(GONE);
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRecommendation(IVideoData data) {
        // The hint is shown until hideControls marks the tip as shown, but not for inter ads (the
        // overlay is hidden for them, see updateVideoInfo). isEnabled is set either way.
        if (!data.isInterAd() && !PopupTipsManager.getInstance().hasDoubleClickForwardTipShown()) {
            hintView.setVisibility(VISIBLE);
        }
        isEnabled = true;
    }

    @Override
    public void updateProgress(long progress, long duration, int secondaryProgress) {

    }

    @Override
    public void setVideoData(IVideoData data) {
        isEnabled = true;
    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void setTitle(String title, String videoId) {

    }

    @Override
    public void setPlayerState(boolean isFullScreenMode, int playerState) {

    }

    @Override
    public void setControlsVisibility(boolean show, boolean noAnimation) {

    }

    @Override
    public void hideControls() {
        // While disabled, for example after an error or release, hiding the controls leaves the
        // hint alone and does not record it as shown.
        if (!isEnabled)
            return;

        if (!PopupTipsManager.getInstance().hasDoubleClickForwardTipShown()) {
            // The tip is recorded as shown only if the hint was actually visible. After that,
            // showRecommendation stops showing it.
            if (hintView.getVisibility() == VISIBLE) {
                if (hintAnimator != null) {
                    hintAnimator.cancel();
                }
                // INVISIBLE keeps the hint's layout space, unlike GONE.
                hintView.setVisibility(INVISIBLE);
                PopupTipsManager.getInstance().markDoubleClickForwardTipShown(true);
            }
        }
    }

    @Override
    public void canFullScreen(boolean canToFullScreen) {

    }

    @Override
    public void resetPlayer() {
        // The reset makes the overlay visible again after showLoading or dismissError hid it.
        setVisibility(VISIBLE);
    }

    @Override
    public void showVideoCover(IVideoData data) {

    }

    @Override
    public void showPlayButton() {

    }

    @Override
    public void showVideoPreview(IVideoData data) {
        isEnabled = true;
    }

    @Override
    public void dismissError() {
        setVisibility(GONE);
    }

    @Override
    public void showVideoDetail(IVideoData data) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void updateVideoInfo(IVideoData data) {
        // The overlay is hidden for inter ads and shown for all other items.
        setVisibility(data.isInterAd() ? GONE : VISIBLE);
    }

    @Override
    public void setVideoDataAndPlay(IVideoData data, boolean autoPlay) {

    }

    @Override
    public void setVideoInfoWithAutoPlay(IVideoData data, boolean autoPlay) {

    }

    @Override
    public void setVideoInfo(IVideoData data) {
        isEnabled = false;
    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {
        // Pausing the activity cancels every running animation.
        cancelAllAnimations();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoSeek(long pos) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoError() {
        isEnabled = false;
    }

    @Override
    public void onVideoRelease() {
        isEnabled = false;
    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int position) {
        isEnabled = true;
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        // presenter must already be set by setPresenter, otherwise a double tap throws.
        presenter.onPlayPauseClick();
    }

    @Override
    public boolean isQualityAvailable(IVideoData data) {
        return true;
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Animations are cancelled on detach, so none keeps running against a view that is no
        // longer in a window.
        cancelAllAnimations();
    }

    /**
     * Together with the two helpers below, this covers all eleven animator fields. The grouping
     * follows no strict rule: cancelTextAnimations also cancels arrow animators, and forwardText
     * is cancelled here.
     */
    public final void cancelAllAnimations() {
        cancelTextAnimations();
        cancelSideAnimations();
        if (hintAnimator != null) {
            hintAnimator.cancel();
        }
        if (maskAnimator != null) {
            maskAnimator.cancel();
        }
        if (forwardTextAnimator != null) {
            forwardTextAnimator.cancel();
        }
    }

    public final void cancelSideAnimations() {
        if (backwardFadeAnimator != null) {
            backwardFadeAnimator.cancel();
        }
        if (forwardFadeAnimator != null) {
            forwardFadeAnimator.cancel();
        }
        if (backwardMidAnimator != null) {
            backwardMidAnimator.cancel();
        }
        if (forwardMidAnimator != null) {
            forwardMidAnimator.cancel();
        }
    }

    public final void cancelTextAnimations() {
        if (backwardLeftAnimator != null) {
            backwardLeftAnimator.cancel();
        }
        if (backwardRightAnimator != null) {
            backwardRightAnimator.cancel();
        }
        if (backwardTextAnimator != null) {
            backwardTextAnimator.cancel();
        }
        if (forwardLeftAnimator != null) {
            forwardLeftAnimator.cancel();
        }
    }

    /**
     * Called from the constructor through setupView. Because it is overridable, a subclass
     * override runs before that subclass's own field initializers.
     */
    public void inflateLayout() {
        FrameLayout.inflate(
                getContext(), R.layout.video_double_click_forward_controller_view, this);
    }

    /**
     * Every view looked up here must exist in the inflated layout, because resetViews dereferences
     * all of them.
     */
    public void findViews() {
        this.backwardLeftArrow = (ImageView) findViewById(R.id.backward_left_arrow);
        this.backwardMidArrow = (ImageView) findViewById(R.id.backward_mid_arrow);
        this.backwardRightArrow = (ImageView) findViewById(R.id.backward_right_arrow);
        this.forwardLeftArrow = (ImageView) findViewById(R.id.forward_left_arrow);
        this.forwardMidArrow = (ImageView) findViewById(R.id.forward_mid_arrow);
        this.forwardRightArrow = (ImageView) findViewById(R.id.forward_right_arrow);
        this.backwardText = (TextView) findViewById(R.id.backward_text);
        this.forwardText = (TextView) findViewById(R.id.forward_text);
        this.hintView = (TextView) findViewById(R.id.hint);
        this.maskView = (FrameLayout) findViewById(R.id.mask);
    }

    /**
     * The order matters: the layout must be inflated before the views are bound, and the views
     * must be bound before they can be reset.
     */
    public final void setupView() {
        inflateLayout();
        findViews();
        resetViews();
    }

    /**
     * Zero alpha keeps each view laid out but unseen, ready to be faded in by animation.
     */
    public void resetViews() {
        this.backwardLeftArrow.setAlpha(0F);
        this.backwardMidArrow.setAlpha(0F);
        this.backwardRightArrow.setAlpha(0F);
        this.forwardLeftArrow.setAlpha(0F);
        this.forwardMidArrow.setAlpha(0F);
        this.forwardRightArrow.setAlpha(0F);
        this.backwardText.setAlpha(0F);
        this.forwardText.setAlpha(0F);
        this.maskView.setAlpha(0F);
        this.hintView.setVisibility(INVISIBLE);
    }
}
