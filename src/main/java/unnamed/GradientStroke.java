/*
 * Immutable model of a gradient stroke for the Lottie animation library. It holds the gradient
 * type, start and end points, opacity, the color value, width, line cap and join, miter limit and
 * dash settings. The constructor stores each argument as given, and the getters return the stored
 * values. create turns the model into drawing content for a given drawable and layer.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;

import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class GradientStroke implements ItemFactory {
  public final String name;
  public final GradientType gradientType;
  public final StartPointValue startPoint;
  public final EndPointValue endPoint;
  public final AnimatableSizeValue opacity;
  public final AnimatableSizeValue color;
  public final AnimatableValue width;
  public final ShapeStroke.LineCapType capType;
  public final ShapeStroke.LineJoinType joinType;
  public final float miterLimit;
  /**
   * Stored by reference from the constructor, so later changes to the caller's list are visible
   * here and through getDashPatterns.
   */
  public final List<AnimatableValue> dashPatterns;
  /**
   * May be null when no dash offset exists; getDashOffset passes the null through.
   */
  @Nullable public final AnimatableValue dashOffset;

  public GradientStroke(String name, GradientType gradientType,
      StartPointValue startPoint, EndPointValue endPoint, AnimatableSizeValue opacity,
      AnimatableSizeValue color, AnimatableValue width,
      ShapeStroke.LineCapType capType, ShapeStroke.LineJoinType joinType, float miterLimit,
      List<AnimatableValue> dashPatterns,
      @Nullable AnimatableValue dashOffset) {
    this.name = name;
    this.gradientType = gradientType;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.opacity = opacity;
    this.color = color;
    this.width = width;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.dashPatterns = dashPatterns;
    this.dashOffset = dashOffset;
  }

  public ShapeStroke.LineCapType getCapType() {
    return capType;
  }

  @Nullable public AnimatableValue getDashOffset() {
    return dashOffset;
  }

  public AnimatableSizeValue getColor() {
    return color;
  }

  public StartPointValue getStartPoint() {
    return startPoint;
  }

  public GradientType getGradientType() {
    return gradientType;
  }

  public ShapeStroke.LineJoinType getJoinType() {
    return joinType;
  }

  public List<AnimatableValue> getDashPatterns() {
    return dashPatterns;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  public String getName() {
    return name;
  }

  public EndPointValue getEndPoint() {
    return endPoint;
  }

  public AnimatableSizeValue getOpacity() {
    return opacity;
  }

  public AnimatableValue getWidth() {
    return width;
  }

  /**
   * Builds a new GradientFillContent2 from this model on each call, so drawing contents aren't
   * shared between layers or drawables.
   */
  @Override public Mergeable create(LottieDrawable drawable, BaseLayer layer) {
    return new GradientFillContent2(drawable, layer, this);
  }
}
