package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a compound style value of a template view, such as its background
 * ("{color:#ffffff;pressedColor:#f0f0f0;radius:4dp;strokeWidth:1px;strokeColor:#e5e5e5}"): parse
 * splits it with StyleParser (one enclosing pair of braces is dropped), and resolve / getValue
 * give one entry's value, resolved through the card's path source (IntStyleAttr) and script
 * source (ScriptDataSource) like any other template value. A missing entry resolves to
 * SourceSpec.EMPTY, which the colour and size converters take as "nothing". ViewBackgroundStyler
 * and StrokeStyleApplier read backgrounds with it; the key names are the plainest ones, as the
 * tree holds no template.
 */
public class AttributeReader implements StyleParser.StyleListener {

    public static final String KEY_COLOR = "color";
    public static final String KEY_PRESSED_COLOR = "pressedColor";
    public static final String KEY_SELECTED_COLOR = "selectedColor";
    public static final String KEY_GRADIENT = "gradient";
    public static final String KEY_RADIUS = "radius";
    public static final String KEY_STROKE_WIDTH = "strokeWidth";
    public static final String KEY_STROKE_COLOR = "strokeColor";

    public final Map<String, SourceSpec> values = new HashMap<>();
    public ScriptDataSource scriptSource;
    public IntStyleAttr pathSource;

    public void setStringStyle(ScriptDataSource source) {
        this.scriptSource = source;
    }

    public void setDataSource(ScriptDataSource source) {
        this.scriptSource = source;
    }

    public void setIntStyle(IntStyleAttr source) {
        this.pathSource = source;
    }

    public void setIntStyleAttr(IntStyleAttr source) {
        this.pathSource = source;
    }

    /** Replaces the entries with those of the given value. */
    public void parse(String value) {
        values.clear();
        if (value == null) {
            return;
        }
        String style = value.trim();
        if (style.startsWith("{") && style.endsWith("}")) {
            style = style.substring(1, style.length() - 1);
        }
        StyleParser.parse(style, this);
    }

    @Override
    public void onStyleParsed(StyleParser.StyleEntry entry) {
        values.put(entry.name, entry.value);
    }

    /** The resolved value of the entry, or SourceSpec.EMPTY when the last parse had none. */
    public String resolve(String key) {
        SourceSpec spec = values.get(key);
        if (spec == null) {
            return SourceSpec.EMPTY;
        }
        return spec.resolve(null, pathSource, scriptSource);
    }

    public String getValue(String key) {
        return resolve(key);
    }

    public String getNormal() {
        return KEY_COLOR;
    }

    public String getPressed() {
        return KEY_PRESSED_COLOR;
    }

    public String getSelected() {
        return KEY_SELECTED_COLOR;
    }

    public String getGradient() {
        return KEY_GRADIENT;
    }

    /**
     * The key of the corner value, which ViewBackgroundStyler hands to its StrokeBinder (the
     * corner binder; the older BackgroundStyleParser names this key getCornerKey).
     */
    public String getStroke() {
        return KEY_RADIUS;
    }

    public String getWidthKey() {
        return KEY_STROKE_WIDTH;
    }

    public String getColorKey() {
        return KEY_STROKE_COLOR;
    }
}
