package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * The floating campaign picture that GlobalDialogMgr puts in a corner of a reader screen
 * (layout float_group_layout). While the screen is scrolled or left ("inactive") the picture
 * slides half out of view and shrinks (progress 1); when the screen is active again it comes back
 * (progress 0) after a short pause. The animation helpers of this package reach the state
 * through the static accessors.
 */
public class FloatViewGroup extends FrameLayout {

    private ValueAnimator mAnimator;
    private float mProgress;
    private int mOffset;
    private WeakReference<BaseFragment> mFragment;
    private final Runnable mRestore = new FloatViewAnimationRunnable(this);

    public FloatViewGroup(Context context) {
        super(context);
    }

    public FloatViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ValueAnimator getAnimator(FloatViewGroup group) {
        return group.mAnimator;
    }

    public static void setAnimator(FloatViewGroup group, ValueAnimator animator) {
        group.mAnimator = animator;
    }

    public static float getProgress(FloatViewGroup group) {
        return group.mProgress;
    }

    public static void setProgress(FloatViewGroup group, float progress) {
        group.mProgress = progress;
    }

    /** Width of the picture (the only child). */
    public static int getChildSize(FloatViewGroup group) {
        return group.getChildCount() > 0 ? group.getChildAt(0).getWidth() : 0;
    }

    public void setFragment(BaseFragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    public BaseFragment getFragment() {
        return mFragment == null ? null : mFragment.get();
    }

    /** Distance from the bottom of the screen, so the picture stays above bottom bars. */
    public void setOffset(int offset) {
        mOffset = offset;
        applyOffset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyOffset();
    }

    private void applyOffset() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.bottomMargin = mOffset;
            setLayoutParams(lp);
        } else if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).bottomMargin = mOffset;
            setLayoutParams(params);
        }
    }

    /**
     * Active: the screen is in use, the picture comes back after a pause. Inactive: the picture
     * moves aside at once.
     */
    public void setActive(boolean active) {
        removeCallbacks(mRestore);
        if (active) {
            postDelayed(mRestore, 1000);
            return;
        }
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(mProgress, 1.0f);
        } else {
            mAnimator.setFloatValues(mProgress, 1.0f);
        }
        mAnimator.removeAllUpdateListeners();
        mAnimator.setDuration((long) (250 * (1.0f - mProgress)));
        mAnimator.addUpdateListener(new FloatViewUpdateListener(this));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRestore);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
