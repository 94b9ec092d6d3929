/*
 * Animates a view's translationY between two pixel values by setting it on the view each frame,
 * leaving the Transformation untouched.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TranslateYAnimation extends Animation {
  public View view;
  public int fromOffset = 0, toOffset = 0;
  public float fromDelta = 0.0f, toDelta = 0.0f;

  public float fromY;
  public float toY;

  public TranslateYAnimation(View view, float delta0, float delta1) {
    this.view = view;
    this.fromDelta = delta0;
    this.toDelta = delta1;
    // Offset type 0 is Animation.ABSOLUTE, so resolveSize in initialize returns the deltas
    // unchanged as pixel values.
    this.fromOffset = 0;
    this.toOffset = 0;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    float currY = fromY;
    if (fromY != toY) {
      // Linear between the resolved ends, e.g. from 0 to 100 at interpolatedTime 0.5 gives 50. The
      // interpolator has already shaped the time value.
      currY = fromY + ((toY - fromY) * interpolatedTime);
    }
    if (this.view != null) {
      this.view.setTranslationY(currY);
    }
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    this.fromY = resolveSize(this.fromOffset, this.fromDelta, height, parentHeight);
    this.toY = resolveSize(this.toOffset, this.toDelta, height, parentHeight);
  }
}
