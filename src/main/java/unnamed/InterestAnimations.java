package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Animations of the interest bubbles on ContentInterestActivity: each bubble pops in once
 * (createEnterAnimator), then floats gently (createFloatAnimator) until it is selected; a tap
 * gives a short press effect (playClickEffect). applyState moves a float animator between the
 * page's states.
 */
public final class InterestAnimations {

    /** Float types: up and down, left and right, diagonal, or a slow "breathing" scale. */
    public static final int FLOAT_VERTICAL = 0;
    public static final int FLOAT_HORIZONTAL = 1;
    public static final int FLOAT_DIAGONAL = 2;
    public static final int FLOAT_BREATHE = 3;

    /** States of applyState: float (after the entrance), deselected, selected, page destroyed. */
    public static final int STATE_FLOAT = 0;
    public static final int STATE_DESELECTED = 1;
    public static final int STATE_SELECTED = 2;
    public static final int STATE_DESTROYED = 3;

    public static final long FLOAT_DURATION = 1600;

    private InterestAnimations() {
    }

    /**
     * An endless back-and-forth drift of view of the given type; reverse starts it in the other
     * direction. It is only created here; applyState(STATE_FLOAT, ...) starts it.
     */
    public static Animator createFloatAnimator(View view, int type, boolean reverse) {
        float distance = ScreenUtil.dp2px(6) * (reverse ? -1f : 1f);
        PropertyValuesHolder[] values;
        switch (type) {
            case FLOAT_HORIZONTAL:
                values = new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, distance)};
                break;
            case FLOAT_DIAGONAL:
                values = new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, distance),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, distance)};
                break;
            case FLOAT_BREATHE: {
                float scale = reverse ? 0.95f : 1.05f;
                values = new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale)};
                break;
            }
            case FLOAT_VERTICAL:
            default:
                values = new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, distance)};
                break;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, values);
        animator.setDuration(FLOAT_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    /**
     * The bubble's entrance: it fades in and grows from nothing to full size, after delay ms.
     */
    public static Animator createEnterAnimator(View view, long duration, long delay) {
        view.setAlpha(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f));
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    /**
     * A quick press effect on a tapped bubble: it shrinks a little and springs back.
     */
    public static void playClickEffect(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.85f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.85f, 1f));
        set.setDuration(200);
        set.start();
    }

    /**
     * Puts a float animator into a page state: STATE_FLOAT starts it (or resumes it),
     * STATE_DESELECTED lets a bubble float again, STATE_SELECTED holds a chosen bubble still, and
     * STATE_DESTROYED stops it for good. A null animator is ignored.
     */
    public static void applyState(int state, Animator animator) {
        if (animator == null) {
            return;
        }
        switch (state) {
            case STATE_FLOAT:
            case STATE_DESELECTED:
                if (!animator.isStarted()) {
                    animator.start();
                } else if (animator.isPaused()) {
                    animator.resume();
                }
                break;
            case STATE_SELECTED:
                if (animator.isStarted()) {
                    animator.pause();
                }
                break;
            case STATE_DESTROYED:
                animator.cancel();
                break;
            default:
                break;
        }
    }
}
