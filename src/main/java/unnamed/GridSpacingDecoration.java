/*
 * Item decoration that overrides the base offsets for grid items the adapter maps to 1. The first
 * span column keeps only a right inset and the other columns keep only a left inset, each half the
 * spacing, so two neighbours together leave roughly one spacing between them. Bottom is zeroed and
 * top comes from the base decoration.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends ThemedDividerDecoration {
    public final int spacing;

    public GridSpacingDecoration(int n, Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        super(drawable, drawable2, drawable3, drawable4);
        this.spacing = n;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(view);
        // Items whose adapter is not an IntIndexMapper, or that are not in a GridLayoutManager, or
        // whose mapped index is not 1, keep the offsets set by super.
        if (adapter instanceof IntIndexMapper && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams && ((IntIndexMapper)adapter).mapIndex(position) == 1) {
            // Integer halving rounds down: spacing 25 gives 12 on each side, so the gap between
            // two columns is 24. With three or more spans, every column after the first gets only
            // a left inset.
            if (((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex() == 0) {
                rect.left = 0;
                rect.right = this.spacing / 2;
                rect.bottom = 0;
                return;
            }
            rect.left = this.spacing / 2;
            rect.right = 0;
            rect.bottom = 0;
        }
    }
}
