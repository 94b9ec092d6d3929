/*
 * A two-column grid list for category cards, whose adapter is attached through setRefreshAdapter.
 * Every constructor chains to the three-argument one. That constructor installs a
 * GridLayoutManager with two spans and a GridOffsetItemDecoration that pads the outer edge of each
 * column.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.ScreenUtil;
import unnamed.ScrollableContainer;
import unnamed.XimaFMCategoryAdapter;

public class XimaCategoryAllRefreshListView extends RefreshRecyclerView implements ScrollableContainer {
    public XimaCategoryAllRefreshListView(Context context) {
        this(context, null);
    }

    public void setRefreshAdapter(XimaFMCategoryAdapter adapter) {
        setAdapter(adapter);
    }

    public XimaCategoryAllRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XimaCategoryAllRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The decoration gets ScreenUtil.dipToPixel(9.0F) as its left and right insets and zero as
        // its top and bottom, so first-row items get no extra top space.
        setLayoutManager(new GridLayoutManager(getContext(), 2));
        // add item decoration
        addItemDecoration(new GridOffsetItemDecoration(ScreenUtil.dipToPixel(9.0F), 0, ScreenUtil.dipToPixel(9.0F), ScreenUtil.dipToPixel(0.0F)));
    }


    /**
     * Offsets depend only on the adapter position, which matches the column because each item
     * takes one of the two spans by default.
     */
    public static class GridOffsetItemDecoration extends RecyclerView.ItemDecoration {
        public int left;
        public int right;
        public int top;
        public int bottom;

        public GridOffsetItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int tp = 0;
            // Positions 0 and 1 form the first row, and only they receive the top inset.
            if (parent.getChildAdapterPosition(view) <= 1) {
                tp = top;
            }

            // Even positions sit in the left column and get only the left inset, odd ones only the
            // right; with left = right = L and top = bottom = 0, position 4 gets (L, 0, 0, 0) and
            // position 5 gets (0, 0, L, 0).
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.set(left, tp, 0, bottom);
            } else {
                outRect.set(0, tp, right, bottom);
            }
        }
    }
}
