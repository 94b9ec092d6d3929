package unnamed;

import android.text.TextUtils;

/**
 * Value handler of the template views' decimal attributes (line spacing, dash length and width,
 * animation scale and progress): the attribute text read as a float.
 */
public class FloatAttribute {

    /** Whether the text is a decimal number. */
    public boolean isValid(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Float.parseFloat(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean accepts(String value) {
        return isValid(value);
    }

    /** The number; call {@link #isValid(String)} first. */
    public float apply(String value) {
        return Float.parseFloat(value.trim());
    }
}
