/*
 * Pull-down container: its second child, contentView, slides down with the finger to reveal the
 * first child behind it. dispatchTouchEvent tracks each gesture from ACTION_DOWN and forwards
 * events to the children. The content moves only while pullListener reports that a pull is
 * enabled, using the damped distance from dampDistance. On release, ValueAnimator animates the
 * translation either to fullSize (open) or back to 0, and tells the OffsetListeners the offset and
 * its percentage. When the animation ends, openState is taken from the final translation. The
 * PlaybackListener callbacks setActive and clearState close and open the container from code.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlaybackListener;
import unnamed.ScreenUtils;

/**
 * 下拉容器。内部存在一个被遮挡的子view，下拉后才可见。通过滑动来使得子view可见或者通过唤起接口实现
 * <p>
 * 至少包含两个子view，第二个子view随下拉平移
 */
public class TwoLevelContainerView extends FrameLayout implements PlaybackListener {

    /**
     * Written only when an animation ends: 1 when contentView's translation is above 0, otherwise
     * 0.
     */
    public int openState = 0;//0 = close ,1 = open
    /**
     * 101 from animation start to end; during that time dispatchTouchEvent skips all pull
     * handling.
     */
    public int animState = 100;//100 = finish, 101 = running
    /**
     * Compared with the raw finger travel (gap) before damping, not with the damped offset.
     */
    public int minOpenSize = 100;
    /**
     * Screen height read once in the constructor; it is the open position and the base for offset
     * percentages.
     */
    public int fullSize = 0;
    /**
     * Upper bound of dampDistance; for example, a 2000 px screen gives 1000.
     */
    public int halfSize;

    public View contentView;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates; every gap is measured from it.
     */
    public float downY = 0;
    /**
     * When false, every event goes straight to the children.
     */
    public boolean enabled = true;
    /**
     * Becomes true once a move past the touch slop is applied with pull enabled; on release it
     * decides between passing on a tap and cancelling the children.
     */
    public boolean moving = false;
    public final int touchSlop;
    public List<OffsetListener> listeners = new ArrayList<>();
    public ValueAnimator animator;
    /**
     * The default listener always reports false, so nothing moves until a real listener is set.
     */
    public PullListener pullListener = new NoOpPullListener();
    /**
     * Set by setActive(true); the next release then animates back to 0 in 100 ms instead of
     * judging the gesture.
     */
    public boolean openRequested = false;
    public VelocityTracker velocityTracker;
    /**
     * Only gestures whose ACTION_DOWN arrived outside an animation are handled here; other events
     * go directly to the children.
     */
    private boolean tracking = false;

    public TwoLevelContainerView(Context context) {
        this(context, null);
    }

