/*
 * Holds scale keyframes or a single default value and builds a ScaleAnimation2 from its keyframes;
 * the no-argument form defaults to a PointPair of 1 and 1.
 */
package unnamed;

import java.util.List;

public class ScaleKeyframes extends KeyframeValueHolder<PointPair, PointPair> {

    public ScaleKeyframes() {
        this(new PointPair(1f, 1f));
    }

    public ScaleKeyframes(List<Keyframe<PointPair>> keyframes) {
        super(keyframes);
    }

    public ScaleKeyframes(PointPair defaultValue) {
        super(defaultValue);
    }

    @Override
    public BaseKeyframeAnimation<PointPair, PointPair> createAnimation() {
        return new ScaleAnimation2(keyframes);
    }
}
