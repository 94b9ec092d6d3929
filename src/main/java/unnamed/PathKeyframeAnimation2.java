/*
 * Moves a point along the current keyframe's path, returning the point at the given fraction of
 * the path's length. A value callback can supply the point instead. Otherwise a PathMeasure is
 * built once per keyframe and reused while that keyframe stays current. The returned PointF is one
 * shared field that each call overwrites.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation2 extends AbstractItemList<PointF> {
    public final PointF point = new PointF();
    public final float[] pointBuffer = new float[2];
    public PathMeasure pathMeasure;
    public PathKeyframe lastKeyframe;

    public PathKeyframeAnimation2(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override public PointF getValueAt(Keyframe<PointF> keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        if (path == null) {
            return keyframe.startValue;
        }
        if (valueCallback != null) {
            PointF value =
                    valueCallback.getValueInternal(pathKeyframe.startFrame, pathKeyframe.endFrame.floatValue(), pathKeyframe.startValue,
                            pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress,
                            getProgress());
            // A null callback result falls through to the path position.
            if (value != null) {
                return value;
            }
        }

        // The keyframe is compared by reference, so the path is measured again only when the
        // keyframe changes.
        if (lastKeyframe != pathKeyframe){
            pathMeasure = new PathMeasure(path, false);
            lastKeyframe = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        // Progress maps linearly onto arc length: on a path 200 long, progress 0.25 gives the
        // position 50 units along. No tangent is needed, so null is passed.
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pointBuffer, null);
        point.set(pointBuffer[0], pointBuffer[1]);
        return point;
    }
}
