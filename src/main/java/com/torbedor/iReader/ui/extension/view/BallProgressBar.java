package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The reader's loading indicator: three balls in a row whose size pulses one after the other
 * between a small and a large radius while the animation runs.
 */
public class BallProgressBar extends View {

    private static final int BALLS = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxRadius;
    private float mMinRadius;
    private float mDistance;
    private float mPhase;
    private ValueAnimator mAnimator;

    public BallProgressBar(Context context) {
        this(context, null);
    }

    public BallProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMaxRadius = 5 * density;
        mMinRadius = 2 * density;
        mDistance = 6 * density;
        mPaint.setColor(0xFFE8554D);
    }

    /** Radius of a ball at its largest, in dp. */
    public void setMaxRadius(int dp) {
        mMaxRadius = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    /** Radius of a ball at its smallest, in dp. */
    public void setMinRadius(int dp) {
        mMinRadius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** Gap between two balls, in dp. */
    public void setmDistance(int dp) {
        mDistance = dp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void startBallAnimation() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(900);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopBallAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPhase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBallAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (BALLS * 2 * mMaxRadius + (BALLS - 1) * mDistance) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mMaxRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = BALLS * 2 * mMaxRadius + (BALLS - 1) * mDistance;
        float x = (getWidth() - total) / 2 + mMaxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < BALLS; i++) {
            // Each ball runs a third of a cycle behind the one before it.
            float p = (mPhase + 1f - i / (float) BALLS) % 1f;
            float wave = p < 0.5f ? p * 2 : (1 - p) * 2;
            float r = mMinRadius + (mMaxRadius - mMinRadius) * wave;
            canvas.drawCircle(x, y, r, mPaint);
            x += 2 * mMaxRadius + mDistance;
        }
    }
}
