package unnamed;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Base of the PointF animators (PointEvaluator: a straight line, PathPositionAnimator: along a
 * path) that AnimatorUtils builds for a PointFProperty: it runs from 0 to 1 and, on each frame,
 * has the subclass compute the point for the fraction and sets it on the target. The target is
 * held weakly; once it is gone the animation is cancelled.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class BaseEvaluator extends ValueAnimator {

    public final WeakReference<Object> target;
    public final PointFProperty property;
    public final PointF point = new PointF();

    @SuppressWarnings("unchecked")
    public BaseEvaluator(@NonNull Object target, @NonNull PointFProperty property) {
        this.target = new WeakReference<>(target);
        this.property = property;
        setFloatValues(0f, 1f);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object current = BaseEvaluator.this.target.get();
                if (current == null) {
                    cancel();
                    return;
                }
                evaluate(point, animation.getAnimatedFraction());
                BaseEvaluator.this.property.set(current, point);
            }
        });
    }

    /** Writes the point for the animation fraction (0..1) into outPoint. */
    public abstract void evaluate(@NonNull PointF outPoint, float fraction);
}
