/*
 * Holds three maps from name to SourceSpec, for layout params, attributes and layouts, plus a
 * replaceable default layout spec that starts as DataSourceFactory4.DEFAULT. The getters return
 * the live maps, so callers fill them in directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LayoutParamsRegistry {

    static {
        new LayoutParamsRegistry();
    }

    public Map<String, SourceSpec> layoutParams = new HashMap<>();
    public Map<String, SourceSpec> attributes = new HashMap<>();
    public Map<String, SourceSpec> layouts = new HashMap<>();

    public SourceSpec defaultLayout = DataSourceFactory4.DEFAULT;

    public SourceSpec getDefaultLayout() {
        return defaultLayout;
    }

    public void setDefaultLayout(SourceSpec defaultLayout) {
        this.defaultLayout = defaultLayout;
    }

    public Map<String, SourceSpec> getLayoutParams() {
        return layoutParams;
    }

    public Map<String, SourceSpec> getLayouts() {
        return layouts;
    }

    public Map<String, SourceSpec> getAttributes() {
        return attributes;
    }


    @Override
    public String toString() {
        // The attributes map is not included in this string.
        return String.format("layoutParams : %s , layout : %s", layoutParams.toString(), layouts.toString());
    }
}
