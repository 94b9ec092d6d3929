/*
 * Builds an animator that moves a view by its translation, and keeps the position it has reached
 * on a tag so an interrupted move can resume from there. createPositionAnimator reads any position
 * saved on the transition view, places the view at the start translation and attaches a
 * PositionListener to the transition and to the animator. The listener clears the saved tag when
 * it is created and writes the current position back on cancel. It also restores translations on
 * pause, on resume and in its d callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.transitionseverywhere.R;
import com.transitionseverywhere.Transition;

/**
 * Creates animators for view translations. No animator is created below API 14.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PositionTransitions {

    /**
     * Writes both components of a PointF to the view's translation.
     */
    @Nullable
    public static nz0<View> TRANSLATION_PROPERTY;

    static {
        if (Build.VERSION.SDK_INT >= 14) {
            TRANSLATION_PROPERTY = new nz0<View>() {
                @Override
                public void set(@NonNull View view, @NonNull PointF translations) {
                    view.setTranslationX(translations.x);
                    view.setTranslationY(translations.y);
                }
            };
        } else {
            TRANSLATION_PROPERTY = null;
        }
    }

    @Nullable
    public static Animator createPositionAnimator(final View view, dz0 values, int viewX,
            int viewY, float terminalX, float terminalY, float endX, float endY,
            TimeInterpolator interpolator, @NonNull Transition transition) {
        if (TRANSLATION_PROPERTY == null) {
            return null;
        }
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        int[] position = (int[]) values.a.getTag(R.id.transitionPosition);
        // A position saved by a cancelled run replaces the requested start. Example: viewX 100, a
        // saved x of 130 and a current translationX of 10 give terminalX = 130 - 100 + 10 = 40.
        if (position != null) {
            terminalX = position[0] - viewX + translationX;
            terminalY = position[1] - viewY + translationY;
        }
        // startX is the position the view has once it is moved to terminalX; with the numbers
        // above it is 100 + round(40 - 10) = 130.
        int startX = viewX + Math.round(terminalX - translationX);
        int startY = viewY + Math.round(terminalY - translationY);
        view.setTranslationX(terminalX);
        view.setTranslationY(terminalY);
        Animator animator = hz0.a(view, TRANSLATION_PROPERTY, terminalX,
                terminalY, endX, endY);

        if (animator != null) {
            // The original translations become the listener's endX and endY, so the listener can
            // put the view back where it was before this call.
            final PositionListener positionListener = new PositionListener(view, values.a,
                    startX, startY, translationX, translationY);
            transition.a(positionListener);
            animator.addListener(positionListener);
            hz0.a(animator, positionListener);
            animator.setInterpolator(interpolator);
        }

        return animator;
    }

    public static class PositionListener extends AnimatorListenerAdapter
            implements Transition.e {

        public final View view;
        public final View transitionView;
        public final int offsetX;
        public final int offsetY;
        public final float endX;
        public final float endY;
        public int[] savedPosition;
        public float pausedX;
        public float pausedY;

        /**
         * Runs after the view has been moved to the start translation, so offsetX is startX minus
         * that translation: 130 - 40 = 90, the position the view has at zero translation.
         */
        public PositionListener(View view, View transitionView, int startX, int startY,
                         float endX, float endY) {
            this.view = view;
            this.transitionView = transitionView;
            offsetX = startX - Math.round(this.view.getTranslationX());
            offsetY = startY - Math.round(this.view.getTranslationY());
            this.endX = endX;
            this.endY = endY;
            // Takes over any saved position: the tag is cleared so a later run does not reuse it,
            // and the array is kept to be refilled on cancel.
            savedPosition = (int[]) this.transitionView.getTag(R.id.transitionPosition);
            if (savedPosition != null) {
                this.transitionView.setTag(R.id.transitionPosition, null);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (savedPosition == null) {
                savedPosition = new int[2];
            }
            // Records where the view is when cancelled; with offsetX 90 and translationX 25 the
            // stored x is 115, which the next createPositionAnimator call turns back into a start
            // translation.
            savedPosition[0] = Math.round(offsetX + view.getTranslationX());
            savedPosition[1] = Math.round(offsetY + view.getTranslationY());
            transitionView.setTag(R.id.transitionPosition, savedPosition);
        }

        @Override
        public void a(@NonNull Transition transition) {
        }

        @Override
        public void b(@NonNull Transition transition) {
        }

        @Override
        public void c(@NonNull Transition transition) {
        }

        @Override
        public void d(@NonNull Transition transition) {
            view.setTranslationX(endX);
            view.setTranslationY(endY);
        }

        @Override
        public void e(@NonNull Transition transition) {
        }

        @Override
        public void onAnimationPause(Animator animation) {
            // While paused, the view shows its original translation; the current values are kept
            // and put back on resume.
            pausedX = view.getTranslationX();
            pausedY = view.getTranslationY();
            view.setTranslationX(endX);
            view.setTranslationY(endY);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            view.setTranslationX(pausedX);
            view.setTranslationY(pausedY);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }
    }
}
