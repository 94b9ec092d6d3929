/*
 * Holds point keyframes and picks the animation type from the first keyframe: a static first
 * keyframe yields a PointFKeyframeAnimation, otherwise a PathKeyframeAnimation2.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class PointFAnimatableValue implements AnimatableValue<PointF, PointF> {
 public final List<Keyframe<PointF>> keyframes;

 public PointFAnimatableValue() {
 this.keyframes = Collections.singletonList(new Keyframe<>(new PointF(0, 0)));
 }

 public PointFAnimatableValue(List<Keyframe<PointF>> keyframes) {
 this.keyframes = keyframes;
 }

 @Override
 public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
 // Needs a non-empty list; element 0 decides for the whole list.
 if (keyframes.get(0).isStatic()) {
 return new PointFKeyframeAnimation(keyframes);
 }
 return new PathKeyframeAnimation2(keyframes);
 }
}
