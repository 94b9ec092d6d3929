package com.torbedor.iReader.ui.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box that animates: checking fills the circle (its colour blends from the unchecked
 * to the checked colour) and then draws the tick; unchecking shrinks the fill back. The updater
 * classes of this package drive the animation frames.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int DURATION = 200;

    /** Checked fill colour. */
    public int color = 0xFFE8554D;
    /** Unchecked (inner) colour. */
    public int startColor = Color.WHITE;
    /** Colour the fill reaches at the end of checking. */
    public int endColor = 0xFFE8554D;
    /** Fill amount, 0 (empty) to 1 (full). */
    public float currentRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private int mFillColor = Color.WHITE;
    private float mProgress;
    private boolean mChecked;
    private boolean mTickDrawing;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTickPaint.setStyle(Paint.Style.STROKE);
        mTickPaint.setStrokeCap(Paint.Cap.ROUND);
        mTickPaint.setColor(Color.WHITE);
        mTickPaint.setStrokeWidth(2 * density);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(1.5f * density);
        mBorderPaint.setColor(0xFFCCCCCC);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** Blends two colours; fraction 0 gives from, 1 gives to. */
    public static int buildColor(int from, int to, float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    public void setColor(int fill) {
        mFillColor = fill;
    }

    public void setCurrentRadius(float radius) {
        currentRadius = radius;
    }

    /** How much of the tick is drawn, 0 to 1. */
    public void setProgress(float progress) {
        mProgress = progress;
    }

    public void setTickDrawing(boolean drawing) {
        mTickDrawing = drawing;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }

    /** Checks or unchecks, animated or at once. */
    public void setChecked(boolean checked, boolean animate) {
        mChecked = checked;
        if (!animate) {
            currentRadius = checked ? 1f : 0f;
            mFillColor = checked ? color : startColor;
            mProgress = checked ? 1f : 0f;
            mTickDrawing = checked;
            postInvalidate();
            return;
        }
        if (checked) {
            mTickDrawing = false;
            mProgress = 0f;
            ValueAnimator fill = ValueAnimator.ofFloat(0f, 1f);
            fill.setDuration(DURATION);
            fill.addUpdateListener(new CheckBoxUpdater(this));
            fill.start();
            ValueAnimator tick = ValueAnimator.ofFloat(0f, 1f);
            tick.setDuration(DURATION);
            tick.setStartDelay(DURATION);
            tick.addUpdateListener(new CheckBoxProgressUpdater(this));
            tick.start();
            postDelayed(new CheckBoxEnableTask(this), DURATION);
        } else {
            ValueAnimator shrink = ValueAnimator.ofFloat(1f, 0f);
            shrink.setDuration(DURATION);
            shrink.addUpdateListener(new CheckBoxReverseUpdater(this));
            shrink.start();
            ValueAnimator tick = ValueAnimator.ofFloat(1f, 0f);
            tick.setDuration(DURATION / 2);
            tick.addUpdateListener(new CheckBoxProgressReverseUpdater(this));
            tick.start();
            postDelayed(new CheckBoxInvalidateTask(this), DURATION);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - mBorderPaint.getStrokeWidth();
        mPaint.setColor(startColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        canvas.drawCircle(cx, cy, radius, mBorderPaint);
        if (currentRadius > 0f) {
            mPaint.setColor(mFillColor);
            canvas.drawCircle(cx, cy, radius * currentRadius, mPaint);
        }
        if (mTickDrawing && mProgress > 0f) {
            mTick.reset();
            float x1 = cx - radius * 0.45f;
            float y1 = cy;
            float x2 = cx - radius * 0.1f;
            float y2 = cy + radius * 0.35f;
            float x3 = cx + radius * 0.45f;
            float y3 = cy - radius * 0.3f;
            mTick.moveTo(x1, y1);
            if (mProgress < 0.5f) {
                float t = mProgress / 0.5f;
                mTick.lineTo(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
            } else {
                float t = (mProgress - 0.5f) / 0.5f;
                mTick.lineTo(x2, y2);
                mTick.lineTo(x2 + (x3 - x2) * t, y2 + (y3 - y2) * t);
            }
            canvas.drawPath(mTick, mTickPaint);
        }
    }
}
