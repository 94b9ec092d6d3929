/*
 * Draws a solid-colored rectangle layer sized by the model's width and height. drawLayer combines
 * the color's own alpha, the transform's opacity percentage and the parent alpha into one paint
 * alpha. It then maps the four corners through the parent matrix and fills the resulting path. A
 * COLOR_FILTER value callback, registered through addValueCallback, supplies a filter that is
 * applied to the paint on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.model.layer.BaseLayer;

public class SolidLayerAnimation extends BaseLayer {
  public final RectF rect = new RectF();
  public final Paint paint = new Paint();
  /**
   * Corners as x,y pairs, reused on every draw.
   */
  public final float[] points = new float[8];
  public final Path path = new Path();
  public final Layer layer;
  @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;

  public SolidLayerAnimation(LottieDrawable lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
    this.layer = layerModel;

    // Alpha starts at 0; drawLayer sets the real value before each fill.
    paint.setAlpha(0);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(layerModel.getSolidColor());
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
    super.getBounds(outBounds, parentMatrix);
    rect.set(0, 0, layer.getSolidWidth(), layer.getSolidHeight());
    // transformMatrix comes from the base layer; the mapped solid rectangle replaces whatever
    // super wrote into outBounds.
    transformMatrix.mapRect(rect);
    outBounds.set(rect);
  }

  @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Find alpha
    int alpha = Color.alpha(layer.getSolidColor());
    // A fully transparent solid color draws nothing, and the opacity lookup is skipped.
    if (alpha == 0) {
      return;
    }
    int opacity = (Integer) transform.getOpacity().getValue();
    // Opacity is a percent: color alpha 255, opacity 50 and parent 255 give 255/255 * (1 * 0.5) *
    // 255 = 127.5, truncated to 127.
    alpha = (int) (parentAlpha / 255f * (alpha / 255f * opacity / 100f) * 255f);

    paint.setAlpha(alpha);
    if (colorFilter != null) {
      paint.setColorFilter(colorFilter.getValue());
    }
    // Truncation can bring a small product down to 0, in which case no path is built.
    if (alpha > 0) {
      points[0] = 0;
      points[1] = 0;
      points[2] = layer.getSolidWidth();
      points[3] = 0;
      points[4] = layer.getSolidWidth();
      points[5] = layer.getSolidHeight();
      points[6] = 0;
      points[7] = layer.getSolidHeight();
      // Corners go through parentMatrix point by point, so rotation or skew produces a
      // non-axis-aligned quadrilateral.
      parentMatrix.mapPoints(points);
      path.reset();
      path.moveTo(points[0], points[1]);
      path.lineTo(points[2], points[3]);
      path.lineTo(points[4], points[5]);
      path.lineTo(points[6], points[7]);
      path.lineTo(points[0], points[1]);
      path.close();
      canvas.drawPath(path, paint);
    }
  }

  @Override public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    super.addValueCallback(property, callback);
    // Only the color filter property is handled here; a null callback sets colorFilter back to
    // null.
    if (property == PropertyKeys.COLOR_FILTER) {
      if (callback == null) {
        colorFilter = null;
      } else {
        colorFilter = new ValueCallbackAnimation<>(callback);
      }
    }
  }
}
