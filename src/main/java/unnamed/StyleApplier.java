package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Interprets change style command and apply new style to the style node
 */
public class StyleApplier implements StyleParser.StyleListener {

    public static String positionKey = "position";
    public static String aspectRatioKey = "aspectRatio";

    /**
     * These names reach setPositionValue only if they are not also style props, which setStyle
     * checks first.
     */
    public static Set<String> positionProps = new HashSet<String>(Arrays.asList(positionKey, "left", "right", "top", "bottom"));
    /**
     * Anonymous HashSet filled once at class load from three property-name lists.
     */
    public static Set<String> styleProps = new HashSet<String>() {{
        addAll(LayoutPropertyNames.layoutPropertyNames);
        addAll(FlexPropertyNames.FLEX_PROPERTIES);
        addAll(ConstraintAttributes.constraintAttributes);
    }};

    public SourceSpec positionStyle = DataSourceFactory4.DEFAULT;
    public LayoutParamsRegistry styleNode;
    public boolean aspectRatioSet;

    public StyleApplier(LayoutParamsRegistry styleNode) {
        this.styleNode = styleNode;
    }

    @Override
    public void onStyleParsed(StyleParser.StyleEntry entry) {
        setStyle(entry.name, entry.value);
    }

    public boolean isAspectRatioSet() {
        return aspectRatioSet;
    }

    public boolean isAbsolutePosition() {
        return "absolute".equals(positionStyle.source);
    }

    public final boolean isPositionProp(String prop) {
        return positionProps.contains(prop);
    }

    public void parseStyle(String styleAttr) {
        // Null or empty style strings are ignored.
        if (TextUtils.isEmpty(styleAttr)) {
            return;
        }

        StyleParser.parse(styleAttr, this);
    }

    /**
     * Set the style to the style node.
     *
     * @param name       Style property name.
     * @param dataSource Style property data source instance.
     */
    public void setStyle(String name, SourceSpec dataSource) {
        // Order matters: style props take precedence over aspectRatio and position names. Anything
        // else goes to getLayouts.
        if (isStyleProp(name)) {
            styleNode.getLayoutParams().put(name, dataSource);
            // Once aspectRatioSet is true, later style props keep it true.
            aspectRatioSet = isAspectRatioDependent(name);
        } else if (isAspectRatioKey(name)) {
            styleNode.setDefaultLayout(dataSource);
        } else if (isPositionProp(name)) {
            setPositionValue(name, dataSource);
        } else {
            styleNode.getLayouts().put(name, dataSource);
        }
    }

    public final boolean isStyleProp(String prop) {
        return styleProps.contains(prop);
    }

    public final boolean isAspectRatioDependent(String name) {
        return aspectRatioSet || (("minHeight".equalsIgnoreCase(name) || "maxHeight".equalsIgnoreCase(name)) ||
                ("minWidth".equalsIgnoreCase(name) || "maxWidth".equalsIgnoreCase(name)));
    }

    public final void setPositionValue(String name, SourceSpec dataSource) {
        // "position" itself is held locally for isAbsolutePosition. The offsets go to the node's
        // attributes.
        if (positionKey.equals(name)) {
            positionStyle = dataSource;
        } else {
            styleNode.getAttributes().put(name, dataSource);
        }
    }

    /**
     * Only position state and attributes are cleared. Layout params, layouts and aspectRatioSet
     * are kept.
     */
    public void reset() {
        positionStyle = DataSourceFactory4.DEFAULT;
        styleNode.getAttributes().clear();
    }

    public final boolean isAspectRatioKey(String name) {
        return aspectRatioKey.equals(name);
    }
}
