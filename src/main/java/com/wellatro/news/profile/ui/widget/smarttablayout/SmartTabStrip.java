package com.wellatro.news.profile.ui.widget.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside {@link SmartTabLayout}. It draws the selected tab's indicator along its
 * bottom edge (moving and changing colour between two tabs while the pager scrolls) and a thin
 * divider between neighbouring tabs, in the colours the {@link SmartTabLayout.TabColorizer} gives.
 */
public class SmartTabStrip extends LinearLayout {

    /** Indicator width meaning "as wide as the tab under it"; the width until one is set. */
    public static final int INDICATOR_WIDTH_AUTO = -1;

    private static final int DEFAULT_INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
    private static final float DIVIDER_HEIGHT_FRACTION = 0.5f;
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
    private static final int DEFAULT_DIVIDER_COLOR = 0x1A000000;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorThickness;

    private int indicatorWidth = INDICATOR_WIDTH_AUTO;
    private SmartTabLayout.TabColorizer tabColorizer = new SmartTabLayout.TabColorizer() {
        @Override
        public int getIndicatorColor(int position) {
            return DEFAULT_INDICATOR_COLOR;
        }

        @Override
        public int getDividerColor(int position) {
            return DEFAULT_DIVIDER_COLOR;
        }
    };
    private int selectedPosition;
    private float selectionOffset;

    public SmartTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        indicatorThickness = Math.round(DEFAULT_INDICATOR_THICKNESS_DIPS * density);
        dividerPaint.setStrokeWidth(Math.max(1, Math.round(DEFAULT_DIVIDER_THICKNESS_DIPS * density)));
    }

    /**
     * Sets the indicator's width in pixels, centred under the (moving) selected tab. A width of 0
     * or less draws no indicator; {@link #INDICATOR_WIDTH_AUTO} makes it as wide as the tab.
     */
    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    void setCustomTabColorizer(SmartTabLayout.TabColorizer colorizer) {
        if (colorizer != null) {
            tabColorizer = colorizer;
        }
        invalidate();
    }

    /** Moves the indicator to {@code position}, {@code offset} of the way to the next tab. */
    void onViewPagerPageChanged(int position, float offset) {
        selectedPosition = position;
        selectionOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        View selected = getChildAt(selectedPosition);
        if (selected == null) {
            return;
        }
        int height = getHeight();

        // Dividers between neighbouring tabs, centred vertically.
        float dividerTop = height * (1f - DIVIDER_HEIGHT_FRACTION) / 2f;
        for (int i = 0; i < count - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), dividerTop, child.getRight(), height - dividerTop,
                    dividerPaint);
        }

        // The indicator slides from the selected tab towards the next one by the scroll offset.
        float left = selected.getLeft();
        float right = selected.getRight();
        int color = tabColorizer.getIndicatorColor(selectedPosition);
        if (selectionOffset > 0f && selectedPosition < count - 1) {
            View next = getChildAt(selectedPosition + 1);
            left += (next.getLeft() - left) * selectionOffset;
            right += (next.getRight() - right) * selectionOffset;
            int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
            if (nextColor != color) {
                color = ColorUtils.blendARGB(color, nextColor, selectionOffset);
            }
        }
        if (indicatorWidth != INDICATOR_WIDTH_AUTO) {
            float center = (left + right) / 2f;
            left = center - indicatorWidth / 2f;
            right = center + indicatorWidth / 2f;
        }
        if (right > left) {
            indicatorPaint.setColor(color);
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }
    }
}
