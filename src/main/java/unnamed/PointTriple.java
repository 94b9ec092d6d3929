/*
 * Holds three mutable PointF values named start, control and end. The setters change the existing
 * objects in place and the getters return those same objects, so callers share them and can change
 * them.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PointTriple {
  public final PointF startPoint;
  public final PointF controlPoint;
  public final PointF endPoint;

  public PointTriple() {
    this.startPoint = new PointF();
    this.controlPoint = new PointF();
    this.endPoint = new PointF();
  }

  public void setStartPoint(float x, float y) {
    this.startPoint.set(x, y);
  }

  public void setControlPoint(float x, float y) {
    this.controlPoint.set(x, y);
  }

  public void setEndPoint(float x, float y) {
    this.endPoint.set(x, y);
  }

  public PointF getStartPoint() {
    return startPoint;
  }

  public PointF getControlPoint() {
    return controlPoint;
  }

  public PointF getEndPoint() {
    return endPoint;
  }

  /**
   * Stores the given PointF objects themselves, not copies, so later changes by the caller show
   * through this triple.
   */
  public PointTriple(PointF startPoint, PointF controlPoint, PointF endPoint) {
    this.startPoint = startPoint;
    this.controlPoint = controlPoint;
    this.endPoint = endPoint;
  }
}
