/*
 * GridView that takes its column count from an EmotionGroup once one is set. On each measure it
 * centres the rows vertically by deriving the top padding and the vertical spacing from the
 * group's row count, cell size and row margin. Without a group it measures like a plain GridView.
 */
package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import unnamed.ScreenUtil;

public class EmotionGridView extends GridView {
    public EmotionGroup emotionGroup;
    /**
     * Last top gap applied as padding; it starts at 0.
     */
    public int lastTopPadding;

    public EmotionGridView(Context context) {
        super(context);
    }

    public EmotionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));

        int h = View.MeasureSpec.getSize(heightMeasureSpec);

        if (h == 0) { // no height to lay out in
            return;
        }

        if (emotionGroup == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Height left after the cells: with dpToPx(81) = 243 and 2 rows, a height of 700 leaves
        // 700 - 486 = 214.
        int gridHeight = h - ScreenUtil.dpToPx((float) emotionGroup.getSize()) * emotionGroup.getRow();
        int topGap;
        int verticalSpacing;
        float v = emotionGroup.getRowMargin();
        // A margin strictly between 0 and 1 is a fraction of the leftover height; any other value
        // is dp, such as 23, which gives dpToPx(23) = 69 and a top gap of (214 - 69) >> 1 = 72.
        if (v < 1 && v > 0) {
            verticalSpacing = (int) (gridHeight * v);
            topGap = (int) (gridHeight * (1 - (emotionGroup.getRow() - 1) * v) / 2);
        } else {
            verticalSpacing = ScreenUtil.dpToPx(emotionGroup.getRowMargin());
            topGap = (gridHeight - (emotionGroup.getRow() - 1) * verticalSpacing) >> 1;
        }
        if (topGap <= 0) {
            topGap = 0;
        }

        // Padding is changed only when the gap is positive and new, and it is set before
        // super.onMeasure so the measure uses it.
        if (topGap > 0 && topGap != lastTopPadding) { // only request layout when necessary
            lastTopPadding = topGap;
            setPadding(getPaddingLeft(),
                    topGap,
                    getPaddingRight(),
                    getPaddingBottom());
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setVerticalSpacing(verticalSpacing);
    }

    public void setEmotionGroup(EmotionGroup emotionGroup) {
        this.emotionGroup = emotionGroup;

        // The group must be non-null; the panel's group gives 4 columns.
        setNumColumns(emotionGroup.getColumn());
    }
}
