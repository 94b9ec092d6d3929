/*
 * Adds spacing around items in a staggered grid, with the insets sized from one spacing value
 * according to each item's span column.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = 0;

    public StaggeredSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            int column = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
            // Column 0 gets no left inset, column 2 gets no right inset, and any other column gets
            // spacing on both sides; every item gets three times spacing on top. Example: spacing
            // 4 gives column 0 left 0 and right 8, column 1 4 and 4, column 2 8 and 0, with a top
            // of 12. Views without staggered layout params keep outRect as it was passed in.
            if (column == 0) {
                outRect.left = 0;
                outRect.right = spacing * 2;
            } else if (column == 2) {
                outRect.left = spacing * 2;
                outRect.right = 0;
            } else {
                outRect.left = outRect.right = spacing;
            }
            outRect.top = spacing * 3;
        }
    }
}
