package unnamed;

import android.view.Gravity;

/**
 * Layout-engine converter for a text view's "alignment": left, center, right (also start, end)
 * to the horizontal gravity of the text, kept vertically centred.
 */
public class GravityMapper implements StringConverter<Integer> {

    public boolean accepts(String value) {
        return convert(value) != null;
    }

    public boolean canApply(String value) {
        return accepts(value);
    }

    public Integer apply(String value) {
        return convert(value);
    }

    private static Integer convert(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "left":
            case "start":
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
            case "center":
                return Gravity.CENTER;
            case "right":
            case "end":
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            default:
                return null;
        }
    }
}
