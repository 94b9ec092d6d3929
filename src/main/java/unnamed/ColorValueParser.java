package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Converter of the layout engine for colour literals ("#rrggbb", "#aarrggbb"): the second choice
 * of CompositeStringMapper, after resource references ("@name").
 */
public class ColorValueParser implements StringConverter<Integer> {

    /** Whether the value is a colour literal that Color.parseColor understands. */
    public boolean accepts(String value) {
        if (value == SourceSpec.EMPTY) {
            return true;
        }
        if (TextUtils.isEmpty(value) || !value.startsWith("#")) {
            return false;
        }
        try {
            Color.parseColor(value);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean canApply(String value) {
        return accepts(value);
    }

    @Override
    public Integer apply(String value) {
        if (value == SourceSpec.EMPTY) {
            return 0;
        }
        return Color.parseColor(value);
    }
}
