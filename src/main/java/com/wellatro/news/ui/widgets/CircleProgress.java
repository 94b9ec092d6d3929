/*
 * Draws a ring-shaped progress indicator: a translucent full circle with a blue arc on top, where
 * the arc length is the progress fraction of 360 degrees. setProgress recomputes the sweep and
 * hands a CircleProgressUpdateTask to the application's main-thread runner. onDraw paints both
 * shapes with one shared Paint.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.wellatro.news.HipuApplication;

import unnamed.CircleProgressUpdateTask;

public class CircleProgress extends ProgressBar {
    private final Paint paint = new Paint();
    int strokeWidth = 10 ;
    /**
     * -90 degrees is the top of the circle, because canvas angles start at three o'clock and run
     * clockwise.
     */
    private float startAngle = -90.0f;
    private float sweepAngle = 0.0f;

	private float size = 0f;
	private RectF arcRect = null;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Progress and max are read directly from the android-namespace layout attributes,
            // which gives the initial sweep before any setProgress call.
            int progress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "progress", 0);
            int max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 0);
            sweepAngle = (progress / (float) max) * 360;
        }
	}

	public void setStartAngle(float startAngle) {
        this.startAngle = startAngle ;
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
        // For example, progress 25 with max 100 gives 0.25 * 360 = 90 degrees, a quarter of the
        // ring.
        sweepAngle = (progress / (float) getMax()) * 360;
        HipuApplication.getInstance().runOnMainThread(new CircleProgressUpdateTask(this));
	}

	@Override
	synchronized protected void onDraw(Canvas canvas) {
        // create the arc RectF
		if (arcRect == null) {
			// The rect is built once, from the height at the first draw. With height 100, stroke
			// 10 and no padding it spans 5 to 95, which matches the circle of radius 45 centered
			// at 50.
			size = getHeight();
			arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2 - getPaddingRight(), size - strokeWidth / 2 - getPaddingBottom());
		}

		canvas.translate(getPaddingLeft(), getPaddingTop());

        // background circle
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0x60000000);
        canvas.drawCircle(size / 2, size / 2, (size - strokeWidth) / 2, paint);

        // foreground arc
		paint.setColor(Color.rgb(49, 122, 212));
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
	}

}
