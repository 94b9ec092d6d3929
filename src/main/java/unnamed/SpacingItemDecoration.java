/*
 * Adds horizontal gaps around RecyclerView items. Every item gets itemSpacing on its left, except
 * the first, which gets firstItemSpacing. Only the last item gets a right gap, lastItemSpacing.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int itemSpacing;
    public final int firstItemSpacing;
    public final int lastItemSpacing;

    public SpacingItemDecoration(int itemSpacing) {
        this(itemSpacing, itemSpacing, itemSpacing);
    }

    public SpacingItemDecoration(int itemSpacing, int edgeSpacing) {
        this(itemSpacing, edgeSpacing, edgeSpacing);
    }

    public SpacingItemDecoration(int itemSpacing, int firstItemSpacing, int lastItemSpacing) {
        this.itemSpacing = itemSpacing;
        this.firstItemSpacing = firstItemSpacing;
        this.lastItemSpacing = lastItemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = 0;
        // Example with four items and spacings (6, 10, 12): position 0 has left 10, positions 1 to
        // 3 have left 6, and only position 3 has right 12. A single item gets left 10 and right
        // 12.
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.right = lastItemSpacing;
        }
        outRect.left = itemSpacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstItemSpacing;
        }
    }
}
