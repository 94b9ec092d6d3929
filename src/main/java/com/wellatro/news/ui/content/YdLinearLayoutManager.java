/*
 * Vertical linear layout manager for YdRecyclerView that reports over-scroll and scroll-offset
 * queries to optional listeners. When a scroll step consumes less than requested,
 * scrollVerticallyBy passes the leftover distance and a signed, clamped velocity to the
 * over-scroll listener. The velocity is read from the recycler view's internal scroller. Smooth
 * scrolls use SnapSmoothScroller, which brings the target item to the top of the list and
 * overshoots interim steps while the target is still off-screen.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.FlingVelocityUtil;
import unnamed.OverScrollListener;

/**
 * Layout manager that reports vertical over-scroll together with the current fling velocity.
 */
public class YdLinearLayoutManager extends SafeLinearLayoutManager {

    public YdRecyclerView recyclerView;
    public OverScrollListener<YdLinearLayoutManager> overScrollListener;
    public ComputeListener computeListener;

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOverScrollListener(OverScrollListener<YdLinearLayoutManager> overScrollListener) {
        if (overScrollListener != null) {
            this.overScrollListener = overScrollListener;
        }
    }

    public void setComputeListener(ComputeListener computeListener) {
        this.computeListener = computeListener;
    }

    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public YdLinearLayoutManager(Context context, @NonNull YdRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        //fling速度fix
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        int mMinimumVelocity = vc.getScaledMinimumFlingVelocity(); //最小触发速度
        int mMaximumVelocity = vc.getScaledMaximumFlingVelocity(); //系统设定最大值
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return super.computeVerticalScrollExtent(state);
    }

    /**
     * Notifies the compute listener on every offset query, for example each time scrollbars or
     * accessibility ask for the position, before returning the normal value.
     */
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (computeListener != null) {
            computeListener.onCompute();
        }
        return super.computeVerticalScrollOffset(state);
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return super.computeVerticalScrollRange(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The difference between the requested and consumed distance is the over-scroll, e.g. dy =
        // 50 with 20 scrolled leaves diff = 30; dy = -40 with -10 scrolled leaves diff = -30.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        int diff = dy - scrolled;
        boolean overScrolled = diff != 0;
        if (overScrolled && overScrollListener != null) {
            int velocity = recyclerView.getCurrVelocity();
            // The scroller reports speed only, so the sign comes from the over-scroll direction: a
            // negative diff means over-scroll at the top.
            if (diff < 0) {
                velocity = -velocity;
            }
            // 最大限制速度
            velocity = FlingVelocityUtil.clampFlingVelocity(recyclerView.getContext(), velocity);
            overScrollListener.onOverScrolled(this, scrolled, true, dy, 0, velocity);
        }
        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller = new SnapSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Smooth scroller that snaps the target item to the start of the list and speeds its search
     * for targets that are not yet laid out.
     */
    public static class SnapSmoothScroller extends LinearSmoothScroller {

        public SnapSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
            int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
            // Moves the straight-line distance to the target, e.g. dx = 0 and dy = -300 give
            // distance 300, and then decelerates. The offsets are negated because they describe
            // how the view moves, not how the list scrolls.
            final int distance = (int) Math.sqrt(dx * dx + dy * dy);
            final int time = calculateTimeForDeceleration(distance);
            if (time > 0) {
                action.update(-dx, -dy, time, action.getInterpolator());
            }
        }

        @Override
        public void updateActionForInterimTarget(Action action) {
            PointF scrollVector = computeScrollVectorForPosition(getTargetPosition());
            if (scrollVector == null || (scrollVector.x == 0 && scrollVector.y == 0)) {
                final int target = getTargetPosition();
                action.jumpTo(target);
                stop();
                return;
            }

            normalize(scrollVector);
            mTargetVector = scrollVector;

            final int bound = 10000;
            mInterimTargetDx = (int) (bound * scrollVector.x);
            mInterimTargetDy = (int) (bound * scrollVector.y);

            final int time = calculateTimeForScrolling(bound);

            action.update((int) (mInterimTargetDx * 1.2f), (int) (mInterimTargetDy * 1.2f),
                    (int) (time * 1.2f), action.getInterpolator());
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    public interface ComputeListener {

        void onCompute();
    }
}
