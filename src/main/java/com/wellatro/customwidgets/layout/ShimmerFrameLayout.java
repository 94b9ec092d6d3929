package com.wellatro.customwidgets.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that runs a light band across its children (the search hint's shimmer). The band is a
 * white gradient drawn only over the children's pixels, tilted by tilt degrees; one sweep takes
 * duration ms and is repeated repeatCount more times (-1: forever).
 */
public class ShimmerFrameLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 1000;
    private static final int DEFAULT_REPEAT_COUNT = ValueAnimator.INFINITE;
    private static final float DEFAULT_TILT = 20f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    private int duration = DEFAULT_DURATION;
    private int repeatCount = DEFAULT_REPEAT_COUNT;
    private float tilt = DEFAULT_TILT;

    public ShimmerFrameLayout(Context context) {
        super(context);
        init();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /** Back to one-second endless sweeps at 20 degrees; a running sweep stops. */
    public void resetToDefaults() {
        stopShimmerAnimation();
        duration = DEFAULT_DURATION;
        repeatCount = DEFAULT_REPEAT_COUNT;
        tilt = DEFAULT_TILT;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
        invalidate();
    }

    public void startShimmerAnimation() {
        stopShimmerAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (animator == null || width <= 0 || height <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.saveLayer(0, 0, width, height, null);
        super.dispatchDraw(canvas);
        float band = width / 3f;
        float x = -band + (width + 2 * band) * progress;
        double radians = Math.toRadians(tilt);
        float dy = (float) (Math.tan(radians) * band);
        maskPaint.setShader(new LinearGradient(x - band / 2, -dy / 2, x + band / 2, dy / 2,
                new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, maskPaint);
        canvas.restoreToCount(saved);
    }
}
