/*
 * Sets a GradientDrawable's stroke from style attributes. The AttributeReader parses the given
 * attribute string, the width and color strings are read by the reader's keys, and the two
 * composite parsers convert them.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class StrokeStyleApplier implements DrawableBinder<GradientDrawable> {
    public CompositeIntegerFunction widthParser = new CompositeIntegerFunction();
    public CompositeStringMapper colorParser = new CompositeStringMapper();

    public AttributeReader styleAttributes = new AttributeReader();

    // region Setters
    public void setStringStyle(ScriptDataSource stringStyle) {
        styleAttributes.setDataSource(stringStyle);
    }

    public void setIntStyle(IntStyleAttr intStyle) {
        styleAttributes.setIntStyleAttr(intStyle);
    }
    // endregion

    public void applyStroke(GradientDrawable drawable, String widthAttribute) {
        // Parsing replaces the reader's state, so both getValue lookups must follow it.
        styleAttributes.parse(widthAttribute);

        String width = styleAttributes.getValue(styleAttributes.getWidthKey());
        String color = styleAttributes.getValue(styleAttributes.getColorKey());

        // Both values must be convertible. If either is not, setStroke(0, 0) sets zero width and a
        // zero color, clearing any earlier stroke.
        if (widthParser.canApply(width) && colorParser.canApply(color)) {
            drawable.setStroke(widthParser.apply(width), colorParser.apply(color));
        } else {
            drawable.setStroke(0, 0);
        }
    }
}
