package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animations of the gender header (GenderExpectationHeadView) when it shrinks after a choice:
 * views resized from one size to another in step.
 */
public final class GenderAnimations {

    /** A width and a height in pixels. */
    public static final class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private GenderAnimations() {
    }

    /**
     * An animator that changes the layout width and height of every view from {@code from} to
     * {@code to} (the caller sets its duration and starts it).
     */
    public static ValueAnimator createSizeAnimator(final View[] views, final Size from, final Size to) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                int width = Math.round(from.width + (to.width - from.width) * fraction);
                int height = Math.round(from.height + (to.height - from.height) * fraction);
                for (View view : views) {
                    if (view == null) {
                        continue;
                    }
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params == null) {
                        continue;
                    }
                    params.width = width;
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
        });
        return animator;
    }
}
