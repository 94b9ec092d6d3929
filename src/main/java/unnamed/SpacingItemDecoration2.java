/*
 * Item decoration that spaces RecyclerView rows vertically: a common top gap, its own gap above
 * the first row, and a bottom gap only under the last row.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int top;
    public final int firstTop;
    public final int bottom;

    public SpacingItemDecoration2(int spacing) {
        this(spacing, spacing, spacing);
    }

    public SpacingItemDecoration2(int commonSpacing, int firstSpacing, int lastSpacing) {
        top = commonSpacing;
        firstTop = firstSpacing;
        bottom = lastSpacing;
    }

    /**
     * With spacings 8, 16 and 24 and three items, row 0 gets top 16, row 1 gets top 8, and row 2
     * gets top 8 and bottom 24. A lone item gets both top 16 and bottom 24. Left and right are
     * never set.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = 0;
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.bottom = bottom;
        }
        outRect.top = top;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = firstTop;
        }
    }
}
