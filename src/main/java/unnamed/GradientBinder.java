package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a linear gradient of a template background on its drawable. The value is an optional
 * GradientDrawable.Orientation name (e.g. "LEFT_RIGHT", default TOP_BOTTOM) followed by two or
 * more colours, separated by spaces or commas ("LEFT_RIGHT #ff0000 #0000ff"); colours go through
 * the engine's colour converter. No value, or fewer than two readable colours, leaves the drawable
 * as it is (ViewBackgroundStyler binds the gradient after the plain colour, which has already
 * dropped any earlier gradient). The tree holds no template, so this is the plainest form of such
 * a value.
 */
public class GradientBinder {
    public CompositeStringMapper colorParser = new CompositeStringMapper();

    public void bind(GradientDrawable drawable, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        List<Integer> colors = new ArrayList<>();
        for (String part : value.trim().split("[\\s,]+")) {
            GradientDrawable.Orientation named = orientationOf(part);
            if (named != null) {
                orientation = named;
            } else if (colorParser.canApply(part)) {
                colors.add(colorParser.apply(part));
            }
        }
        if (colors.size() < 2) {
            return;
        }
        int[] array = new int[colors.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = colors.get(i);
        }
        drawable.setOrientation(orientation);
        drawable.setColors(array);
    }

    private static GradientDrawable.Orientation orientationOf(String name) {
        for (GradientDrawable.Orientation o : GradientDrawable.Orientation.values()) {
            if (o.name().equalsIgnoreCase(name)) {
                return o;
            }
        }
        return null;
    }
}
