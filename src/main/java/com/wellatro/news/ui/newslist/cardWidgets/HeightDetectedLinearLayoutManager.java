/*
 * Lets a RecyclerView size itself from its first item. After the standard LinearLayoutManager
 * measure, it measures item 0 and uses that size plus margins as its own width and height, except
 * along a dimension whose spec is EXACTLY. The measuredSize field is the buffer that
 * measureViewHolder writes and onMeasure reads.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeightDetectedLinearLayoutManager extends LinearLayoutManager {
    public HeightDetectedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Values persist between passes: when measureViewHolder returns early, onMeasure reads the
     * last stored size, which is zero before any measurement.
     */
    public final int[] measuredSize = new int[2];

    public final void measureViewHolder(
        RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] resultSize) {
        // Measures only when the item is laid out at present, so the first pass before any layout
        // leaves measuredSize unchanged.
        if (findViewByPosition(position) == null) return;

        View child = recycler.getViewForPosition(position);
        // Binding refreshes the view's content so the measurement matches the current data.
        recycler.bindViewToPosition(child, position);

        if (child != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            // getChildMeasureSpec subtracts the padding from the parent spec and combines the
            // result with the child's own layout width or height.
            final int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                horizontalPadding,
                lp.width);
            final int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                verticalPadding,
                lp.height);

            child.measure(childWidthSpec, childHeightSpec);
            // Margins are added so the result is the space the item takes, not just its view.
            resultSize[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            resultSize[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

            // Returns the borrowed view to the recycler after measuring.
            recycler.recycleView(child);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // The superclass sets default dimensions first; setMeasuredDimension below replaces them.
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int itemCount = getItemCount();
        int measuredWidth = 0;
        int measuredHeight = 0;

        // With zero items both sizes stay 0 unless a spec is EXACTLY.
        if (itemCount > 0) {

            int firstViewHeight;
            int firstViewWidth;
            if (getOrientation() == HORIZONTAL) {
                // The horizontal case measures width as UNSPECIFIED so the item reports its
                // natural width, while height follows the parent's spec.
                measureViewHolder(recycler, 0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec, measuredSize);
                firstViewWidth = measuredSize[0];
                firstViewHeight = measuredSize[1];
                measuredWidth += firstViewWidth;
                // A zero height, such as when measurement was skipped, leaves measuredHeight at 0.
                if (firstViewHeight > 0) {
                    measuredHeight = firstViewHeight;
                }
            } else {
                // The vertical case measures height as UNSPECIFIED and takes the width from the
                // parent's spec.
                measureViewHolder(recycler, 0, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), measuredSize);
                firstViewWidth = measuredSize[0];
                firstViewHeight = measuredSize[1];
                measuredHeight += firstViewHeight;
                measuredWidth = firstViewWidth;
            }
        }

        // height match_parent等需要测量其他itemView, 此处不实现
        measuredWidth = widthMode == View.MeasureSpec.EXACTLY ? widthSize : measuredWidth;
        // Example: horizontal, with an item 40 high and top and bottom margins of 2, gives 44; if
        // heightMode is AT_MOST the height is 44, and if widthMode is EXACTLY at 1080 the width is
        // 1080.
        measuredHeight = heightMode == View.MeasureSpec.EXACTLY ? heightSize : measuredHeight;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
