/*
 * Lays out child views left to right, wrapping them onto new rows when the width runs out, as a
 * row of tag chips needs. onMeasure measures every visible child, works out one row height shared
 * by all rows and the total height, and stores that row height in lineHeight. onLayout then places
 * the children with the same wrapping rule and the stored height, so it depends on a measure pass
 * having run first. All spacing comes from each child's FlowLayoutParams.
 */
package com.wellatro.news.favorite.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagsFlowLayout extends ViewGroup {

    /**
     * Row step that onMeasure sets and onLayout reads.
     */
    public int lineHeight;

    public TagsFlowLayout(Context context) {
        super(context);
    }

    public TagsFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean checkLayoutParams(LayoutParams layoutParams) {
        // Only FlowLayoutParams are accepted, which the casts in onLayout and onMeasure rely on.
        return layoutParams instanceof FlowLayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Default spacing of 1 in each direction, with no bottom spacing because the params are
        // marked as last line.
        return new FlowLayoutParams(1, 1, true);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int availableWidth = right - left;
        int lineX = getPaddingLeft();
        int lineY = getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                LayoutParams lp = child.getLayoutParams();
                FlowLayoutParams lpr = (FlowLayoutParams) lp;

                // Wraps when the child's right edge would pass the full view width, and lineY then
                // advances by the shared row height.
                if (lineX + childWidth > availableWidth) {
                    lineX = getPaddingLeft();
                    lineY += lineHeight;
                }
                child.layout(lineX, lineY, lineX + childWidth, lineY + childHeight);
                lineX += childWidth + FlowLayoutParams.getHorizontalSpacing(lpr);
            }//end if
        }//end for
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int childCount = getChildCount();
        int lineX = getPaddingLeft();
        int lineY = getPaddingTop();
        int childBottomSpacing = 0;

        int childHeightMeasureSpec;
        // An AT_MOST parent height caps each child at the content height; otherwise children are
        // measured with no height limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = child.getLayoutParams();
                FlowLayoutParams lpr = (FlowLayoutParams) lp;
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // The maximum is kept across all children, not reset per row, so every row gets
                // the tallest child's height plus spacing. Example: width 300, no padding,
                // children 100, 120 and 90 wide and 40 high, spacing 10 across, 8 down and 0 at
                // the bottom. lineHeight is 48, the third child wraps because 240 + 90 > 300,
                // lineY becomes 48, and an unspecified height measures 96.
                lineHeight = Math.max(lineHeight, childHeight + FlowLayoutParams.getVerticalSpacing(lpr));
                // Only the last visible child's bottom spacing survives, and it is subtracted from
                // the final height.
                childBottomSpacing = FlowLayoutParams.getBottomSpacing(lpr);
                if (lineX + childWidth > widthSize) {
                    lineX = getPaddingLeft();
                    lineY += lineHeight;
                }

                lineX += childWidth + FlowLayoutParams.getHorizontalSpacing(lpr);
            }//end if
        }//end for

        this.lineHeight = lineHeight;
        int measureWidth = widthSize;
        int measureHeight = heightSize;
        // UNSPECIFIED takes the content height, AT_MOST takes it only when it is below the limit,
        // and EXACTLY keeps the given size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            measureHeight = lineY + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int totalHeight = lineY + lineHeight;
            if (totalHeight < heightSize) {
                measureHeight = totalHeight;
            }
        }

        setMeasuredDimension(measureWidth, measureHeight - childBottomSpacing);
    }

    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;
        public final int bottomSpacing;

        public FlowLayoutParams(int horizontalSpacing, int verticalSpacing, boolean isLastLine) {
            // Width and height are set to 0; onMeasure never reads them and measures children with
            // its own specs.
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
            // A child marked as last line adds no bottom spacing.
            bottomSpacing = isLastLine ? 0 : verticalSpacing;
        }

        public static int getVerticalSpacing(FlowLayoutParams flp) {
            return flp.verticalSpacing;
        }

        public static int getBottomSpacing(FlowLayoutParams flp) {
            return flp.bottomSpacing;
        }

        public static int getHorizontalSpacing(FlowLayoutParams flp) {
            return flp.horizontalSpacing;
        }
    }
}
