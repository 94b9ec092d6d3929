/*
 * A custom view that draws a horizontal track with four evenly spaced ticks, labelled small,
 * standard, large and extra large, plus a round thumb the user drags to pick a text-size level.
 * onSizeChanged computes all tick, bar and thumb points, and onDraw depends on them. The thumb
 * starts at the tick for FontSizeManager's stored level. On release, onTouchEvent finds the tick
 * band the finger is in, reports its level 0 to 3 to the listener and animates the thumb there
 * over 250 ms. Text paint sizes are scaled by a rounded screen density read through the current
 * Application.
 */
package com.wellatro.news.ui.share2;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.oppo.news.R;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Method;

import unnamed.FontSizeManager;
import unnamed.NightModePrefs;

/**
 * 字体大小选择器
 * 4个规格：小 标准 大 超大
 */
public class TextSizeSelector extends View {
    /**
     * Fallback size in px for both dimensions: used as is when unconstrained, and capped by the
     * parent's limit under AT_MOST.
     */
    private static final int DEFAULT_SIZE = 260; // 默认尺寸,单位px
    /**
     * 左侧、右侧padding
     */
    public int paddingLeft, paddingRight;
    public int paddingTop; // 顶部padding
    public int strokeWidth; // 画笔宽度
    public int trackWidth; // 分割线的长度
    public int tickLength;  // 刻度线长度的一半
    public int textOffsetY; // 文字基线离刻度线顶部的距离
    public int thumbRadius; // thumb半径
    public Paint linePaint;
    public Paint smallTextPaint, standardTextPaint, largeTextPaint, xlargeTextPaint; // 字体选择的文字画笔
    public Paint thumbPaint; // 可拖动的那个thumb
    public Point smallTickTop, smallTickBottom, standardTickTop, standardTickBottom,
            largeTickTop, largeTickBottom, xlargeTickTop, xlargeTickBottom,
            barStart, barEnd;
    /**
     * Centre of the thumb; y stays on the bar's line, and only x changes while dragging or
     * animating.
     */
    public Point thumbPoint;

    public TextSizeSelector(Context context) {
        this(context, null);
    }

    public TextSizeSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All sizes are converted from dp once here. strokeWidth is set before any setMyPaint call
     * because every paint copies it as its stroke width.
     */
    public TextSizeSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingLeft = dpToPx(context, 24);
        paddingRight = dpToPx(context, 18);
        paddingTop = dpToPx(context, 60);
        strokeWidth = dpToPx(context, 1);
        tickLength = dpToPx(context, 7);
        textOffsetY = dpToPx(context, 12);
        thumbRadius = dpToPx(context, 12);

