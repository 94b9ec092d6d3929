/*
 * Adjusts nested flings for an app bar before handing them to RefreshLayoutBehavior.
 * onNestedPreScroll records the direction of the last scroll. onNestedFling uses it to correct the
 * sign of the fling velocity, then clamps the velocity's magnitude. For RecyclerView targets
 * flinging with negative velocity, the consumed flag is recomputed from the first visible item's
 * adapter position. Pre-fling velocity is passed on halved.
 */
package com.wellatro.news.ui.movie.detail;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshlayout.RefreshLayoutBehavior;

public class FlingBehavior extends RefreshLayoutBehavior {
    /**
     * True when the most recent nested pre-scroll had dy > 0; read by onNestedFling.
     */
    public boolean scrollingDown;

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingBehavior() {
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Makes the velocity's sign match the last scroll direction: a velocity of 2000 after an
        // upward scroll becomes -2000.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }

        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Reports the fling as consumed only when the first visible item's adapter position is
            // above 3, so near the list top (positions 0 to 3) it passes as unconsumed.
            consumed = childAdapterPosition > 3;
        }

        // clamp the fling velocity to [3000, 7500] in either direction
        if (velocityY > 7500) {
            velocityY = 7500;
        } else if (velocityY < -7500) {
            velocityY = -7500;
        }
        // A nonzero velocity is raised to at least 3000 in magnitude; for example, 1200 becomes
        // 3000 and -9000 becomes -7500. Zero stays zero.
        if (velocityY > 0 && velocityY < 3000) {
            velocityY = 3000;
        } else if (velocityY < 0 && velocityY > -3000) {
            velocityY = -3000;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // Only the vertical velocity is halved before the superclass sees it.
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY / 2);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after the superclass call; dy of 0 counts as not scrolling down.
        scrollingDown = dy > 0;
    }
}
