/*
 * Base for animatable values backed by a keyframe list. The single-value constructor wraps that
 * value in a one-element immutable list and passes it to the list constructor, so both
 * constructors fill the same field.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public abstract class KeyframeValueHolder<V, O> implements AnimatableValue<V, O> {
  public final List<Keyframe<V>> keyframes;

  public KeyframeValueHolder(V defaultValue) {
    this(Collections.singletonList(new Keyframe<>(defaultValue)));
  }

  public KeyframeValueHolder(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // An empty list gives an empty string instead of values=[].
    if (!this.keyframes.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(this.keyframes.toArray()));
    }

    return sb.toString();
  }
}
