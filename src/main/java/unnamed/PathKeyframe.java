/*
 * Keyframe for a moving point that also carries a cubic Path between its start and end points. The
 * Path is built from the source keyframe's two control points. It is left null when the end point
 * is null or equals the start point.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

public class PathKeyframe extends Keyframe<PointF> {
    // variables
    @Nullable public Path path;

    public PathKeyframe(AnimationComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        // The start is compared against the end's x and y. For example, start (0,0) and end (0,0)
        // give true, so no path is built and getPath returns null.
        final boolean pointsEqual = endValue != null && startValue != null && startValue.equals(endValue.x, endValue.y);
        // Only build a path when the start and end points differ.
        if (endValue == null || pointsEqual) {
            return;
        }
        path = PathUtils.createCubicPath(startValue, endValue, keyframe.controlPoint1, keyframe.controlPoint2);
    }

    @Nullable
    public Path getPath() {
        return path;
    }
}
