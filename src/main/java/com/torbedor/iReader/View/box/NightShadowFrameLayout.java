package com.torbedor.iReader.View.box;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torbedor.iReader.View.box.listener.NightShadowListener;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * A frame that draws a dark translucent shade over its children while the reader's night mode is
 * on (the reading config's night flag), so whole screens dim without their own night themes.
 */
public class NightShadowFrameLayout extends FrameLayout implements NightShadowListener {

    /** Alpha of the shade at full night. */
    private static final int SHADE_ALPHA = 0x80;

    private float mShade;
    private ValueAnimator mAnimator;

    public NightShadowFrameLayout(Context context) {
        this(context, null);
    }

    public NightShadowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mShade = isNight() ? 1f : 0f;
    }

    private static boolean isNight() {
        try {
            return ConfigMgr.getInstance().getReadConfig().isNightMode();
        } catch (RuntimeException e) {
            // no reading config yet: day
            return false;
        }
    }

    @Override
    public void changeNightMode(boolean animate) {
        float target = isNight() ? 1f : 0f;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate || target == mShade) {
            mShade = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mShade, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShade = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShade > 0f) {
            canvas.drawColor(((int) (SHADE_ALPHA * mShade)) << 24);
        }
    }
}
