/*
 * Keyframe animation of PlayerStyle values that does not interpolate: each keyframe yields its
 * start value whatever the progress.
 */
package unnamed;

import java.util.List;

public class ShapeKeyframeAnimation2 extends AbstractItemList<PlayerStyle> {
  public ShapeKeyframeAnimation2(List<Keyframe<PlayerStyle>> keyframes) {
    super(keyframes);
  }

  @Override
  public PlayerStyle getValueAt(Keyframe<PlayerStyle> keyframe, float keyframeProgress) {
    return keyframe.startValue;
  }
}
