package unnamed;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A generic property animation for android.graphics.PointF properties. The new point P at time t is linearly
 * interpolated between two preset points:
 * <pre>P = (1 - t) * P0 + t * P1</pre>
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class PointEvaluator extends BaseEvaluator {

    public float startX, startY;
    public float endX, endY;

    public PointEvaluator(@NonNull Object target, @NonNull PointFProperty property) {
        super(target, property);
    }

    /**
     * Create a point evaluator with start point <b>(x0, y0)</b> and end point <b>(x1, y1)</b>.
     *
     * @param target the animation target
     * @param property the property that defines the animation
     * @param x0 start x
     * @param y0 start y
     * @param x1 end x
     * @param y1 end y
     */
    @Nullable
    public static <T> PointEvaluator create(@Nullable T target, @Nullable PointFProperty<T> property,
                                            float x0, float y0, float x1, float y1) {
        // Returns null instead of throwing when target or property is missing, so callers must
        // check the result.
        if (target == null || property == null) { return null; }

        PointEvaluator evaluator = new PointEvaluator(target, property);
        evaluator.startX = x0;
        evaluator.startY = y0;
        evaluator.endX = x1;
        evaluator.endY = y1;

        return evaluator;
    }

    @Override
    public void evaluate(@NonNull PointF current, float fraction) {
        // Both axes use the same fraction, so the point moves along a straight line.
        current.x = lerp(fraction, startX, endX);
        current.y = lerp(fraction, startY, endY);
    }

    /**
     * With start 10, end 30 and fraction 0.25, the result is 15. Fractions outside 0..1
     * extrapolate past the ends.
     */
    public static float lerp(float fraction, float start, float end) {
        // Note: this supports both forward and backward movement
        return start + (end - start) * fraction;
    }
}
