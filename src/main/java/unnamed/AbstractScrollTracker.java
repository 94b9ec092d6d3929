/*
 * Turns three kinds of scroll callback into one sequence of hooks: a scroll content layout that
 * reports an absolute offset, a RecyclerView that reports per-event deltas, and a ListView whose
 * offset is rebuilt from its first visible child. Each callback runs onScrollStart, then
 * onScrollDown for a positive change or onScrollUp for a negative one, then onScrollEnd. A change
 * of zero runs only the start and end hooks. The layout and ListView paths share scrollY and
 * scrollDelta. The RecyclerView path works from dy alone and leaves both fields untouched.
 * Subclasses supply the four abstract hooks.
 */
package unnamed;

import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import java.util.Hashtable;
import java.util.Map;

/**
 * 为ScrollContentLayout/ListView/RecyclerView等基本的滚动容器提供统一的滚动处理工具
 *
 */

public abstract class AbstractScrollTracker extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener, YdScrollContentLayout.ScrollListener {
    public static final String TAG = AbstractScrollTracker.class.getSimpleName();
    public int scrollY; // 纵向滚动距离
    public int scrollDelta; // 每次滚动矩离
    /**
     * Maps an adapter position to the last height measured for the child at that position. It only
     * grows, and trackChildScroll sums it to rebuild the offset.
     */
    public final Map<Integer, Integer> childHeights = new Hashtable<>(); // each pos' height of list

    /**
     * ScrollContentLayout的滚动监听
     */
    @Override
    public void onScrollChanged(int scrollY) {
        logScroll("onScrollChanged: ");

        onScrollStart();
        // The delta must be taken before scrollY is overwritten. For example, moving from 120 to
        // 150 gives a delta of 30 and calls onScrollDown.
        scrollDelta = scrollY - this.scrollY;
        this.scrollY = scrollY;
        if (scrollDelta > 0) {
            onScrollDown();
        } else if (scrollDelta < 0) {
            onScrollUp();
        }
        onScrollEnd();
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent() {
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        // do nothing
    }

    /**
     * RecyclerView的滚动监听
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        logScroll("onScrolled: ");

        onScrollStart();
        // Only the sign of dy picks the hook. scrollY and scrollDelta keep whatever the other
        // paths last left in them.
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
        onScrollEnd();
    }

    /**
     * ListView的滚动监听
     */

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        logScroll("onScroll: ");

        onScrollStart();
        // getChildAt(0) can be null, for example when the list has no children. trackChildScroll
        // then changes nothing, but the start and end hooks still run.
        trackChildScroll(view.getChildAt(0), view.getFirstVisiblePosition());
        onScrollEnd();
    }

    // 由首个可见子项的位置和之前各项的高度推算纵向滚动距离
    public final void trackChildScroll(View topChild, int start) {
        if (topChild != null) {
            int last = scrollY;
            // The offset is the part of the top child scrolled above the view, plus the recorded
            // heights of every earlier position. For example, with start 2, a top of -30 and
            // heights {0:100, 1:80}, scrollY is 30 + 100 + 80 = 210. A position never measured
            // adds nothing, so the offset runs low until that position has been seen.
            scrollY = -topChild.getTop();
            // Records the top child's height under its position so that later calls with a larger
            // start can add it in.
            childHeights.put(start, topChild.getHeight());

            for (int i = 0; i < start; ++i) {
                Integer height = childHeights.get(i);
                if (height != null) {
                    scrollY += height;
                }
            }

            scrollDelta = scrollY - last;
            if (scrollDelta > 0) {
                onScrollDown();
            } else if (scrollDelta < 0) {
                onScrollUp();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // do nothing
    }

    /**
     * 滚动处理前的预处理
     */
    public abstract void onScrollStart();

    /**
     * 向下滚动
     */
    public abstract void onScrollDown();

    /**
     * 向上滚动
     */
    public abstract void onScrollUp();

    /**
     * 滚动处理后的处理
     */
    public abstract void onScrollEnd();

    public static void logScroll(String where) {
        // Logs only when LogUtil2's level is at or below Log.VERBOSE, but the message is written
        // at debug level.
        if (LogUtil2.getLogLevel() <= Log.VERBOSE) {
            Log.d(TAG, where);
        }
    }
}
