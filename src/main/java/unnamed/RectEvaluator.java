package unnamed;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * {@link TypeEvaluator} for producing {@link Rect} values.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class RectEvaluator implements TypeEvaluator<Rect> {

    /**
     * When non-null, every evaluate call overwrites and returns this same instance. A caller that
     * keeps a returned Rect sees it change on the next frame.
     */
    @Nullable
    public Rect cachedRect;

    public RectEvaluator() {
    }

    public RectEvaluator(@Nullable Rect reuseRect) {
        cachedRect = reuseRect;
    }

    /**
     * This function returns the result of linearly interpolating the start and end Rect values,
     * with <code>fraction</code> representing the proportion between the start and end values.
     * The calculation is a simple parametric calculation on each of the separate components in
     * the Rect objects (left, right, top, bottom). The reused Rect is just recalculated or a new on is
     * returned depedning on whicher constructor was used to construct..
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start Rect
     * @param endValue   The end Rect
     * @return A linear interpolation between the start and end values, given the
     * <code>fraction</code> parameter.
     */
    @NonNull
    @Override
    public Rect evaluate(float fraction, @NonNull Rect startValue, @NonNull Rect endValue) {
        // Each edge is start + (int)(delta * fraction), which truncates toward zero. For example,
        // start 0, end 10 and fraction 0.25 give 2. A fraction outside 0 to 1 extrapolates past
        // the end values.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        if (cachedRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            cachedRect.set(left, top, right, bottom);
            return cachedRect;
        }
    }
}