        linePaint = new Paint();
        smallTextPaint = new Paint();
        standardTextPaint = new Paint();
        largeTextPaint = new Paint();
        xlargeTextPaint = new Paint();
        thumbPaint = new Paint();
        // Colours follow night mode as read at construction, so a later mode switch does not
        // recolour an existing view. Text size is a unit count times the rounded density, e.g. 16
        // at density 2.75 rounds to 3 and gives 48 px.
        setMyPaint(linePaint, 16 * getScreenDensity(), NightModePrefs.getInstance().isNightMode() ? context.getResources().getColor(R.color.divider_dark_bg_nt) : context.getResources().getColor(R.color.divider_dark_bg));
        int color = NightModePrefs.getInstance().isNightMode() ? context.getResources().getColor(R.color.black_first_nt) : context.getResources().getColor(R.color.black_first);
        setMyPaint(smallTextPaint, 16 * getScreenDensity(), color);
        setMyPaint(standardTextPaint, 18 * getScreenDensity(), color);
        setMyPaint(largeTextPaint, 20 * getScreenDensity(), color);
        setMyPaint(xlargeTextPaint, 22 * getScreenDensity(), color);
        setMyPaint(thumbPaint, 22 * getScreenDensity(), Color.parseColor("#FFFFFF"));
    }

    /**
     * Converts dp to px with the display metrics and truncates toward zero, e.g. 24 dp at density
     * 2.75 gives 66 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Four vertical ticks are drawn first, then the bar joining the first and last ticks at
        // their mid-height.
        canvas.drawLine(smallTickTop.x, smallTickTop.y, smallTickBottom.x, smallTickBottom.y, linePaint);
        canvas.drawLine(standardTickTop.x, standardTickTop.y, standardTickBottom.x, standardTickBottom.y, linePaint);
        canvas.drawLine(largeTickTop.x, largeTickTop.y, largeTickBottom.x, largeTickBottom.y, linePaint);
        canvas.drawLine(xlargeTickTop.x, xlargeTickTop.y, xlargeTickBottom.x, xlargeTickBottom.y, linePaint);

        canvas.drawLine(barStart.x, barStart.y, barEnd.x, barEnd.y, linePaint);

        // Labels sit textOffsetY above each tick top, and each starts a fixed number of px to the
        // left of its tick.
        canvas.drawText("小", smallTickTop.x - 20, smallTickTop.y - textOffsetY, smallTextPaint);
        canvas.drawText("标准", standardTickTop.x - 52, standardTickTop.y - textOffsetY, standardTextPaint);
        canvas.drawText("大", largeTickTop.x - 29, largeTickTop.y - textOffsetY, largeTextPaint);
        canvas.drawText("超大", xlargeTickTop.x - 65, xlargeTickTop.y - textOffsetY, xlargeTextPaint);
        // The thumb is drawn last so it covers the bar and the tick beneath it.
        canvas.drawCircle(thumbPoint.x, thumbPoint.y, thumbRadius, thumbPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height use the same rule, so an unconstrained view measures DEFAULT_SIZE
        // square.
        int widthSize = measureSize(widthMeasureSpec);
        int heightSize = measureSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Subtracts paddingLeft twice plus paddingRight, e.g. w = 1080 with 66 px left and 49 px
        // right padding gives 1080 - 132 - 49 = 899.
        trackWidth = w - (paddingLeft * 2) - paddingRight;  // 字体选择区域宽度

        smallTickTop = new Point(paddingLeft, paddingTop);
        smallTickBottom = new Point(paddingLeft, paddingTop + tickLength + tickLength);
        // The middle ticks sit at one and two thirds of the track with integer division; with
        // trackWidth 899 they fall at paddingLeft + 299 and paddingLeft + 599.
        standardTickTop = new Point(paddingLeft + trackWidth / 3, paddingTop);
        standardTickBottom = new Point(paddingLeft + trackWidth / 3, paddingTop + tickLength + tickLength);
        largeTickTop = new Point(paddingLeft + trackWidth * 2 / 3, paddingTop);
        largeTickBottom = new Point(paddingLeft + trackWidth * 2 / 3, paddingTop + tickLength + tickLength);
        xlargeTickTop = new Point(paddingLeft + trackWidth, paddingTop);
        xlargeTickBottom = new Point(paddingLeft + trackWidth, paddingTop + tickLength + tickLength);
        // The bar runs tickLength below the tick tops, at tick mid-height, which is why the thumb
        // y below is each bottom minus tickLength.
        barStart = new Point(paddingLeft, paddingTop + tickLength);
        barEnd = new Point(paddingLeft + trackWidth, paddingTop + tickLength);

        thumbPoint = new Point();
        // 根据存储的字体大小设置thumb的位置
        int fontFlag = FontSizeManager.getFontSizeLevel();
        if (fontFlag == 0) {
            thumbPoint.x = smallTickBottom.x;
            thumbPoint.y = smallTickBottom.y - tickLength;
        } else if (fontFlag == 1) {
            thumbPoint.x = standardTickBottom.x;
            thumbPoint.y = standardTickBottom.y - tickLength;
        } else if (fontFlag == 2) {
            thumbPoint.x = largeTickBottom.x;
            thumbPoint.y = largeTickBottom.y - tickLength;
        } else if (fontFlag == 3) {
            thumbPoint.x = xlargeTickBottom.x;
            thumbPoint.y = xlargeTickBottom.y - tickLength;
        }
    }

    /**
     * Last snap animation created on release; the field is kept between touches.
     */
    public ValueAnimator animator;

    /**
     * Returns true for every event so the view keeps receiving the move and up events of a gesture
     * that began on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float dx = event.getX();         //获得x,y坐标
                float dy = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();     //获得x坐标
                int y = (int) event.getX();
                // Moves outside the track region are ignored and leave the thumb where it was.
                if (x < paddingLeft || x > (trackWidth + paddingRight)) { // 超出有效范围不再滑动
                    break;
                }
                // The thumb follows the finger only while x is within thumbRadius of the thumb
                // centre, so a move starting away from the thumb does not drag it.
                if (x < thumbPoint.x - thumbRadius || x > thumbPoint.x + thumbRadius)
                    break;
                thumbPoint.x = x;
                // Schedules onDraw to repaint the thumb at its new x.
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The release snaps to the tick whose band, trackWidth/6 on each side, contains x;
                // with trackWidth 899 each half-band is 149 px, so a release 200 px past the
                // standard tick falls in the large band. Bounds are exclusive, so a release
                // exactly on a band edge matches none. The listener is told the level as soon as a
                // band matches.
                int px = (int) event.getX();     //获得x坐标
                int py = (int) event.getX();
                //up的时候动画滑动到最近的刻度

                if (px > 0 && px < smallTickBottom.x + trackWidth / 6) {
                    if (levelListener != null) {
                        levelListener.onLevelSelected(0);
                    }
                    animator = ValueAnimator.ofInt(thumbPoint.x, smallTickBottom.x);
                } else if (px > standardTickBottom.x - trackWidth / 6 && px < standardTickBottom.x + trackWidth / 6) {
                    animator = ValueAnimator.ofInt(thumbPoint.x, standardTickBottom.x);
                    if (levelListener != null) {
                        levelListener.onLevelSelected(1);
                    }
                } else if (px > largeTickBottom.x - trackWidth / 6 && px < largeTickBottom.x + trackWidth / 6) {
                    if (levelListener != null) {
                        levelListener.onLevelSelected(2);
                    }
                    animator = ValueAnimator.ofInt(thumbPoint.x, largeTickBottom.x);
                } else if (px > xlargeTickBottom.x - trackWidth / 6 && px < xlargeTickBottom.x + trackWidth / 6) {
                    if (levelListener != null) {
                        levelListener.onLevelSelected(3);
                    }
                    animator = ValueAnimator.ofInt(thumbPoint.x, xlargeTickBottom.x);
                }
                if (animator != null) {
                    // Each frame writes the animated x into thumbPoint and redraws, moving the
                    // thumb from its release point to the chosen tick.
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int currentValue = (int) animation.getAnimatedValue();
                            thumbPoint.x = currentValue;
                            postInvalidate();
                        }
                    });
                    animator.setDuration(250).start();
                }
                break;
        }

        return true;
    }

    /**
     * Shared setup for every paint; textSize is in px, and the stroke width comes from the
     * strokeWidth field, which must already be set.
     */
    public void setMyPaint(Paint paint, int textSize, int color) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
    }

    /**
     * EXACTLY takes the given size, AT_MOST takes the smaller of it and DEFAULT_SIZE (e.g. AT_MOST
     * 1080 gives 260), and UNSPECIFIED gives DEFAULT_SIZE.
     */
    public final int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(DEFAULT_SIZE, specSize);
        } else {
            result = DEFAULT_SIZE;
        }
        return result;
    }

    /**
     * Receives the chosen level, 0 for small up to 3 for extra large, when a release lands in a
     * tick band.
     */
    public interface OnTextSizeLevelListener {
        void onLevelSelected(int level);
    }

    public OnTextSizeLevelListener levelListener;

    public void setOnTextSizeLeveClickListener(OnTextSizeLevelListener listener) {
        this.levelListener = listener;
    }

    /**
     * Rounds the display density to a whole number, so 2.75 becomes 3 and 1.5 becomes 2; the text
     * sizes in the constructor are multiplied by this value.
     */
    public static int getScreenDensity() {
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return Math.round(dm.density);
    }

    /**
     * Gets the process Application by reflection on ActivityThread.currentApplication, so no
     * Context is needed; any exception is swallowed and null is returned.
     */
    public static Application getApplication() {
        Application application = null;
        try {
            Class atClass = Class.forName("android.app.ActivityThread");
            Method method = atClass.getMethod("currentApplication");
            application = (Application) method.invoke(null, (Object[]) null);
        } catch (Exception e) {
        }
        return application;
    }

}
