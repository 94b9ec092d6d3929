/*
 * Builds an animated ellipse path for a Lottie shape layer. The shape's size and position
 * animations are added to the layer and notify this object when they change, which marks the
 * cached path stale and asks the drawable to redraw. getPath rebuilds the path from four cubic
 * curves around the origin, with the direction set by the shape's reversed flag. It then moves the
 * path to the animated position and applies any simultaneous trim path picked up in merge.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public class EllipseContent implements PathSource, BaseKeyframeAnimation.AnimationListener, ListItem {
  public final Path path = new Path();

  public final String name;
  public final LottieDrawable layer;
  public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  public final BaseKeyframeAnimation<?, PointF> positionAnimation;

  /**
   * True while path holds a built ellipse; invalidate clears it so the next getPath call rebuilds
   * the path.
   */
  public boolean dirty;
  public final ShapeLayerContent shape;
  @Nullable public TrimPathContent trimPath;

  public EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeLayerContent shape) {
    name = shape.getName();
    this.layer = lottieDrawable;
    sizeAnimation = shape.getSize().createAnimation();
    positionAnimation = shape.getPosition().createAnimation();
    this.shape = shape;

    layer.addAnimation(sizeAnimation);
    layer.addAnimation(positionAnimation);
    sizeAnimation.addUpdateListener(this);
    positionAnimation.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  /**
   * Runs on each size or position change, and on trim path changes once merge has registered this
   * object as the trim path's listener.
   */
  public final void invalidate() {
    dirty = false;
    layer.invalidateSelf();
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    if (dirty) {
      return path;
    }
    path.reset();

    // Example: size (100, 60) gives half axes w 50 and h 30, so the control offsets are about 27.6
    // and 16.6.
    PointF size = sizeAnimation.getValue();
    float w = size.x / 2;
    float h = size.y / 2;

    // Bezier control point offsets approximating a quarter ellipse
    float cpw = w * 0.55228F;
    float cph = 0.55228F * h;

    path.reset();

    // Both branches start at the top point (0, -h). The reversed branch reaches (-w, 0) first and
    // the other reaches (w, 0) first.
    if (shape.isReversed()) {
      path.moveTo(0, -h);
      path.cubicTo(-cpw, -h, -w, -cph, -w, 0);
      path.cubicTo(-w, cph, -cpw, h, 0, h);
      path.cubicTo(cpw, h, w, cph, w, 0);
      path.cubicTo(w, -cph, cpw, -h, 0, -h);
    } else {
      path.moveTo(0, -h);
      path.cubicTo(cpw, -h, w, -cph, w, 0);
      path.cubicTo(w, cph, cpw, h, 0, h);
      path.cubicTo(-cpw, h, -w, cph, -w, 0);
      path.cubicTo(-w, -cph, -cpw, -h, 0, -h);
    }

    PointF position = positionAnimation.getValue();
    // The curves are built around the origin and then shifted by the animated position.
    path.offset(position.x, position.y);
    path.close();

    PathUtils.applyTrimPath(path, trimPath);

    dirty = true;
    return path;
  }

  @Override public void merge(List<Mergeable> contentsBefore, List<Mergeable> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Mergeable before = contentsBefore.get(i);
      if (before instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) before;
        // Only trims of type Simultaneously are kept, and when several come before this content
        // the last one wins.
        if (trimPath.getType() == ShapeTrimPath.Type.Simultaneously) {
          this.trimPath = trimPath;
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override public void resolveKeyPath(
      Filter2 keyPath, int depth, List<Filter2> accumulator, Filter2 currentPartialKeyPath) {
    GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override @SuppressWarnings("unchecked")
  public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    // Properties are matched by reference, and any other property is ignored.
    if (property == PropertyKeys.SIZE) {
      sizeAnimation.setValueCallback((ValueCallback2<PointF>) callback);
    } else if (property == PropertyKeys.POSITION) {
      positionAnimation.setValueCallback((ValueCallback2<PointF>) callback);
    }
  }
}
