/*
 * Animates a point by driving two float animations, one for x and one for y, with the same
 * progress. setProgress updates both, copies their values into one reused PointF and notifies the
 * listeners. getValue and getValueAt return that PointF whatever the keyframe.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public class PointKeyframeAnimation2 extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF point = new PointF();
    public final BaseKeyframeAnimation<Float, Float> xAnimation;
    public final BaseKeyframeAnimation<Float, Float> yAnimation;

    public PointKeyframeAnimation2(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
        // No keyframes of its own are passed. The constructor then applies the current progress so
        // point holds real coordinates from the start.
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        setProgress(getProgress());
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        point.set(xAnimation.getValue(), yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        return getValueAt(null, 0);
    }

    @Override
    public PointF getValueAt(Keyframe<PointF> keyframe, float keyframeProgress) {
        // The same mutable instance is returned every time, so a caller's reference changes on the
        // next setProgress.
        return point;
    }
}
