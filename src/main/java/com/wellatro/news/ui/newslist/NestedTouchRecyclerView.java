/*
 * RecyclerView that decides, gesture by gesture, whether its parent may take over touch events. A
 * down event blocks parent interception and records the start point and the layout manager's
 * scroll axis. The first move whose direction is not an exact tie classifies the drag as along or
 * across that axis. Later moves re-check only while interception stays blocked, and up or cancel
 * resets the classification for the next gesture.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellatro.nightmode.widget.YdRecyclerView;

public class NestedTouchRecyclerView extends YdRecyclerView {

    public float downX;
    public float downY;
    public float deltaX;
    public float deltaY;
    /**
     * Zero means the drag is not yet classified. Positive means it runs mostly along scrollAxis,
     * and negative means mostly across it.
     */
    public float directionDiff;
    // scrollAxis: VERTICAL:1 HORIZONTAL:0
    public int scrollAxis;

    /**
     * Last value passed to requestDisallowInterceptTouchEvent; while it is true, each move re-runs
     * updateParentIntercept.
     */
    public boolean disallowIntercept;

    public NestedTouchRecyclerView(Context context) {
        super(context);
    }

    public NestedTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
     *  1、引起判断条件的是用户的每一个moveIdx
     *  2、由于要响应用户每一个moveIdx，所以有可能在锁住父控件的区间里，需要动态更新是否禁用拦截。
     */
    public final void updateParentIntercept() {
        // Ends up true when the list can still scroll in the direction matching the drag, or when
        // the offset equals Integer.MAX_VALUE; the parent then stays blocked. Example: on a
        // horizontal list with deltaX = 30, the flag is true if canScrollHorizontally(-1) is true.
        // At the start edge it becomes false, and the parent may intercept.
        boolean alreadyAtEdge = false;
        if (scrollAxis == 0) {
            int range = computeHorizontalScrollOffset();
            if (deltaX > 0 && canScrollHorizontally(-1) ||
                    (deltaX < 0 && (canScrollHorizontally(1) || range == Integer.MAX_VALUE))) {
                alreadyAtEdge = true;
            }
        } else {
            int range = computeVerticalScrollOffset();
            if (deltaY > 0 && canScrollVertically(-1) ||
                    (deltaY < 0 && (canScrollVertically(1) || range == Integer.MAX_VALUE))) {
                alreadyAtEdge = true;
            }
        }

        disallowIntercept = alreadyAtEdge;
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public final void onActionDown(MotionEvent e) {
        downX = e.getX();
        downY = e.getY();
        directionDiff = 0;
        // The parent is blocked at first so it cannot take the gesture before the direction is
        // known.
        getParent().requestDisallowInterceptTouchEvent(true);
        scrollAxis = getLayoutManager().canScrollHorizontally() ? 0 : 1;
    }

    public final void onActionMove(MotionEvent e) {
        if (directionDiff == 0) {
            deltaX = e.getX() - downX;
            deltaY = e.getY() - downY;

            // Example: on a horizontal list, a move from (100,100) to (130,105) gives 30 - 5 = 25
            // > 0, so the drag runs along the list. For a vertical list the sign is flipped, so
            // positive still means along the axis. An exact tie of 0 leaves the drag unclassified,
            // and it is retried on the next move.
            directionDiff = Math.abs(deltaX) - Math.abs(deltaY);
            if (scrollAxis == 1) {
                directionDiff = -directionDiff;
            }

            if (directionDiff > 0) {
                updateParentIntercept();
            } else if (directionDiff < 0) {
                // A cross-axis drag hands the gesture to the parent. directionDiff is now nonzero
                // and disallowIntercept is false, so no later move in this gesture re-checks.
                disallowIntercept = false;
                getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        } else if (disallowIntercept) {
            deltaX = e.getX() - downX;
            deltaY = e.getY() - downY;
            updateParentIntercept();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_UP:
                // Reset so the next gesture is classified afresh.
                directionDiff = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                directionDiff = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            default:
                break;
        }
        // The bookkeeping above only issues requests to the parent; the event still goes through
        // normal RecyclerView dispatch.
        return super.dispatchTouchEvent(event);
    }
}
