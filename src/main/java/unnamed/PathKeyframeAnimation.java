/*
 * Holds PathShape keyframes. On each createAnimation call it wraps them in a new
 * ShapeKeyframeAnimation, which produces Path values.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeValueHolder<PathShape, Path> {

    public PathKeyframeAnimation(List<Keyframe<PathShape>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PathShape, Path> createAnimation() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
