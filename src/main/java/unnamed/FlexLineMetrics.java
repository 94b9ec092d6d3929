/*
 * Collects measurements for one flex line: item count, grow and shrink totals, sizes, range bounds
 * and a bounding box. includeView widens the box with each view's edges plus margins and
 * decoration space.
 */
package unnamed;

import android.view.View;

import com.google.android.flexbox.FlexItem;

import java.util.ArrayList;
import java.util.List;

public class FlexLineMetrics {
    public int itemCount;
    public float totalGrow;
    public float totalShrink;
    public int crossSize;
    public int start;
    public int end;
    public int lineIndex;
    public int maxCross;

    public int mainSpace;

    public int crossSpace;

    public int trailingGap;

    /**
     * The box starts at the extreme int values, so the first included view replaces all four
     * edges.
     */
    public int minLeft = Integer.MAX_VALUE;
    public int minTop = Integer.MAX_VALUE;
    public int maxRight = Integer.MIN_VALUE;
    public int maxBottom = Integer.MIN_VALUE;

    public List<Integer> indices = new ArrayList<>();

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getLength() {
        // The trailing gap is left out of the length; e.g. end 120 and trailingGap 8 give 112.
        return end - trailingGap;
    }

    public void includeView(View view, int leftDecoSpaceX, int topDecoSpaceY, int rightDecoSpaceX, int bottomDecoSpaceY) {
        // The view's layout params must implement FlexItem, or this cast throws
        // ClassCastException.
        FlexItem item = (FlexItem) view.getLayoutParams();

        // Each edge moves outward by its margin and decoration; e.g. left 40, left margin 4 and
        // decoration 2 give a candidate of 34.
        minLeft = Math.min(minLeft, view.getLeft() - item.getMarginLeft() - leftDecoSpaceX);
        minTop = Math.min(minTop, view.getTop() - item.getMarginTop() - topDecoSpaceY);
        maxRight = Math.max(maxRight, view.getRight() + item.getMarginRight() + rightDecoSpaceX);
        maxBottom = Math.max(maxBottom, view.getBottom() + item.getMarginBottom() + bottomDecoSpaceY);
    }
}
