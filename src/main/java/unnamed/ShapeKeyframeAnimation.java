/*
 * Interpolates between a keyframe's start and end shapes into one reused PathShape, then rebuilds
 * one reused Path from it.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

/**
 * Maps PathShape keyframes to a Path.
 */
public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<PathShape, Path> {
  public final PathShape pathValue = new PathShape();
  public final Path cachedPath = new Path();

  public ShapeKeyframeAnimation(List<Keyframe<PathShape>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call overwrites cachedPath, so a caller that keeps the returned Path sees it change on
   * the next call.
   */
  @Override public Path getValueAt(Keyframe<PathShape> keyframe, float keyframeProgress) {
    PathShape startShapeValue = keyframe.startValue;
    PathShape endShapeValue = keyframe.endValue;

    pathValue.interpolateBetween(startShapeValue, endShapeValue, keyframeProgress);

    GeometryUtils.buildPath(pathValue, cachedPath);
    return cachedPath;
  }
}
