/*
 * Immutable gradient fill description keeping its name, gradient type, path fill type, opacity,
 * colors and start and end points, read through getters; a turns it into an ii for a given
 * drawable and layer.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;

public class GradientFill implements kk {
   public final GradientType gradientType;
   public final Path.FillType fillType;
   public final yj colors;
   public final xj opacity;
   public final ak_2 startPoint;
   public final ak_2 endPoint;
   public final String name;

   public GradientFill(String name, GradientType gradientType, Path.FillType fillType, xj opacity, yj colors, ak_2 startPoint, ak_2 endPoint, wj offset, wj highlightAngle) {
      this.gradientType = gradientType;
      this.fillType = fillType;
      this.opacity = opacity;
      this.colors = colors;
      this.startPoint = startPoint;
      this.endPoint = endPoint;
      this.name = name;
   }

   public ak_2 getEndPoint() {
      return this.endPoint;
   }

   public Path.FillType getFillType() {
      return this.fillType;
   }

   public xj getOpacity() {
      return this.opacity;
   }

   public GradientType getGradientType() {
      return this.gradientType;
   }

   public String getName() {
      return this.name;
   }

   public yj getColors() {
      return this.colors;
   }

   public ak_2 getStartPoint() {
      return this.startPoint;
   }

   /**
    * Returns a new ii on each call, made from the drawable, the layer and this fill.
    */
   @Override
   public di a(sh drawable, uk layer) {
      return new ii(drawable, layer, this);
   }
}
