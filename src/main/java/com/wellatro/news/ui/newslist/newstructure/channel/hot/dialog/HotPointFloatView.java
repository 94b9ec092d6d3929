/*
 * A full-screen overlay holding a draggable floating panel (hotLayout) with a publicButton inside
 * it. attach adds the overlay to the activity's float_icon_layout container, and detach removes
 * it. Touches that start inside hotLayout go to a ViewDragHelper, which clamps the panel to a
 * vertical band and to the screen width. On release the panel slides to the nearer side edge, and
 * SettleRunnable advances that slide frame by frame. Clicking publicButton opens the upload screen
 * and sends a statistics event.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.paikeupload.ui.PaiKeUploadActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ContextHolder4;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class HotPointFloatView extends FrameLayout implements View.OnClickListener {


    public static FrameLayout getFloatIconLayout(Context context) {
        // Casts the context to Activity, so a non-Activity context throws ClassCastException. It
        // returns null when the activity has no view with that id.
        return ((Activity) context).findViewById(R.id.float_icon_layout);
    }


    public static HotPointFloatView create(Context context, int startMode, boolean followTheme) {
        return new HotPointFloatView(context, startMode, followTheme);
    }

    /**
     * Re-posts itself on each animation frame while continueSettling reports more movement, and
     * stops once the slide has finished.
     */
    public class SettleRunnable implements Runnable {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(hotLayout, this);
            }
        }
    }

    /**
     * minY and maxY bound hotLayout's top while it is dragged, in pixels: from 100dp below the top
     * to 108dp above the screen bottom.
     */
    public final int minY;
    public final int maxY;
    public final int topMargin;
    public final View hotLayout;
    public final ViewDragHelper dragHelper;
    public final YdTextView publicButton;
    /**
     * Set on each ACTION_DOWN and read by both touch methods, so a whole gesture is either handled
     * or ignored depending on where it began.
     */
    public boolean touchInside;
    public final Rect hitRect = new Rect();

    public HotPointFloatView(@NonNull Context context) {
        this(context, null);
    }

    public HotPointFloatView(@NonNull Context context, int startMode, boolean followTheme) {
        this(context);
    }


    public HotPointFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotPointFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minY = ScreenUtil.dp2px(100f);
        maxY = ScreenUtil.getScreenHeight() - ScreenUtil.dp2px(108f);
        // For example, on a 2000 px tall screen topMargin is 1500, so the panel starts three
        // quarters of the way down.
        topMargin = (int) (ScreenUtil.getScreenHeight() * 0.75);
        LayoutInflater.from(context).inflate(R.layout.hot_point_float_view, this, true);
        // This root id is what attach looks for to detect an instance already in the container.
        setId(R.id.hot_point_float_root);
        hotLayout = findViewById(R.id.hot_layout);
        publicButton = findViewById(R.id.tv_public);
        publicButton.setOnClickListener(this);

        LayoutParams layoutParams = ((LayoutParams) hotLayout.getLayoutParams());
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = ScreenUtil.dp2px(15f);
        hotLayout.setLayoutParams(layoutParams);

        // dragCallback has a field initializer, and Java runs those before the constructor body,
        // so it is already non-null here.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    private class SmartDragCallback extends ViewDragHelper.Callback {
        /**
         * The touch slop comes from ContextHolder4's current context, not from this view's
         * context.
         */
        private final int touchSlop = ViewConfiguration.get(ContextHolder4.getCurrentContext()).getScaledTouchSlop();

        /**
         * Computed on the first horizontal clamp and reused after that; zero means it has not been
         * computed yet.
         */
        private int maxX;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only hotLayout can be captured, so drags on any other child are ignored.
            return child == hotLayout;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Turns off the activity's slide-left gesture while dragging so the two do not
            // compete; onViewReleased turns it back on. For maxX, a screen 1080 px wide, a panel
            // 300 px wide and 45 px for 15dp give 735, so left is clamped to 0..735.
            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(false);
            }
            if (maxX == 0) {
                maxX = ScreenUtil.getScreenWidth() - hotLayout.getWidth() - ScreenUtil.dp2px(15f);
            }
            if (left < 0) {
                left = 0;
            }
            if (left > maxX) {
                left = maxX;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Clamps the top to minY..maxY, so for example a drag to 50 px settles at minY.
            if (top < minY) {
                top = minY;
            }
            if (top > maxY) {
                top = maxY;
            }
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper capture the panel once movement passes touch slop;
            // a zero range would stop it from intercepting drags along that axis.
            return touchSlop;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return touchSlop;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Re-enabled on every release, whichever child was dragged.
            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(true);
            }
            if (releasedChild == hotLayout) {
                // Snap to the nearer horizontal edge
                int targetLeft = hotLayout.getLeft() < (ScreenUtil.getScreenWidth() - hotLayout.getWidth()) >> 1 ? 0 :
                        (ScreenUtil.getScreenWidth() - hotLayout.getWidth() - ScreenUtil.dp2px(15f));
                // smoothSlideViewTo returns true only while movement remains, so the settle loop
                // starts only when the panel must actually move.
                if (dragHelper.smoothSlideViewTo(releasedChild, targetLeft, releasedChild.getTop())) {
                    ViewCompat.postOnAnimation(releasedChild, new SettleRunnable());
                }
            }
        }
    }

    public final ViewDragHelper.Callback dragCallback = new SmartDragCallback();

    public void attach() {
        // Returns early when the container is missing or already holds a view with this root id,
        // so repeated attach calls add the overlay only once.
        if (getFloatIconLayout(getContext()) == null || getFloatIconLayout(getContext()).findViewById(R.id.hot_point_float_root) != null) {
            return;
        }
        getFloatIconLayout(getContext()).addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_public) {
            launchUpload();
        }
    }

    public void launchUpload() {
        // The upload screen is launched first and the click is logged afterwards with fixed event,
        // page and module ids.
        PaiKeUploadActivity.launch(getContext());

        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2502);
        builder.setPageId(6048);
        builder.setModuleId(6566);
        builder.addParam("button", "talk_more");
        builder.send();
    }

    public void detach() {
        // ViewGroup.removeView does nothing when this view is not a child, so calling detach again
        // has no further effect.
        if (getFloatIconLayout(getContext()) != null) {
            getFloatIconLayout(getContext()).removeView(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The hit test runs only on ACTION_DOWN, and later events reuse its result. Once the
        // helper begins dragging it returns true here, and the rest of the gesture goes to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hotLayout.getHitRect(hitRect);
            if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                touchInside = true;
            } else {
                touchInside = false;
            }
        }
        if (touchInside) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event of a gesture that began on hotLayout so the helper sees the full
        // event stream. Any other touch is left unconsumed.
        if (touchInside) {
            dragHelper.processTouchEvent(event);
            return true;
        }
        return false;
    }
}