    public TwoLevelContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum downward travel before a move counts as a pull.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        fullSize = ScreenUtils.Companion.getScreenHeight();
        halfSize = fullSize / 2;
    }

    public void addOffsetListener(OffsetListener listener) {
        // Duplicate registrations are ignored, so each listener is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setPullListener(PullListener pullListener) {
        // A null argument is ignored and the current listener kept.
        if (pullListener != null) {
            this.pullListener = pullListener;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A DOWN during an animation also clears tracking, so the rest of that gesture skips pull
        // handling too.
        if (animState == 101) {
            //动画运行中不处理下拉手势
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tracking = false;
            }
            return super.dispatchTouchEvent(event);
        }
        if (!enabled) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN && !tracking) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moving = false;
                tracking = true;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                downY = event.getY();
                // The DOWN is forwarded so children can begin their own handling; true is still
                // returned, so this view keeps receiving the gesture.
                super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            // Extra fingers are neither tracked nor forwarded to the children.
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }
        return true;
    }

    public void onTouchUp(MotionEvent event) {
        // A tap reaches the children unchanged; after a drag they get a copy marked ACTION_CANCEL
        // so they abort any press, and the copy is recycled.
        if (!moving) {
            //点击事件
            super.dispatchTouchEvent(event);
        } else {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        moving = false;
        // Without an enabled pull, the event is passed to super.dispatchTouchEvent and no
        // animation runs.
        if (!pullListener.isPullEnabled()) {
            super.dispatchTouchEvent(event);
            return;
        }
        velocityTracker.addMovement(event);
        pullListener.setPullEnabled(false);
        // Example with minOpenSize 100: gap 300 with velocity -500 opens over 500 ms, gap 300 with
        // velocity -1500 returns to 0 in 200 ms, gap 50 returns in 200 ms, and a negative gap runs
        // 0 to 0 in 100 ms so the end callback resets openState.
        float gap = event.getY() - downY;
        // Units of 1000 give the velocity in pixels per second; negative values mean upward
        // movement.
        velocityTracker.computeCurrentVelocity(1000);
        float velocity = velocityTracker.getYVelocity();
        velocityTracker.clear();
        float dampDistance = dampDistance(gap);
        if (openRequested) {
            animateOffsetFor(dampDistance, 0, 100L);
            openRequested = false;
        } else if (gap >= minOpenSize) {
            if (velocity < -1000f) {
                animateOffsetFor(dampDistance, 0, 200);
            } else {
                animateOffset(dampDistance, fullSize);
            }
        } else if (gap >= 0) {
            animateOffsetFor(dampDistance, 0, 200L);
        } else if (gap < 0) {
            animateOffsetFor(0, 0, 100L);
        }
    }

    public void onTouchMove(MotionEvent event) {
        // Every move is forwarded to the children first, whether or not the content moves.
        super.dispatchTouchEvent(event);
        float gap = event.getY() - downY;
        // Upward moves and moves below the slop never shift the content.
        if (gap < touchSlop) {
            return;
        }
        if (pullListener.isPullEnabled()) {
            moving = true;
            velocityTracker.addMovement(event);
            float dampDistance = dampDistance(gap);
            contentView.setTranslationY(dampDistance);
            for (OffsetListener listener : listeners) {
                // The percentage is 100 × offset / fullSize; for example, an offset of 500 on a
                // 2000 px screen gives 25.
                listener.onOffsetChanged(0, dampDistance, (int) (100 * dampDistance / fullSize), true);
            }
        }
    }

    // 带阻尼的下拉距离，不超过原始距离的一半
    public final float dampDistance(float value) {
        // Example with fullSize 2000: for value 400 the curve gives about 292 and value/2 gives
        // 200, so 200 is returned; for value 2000 the curve gives about 822 and value/2 gives
        // 1000, so about 822 is returned. The result never goes above halfSize, and a zero divisor
        // is replaced by 1.
        double divisor = fullSize * 4.0 / 3.0;
        double ret = halfSize * (1 - Math.pow(100, -(value * 0.5f) / (divisor == 0 ? 1 : divisor)));
        return (float) Math.min(ret, value * 0.5f);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // FrameLayout draws later children on top, so child 1 covers child 0 until it is
        // translated down.
        if (getChildCount() < 2) {
            throw new RuntimeException("TwoLevelContainerView needs at least two view!");
        }
        View firstView = getChildAt(0);
        contentView = getChildAt(1);
    }

    /**
     * 松手时下拉距离达到该值则完全打开二级栏目
     *
     * @param size 设定打开大小
     */
    public void setMinOpenTwoLevelSize(int size) {
        minOpenSize = size;
    }

    @Override
    public void setActive(boolean reset) {
        // With reset true while an animation runs, that animation is cancelled, a 0 to 0 animation
        // settles the state, and openRequested is cleared; with no animation running, the flag
        // stays set for the next release.
        openRequested = reset;
        if (reset) {
            if (animator != null && (animator.isRunning() || animator.isStarted())) {
                //存在动画，取消运行
                animator.cancel();
                animateOffset(0, 0);
                openRequested = false;
                return;
            }
        }

        if (openState == 0) {
            //close
        } else {
            //open
            if (animState == 101 && animator != null && (animator.isRunning() || animator.isStarted())) {
                animator.cancel();
            }
            // Closing runs over the default 500 ms from the full open position.
            animateOffset(fullSize, 0);
        }
    }

    @Override
    public void clearState() {
        // Opens the container from code when it is closed, cancelling any running animation first;
        // when it is already open, nothing happens.
        if (openState == 1) {
            //open
        } else {
            //close
            if (animState == 101 && animator != null && (animator.isRunning() || animator.isStarted())) {
                animator.cancel();
            }
            animateOffset(0, fullSize);
        }
    }

    public final void animateOffset(float start, float end) {
        animateOffsetFor(start, end, 500L);
    }

    public final void animateOffsetFor(float start, float end, long duration) {
        // Each call replaces the animator field with a new one and does not cancel the previous
        // animator; setActive and clearState cancel it first.
        animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            contentView.setTranslationY(v);
            for (OffsetListener listener : listeners) {
                // opening is true when the animation runs toward a larger offset.
                listener.onOffsetChanged(0, v, (int) (100 * v / fullSize), start < end);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animState = 101;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animState = 100;
                // The state comes from where the content actually stopped, so an animation
                // cancelled partway with the content still below 0 offset reports open.
                if (contentView.getTranslationY() > 0) {
                    openState = 1;
                    for (OffsetListener listener : listeners) {
                        listener.onOpenStateChanged(true);
                    }
                } else {
                    openState = 0;
                    for (OffsetListener listener : listeners) {
                        listener.onOpenStateChanged(false);
                    }
                }
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Implemented by PullDownView; the container asks it during moves and releases, and resets it
     * after each release.
     */
    public interface PullListener {
        /**
         * 设定Pull事件响应状态
         *
         * @param enabled //事件是否处理
         */
        void setPullEnabled(boolean enabled);

        /**
         * 当前Pull的状态
         *
         * @return //是否处理事件
         */
        boolean isPullEnabled();
    }

    /**
     * Default listener: the pull is never enabled and setPullEnabled calls are ignored.
     */
    public static class NoOpPullListener implements PullListener {
        @Override
        public void setPullEnabled(boolean enabled) {
        }

        @Override
        public boolean isPullEnabled() {
            return false;
        }
    }

    /**
     * Registered through addOffsetListener; onOffsetChanged is called during drags with opening
     * true, and on every animation frame.
     */
    public interface OffsetListener {
        /**
         * OpenState发生变化时回调
         *
         * @param open //是否打开状态
         */
        void onOpenStateChanged(boolean open);

        /**
         * Translation变化时回调
         *
         * @param start    变化开始
         * @param offset   当前偏移量
         * @param offsetPc 偏移百分比
         * @param opening  是否朝打开方向变化
         */
        void onOffsetChanged(float start, float offset, int offsetPc, boolean opening);
    }
}
