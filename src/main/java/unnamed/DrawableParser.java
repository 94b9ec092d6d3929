package unnamed;

import android.text.TextUtils;

/**
 * Value handler of the template views' drawable attributes (image, placeholder) and of the corner
 * radius attributes that share it: a drawable is loaded by name for the current theme (as
 * {@link ResourceDrawableLoader} does); a radius must be a whole number of dp.
 */
public class DrawableParser extends ResourceDrawableLoader {

    /** Whether the value names something to load (not empty). */
    public boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && value != SourceSpec.EMPTY;
    }

    public boolean accepts(String value) {
        return isValid(value);
    }

    public boolean canParse(String value) {
        return isValid(value);
    }

    /** Whether the value is a whole number, as the corner radius setters read it. */
    public boolean canHandle(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
