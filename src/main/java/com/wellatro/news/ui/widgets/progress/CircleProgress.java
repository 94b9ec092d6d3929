/*
 * Draws a round progress indicator in place of ProgressBar's own drawing: a translucent full
 * circle as the track, with a blue arc on top for the progress. The arc's sweep is computed from
 * progress and max, both in the XML constructor and in setProgress, and setProgress requests a
 * redraw through the main looper. The arc starts at the top of the circle unless setStartAngle
 * changes it.
 */
package com.wellatro.news.ui.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.AppConfig;

/**
 * 提供一个环形进度条的控件
 *
 */
public class CircleProgress extends ProgressBar {
    /**
     * 圆形画笔
     */
    public final Paint paint = new Paint();
    /**
     * Stroke width in raw pixels. Integer halving gives a 5-pixel inset for the arc.
     */
    public int strokeWidth = 10;
    public float diameter;
    /**
     * Angles in degrees. -90 places the start at twelve o'clock, and the sweep runs clockwise.
     */
    public float sweepAngle, startAngle = -90;
    public RectF arcBounds;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }


    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Reads android:progress and android:max straight from the XML attributes to set the
            // initial sweep. For example, progress 30 and max 120 give 0.25 × 360 = 90 degrees.
            sweepAngle = (float) attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "progress", 0)
                    / attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 0) * 360;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        // The bounds are computed once, from the height at the first draw. Later size changes keep
        // the first arc bounds.
        if (arcBounds == null) {
            diameter = getHeight();
            // Example: height 100 with no padding gives arc bounds 5 to 95 on both axes, matching
            // the track circle drawn at center 50 with radius 45.
            arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, diameter - strokeWidth / 2 - getPaddingRight(), diameter - strokeWidth / 2 - getPaddingBottom());
        }

        canvas.translate(getPaddingLeft(), getPaddingTop());

        // 设置画笔的颜色
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0x60000000);

        // 创建基本圆
        canvas.drawCircle(diameter / 2.0f, diameter / 2.0f, (diameter - strokeWidth) / 2.0f, paint);

        paint.setColor(Color.rgb(49, 122, 212));
        // 设置圆周的弧线
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // With the default max of 100, progress 25 gives a 90-degree sweep, a quarter circle.
        sweepAngle = (float) progress / getMax() * 360;
        // Posting invalidate to the main looper lets background threads call setProgress. The
        // redraw happens on a later main-thread pass.
        new Handler(AppConfig.getInstance().getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Does not invalidate, so the new start angle shows at the next draw.
     */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

}
