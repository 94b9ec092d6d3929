/*
 * Draws a horizontal row of indicator dots for a ViewPager and marks the selected page with a
 * tinted bitmap, or with a star bitmap at the last position. setUpWithViewPager registers the view
 * as a page listener and takes the dot count from the pager's adapter. onMeasure sizes the view
 * from that count and recomputes the dot centers into the dots list, which onDraw then walks.
 * currentPosition is written by both onPageSelected and setSelectPosition, and each change
 * triggers a redraw. Unselected dots are plain circles whose color follows the night-mode
 * preference.
 */
package com.wellatro.news.ui.skin.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.SkinTypes;

public final class SkinLoadIndicatorView extends View implements ViewPager.OnPageChangeListener {
    public final int whiteColor = getResources().getColor(R.color.white_e6e6e6);
    public final int grayColor = getResources().getColor(R.color.gray_404040);
    public final int radius = ScreenUtil.dpToPx(3);
    public final int spacing = ScreenUtil.dpToPx(14);

    /**
     * Six dots until a pager supplies its adapter's count.
     */
    public int count = 6;
    public int selectColor = Color.RED;
    public Paint dotPaint;
    public Paint selectPaint;
    public Bitmap starBitmap;
    public Bitmap selectBitmap;

    public List<Dot> dots;

    public int currentPosition;
    public ViewPager viewPager;

    public SkinLoadIndicatorView(Context context) {
        super(context, null);
        init();
    }

    public SkinLoadIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public SkinLoadIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only triggers a redraw; the dot positions are recomputed in onMeasure.
     */
    private void setCount(int count) {
        this.count = count;
        invalidate();
    }

    // 初始化画笔
    public final void init() {
        dotPaint = new Paint();
        dotPaint.setDither(true); // 设置防抖动
        dotPaint.setAntiAlias(true); // 设置抗锯齿
        dotPaint.setStyle(Paint.Style.FILL); // 设置样式
        dots = new ArrayList<>();
        selectPaint = new Paint();
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.skinload_indicator_star);
        selectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.skinload_indicator_select);
    }

    public final void updateDotPositions() {
        dots.clear();
        for (int i = 0; i < count; i++) {
            Dot dot = new Dot();
            // Centers sit one diameter plus the gap apart, starting one radius in; e.g. with
            // radius 6px and spacing 28px, dot 2 is at 6 + (12 + 28) * 2 = 86.
            dot.centerX = radius + ((radius << 1) + spacing) * i;
            // Reads the measured height, so this must run after setMeasuredDimension, as it does
            // in onMeasure.
            dot.centerY = getMeasuredHeight() / 2f;
            dots.add(dot);
        }
    }

    /**
     * Unregisters from the current pager, if there is one, so that pager stops calling back into
     * this view once another is attached.
     */
    public final void detachViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int size = dots.size();
        for (int i = 0; i < size; i++) {
            Dot dot = dots.get(i);
            float startCircleX = dot.centerX;
            float startCircleY = dot.centerY;
            if (currentPosition == i) {
                // SkinTypes.types.length + 1 - 1 reduces to types.length, so the star is drawn
                // once the selected index reaches that length.
                if (currentPosition >= SkinTypes.types.length + 1 - 1) {// 当position变换到最后一个时
                    // A fresh paint carries no color filter, so the star is drawn untinted; the
                    // tinted branch sets its filter again on every draw.
                    selectPaint = new Paint();
                    float left = startCircleX - (starBitmap.getWidth() / 2f);
                    float top = startCircleY - (starBitmap.getHeight() / 2f);
                    canvas.drawBitmap(starBitmap, left, top, selectPaint);// 画出星星
                } else {
                    // SRC_IN keeps the bitmap's alpha shape and fills it with selectColor.
                    PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(selectColor, PorterDuff.Mode.SRC_IN);
                    selectPaint.setColorFilter(porterDuffColorFilter);
                    float left = startCircleX - (selectBitmap.getWidth() / 2f);// 计算左坐标
                    float top = startCircleY - (selectBitmap.getHeight() / 2f);// 计算上坐标
                    canvas.drawBitmap(selectBitmap, left, top, selectPaint);
                }
            } else {
                if (NightModePrefs.getInstance().isNightMode()) {
                    dotPaint.setColor(grayColor);
                } else {
                    dotPaint.setColor(whiteColor);
                }
                canvas.drawCircle(startCircleX, startCircleY, radius, dotPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits count diameters plus count - 1 gaps, e.g. 6 dots with radius 6px and spacing
        // 28px give 72 + 140 = 212px; height is one diameter. The measure specs from the parent
        // are not consulted.
        setMeasuredDimension(radius * 2 * count + spacing * (count - 1), radius << 1);
        updateDotPositions();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void setSelectPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    /**
     * Replaces any earlier pager, and passing null only detaches. The pager needs an adapter
     * already set, because its count becomes the dot count.
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        detachViewPager();
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        setCount(this.viewPager.getAdapter().getCount());
    }

    /**
     * Center of one dot in view coordinates, filled by updateDotPositions.
     */
    public static class Dot {
        public float centerX;
        public float centerY;
    }
}
