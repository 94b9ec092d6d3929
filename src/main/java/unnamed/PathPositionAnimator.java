/*
 * Maps animation progress to a point on an Android Path. create measures the path once and caches
 * its length, returning null if the target, property or path is null. evaluate clamps progress to
 * 0..1, turns it into a distance along the path, and writes the position found there into the
 * caller's PointF.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Animates the value along a Path
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class PathPositionAnimator extends BaseEvaluator {

    public PathMeasure pathMeasure;

    public float pathLength;

    @NonNull
    public float[] position = new float[2];

    public PathPositionAnimator(@NonNull Object target, @NonNull PointFProperty property) {
        super(target, property);
    }

    @Nullable
    public static <T> PathPositionAnimator create(@Nullable T target,
                                                  @Nullable PointFProperty<T> property,
                                                  @Nullable Path path) {
        PathPositionAnimator pathPositionAnimator = null;
        if (target != null && property != null && path != null) {
            pathPositionAnimator = new PathPositionAnimator(target, property);
            // forceClosed false measures the path as drawn, without a closing segment.
            pathPositionAnimator.pathMeasure = new PathMeasure(path, false);
            pathPositionAnimator.pathLength = pathPositionAnimator.pathMeasure.getLength();
        }
        return pathPositionAnimator;
    }

    @Override
    public void evaluate(@NonNull PointF outPoint, float progress) {
        if (progress < 0) {
            progress = 0;
        }

        if (progress > 1) {
            progress = 1;
        }

        // E.g. length 200 and progress 0.25 gives distance 50; the tangent is not needed, so null
        // is passed.
        pathMeasure.getPosTan(progress * pathLength, position, null);

        outPoint.set(position[0], position[1]);
    }
}
