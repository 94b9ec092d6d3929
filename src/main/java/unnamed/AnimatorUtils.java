/*
 * Picks one animator implementation for the device's SDK level when the class loads, and every
 * public static method hands its call to that implementation. The implementations form an
 * inheritance chain, so each level keeps the behaviour of the level below and overrides only what
 * newer platform APIs allow. Below API 14 every animator factory returns null and pausing does
 * nothing. On API 14 to 18, pausing cancels the animator and resuming is a no-op, so a "paused"
 * animation there cannot be continued.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.transitionseverywhere.PathMotion;

public class AnimatorUtils {
    /**
     * Assigned once in the static initializer below, which runs before any static method of this
     * class can be called.
     */
    @NonNull
    public static AnimatorImplBase impl;

    /**
     * Fallback used below API 14, where no animator can be built; the other levels override parts
     * of it.
     */
    public static class AnimatorImplBase {
        public void addPauseListener(@NonNull Animator animator, @NonNull Animator.AnimatorPauseListener listener) {
        }

        @Nullable
        public <T> Animator createAnimator(@Nullable T target, @NonNull PointFProperty<T> property, float startX, float startY, float endX, float endY) {
            return null;
        }

        @Nullable
        public <T> Animator createPathAnimator(@Nullable T target, @NonNull PointFProperty<T> property, @Nullable Path path) {
            return null;
        }

        public boolean hasOverlappingRendering(@NonNull View view) {
            return true;
        }

        public boolean isStarted(@NonNull Animator animator) {
            return false;
        }

        public void pause(@NonNull Animator animator) {
        }

        public void resume(@NonNull Animator animator) {
        }
    }

    @TargetApi(14)
    public static class Api14Impl extends AnimatorImplBase {
        @Override
        @Nullable
        public <T> Animator createAnimator(@Nullable T target, @NonNull PointFProperty<T> property, float startX, float startY, float endX, float endY) {
            // Builds a straight-line animator between the two points.
            return PointEvaluator.create(target, property, startX, startY, endX, endY);
        }

        @Override
        @Nullable
        public <T> Animator createPathAnimator(@Nullable T target, @NonNull PointFProperty<T> property, @Nullable Path path) {
            return PathPositionAnimator.create(target, property, path);
        }

        @Override
        public boolean isStarted(@NonNull Animator animator) {
            return animator.isStarted();
        }

        /**
         * Animator.pause only exists from API 19, so the animation is cancelled instead. Resume
         * stays the inherited no-op until Api19Impl, so it cannot bring the animation back.
         */
        @Override
        public void pause(@NonNull Animator animator) {
            animator.cancel();
        }
    }

    @TargetApi(16)
    public static class Api16Impl extends Api14Impl {
        @Override
        public boolean hasOverlappingRendering(@NonNull View view) {
            return view.hasOverlappingRendering();
        }
    }

    @TargetApi(19)
    public static class Api19Impl extends Api16Impl {
        @Override
        public void addPauseListener(@NonNull Animator animator, @NonNull Animator.AnimatorPauseListener listener) {
            animator.addPauseListener(listener);
        }

        @Override
        public void pause(@NonNull Animator animator) {
            animator.pause();
        }

        @Override
        public void resume(@NonNull Animator animator) {
            animator.resume();
        }
    }

    @TargetApi(21)
    public static class Api21Impl extends Api19Impl {
        /**
         * ObjectAnimator.ofObject with a Path moves the property along the path itself. Because
         * the converter is null, the property must accept PointF values directly.
         */
        @Override
        public <T> Animator createPathAnimator(@Nullable T target, @NonNull PointFProperty<T> property, Path path) {
            return ObjectAnimator.ofObject(target, property, null, path);
        }
    }

    static {
        // Checked newest first, so the first matching branch wins; for example SDK 20 fails the 21
        // test and gets Api19Impl.
        if (Build.VERSION.SDK_INT >= 21) {
            impl = new Api21Impl();
        } else if (Build.VERSION.SDK_INT >= 19) {
            impl = new Api19Impl();
        } else if (Build.VERSION.SDK_INT >= 16) {
            impl = new Api16Impl();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new Api14Impl();
        } else {
            impl = new AnimatorImplBase();
        }
    }

    public static void addPauseListener(@NonNull Animator animator, @NonNull Animator.AnimatorPauseListener listener) {
        impl.addPauseListener(animator, listener);
    }

    public static void pause(@NonNull Animator animator) {
        impl.pause(animator);
    }

    public static void resume(@NonNull Animator animator) {
        impl.resume(animator);
    }

    @Nullable
    public static <T> Animator createAnimator(@Nullable T target, @NonNull PointFProperty<T> property, float startX, float startY, float endX, float endY) {
        return impl.createAnimator(target, property, startX, startY, endX, endY);
    }

    @Nullable
    public static <T> Animator createPathAnimator(@Nullable T target, @NonNull PointFProperty<T> property, @Nullable Path path) {
        // A null path returns null here, so the implementations never receive null.
        return path != null ? impl.createPathAnimator(target, property, path) : null;
    }

    @Nullable
    public static <T> Animator createMotionAnimator(@Nullable T target, @NonNull PointFProperty<T> property, @Nullable PathMotion pathMotion, float startX, float startY, float endX, float endY) {
        // Exact float comparison: when start and end match there is nothing to animate and the
        // result is null.
        if (startX == endX && startY == endY) {
            return null;
        }
        // With no motion, or one equal to PathMotion.a, a straight two-point animator is used;
        // otherwise the motion's path for these endpoints is animated.
        return (pathMotion == null || pathMotion.equals(PathMotion.a)) ? createAnimator(target, property, startX, startY, endX, endY) : createPathAnimator(target, property, pathMotion.getPath(startX, startY, endX, endY));
    }

    public static boolean isStarted(@NonNull Animator animator) {
        return impl.isStarted(animator);
    }

    public static boolean hasOverlappingRendering(@NonNull View view) {
        return impl.hasOverlappingRendering(view);
    }
}
