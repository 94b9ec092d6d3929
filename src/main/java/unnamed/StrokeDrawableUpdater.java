/*
 * Sets a GradientDrawable's stroke from a style string. styleReader parses the string, and the
 * width and color values it finds are checked and converted by their own parsers.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class StrokeDrawableUpdater implements DrawableBinder<GradientDrawable> {
   public CompositeIntegerFunction widthParser = new CompositeIntegerFunction();
   public StringToIntegerRouter colorParser = new StringToIntegerRouter();
   public AttributeReader styleReader = new AttributeReader();

   public void addWidthAttribute(ScriptDataSource evaluator) {
      styleReader.add(evaluator);
   }

   public void addColorAttribute(IntStyleAttr attribute) {
      styleReader.add(attribute);
   }

   @Override
   public void applyStroke(GradientDrawable drawable, String content) {
      // Parsing must come first, since the getValue calls read what parse found.
      styleReader.parse(content);
      String widthString = styleReader.getValue(styleReader.getWidthKey());
      String colorString = styleReader.getValue(styleReader.getColorKey());
      if (widthParser.canApply(widthString) && colorParser.isValid(colorString)) {
         drawable.setStroke(widthParser.apply(widthString), colorParser.apply(colorString));
      } else {
         // If either value fails its check, the stroke is set to width 0 and color 0.
         drawable.setStroke(0, 0);
      }
   }
}
