/*
 * Draws a circular progress ring: a faint full-circle track, a coloured arc starting at the top
 * whose sweep is 360 degrees times progress, and the progress as a whole percentage in the centre.
 * setProgress and setProgressAnimated only record a target and request a redraw. Each onDraw moves
 * progress toward the target by the interpolated elapsed time, then invalidates again until the
 * interpolator reaches 1. The listener receives the current progress on every drawn frame.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

public class SmoothProgressArc extends View
{
	public static final int NO_COLOR = -1;

	/**
	 * start angle for full circle in degree
	 */
	public static final int START_ANGLE = -90;
	public static final float FULL_CIRCLE = 360.0f;

	public ProgressListener listener;
	/**
	 * target progress
	 */
	public float targetProgress;
	/**
	 * Progress value stands for the percentage of total progress covered by this arc.
	 */
	public float progress;
	/**
	 * progress at the start of the animation
	 */
	public float startProgress;
	public int color;
	public int strokeWidth;
	/**
	 * Uptime of the current animation's first frame; it stays -1 until drawProgress sets it.
	 */
	public long startTime;
	public long duration;
	public Paint trackPaint, progressPaint, textPaint;
	public Interpolator interpolator;
	public boolean useCenter = false;
	public float startAngle, sweepAngle;
	public RectF arcBounds;
	/**
	 * Id of the thread that built the view, compared in invalidateSafely.
	 */
	public int threadId;
	public StringBuilder textBuilder = new StringBuilder(4);

	public SmoothProgressArc(Context context)
	{
		super(context);
		init(context);
	}

	public SmoothProgressArc(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public SmoothProgressArc(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		this.threadId = android.os.Process.myTid();
		this.strokeWidth = Util.dipToPixel2(context, 3);

		//一个圆环
		this.trackPaint = new Paint();
		this.trackPaint.setColor(ColorUtil.applyAlpha(context.getResources().getColor(R.color.color_common_text_primary), 0.1f));
		this.trackPaint.setAntiAlias(true);
		this.trackPaint.setStyle(Paint.Style.STROKE);
		this.trackPaint.setStrokeWidth(this.strokeWidth);

		//一个占比的弧度
		this.progressPaint = new Paint();
		this.progressPaint.setAntiAlias(true);
		this.progressPaint.setStyle(Paint.Style.STROKE);
		this.progressPaint.setStrokeWidth(this.strokeWidth);
		this.progressPaint.setColor(APP.getResources().getColor(R.color.theme_color_font));

		//百分比字体
		this.textPaint = new TextPaint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setColor(APP.getResources().getColor((R.color.theme_color_font)));
		this.textPaint.setTextSize(Util.dipToPixel2(APP.getAppContext(), 13));
		this.textPaint.setTextAlign(Paint.Align.CENTER);

		this.useCenter = false;
		this.startAngle = START_ANGLE;

		this.arcBounds = new RectF();

		this.interpolator = new DecelerateInterpolator(2.0f);
	}


	public void setListener(ProgressListener listener)
	{
		this.listener = listener;
	}

	public void setInterpolator(Interpolator interpolator)
	{
		this.interpolator = interpolator;
	}

	public void setProgressColor(int color)
	{
		this.color = color;
		this.progressPaint.setColor(color);
	}

	public void setProgress(float progress)
	{
		setProgressAnimated(progress, true);
	}

	public void setProgressAnimated(float progress, boolean animated)
	{
		this.targetProgress = progress;
		// A zero target snaps the current progress to 0 before the animation start is taken from
		// it.
		if(targetProgress == 0) this.progress = 0;
		this.startProgress = this.progress;
		// The timer starts at the first drawn frame rather than at this call.
		this.startTime = -1;
		if(animated)
		{
			this.duration = getRefreshDelay();
		}
		else
		{
			this.duration = 0L;
		}
		invalidateSafely();
	}

	public float getTargetProgress()
	{
		return targetProgress;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		arcBounds.set(0, 0, getWidth(), getHeight());
		// Insetting by half the stroke keeps the stroke inside the view: a 6px stroke on 100x100
		// gives bounds from 3 to 97.
		arcBounds.inset(strokeWidth / 2F, strokeWidth / 2F);
	}

	public void drawProgress(Canvas canvas)
	{
		float relativeRate;
		long currentTime = SystemClock.uptimeMillis();
		// 动画
		if(this.duration != 0L)
		{
			if(this.startTime == -1) this.startTime = currentTime;
			if(currentTime - this.startTime <= 0)
			{
				relativeRate = 0.0f;
			}
			else if(currentTime - this.startTime >= this.duration)
			{
				relativeRate = 1.0f;
			}
			else
			{
				// A linear time fraction clamped to 0..1; a zero duration jumps straight to the
				// target on the first frame.
				relativeRate = ((float) (currentTime - this.startTime) / this.duration);
			}
		}
		else
		{
			relativeRate = 1.0f;
		}
		// With the default DecelerateInterpolator(2) the factor is 1-(1-t)^4: going from 0.2
		// toward 0.6 over 100ms, 50ms in gives factor 0.9375 and progress 0.575.
		float factior = interpolator.getInterpolation(relativeRate);
		//一个圆环
		canvas.drawArc(arcBounds, this.startAngle, FULL_CIRCLE, this.useCenter, this.trackPaint);
		//一个占比的弧度
		this.progress = this.startProgress + (this.targetProgress - this.startProgress) * factior;
		this.sweepAngle = FULL_CIRCLE * this.progress;
		canvas.drawArc(arcBounds, this.startAngle, this.sweepAngle, this.useCenter, this.progressPaint);
		// 百分比
		Paint.FontMetrics font = textPaint.getFontMetrics();
		float fontTotalHeight = font.bottom - font.top;
		// This baseline centres the text box vertically: height 100, top -30 and bottom 8 give a
		// 38 box and baseline 100-31-8 = 61.
		float offset = getHeight() - (getHeight() - fontTotalHeight) / 2 - font.bottom;
		textBuilder.delete(0, textBuilder.length());
		// The percentage is truncated, so 0.575 shows 57%.
		textBuilder.append((int) (this.progress * 100)).append("%");
		canvas.drawText(textBuilder.toString(), getWidth() / 2, offset, textPaint);

		notifyListener(this.progress);

		// Redraws continue only while the factor is below 1, which ends the frame loop at the
		// target.
		if(factior != 1.0f)
		{
			invalidate();
		}
	}

	private int getRefreshDelay()
	{
		if(this.progress == 0)
		{
			// The duration is chosen from the progress before the animation, so a move from 0.85
			// to 0.9 takes 80ms while one from 0 to 0.5 takes 12000ms.
			return this.targetProgress < 1.0f ? 12000 : 50; // from disappear to new progress/from old progress to complete
		}
		else if(this.progress >= 0.95)
		{ // 20ms after 0.95
			return 20;
		}
		else if(this.progress >= 0.8)
		{// 80ms after 0.8
			return 80;
		}
		else
		{// 100 for others
			return 100;
		}
	}

	private void invalidateSafely()
	{
		// Calls from any thread other than the constructing one use postInvalidate, since
		// invalidate must run on the UI thread.
		if(this.threadId != android.os.Process.myTid())
		{
			postInvalidate();
		}
		else
		{
			invalidate();
		}
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		drawProgress(canvas);
	}

	private void notifyListener(float progress)
	{
		if(this.listener != null)
		{
			this.listener.onProgressChanged(progress);
		}
	}

	public interface ProgressListener
	{
		void onProgressChanged(float progress);
	}
}
