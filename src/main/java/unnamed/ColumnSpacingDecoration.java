/*
 * Sets horizontal gaps around RecyclerView items so the first and last items can have their own
 * outer margins. Every item gets leftSpacing on its left and nothing on its right, except that
 * position 0 gets firstItemLeftSpacing on the left and the adapter's last position gets
 * lastItemRightSpacing on the right.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int leftSpacing;
    public final int firstItemLeftSpacing;
    public final int lastItemRightSpacing;

    public ColumnSpacingDecoration(int leftSpacing, int firstItemLeftSpacing, int lastItemRightSpacing) {
        this.leftSpacing = leftSpacing;
        this.firstItemLeftSpacing = firstItemLeftSpacing;
        this.lastItemRightSpacing = lastItemRightSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = 0;
        // The last item is found by comparing its layout position with the adapter's item count
        // minus one, so the adapter must be set; with 3 items, position 2 gets the right spacing.
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.right = lastItemRightSpacing;
        }
        outRect.left = leftSpacing;
        // This check runs after the default left is set, so a single-item list takes both the
        // first-item left and the last-item right spacing.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstItemLeftSpacing;
        }
    }
}
