/*
 * Overlays a recommended-channels panel on a dimming mask. The panel slides down into view and
 * back up out of view, and the user can drag it up to dismiss it. The constructor builds both
 * children, the show and hide animator sets and a ViewDragHelper. Touches go through the helper,
 * which moves the panel and fades the mask while it is dragged upward. show() and hide() start the
 * animations, refuse while either set is running, and report to an optional VisibilityListener.
 * bindChannels() should run before show() so the panel has data and the statistics event carries
 * the id.
 */
package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.yidianhao.recommend.RecommendVideoWemediaView;

import java.util.List;

import unnamed.ChannelActions;
import unnamed.StatisticsEvent;

public class DraggableRecommendWeMediaContainerView extends FrameLayout implements View.OnClickListener {

    private static final int ANIMATION_DURATION = 300;

    /**
     * Full-size translucent layer under the panel. Tapping it hides the panel, and its alpha
     * follows both the drag and the animations.
     */
    private View maskView;
    private RecommendVideoWemediaView videoWeMediaView;
    /**
     * Both sets are built once. Their translation ranges are filled in at each start because they
     * depend on the panel's measured height.
     */
    private AnimatorSet showSet;
    private AnimatorSet hideSet;
    private ObjectAnimator hideAlphaAnimator;
    private ObjectAnimator hideTranslateAnimator;
    private ObjectAnimator showTranslateAnimator;
    private Animator showAlphaAnimator;

    /**
     * Optional. When null, show and hide still animate but notify no one.
     */
    private VisibilityListener visibilityListener;
    private ViewDragHelper dragHelper;
    /**
     * True from capture to release so that onLayout does not undo the drag offset.
     */
    private boolean dragging;
    /**
     * Id from bindChannels, sent as the doc id of the statistics event on show.
     */
    private String channelId;

    public DraggableRecommendWeMediaContainerView(@NonNull Context context) {
        this(context, null);
    }

    public DraggableRecommendWeMediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableRecommendWeMediaContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The mask is added before the panel, so the panel draws on top and receives touches
        // first. Taps reach the mask only outside the panel's content.
        maskView = new FrameLayout(context);
        maskView.setBackgroundColor(getResources().getColor(R.color.black_66000000));
        maskView.setOnClickListener(this);
        videoWeMediaView = new RecommendVideoWemediaView(context, R.layout.layout_video_recommend_wemedia);

        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(videoWeMediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initAnimators();
        initDragHelper();
    }

    private void initAnimators() {
        showSet = new AnimatorSet();
        showSet.setDuration(ANIMATION_DURATION);
        showAlphaAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, 0f, 1f);
        // The real range of this animator is set in startShowAnimation from the panel height.
        showTranslateAnimator = ObjectAnimator.ofFloat(videoWeMediaView, View.TRANSLATION_Y, 0f, 0f);
        showSet.playTogether(showAlphaAnimator, showTranslateAnimator);

        hideSet = new AnimatorSet();
        hideSet.setDuration(ANIMATION_DURATION);
        hideAlphaAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, 1f, 0f);
        hideTranslateAnimator = ObjectAnimator.ofFloat(videoWeMediaView, View.TRANSLATION_Y, 0f, 0f);
        hideSet.playTogether(hideAlphaAnimator, hideTranslateAnimator);
        // The container becomes INVISIBLE only when hide ends, so isShowing stays true while the
        // panel slides out.
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps the parent from intercepting touch events while the recommend view can scroll.
        if (getParent() != null && videoWeMediaView.canScrollLeft()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initDragHelper() {
        // Only the panel can be captured.
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == videoWeMediaView;
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                // A positive vertical range lets the helper treat vertical moves that start over
                // clickable children as drags.
                return videoWeMediaView.getHeight();
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                dragging = true;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Blocks downward movement past the resting position. A drag of +40 stays at 0,
                // and a drag of -120 stays at -120.
                return top > 0 ? 0 : top;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Mask alpha falls linearly with the upward offset. With a recommend part height
                // of 400 and top -100, alpha is (400-100)/400 = 0.75.
                final float translationRatio = (float)(videoWeMediaView.getVideoRecommendPartViewHeight() - Math.abs(top)) / (float)videoWeMediaView.getVideoRecommendPartViewHeight();
                maskView.setAlpha(translationRatio);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any release above the resting position hides the panel, whatever the distance or
                // velocity.
                // The drag offset moves into the translation, so the panel's top is back at rest
                // for later layouts and shows.
                final int top = releasedChild.getTop();
                releasedChild.offsetTopAndBottom(-top);
                releasedChild.setTranslationY(top);
                if (top < 0) {
                    hide();
                }
                // If hide() did not start, the panel snaps back and the mask becomes opaque again.
                // This happens when the panel is released at rest, when an animation is already
                // running, or when the container is not showing.
                if (!hideSet.isRunning()) {
                    releasedChild.setTranslationY(0f);
                    maskView.setAlpha(1f);
                }
                dragging = false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a gesture becomes a drag and steals it from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skip relayout while dragging so the dragged view keeps its position.
        if (!dragging) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view, which the helper needs
        // in order to track the drag.
        dragHelper.processTouchEvent(event);
        return true;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Unlike hide, show does not check isShowing, so calling it while visible replays the
     * slide-in.
     */
    public void show() {
        if (showSet.isRunning() || hideSet.isRunning()) {
            return;
        }
        setVisibility(VISIBLE);
        startShowAnimation();
        if (visibilityListener != null) {
            visibilityListener.onShow();
        }

        // Submitted on every show that passes the running check, using the id from the latest
        // bindChannels call.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3278);
        builder.setPageId(34);
        builder.setCardType(731);
        builder.setDocId(channelId);
        builder.submit();
    }

    public void hide() {
        if (showSet.isRunning() || hideSet.isRunning() || !isShowing()) {
            return;
        }
        startHideAnimation();
        if (visibilityListener != null) {
            visibilityListener.onHide();
        }
    }

    private void startShowAnimation() {
        // Slides from one full height above to rest. For a height of 600, the panel goes from -600
        // to 0.
        showTranslateAnimator.setFloatValues(-videoWeMediaView.getHeight(), 0);
        showSet.start();
    }

    private void startHideAnimation() {
        // Starts from the current offset and alpha, so a hide after a partial drag continues from
        // where the finger stopped. For example, translation -150 and alpha 0.7 animate to -600
        // and 0.
        hideTranslateAnimator.setFloatValues(videoWeMediaView.getTranslationY(), -videoWeMediaView.getHeight());
        hideAlphaAnimator.setFloatValues(maskView.getAlpha(), 0f);
        hideSet.start();
    }

    public void setOnVisibilityChangeListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onClick(View v) {
        if (v == maskView) {
            hide();
        }
    }

    /**
     * Stores the id for the show event and passes the list to the panel.
     */
    public void bindChannels(List<Channel> channels, String channelId) {
        this.channelId = channelId;
        videoWeMediaView.setData(channels, new ChannelActions(channelId, 34), channelId, 34);
    }

    public interface VisibilityListener {
        void onShow();
        void onHide();
    }
}
