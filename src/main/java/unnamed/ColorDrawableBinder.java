/*
 * Fills a GradientDrawable with the colour a CompositeStringMapper parses from a string, and with
 * transparent when the mapper cannot handle that string.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ColorDrawableBinder implements DrawableBinder<GradientDrawable> {

    public CompositeStringMapper colorParser = new CompositeStringMapper();

    @Override
    public void applyColor(GradientDrawable drawable, String value) {
        if (colorParser.canApply(value)) {
            drawable.setColor(colorParser.apply(value));
        } else {
            drawable.setColor(Color.TRANSPARENT);
        }
    }
}
