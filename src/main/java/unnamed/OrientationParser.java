/*
 * Converts orientation text to LinearLayout constants, ignoring case.
 */
package unnamed;

import android.widget.LinearLayout;

public class OrientationParser implements StringConverter<Integer> {
    @Override
    public Integer apply(String value) {
        if ("vertical".equalsIgnoreCase(value)) {
            return LinearLayout.VERTICAL;
        } else if ("horizontal".equalsIgnoreCase(value)) {
            return LinearLayout.HORIZONTAL;
        } else {
            // Any other text, null included, falls back to horizontal.
            return LinearLayout.HORIZONTAL;
        }
    }

    @Override
    public boolean canApply(String intent) {
        // Accepts every input, since apply has a result for any string.
        return true;
    }
}
