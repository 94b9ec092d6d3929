/*
 * Converts layout scale-mode names such as "scaleAspectFit" into ImageView.ScaleType values
 * through one static map. The map is filled lazily by isKnown, which canApply calls; apply only
 * reads the map. Callers should therefore check a name before converting it, because apply called
 * first finds an empty map and returns null.
 */
package unnamed;

import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class ScaleTypeParser implements StringConverter<ImageView.ScaleType> {
    /**
     * Static, so every parser instance shares it; it stays empty until isKnown first runs.
     */
    public static final Map<String, ImageView.ScaleType> scaleTypes = new HashMap<>();

    public final boolean isKnown(String name) {
        // An empty map means it has not been filled yet, so the seven names are added on first
        // use.
        if (scaleTypes.isEmpty()) {
            initScaleTypes();
        }
        return scaleTypes.containsKey(name);
    }

    @Override
    public final ImageView.ScaleType apply(String name) {
        // Unknown names return null.
        return scaleTypes.get(name);
    }

    public final void initScaleTypes() {
        scaleTypes.put("scaleToFill", ImageView.ScaleType.FIT_XY);
        scaleTypes.put("scaleAspectFit", ImageView.ScaleType.CENTER_INSIDE);
        scaleTypes.put("scaleAspectFill", ImageView.ScaleType.CENTER_CROP);
        scaleTypes.put("topLeft", ImageView.ScaleType.FIT_START);
        scaleTypes.put("bottomRight", ImageView.ScaleType.FIT_END);
        scaleTypes.put("center", ImageView.ScaleType.CENTER);
        scaleTypes.put("matrix", ImageView.ScaleType.MATRIX);
    }

    /** The converter check under the name the engine's parsers use. */
    @Override
    public boolean canApply(String value) {
        return isKnown(value);
    }
}
