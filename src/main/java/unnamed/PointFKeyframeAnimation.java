/*
 * Keyframe animation for PointF values that interpolates linearly between a keyframe's start and
 * end points, unless a value callback supplies a non-null override.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends AbstractItemList<PointF> {
    /**
     * Returned from every interpolated call and overwritten by the next, so callers must copy it
     * to keep a value.
     */
    public final PointF reusablePoint = new PointF();

    public PointFKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValueAt(Keyframe<PointF> keyframe, float keyframeProgress) {
        if (keyframe.startValue != null && keyframe.endValue != null) {
            PointF startPoint = (PointF) keyframe.startValue;
            PointF endPoint = (PointF) keyframe.endValue;
            // The callback receives the frame range, both endpoints and the eased, linear and
            // overall progress; a null result falls back to interpolation.
            if (this.valueCallback != null) {
                PointF value = (PointF) this.valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.getProgress());
                if (value != null) {
                    return value;
                }
            }

            // With start (0, 10), end (100, 30) and progress 0.25, the result is (25, 15).
            this.reusablePoint.set(startPoint.x + keyframeProgress * (endPoint.x - startPoint.x), startPoint.y + keyframeProgress * (endPoint.y - startPoint.y));
            return this.reusablePoint;
        } else {
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }
}
