package com.wellatro.customwidgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the current one highlighted. The page count is
 * given with the pager (it may be fewer than the pager's items, as for a looping banner or one
 * group of an emotion panel); the highlight follows the pager from the page that was current
 * when setViewPager was called.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    public int count;
    public int selected;
    /**
     * Pager item that was current when setViewPager ran; dot selected stands for it.
     */
    public int basePosition;
    public int baseSelected;
    public ViewPager viewPager;
    public int indicatorColor = 0xFFDDDDDD;
    public int selectedColor = 0xFF888888;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public final float spacing;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setIndicatorBackground(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSelectedBackground(int color) {
        selectedColor = color;
        invalidate();
    }

    /**
     * Shows count dots with dot current selected, and follows pager's page changes from now on.
     */
    public void setViewPager(ViewPager pager, int count, int current) {
        if (viewPager != pager) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = pager;
            if (pager != null) {
                pager.addOnPageChangeListener(this);
            }
        }
        this.count = Math.max(0, count);
        this.baseSelected = current;
        this.basePosition = pager != null ? pager.getCurrentItem() : 0;
        select(current);
        requestLayout();
    }

    public final void select(int index) {
        selected = count > 0 ? ((index % count) + count) % count : 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        select(baseSelected + position - basePosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * spacing;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : indicatorColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
