/*
 * Snaps a RecyclerView one item at a time so the chosen item's start rests extraOffset pixels past
 * the start padding. When snapToEndEnabled is set, a forward snap near the end instead uses a
 * distance worked out from the width of the items after the target. calculateDistanceToFinalSnap
 * raises snapToEndPending when it picks that distance. findSnapViewFor consumes the flag by
 * returning null once, so the following snap pass does nothing. Orientation helpers are created on
 * first use and reused.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EndAwareSnapHelper extends PagerSnapHelper {
    /**
     * Pixels subtracted from every snap distance, so a snapped item's start lands this far beyond
     * the start padding.
     */
    public int extraOffset;
    public OrientationHelper horizontalHelper;
    public boolean snapToEndEnabled;
    /**
     * Set when an end-based distance was returned; cleared by findSnapViewFor, which then skips
     * one snap.
     */
    public boolean snapToEndPending;
    public OrientationHelper verticalHelper;

    public void setExtraOffset(int offset) {
        this.extraOffset = offset;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override // android.support.v7.widget.SnapHelper
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToSnapPosition(targetView, getHorizontalHelper(layoutManager));
            // Width of all items after the target, taking each to measure the same as the target.
            int visibleEndWidth = (layoutManager.getItemCount() - layoutManager.getPosition(targetView) - 1) * this.horizontalHelper.getDecoratedMeasurement(targetView);
            // Example: width 1000, two items of 300 after the target and its start at 500 with no
            // extraOffset give 600 < 1000 and a distance of 500 - (1000 - 600) = 100 instead of
            // start minus padding. Only forward (positive) distances are changed.
            if (visibleEndWidth < layoutManager.getWidth() && out[0] > 0 && this.snapToEndEnabled) {
                out[0] = this.horizontalHelper.getDecoratedStart(targetView) - ((layoutManager.getWidth() - visibleEndWidth) - this.extraOffset);
                this.snapToEndPending = true;
            }
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToSnapPosition(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override // android.support.v7.widget.PagerSnapHelper, android.support.v7.widget.SnapHelper
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        if (layoutManager.canScrollHorizontally()) {
            return findSnapViewFor(layoutManager, getHorizontalHelper(layoutManager));
        }
        return findSnapViewFor(layoutManager, getVerticalHelper(layoutManager));
    }

    /**
     * Built from the first layout manager passed in and reused afterwards, whatever manager later
     * calls pass.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.horizontalHelper == null) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.verticalHelper == null) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return this.verticalHelper;
    }

    public final int distanceToSnapPosition(View targetView, OrientationHelper orientationHelper) {
        // Example: decorated start 120, start padding 20 and extraOffset 30 give 70.
        return (orientationHelper.getDecoratedStart(targetView) - orientationHelper.getStartAfterPadding()) - this.extraOffset;
    }

    public final View findSnapViewFor(RecyclerView.LayoutManager layoutManager, OrientationHelper direction) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // With end snapping, a fully visible second-to-last item becomes the snap target;
        // otherwise a pending end snap makes this pass return null, meaning no snap. Without end
        // snapping, a fully visible last item also means no snap.
        if (this.snapToEndEnabled) {
            if (lastVisiblePosition == layoutManager.getItemCount() - 2) {
                return layoutManager.findViewByPosition(lastVisiblePosition);
            }
            if (this.snapToEndPending) {
                this.snapToEndPending = false;
                return null;
            }
        } else if (lastVisiblePosition == layoutManager.getItemCount() - 1) {
            return null;
        }
        int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstPos == -1) {
            return null;
        }
        View firstView = layoutManager.findViewByPosition(firstPos);
        // The first visible item is kept when at least half of it shows: measured 400 with its end
        // at 250 it wins, with its end at 150 the next position is chosen.
        if (direction.getDecoratedEnd(firstView) >= direction.getDecoratedMeasurement(firstView) / 2 && direction.getDecoratedEnd(firstView) > 0) {
            return firstView;
        }
        return layoutManager.findViewByPosition(firstPos + 1);
    }

    public void setSnapToEndEnabled(boolean enabled) {
        this.snapToEndEnabled = enabled;
    }
}
