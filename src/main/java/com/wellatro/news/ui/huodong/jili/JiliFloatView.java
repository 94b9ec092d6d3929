/*
 * Shows a floating promotion card over the current activity's content. showFloat checks several
 * conditions and then adds a full-screen container that lets outside touches pass through. Touches
 * that start on the card go to a ViewDragHelper, which keeps the card within the screen width and
 * a vertical band. On release the card snaps to the nearer side edge. While attached, the view
 * listens on the default EventBus and removes itself on some floating-ad, login-state and hide
 * events. Tapping the image opens the promotion and reports a statistic; tapping close saves the
 * show time and removes the view.
 */
package com.wellatro.news.ui.huodong.jili;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextHolder4;
import unnamed.FloatHideEvent;
import unnamed.FloatingAdEvent;
import unnamed.FloatingAdManager2;
import unnamed.LoginStateEvent;
import unnamed.PromotionManager;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.TacitManager;
import unnamed.UserPreferences;

public class JiliFloatView extends FrameLayout implements View.OnClickListener {
    /**
     * This is the only child the drag helper will capture.
     */
    public final View contentLayout;
    public final ViewDragHelper dragHelper;
    /**
     * The top of the card's vertical band, 100 dp converted to pixels.
     */
    public final int minTopMargin;
    /**
     * The bottom of the band: screen height minus 108 dp, measured when the view was constructed.
     */
    public final int maxTopMargin;
    public final YdNetworkImageView imageView;
    /**
     * Set on ACTION_DOWN and kept for the rest of that gesture.
     */
    public boolean dragging;
    /**
     * Reused on every down event so hit testing does not allocate.
     */
    public final Rect hitRect = new Rect();

    public JiliFloatView(@NonNull Context context) {
        this(context, null, 0);
    }

    public JiliFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        public final int touchSlop = ViewConfiguration.get(ContextHolder4.getCurrentContext()).getScaledTouchSlop();
        public int maxLeft;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == contentLayout;
        }

        // A positive range, here the touch slop, lets ViewDragHelper capture the card once
        // movement passes the slop, even though the image inside it is clickable. A range of 0
        // would leave such touches as clicks.
        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return touchSlop;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return touchSlop;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Computed on the first horizontal drag and cached afterwards. For example, a 1080 px
            // screen with a 200 px card gives 880, and later width changes are not picked up.
            if (maxLeft == 0) {
                maxLeft = ScreenUtil.getScreenWidth() - contentLayout.getWidth();
            }
            if (left < 0) {
                left = 0;
            }
            if (left > maxLeft) {
                left = maxLeft;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the top edge within [minTopMargin, maxTopMargin].
            if (top < minTopMargin) {
                top = minTopMargin;
            }
            if (top > maxTopMargin) {
                top = maxTopMargin;
            }
            return top;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (releasedChild == contentLayout) {
                int endLeft;
                // Snap to whichever screen edge is nearer
                final int midLeft = (ScreenUtil.getScreenWidth() - contentLayout.getWidth()) >> 1;
                if (contentLayout.getLeft() < midLeft) {
                    endLeft = 0;
                } else {
                    endLeft = ScreenUtil.getScreenWidth() - contentLayout.getWidth();
                }
                // smoothSlideViewTo returns true while movement is still needed, and
                // SettleRunnable then drives the slide frame by frame.
                if (dragHelper.smoothSlideViewTo(releasedChild, endLeft, releasedChild.getTop())) {
                    ViewCompat.postOnAnimation(releasedChild, new SettleRunnable());
                }
            }
        }
    };

    /**
     * Calls continueSettling once per animation frame and reposts itself until it returns false.
     */
    public class SettleRunnable implements Runnable {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(contentLayout, this);
            }
        }
    }

    public JiliFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        minTopMargin = ScreenUtil.dpToPx(100.0f);
        maxTopMargin = ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(108.0f);

        LayoutInflater.from(context).inflate(R.layout.jili_float_view, this, true);
        // This id is what showFloat looks for to avoid adding a second float to the same content
        // root.
        setId(R.id.jili_float_root);
        contentLayout = findViewById(R.id.layout);

        findViewById(R.id.close).setOnClickListener(this);

        imageView = (YdNetworkImageView) findViewById(R.id.image);
        imageView.setOnClickListener(this);
        imageView.setImageUrl("http://img.example/get-image/0gGQPt9STUu").setCornerEnabled(true).setStrokeColor(0).build();

        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        // Right and top gravity with topMargin set to maxTopMargin start the card at the right
        // edge, at the bottom of its allowed band.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.topMargin = maxTopMargin;
        contentLayout.setLayoutParams(params);

        // Created last, after contentLayout and both margins are set, because the callback reads
        // them.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each new gesture is hit-tested against the card's current bounds.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            contentLayout.getHitRect(hitRect);
            if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                dragging = true;
            } else {
                dragging = false;
            }
        }
        // Gestures that start outside the card return false, so touches reach the views under this
        // full-screen container.
        if (dragging) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event of a gesture that began on the card is consumed and passed to the drag
        // helper.
        if (dragging) {
            dragHelper.processTouchEvent(event);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns without adding anything when TacitManager is active, the promotion is disabled, the
     * float was shown recently, the floating ad buoy is visible, or a float is already present.
     * The context must be an Activity.
     */
    public static void showFloat(Context context) {
        if (TacitManager.isActive()) {
            return;
        }
        if (!PromotionManager.isPromotionEnabled()) {
            return;
        }
        if (UserPreferences.getInstance().isJiliFloatShownRecently()) {
            return;
        }
        if (FloatingAdManager2.getInstance().isBuoyVisible()) {
            return;
        }

        if (getContentRoot(context).findViewById(R.id.jili_float_root) != null) {
            return;
        }

        final JiliFloatView floatView = new JiliFloatView(context);
        floatView.attach();
    }

    public final void attach() {
        // The view covers the whole content root and registers on the EventBus only after it has
        // been added.
        getContentRoot(getContext()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        EventBus.getDefault().register(this);
    }

    /**
     * Undoes both steps of attach.
     */
    public final void detach() {
        getContentRoot(getContext()).removeView(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Covers removals that bypass detach. The isRegistered check avoids a second unregister
        // when detach has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static FrameLayout getContentRoot(Context context) {
        // The cast requires an Activity context.
        return (FrameLayout) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatingAdEvent event) {
        // The view is removed only if the buoy is visible when the event arrives.
        if (FloatingAdManager2.getInstance().isBuoyVisible()) {
            detach();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent event) {
        // Only a login-state event whose flag is false removes the float.
        if (!event.flag) {
            detach();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatHideEvent event) {
        if (event.hide) {
            detach();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                PromotionManager.openPromotionAfterLogin(getContext(), "buoy");
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setSubId(6504);
                builder.report();
                break;
            case R.id.close:
                // The show time is saved in UserPreferences before the view removes itself.
                UserPreferences.getInstance().saveJiliFloatShowTime();
                detach();
                break;
        }
    }
}
