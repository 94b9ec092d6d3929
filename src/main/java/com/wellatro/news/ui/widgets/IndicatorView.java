/*
 * Draws a row of page indicators, as bars or circles, with the item at currentIndex in the
 * selected colour. Sizes start in dp and are turned into pixels by the display density when the
 * view is built, so setters taking dp multiply by density themselves. The row is centred or
 * right-aligned inside the measured width. Only setCurrentIndex and setTotalCount call invalidate;
 * other setters take effect on the next draw.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private static final int DEFAULT_COLOR_SELECTED = Color.rgb(18, 154, 238);
    private static final int DEFAULT_COLOR_UNSELECTED = Color.argb(128, 255, 255, 255);

    public static final int BAR_SHAPE = 0;
    public static final int CIRCLE_SHAPE = 1;

    public int shape = BAR_SHAPE;

    public int totalCount;
    public int currentIndex;
    public int selectedColor = DEFAULT_COLOR_SELECTED;
    public int unselectedColor = DEFAULT_COLOR_UNSELECTED;
    /**
     * These defaults are dp values; initDimensions turns itemWidth and barHeight into pixels.
     */
    public int barHeight = 3;
    public int itemWidth = 7;
    public float density = 2f;
    public int spacing = 7;
    public int circleDiameter;
    public int strokeColor;

    public boolean alignRight;
    public int rightOffset;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        super(context);
        initDimensions(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions(context);
    }

    public final void initDimensions(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Compound assignment on an int truncates: at density 2.75, 7 dp becomes 19 px, not 19.25.
        itemWidth *= density;
        barHeight *= density;
        spacing = itemWidth;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        if (totalCount < 1) {
            return;
        }
        // Only an index past the last item is pulled back to it; an index of zero or below is left
        // as is.
        if (currentIndex > 0 && currentIndex >= totalCount - 1) {
            currentIndex = totalCount - 1;
        }
        int startX;
        if (alignRight) {
            // Total row width is count widths plus count minus one gaps. With width 200, count 3,
            // item 14 and spacing 14, the row is 70 px wide, so centring starts at 65 and right
            // alignment at 130 minus rightOffset.
            startX = getMeasuredWidth() - itemWidth * totalCount - (totalCount - 1) * spacing - rightOffset;
        } else {
            startX = (getMeasuredWidth() - itemWidth * totalCount - (totalCount - 1) * spacing) / 2;
        }
        int height = getMeasuredHeight();
        for (int itemIndex = 0; itemIndex < totalCount; itemIndex++) {
            if (shape == CIRCLE_SHAPE) {
                if (itemIndex == currentIndex) {
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(unselectedColor);
                }
                paint.setStyle(Paint.Style.FILL);
                // The centre sits one pixel below the vertical middle.
                canvas.drawCircle(startX + circleDiameter / 2f, height / 2f + 1f, circleDiameter / 2f, paint);

                // A 1 px outline drawn over the fill; strokeColor stays 0 unless the three-colour
                // setColors sets it.
                paint.setColor(strokeColor);
                paint.setStrokeWidth(1f);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(startX + circleDiameter / 2f, height / 2f + 1f, circleDiameter / 2f, paint);
            } else {
                if (itemIndex == currentIndex) {
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(unselectedColor);
                }
                canvas.drawRect(
                        startX,
                        (height - barHeight) / 2f,
                        startX + itemWidth,
                        (height + barHeight) / 2f,
                        paint
                );
            }
            // Each item advances by its width plus one gap, so circle mode relies on itemWidth
            // matching the diameter.
            startX += itemWidth + spacing;
        }
    }

    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
        // Uses spacing in pixels as it is at this call; later spacing changes do not update the
        // offset.
        this.rightOffset = 2 * spacing;
    }

    public void setAlignRight(boolean alignRight, int rightOffsetInDp) {
        this.alignRight = alignRight;
        rightOffset = (int) (rightOffsetInDp * density);
    }

    public void setCircle(int diameterInDp, int spacingInDp) {
        shape = CIRCLE_SHAPE;
        // Width, height and diameter all become the same pixel size, so circles step by diameter
        // plus spacing.
        itemWidth = (int) (diameterInDp * density);
        barHeight = (int) (diameterInDp * density);
        spacing = (int) (spacingInDp * density);
        circleDiameter = (int) (diameterInDp * density);
    }

    public void setColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void setColors(int selectedColor, int unselectedColor, int strokeColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.strokeColor = strokeColor;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    public void setInnerCircleHeight(int innerCircleHeight) {
        innerCircleHeight *= density;
        Math.sqrt(2 * innerCircleHeight * innerCircleHeight);
    }

    public void setPadding(int padding) {
        spacing = (int) (padding * density);
    }

    public void setShape(int shape) {
        this.shape = shape;
        if (shape == CIRCLE_SHAPE) {
            // The diameter is the diagonal of the bar: a 19 by 8 px bar gives sqrt(425), truncated
            // to 20 px.
            circleDiameter = (int) Math.sqrt(barHeight * barHeight + itemWidth * itemWidth);
        }
    }

    public void setSize(int widthInDp, int heightInDp) {
        itemWidth = (int) (widthInDp * density);
        // Resets the gap to the new item width, overriding any earlier setPadding.
        spacing = itemWidth;
        barHeight = (int) (heightInDp * density);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }
}
