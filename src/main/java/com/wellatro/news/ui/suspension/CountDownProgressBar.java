package com.wellatro.news.ui.suspension;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The ring around the floating reward ball: it fills from the current value (ms of reading time)
 * to the round's maximum in real time while it runs. stop() holds the ring where it is, start()
 * goes on from there. When a round fills up, the listener is told to report the reading progress
 * (unless the round was only the small remainder of the cycle) and that the round is over.
 */
public class CountDownProgressBar extends View {

    /** Told when a round has filled up. */
    public interface OnCountDownListener {
        /** The round's reading time is due to be reported (the reward request). */
        void onProgressReport();

        /** The round is over. */
        void onFinish();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int currentValue;
    private int maxValue;
    private boolean running;
    private boolean skipReport;
    private OnCountDownListener listener;
    private ValueAnimator animator;

    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFF5A623"));
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /** Moves the ring to value (ms); a running ring goes on from there. */
    public void setCurrentValue(int value) {
        currentValue = Math.max(0, maxValue > 0 ? Math.min(value, maxValue) : value);
        invalidate();
        if (running) {
            restart();
        }
    }

    /**
     * Sets up a round from progress to maxValue (ms). With lastRemainder set, the filled round
     * only ends (onFinish) without asking for a progress report.
     */
    public void setDuration(boolean lastRemainder, int progress, int maxValue, OnCountDownListener listener) {
        this.skipReport = lastRemainder;
        this.maxValue = maxValue;
        this.listener = listener;
        this.currentValue = Math.max(0, Math.min(progress, maxValue));
        invalidate();
        if (running) {
            restart();
        }
    }

    /** Lets the ring run (again) from its current value. */
    public void start() {
        running = true;
        if (animator == null || !animator.isRunning()) {
            restart();
        }
    }

    /** Holds the ring at its current value. */
    public void stop() {
        running = false;
        cancelAnimator();
    }

    /** Stops the ring and forgets the listener (the view is leaving the window). */
    public void release() {
        stop();
        listener = null;
    }

    private void restart() {
        cancelAnimator();
        if (maxValue <= 0 || currentValue >= maxValue) {
            return;
        }
        final ValueAnimator next = ValueAnimator.ofInt(currentValue, maxValue);
        next.setDuration(maxValue - currentValue);
        next.setInterpolator(new LinearInterpolator());
        next.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        next.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || animator != next) {
                    return;
                }
                animator = null;
                currentValue = maxValue;
                invalidate();
                OnCountDownListener current = listener;
                if (current != null) {
                    if (!skipReport) {
                        current.onProgressReport();
                    }
                    current.onFinish();
                }
            }
        });
        animator = next;
        next.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator old = animator;
            animator = null;
            old.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        arcBounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        if (maxValue > 0) {
            canvas.drawArc(arcBounds, -90, 360f * currentValue / maxValue, false, progressPaint);
        }
    }
}
