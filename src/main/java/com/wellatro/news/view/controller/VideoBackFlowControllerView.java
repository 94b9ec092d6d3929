/*
 * Overlay that slides in a back-flow hint near the end of a video and lets the user tap it to hand
 * the current video data to the presenter. onVideoProgress decides when to show or hide the hint,
 * and canShow limits it to one appearance per approach to the end. Controller show and hide calls
 * animate the hint's bottom margin up and down, and a delayed hideRunnable lowers it again.
 * setPresenter must be called before progress updates arrive, since onVideoProgress and
 * showYoukuHint use the presenter without a null check.
 */
package com.wellatro.news.view.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.ScreenUtil;
import unnamed.VideoDataFactory;
import unnamed.VideoPlayerView;

public class VideoBackFlowControllerView extends BaseVideoControllerViewBridge {
    /**
     * Set by setPresenter; the click handler and showFlowView check it for null, the progress path
     * does not.
     */
    public VideoPlayerView presenter;
    /**
     * Starts as a factory default and is replaced by setVideoData or onVideoChanged; the clicked
     * hint passes whatever is current.
     */
    public IVideoData videoData = VideoDataFactory.create();
    public TextView flowView;

    /**
     * True while the hint may be shown; showYoukuHint sets it false and hideFlowOnce sets it back,
     * so the pair alternates.
     */
    public boolean canShow = true;

    /**
     * Both animations are built on first use and reused, so they keep the slideDistance in effect
     * at that moment.
     */
    public TranslateAnimation enterAnimation = null;
    public TranslateAnimation exitAnimation = null;
    /**
     * Default slide of 87dp; setupListeners replaces it with flowView's measured width only when
     * that width is positive.
     */
    public float slideDistance = ScreenUtil.dp2px(87.0F);
    /**
     * Overwritten by each showController call with its animationTime; the drag-end delay is built
     * from it.
     */
    public long hideDelay = 3000;

    public VideoBackFlowControllerView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoBackFlowControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoBackFlowControllerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setVideoData(IVideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public void onVideoChanged(IVideoData videoData) {
        this.videoData = videoData;
    }

    @Override
    public void onVideoDragStart() {
        // Cancels any pending auto-hide so the raised margin stays while the user drags.
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onVideoDragEnd(int type) {
        // Example: with hideDelay 3000 the margin drops 3350ms after the drag ends.
        postDelayed(hideRunnable, hideDelay + 350);
    }

    @Override
    public void onVideoProgress(long playTime, long videoDuration, int percent) {
        if (presenter.isInterAd()) {
            return;
        }
        // Example: duration 100 and position 96 give a remaining time of 4, which shows the hint
        // if canShow is true; position 90 gives 10, which hides a shown hint with animation.
        final long remainTime = videoDuration - playTime;
        if (remainTime <= 5 && canShow) {
            showYoukuHint();
        } else if (remainTime > 5) {
            hideFlowOnce(true);
        }
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideController(boolean barsVisible) {
        if (flowView == null) {
            return;
        }
        // Only one hide is ever pending, because earlier callbacks are removed first.
        removeCallbacks(hideRunnable);
        if (barsVisible) {
            // With the bars animating, the margin drops after 350ms through hideRunnable;
            // otherwise it animates down now.
            postDelayed(hideRunnable, 350);
        } else {
            animateBottomMargin(false);
        }
    }

    @Override
    public void showController(boolean barsVisible, int animationTime) {
        // Recorded before the null check, so drag-end timing follows the last show even when
        // flowView is missing.
        hideDelay = animationTime;
        if (flowView == null) {
            return;
        }

        animateBottomMargin(true);
        removeCallbacks(hideRunnable);
        // An animationTime of 0 or less schedules no auto-hide, so the margin stays raised until
        // hideController is called.
        if (animationTime > 0) {
            postDelayed(hideRunnable, animationTime + 350);
        }
    }

    public void inflateLayout() {
        FrameLayout.inflate(getContext(), R.layout.video_back_flow_controller_view, this);
    }

    public void findViews() {
        flowView = (TextView) findViewById(R.id.video_back_flow_view);
    }

    /**
     * flowView must be found before setupListeners attaches its click handler; the overlay starts
     * GONE until the hint is shown.
     */
    public final void initViews() {
        inflateLayout();
        findViews();
        setupListeners();
        setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        super.reset();
        // Hides without animation, and only if the hint had been shown.
        hideFlowOnce(false);
    }

    public void setupListeners() {
        flowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing presenter, video data or card makes the tap do nothing.
                if (presenter == null || videoData == null
                        || videoData.getCard() == null) {
                    return;
                }
                presenter.getBackFlowListener(videoData);
            }
        });

        // During construction the view has not been measured, so this width is usually 0 and the
        // 87dp default stays.
        final int maxSize = flowView.getMeasuredWidth();
        if (maxSize > 0) {
            slideDistance = maxSize;
        }
    }

    public final void showYoukuHint() {
        // Only a provider back-flow value of 1 allows the hint.
        if (presenter.showProviderBackFlow() != 1) {
            return;
        }

        if (flowView == null || !canShow) {
            return;
        }
        // Cleared before the delayed show, so progress ticks during the 500ms wait cannot queue a
        // second show.
        canShow = false;
        flowView.setText(getContext().getString(R.string.video_back_flow_from_youku));
        final Drawable drawable = getContext().getResources().getDrawable(R.drawable.video_back_flow_youku_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        flowView.setCompoundDrawables(drawable, null, null, null);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showFlowView(true);
            }
        }, 500);
    }

    public final void hideFlowOnce(boolean useAnim) {
        if (flowView == null) {
            return;
        }
        if (canShow) {
            return;
        }
        canShow = true;
        hideFlowView(useAnim);
    }

    /**
     * @param useAnim 是否播放动画
     */
    public final void showFlowView(boolean useAnim) {
        if (presenter != null && videoData != null) {
            // The presenter is told each time the hint is shown, before it becomes visible.
            presenter.showBackFlowView(videoData);
        }
        if (!useAnim) {
            setVisibility(VISIBLE);
            return;
        }
        if (enterAnimation == null) {
            // Starts offset by slideDistance to the right and slides to its place in 350ms; the
            // view becomes visible when the animation starts.
            enterAnimation = new TranslateAnimation(slideDistance, 0, 0, 0);
            enterAnimation.setDuration(350);
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(enterAnimation);
    }

    /**
     * Runs the non-animated hide path, which lowers the hint's bottom margin.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideController(false);
        }
    };

    public final void hideFlowView(boolean animateOut) {
        if (!animateOut) {
            // Without animation the overlay disappears at once.
            setVisibility(View.GONE);
            return;
        }
        if (exitAnimation == null) {
            exitAnimation = new TranslateAnimation(0, slideDistance, 0, 0);
            exitAnimation.setDuration(350);
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The overlay goes GONE only after the slide-out finishes, so it stays visible
                    // while moving.
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(exitAnimation);
    }

    public final void animateBottomMargin(boolean isExpand) {
        // Expanding animates the bottom margin from 8dp to 48dp, collapsing from 48dp back to 8dp,
        // over 250ms.
        final ValueAnimator anim = ValueAnimator.ofInt(ScreenUtil.dp2px(isExpand ? 8.0F : 48.0F),
                ScreenUtil.dp2px(isExpand ? 48.0F : 8.0F));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final int val = (Integer) valueAnimator.getAnimatedValue();
                // The cast expects flowView's layout params to be FrameLayout params.
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (flowView.getLayoutParams());
                layoutParams.bottomMargin = val;
                flowView.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(250);
        anim.start();
    }
}
