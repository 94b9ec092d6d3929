package com.wellatro.news.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import unnamed.CardActions;

/**
 * Small view animations used all over the app: fades, slides, a pulse, a shake, a height change
 * and a spin. A duration of -1 (or any value below 0) takes DEFAULT_DURATION. The listener may be
 * null; the view's visibility is set when the animation ends.
 */
public class AnimationUtil {

    public static final long DEFAULT_DURATION = 300;

    /**
     * Interpolator of an animation: NONE is linear, DEC decelerates towards the end.
     */
    public enum InterpolatorType {
        NONE,
        DEC
    }

    public static void fadeIn(View view) {
        fadeIn(view, -1, null, InterpolatorType.NONE);
    }

    public static void fadeIn(View view, long duration, Animation.AnimationListener listener,
                              InterpolatorType type) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        start(view, new AlphaAnimation(0f, 1f), duration, listener, type, View.VISIBLE);
    }

    /**
     * Fades out and leaves the view INVISIBLE (it keeps its space).
     */
    public static void fadeOut(View view) {
        fadeOut(view, -1, null, InterpolatorType.NONE);
    }

    public static void fadeOut(View view, long duration, Animation.AnimationListener listener,
                               InterpolatorType type) {
        if (view == null) {
            return;
        }
        start(view, new AlphaAnimation(1f, 0f), duration, listener, type, View.INVISIBLE);
    }

    /**
     * Fades out and leaves the view GONE.
     */
    public static void fadeOutAndGone(View view) {
        fadeOutAndGone(view, -1, null, InterpolatorType.NONE);
    }

    public static void fadeOutAndGone(View view, long duration, Animation.AnimationListener listener,
                                      InterpolatorType type) {
        if (view == null) {
            return;
        }
        start(view, new AlphaAnimation(1f, 0f), duration, listener, type, View.GONE);
    }

    public static void show(View view) {
        fadeIn(view);
    }

    public static void hide(View view) {
        fadeOutAndGone(view);
    }

    /**
     * Hides the view at once, stopping any animation on it.
     */
    public static void hideView(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    /**
     * Plays the animation resource animRes on the view and leaves it GONE.
     */
    public static void hideGoneWithAnimation(View view, long duration, int animRes,
                                             Animation.AnimationListener listener, InterpolatorType type) {
        if (view == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        start(view, animation, duration, listener, type, View.GONE);
    }

    /**
     * Slides the view out to the right by its own width and leaves it GONE.
     */
    public static void slideOutToRight(View view, long duration, Animation.AnimationListener listener,
                                       InterpolatorType type) {
        if (view == null) {
            return;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        start(view, animation, duration, listener, type, View.GONE);
    }

    /**
     * Slides the view in from below its own bottom edge.
     */
    public static void animateIn(View view, long duration, Animation.AnimationListener listener,
                                 InterpolatorType type) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        start(view, animation, duration, listener, type, View.VISIBLE);
    }

    /**
     * Slides the view down out of sight and leaves it GONE.
     */
    public static void animateOut(View view, long duration, Animation.AnimationListener listener,
                                  InterpolatorType type) {
        if (view == null) {
            return;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        start(view, animation, duration, listener, type, View.GONE);
    }

    /**
     * Grows the view to 1.3 times its size and back (a tap feedback).
     */
    public static void pulse(View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * One full clockwise turn about the view's centre.
     */
    public static void rotateClockwise(Context context, View view, Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        start(view, animation, DEFAULT_DURATION, listener, InterpolatorType.NONE, view.getVisibility());
    }

    /**
     * A horizontal shake: the view moves distance pixels to either side, each move taking
     * duration ms, repeated repeatCount times. Used to draw attention to an input error.
     */
    public static Animator createTranslationAnimator(View view, int distance, long duration, int repeatCount) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, distance, 0f, -distance, 0f);
        animator.setDuration(duration * 4);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

    public static Animator createAnimator(View view, int distance, long duration, int repeatCount) {
        return createTranslationAnimator(view, distance, duration, repeatCount);
    }

    /**
     * Changes the view's layout height from fromHeight to toHeight.
     */
    public static void animateHeight(final View view, final int fromHeight, final int toHeight, long duration,
                                     Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        start(view, animation, duration, listener, InterpolatorType.NONE, view.getVisibility());
    }

    /**
     * Shows a count of zero (the count view without a number).
     */
    public static void resetCount(TextView countView) {
        if (countView != null) {
            CardActions.setCountText(countView, 0);
        }
    }

    public static void start(final View view, Animation animation, long duration,
                             final Animation.AnimationListener listener, InterpolatorType type,
                             final int endVisibility) {
        animation.setDuration(duration < 0 ? DEFAULT_DURATION : duration);
        if (type == InterpolatorType.DEC) {
            animation.setInterpolator(new DecelerateInterpolator());
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (listener != null) {
                    listener.onAnimationStart(a);
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(endVisibility);
                if (listener != null) {
                    listener.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (listener != null) {
                    listener.onAnimationRepeat(a);
                }
            }
        });
        int visibility = view.getVisibility();
        view.clearAnimation();
        view.setVisibility(visibility);
        view.startAnimation(animation);
    }
}
