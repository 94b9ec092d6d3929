/*
 * RecyclerView item decoration that spaces grid columns so the offsets meeting at each boundary
 * between neighbouring columns add up to spacing. getItemOffsets picks a per-column split by span
 * count, then gives every row but the first a top offset of topSpacing and every item a bottom
 * offset of 0. Column positions come from the grid or staggered grid layout params.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * to control column spacing more flexible
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int topSpacing, spacing;
    public final int spanCount;

    public GridSpacingItemDecoration(int spacing, int topSpacing, int spanCount) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Span counts 2 to 5 use fixed fractions of spacing; any other count gives every column
        // but the last a full right offset.
        switch (spanCount) {
            case 2:
                applyTwoColumns(outRect, view);
                break;
            case 3:
                applyThreeColumns(outRect, view);
                break;
            case 4:
                applyFourColumns(outRect, view);
                break;
            case 5:
                applyFiveColumns(outRect, view);
                break;
            default:
                applyGenericSpacing(outRect, view);
                break;
        }
        // Items at adapter positions below spanCount count as the first row and get no top offset,
        // e.g. with 3 spans, positions 0 to 2 get 0 and position 3 gets topSpacing.
        if (parent.getChildLayoutPosition(view) < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = topSpacing;
        }
        outRect.bottom = 0;
    }

    public final void applyTwoColumns(Rect outRect, View view) {
        int column = getSpanIndex2(view);
        // Column -1 means the span index is unknown; it first gets spacing on both sides, and then
        // the branches below still run.
        if (column == -1) {
            outRect.left = outRect.right = spacing;
        }
        // Two columns split spacing evenly: with spacing 10, column 0 gets right 5 and column 1
        // gets left 5, a gap of 10.
        if (column == 0) {
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
        }
    }

    public final void applyThreeColumns(Rect outRect, View view) {
        int column = getSpanIndex2(view);
        if (column == -1) {
            outRect.left = outRect.right = spacing;
        }
        if (column == 0) {
            // Thirds: with spacing 9 the offsets are right 6, then left 3 and right 3, then left
            // 6, so both gaps are 9.
            outRect.right = spacing * 2 / 3;
        } else if (column == 1) {
            outRect.left = outRect.right = spacing / 3;
        } else {
            outRect.left = spacing * 2 / 3;
        }
    }

    public final void applyFourColumns(Rect outRect, View view) {
        int column = getSpanIndex2(view);
        if (column == -1) {
            outRect.left = outRect.right = spacing;
        }
        if (column == 0) {
            // Quarters: with spacing 8 the offsets meeting at the three boundaries are 6+2, 4+4
            // and 2+6, so each gap is 8.
            outRect.right = spacing * 3 / 4;
        } else if (column == 1) {
            outRect.left = spacing / 4;
            outRect.right = spacing / 2;
        } else if (column == 2) {
            outRect.left = spacing / 2;
            outRect.right = spacing / 4;
        } else {
            outRect.left = spacing * 3 / 4;
        }
    }

    public final void applyFiveColumns(Rect outRect, View view) {
        int column = getSpanIndex2(view);
        if (column == -1) {
            outRect.left = outRect.right = spacing;
        }
        if (column == 0) {
            // Fifths: with spacing 10 the boundaries pair 8+2, 6+4, 4+6 and 2+8, so each gap is
            // 10.
            outRect.right = spacing * 4 / 5;
        } else if (column == 1) {
            outRect.left = spacing / 5;
            outRect.right = spacing * 3 / 5;
        } else if (column == 2) {
            outRect.left = spacing * 2 / 5;
            outRect.right = spacing * 2 / 5;
        } else if (column == 3) {
            outRect.left = spacing * 3 / 5;
            outRect.right = spacing / 5;
        } else {
            outRect.left = spacing * 4 / 5;
        }
    }

    public final void applyGenericSpacing(Rect outRect, View view) {
        int column = getSpanIndex2(view);
        if (column == -1) {
            outRect.left = outRect.right = spacing;
        }
        // Every column except the last gets a full right offset, so each gap equals spacing.
        if (column < spanCount - 1) {
            outRect.right = spacing;
        }
    }

    /**
     * Returns the span index from GridLayoutManager or StaggeredGridLayoutManager params, and -1
     * for a null view or any other layout params.
     */
    public final int getSpanIndex2(View view) {
        if (view == null) {
            return -1;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        return -1;
    }
}
