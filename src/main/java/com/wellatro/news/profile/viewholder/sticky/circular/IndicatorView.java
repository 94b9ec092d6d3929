/*
 * Draws a row of rounded page dots in which the current dot morphs into the next one as a swipe
 * progresses. A pager listener supplies the index and fractional offset through setCurrentItem,
 * onDraw interpolates width and colour between those two dots, and onMeasure sizes the view to the
 * row. Size setters request a new layout because they change the measured width, while colour
 * setters only redraw. Nothing is drawn for fewer than two items.
 */
package com.wellatro.news.profile.viewholder.sticky.circular;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;

import unnamed.Themeable;
import unnamed.ScreenUtil;

public class IndicatorView extends View implements Themeable {
    /**
     * Half the default 5 dp item height, so default dots are drawn as circles; setItemHeight does
     * not update it.
     */
    public final int cornerRadius = ScreenUtil.dp2px(2.5f);

    public final RectF rect = new RectF();
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public int itemCount;
    public int currentIndex;
    /**
     * Expected between 0 and 1; the fraction of the way from currentIndex to the next dot, driving
     * both width and colour.
     */
    public float positionOffset;
    public int itemNormalWidth = ScreenUtil.dp2px(5f);
    public int itemIndicatingWidth = ScreenUtil.dp2px(5f);
    public int gapWidth = ScreenUtil.dp2px(6f);
    public int itemHeight = ScreenUtil.dp2px(5f);
    public int normalColor;
    public int indicatingColor;
    public Paint paint;
    public long attrMask;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        normalColor = ContextCompat.getColor(getContext(), R.color.white_66ffffff);
        indicatingColor = ContextCompat.getColor(getContext(), R.color.white_ffffff);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Resets index and offset to 0, so callers restore the position with setCurrentItem
     * afterwards; zero is accepted and draws nothing, negative counts are ignored.
     */
    public void setItemCount(int itemCount) {
        if (itemCount < 0) {
            return;
        }
        this.itemCount = itemCount;
        this.currentIndex = 0; // reset position
        this.positionOffset = 0; // reset
        requestLayout();
    }

    public void setItemIndicatingWidth(int width) {
        // Like the other size setters, a non-positive value is ignored and the previous size
        // stays.
        if (width <= 0) {
            return;
        }
        this.itemIndicatingWidth = width;
        requestLayout();
    }

    public void setItemHeight(int height) {
        if (height <= 0) {
            return;
        }
        this.itemHeight = height;
        requestLayout();
    }

    public void setGapWidth(int gapWidth) {
        if (gapWidth <= 0) {
            return;
        }
        this.gapWidth = gapWidth;
        requestLayout();
    }

    /**
     * Takes a colour resource id, not a colour value; only a redraw is needed because sizes are
     * unchanged.
     */
    public void setItemNormalColor(@ColorRes int color) {
        normalColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    public void setItemNormalWidth(int width) {
        if (width <= 0) {
            return;
        }
        this.itemNormalWidth = width;
        requestLayout();
    }

    public void setItemIndicatingColor(@ColorRes int color) {
        indicatingColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    public void setCurrentItem(int index, float offset) {
        this.currentIndex = index;
        this.positionOffset = offset;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int onlyWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int onlyHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With default sizes and 4 items this is 3 × (5 + 6) + 5 = 38 dp plus padding.
        int width = getPaddingLeft() + getPaddingRight() + (itemCount > 1 ?
                (itemCount - 1) * (itemNormalWidth + gapWidth) + itemIndicatingWidth
                : 0); // wrap_content, 只使用较少的空间，而不是任其无限制增大
        if (widthMode == MeasureSpec.AT_MOST) { // parent specify a max size to this view
            width = Math.min(onlyWidth, width);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) { // parent does not specify any size to this view
            // no-op
        } else if (widthMode == MeasureSpec.EXACTLY) { // parent specify an exact size to this view
            width = onlyWidth;
        }


        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        if (heightMode == MeasureSpec.AT_MOST) { // parent specify a max size to this view
            height = Math.min(onlyHeight, height);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) { // parent does not specify any size to this view
            // no-op
        } else if (heightMode == MeasureSpec.EXACTLY) { // parent specify an exact size to this view
            height = onlyHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (itemCount <= 1) {
            return;
        }
        // Dots start at the padding corner and are not centred when the view is measured wider
        // than the row.
        float l = getPaddingLeft();
        float t = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            float width;
            int color;
            if (i == currentIndex) { // shrink: indicating-->normal
                // With indicating width 12 and normal width 5 at offset 0.5, this dot is 12 - 7 ×
                // 0.5 = 8.5 and the next is 5 + 3.5 = 8.5, so the row's total width stays
                // constant.
                width = itemIndicatingWidth - (itemIndicatingWidth - itemNormalWidth) * positionOffset;
                color = (Integer) argbEvaluator.evaluate(positionOffset, indicatingColor, normalColor);
            } else if (i == (currentIndex + 1) % itemCount) { // expand: normal-->indicating
                width = itemNormalWidth + (itemIndicatingWidth - itemNormalWidth) * positionOffset;
                color = (Integer) argbEvaluator.evaluate(positionOffset, normalColor, indicatingColor);
            } else { // normal, no animation
                width = itemNormalWidth;
                color = normalColor;
            }
            // Each dot starts after the previous dot's current width plus the gap, so a resizing
            // dot shifts every dot to its right.
            rect.set(l, t, l + width, t + itemHeight);
            paint.setColor(color);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            l = l + width + gapWidth;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long attrId) {
        // True when attrId shares any bit with attrMask.
        return (attrId & attrMask) != 0;
    }

    @Override
    public void setTheme(Resources.Theme theme) {

    }
}
