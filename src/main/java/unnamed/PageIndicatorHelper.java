/*
 * Turns ViewPager scroll callbacks into per-page notifications for a PageListener. It records
 * which pages were flagged selected and each page's last offset, so repeat notifications are
 * skipped. While scrolling, the two pages being moved between get fractional offsets and every
 * other page is pinned at 1. When idle, every page except currentPosition is pinned at 1 and
 * flagged. The loops run over pageCount, so setPageCount must be called before any per-page calls
 * happen.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class PageIndicatorHelper {
    /**
     * Pages flagged by dispatchPageSelected; a missing key reads as false.
     */
    public SparseBooleanArray selectedPages = new SparseBooleanArray();
    /**
     * Last offset stored per page. It is read with a default of 0, so an unknown page never counts
     * as already at 1.
     */
    public SparseArray<Float> pageOffsets = new SparseArray<>();
    public int scrollState;
    public int pageCount;
    /**
     * Position plus offset from the previous onPageScrolled call, used to tell the scroll
     * direction.
     */
    public float lastPosition;

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPxiels) {
        // This local value is separate from the currentPosition field used in the idle branch.
        float currentPosition = position + positionOffset;

        // An unchanged value counts as moving toward the end.
        boolean scrollToEnd = lastPosition <= currentPosition;

        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            if (currentPosition == lastPosition) {
                return;
            }

            int firstPage = position;
            int secondPage = position + 1;
            boolean cyclic = true;
            // A zero offset while moving forward means the pager has landed exactly on position.
            // The pair then becomes the previous page and this one. For example, reaching 3.0 from
            // 2.6 reports offset 1 for page 2 and stores 0 for page 3.
            if (positionOffset == 0.0f && scrollToEnd) {
                firstPage = position - 1;
                secondPage = position;
                cyclic = false;
            }

            for (int i = 0; i < pageCount; i ++) {
                if (i != firstPage && i != secondPage) {
                    if (pageOffsets.get(i, 0.0f) != 1) {
                        dispatchPageOffset(i, 1, scrollToEnd, true);
                    }
                }
            }

            // Forward example: position 2 with offset 0.25 reports 0.25 for pages 2 and 3, and
            // stores 0.25 and 0.75. Moving backward, both pages get 1 - offset instead.
            if (cyclic) {
                if (scrollToEnd) {
                    dispatchPageOffset(firstPage, positionOffset, true, false);
                    updateItemOffset(secondPage, positionOffset, true, false);
                } else {
                    dispatchPageOffset(secondPage, 1 - positionOffset, false, false);
                    updateItemOffset(firstPage, 1 - positionOffset, false, false);
                }
            } else {
                dispatchPageOffset(firstPage, 1 - positionOffset, true, false);
                updateItemOffset(secondPage, 1 - positionOffset, true, false);
            }
        } else {
            for (int i = 0; i < pageCount; i ++) {
                if (i != this.currentPosition) {
                    if (!selectedPages.get(i)) {
                        dispatchPageSelected(i);
                    }

                    if (pageOffsets.get(i, 0.0f) != 1) {
                        dispatchPageOffset(i, 1, false, true);
                    }
                }
            }

            updateItemOffset(this.currentPosition, 1, false, true);
            dispatchPageDeselected(this.currentPosition);
        }

        lastPosition = currentPosition;
    }

    public final void dispatchPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected2(position, pageCount);
        }

        selectedPages.put(position, true);
    }

    public final void dispatchPageDeselected(int position) {
        if (listener != null) {
            listener.onPageDeselected(position, pageCount);
        }

        selectedPages.put(position, false);
    }

    public final void dispatchPageOffset(int position, float offset, boolean scrollToEnd, boolean scrollFinished) {
        if (listener != null) {
            listener.onPageOffsetSet(position, pageCount, offset, scrollToEnd);
        }

        pageOffsets.put(position, offset);
    }

    /**
     * Unlike dispatchPageOffset, this stores 1 - offset, so the reported and recorded values
     * differ except at 0.5.
     */
    public final void updateItemOffset(int position, float offset, boolean scrollToEnd, boolean scrollFinished) {
        if (listener != null) {
            listener.onPageOffsetChanged(position, pageCount, offset, scrollToEnd);
        }

        pageOffsets.put(position, 1 - offset);
    }

    public void setScrollState(int state) {
        this.scrollState = state;
    }

    /**
     * Leaves offsets untouched. The new position is always deselected, and every other page is
     * flagged only if it is not already flagged.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;

        dispatchPageDeselected(currentPosition);
        for (int i = 0; i < pageCount; i ++) {
            if (i != currentPosition && !selectedPages.get(i)) {
                dispatchPageSelected(i);
            }
        }
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;

        selectedPages.clear();
        pageOffsets.clear();
    }


    public int currentPosition;

    public PageListener listener;

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }

    public interface PageListener {
        void onPageSelected2(int position, int pageCount);
        void onPageDeselected(int position, int pageCount);
        void onPageOffsetChanged(int position, int pageCount, float offset, boolean scrollToEnd);
        void onPageOffsetSet(int position, int pageCount, float offset, boolean scrollToEnd);
    }
}
