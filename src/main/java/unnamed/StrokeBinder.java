package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * Puts the corners of a template background on its drawable (ViewBackgroundStyler's
 * strokeBinder; in the older BackgroundStyleParser the same class is the "cornerStyle"). The
 * value is one size for all corners ("4dp") or four sizes separated by spaces or commas, in the
 * order top-left, top-right, bottom-right, bottom-left; sizes go through the engine's size
 * converter. No value, or one that can't be read, leaves square corners.
 */
public class StrokeBinder {
    public CompositeIntegerFunction sizeParser = new CompositeIntegerFunction();

    public void bind(GradientDrawable drawable, String value) {
        if (TextUtils.isEmpty(value)) {
            drawable.setCornerRadius(0);
            return;
        }
        String[] parts = value.trim().split("[\\s,]+");
        if (parts.length == 4) {
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                if (!sizeParser.canApply(parts[i])) {
                    drawable.setCornerRadius(0);
                    return;
                }
                radii[i * 2] = radii[i * 2 + 1] = sizeParser.apply(parts[i]);
            }
            drawable.setCornerRadii(radii);
        } else if (sizeParser.canApply(parts[0])) {
            drawable.setCornerRadius(sizeParser.apply(parts[0]));
        } else {
            drawable.setCornerRadius(0);
        }
    }
}
