/*
 * Central table of layout attributes, keyed by parser class. Each parser class maps to an ordered
 * list of AttributeSetter entries. Each entry pairs a setter name with an attribute key, the
 * target view or layout-params class, String as the raw value type, and a value-handling class.
 * The constructor fills the map through registerParsers, whose per-group builder methods each
 * return a fresh list. Callers read the table through getParsers on the shared instance from
 * getInstance.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.wellatro.chameleon.parser.layout.BaseLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.ConstraintLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.FlexboxLayoutParamsParser;
import com.wellatro.chameleon.parser.layout.MarginLayoutParamsParser;
import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.chameleon.parser.view.DashLineView;
import com.wellatro.chameleon.parser.view.DashLineViewParser;
import com.wellatro.chameleon.parser.view.FlexboxLayoutParser;
import com.wellatro.chameleon.parser.view.ImageViewParser;
import com.wellatro.chameleon.parser.view.TextViewParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LayoutAttribute的注册中心
 */
public final class LayoutAttributeRegistry {
    //解析器类型：AttributeSetter列表
    public final Map<Class, List<AttributeSetter>> parsersByType = new HashMap<>();

    /**
     * Holds the shared registry. The JVM creates INSTANCE when this nested class is first used,
     * such as on the first getInstance call, so the table is built lazily.
     */
    public static class SingletonHolder {
        public static LayoutAttributeRegistry INSTANCE = new LayoutAttributeRegistry();

        public static LayoutAttributeRegistry getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Registration runs in the constructor, so a new registry already has all nine parser classes
     * mapped before any caller gets it.
     */
    public LayoutAttributeRegistry() {
        registerParsers();
    }

    /**
     * 获取各解析器类型对应的属性列表
     *
     * @return 解析器类型到属性列表的映射
     */
    public Map<Class, List<AttributeSetter>> getParsers() {
        // Returns the registry's own map, not a copy. Anything a caller adds or removes changes
        // what every later reader of this instance sees.
        return parsersByType;
    }

    public static LayoutAttributeRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Each put stores a freshly built list. Because the HashMap is keyed by class, calling this
     * again replaces every entry with new lists rather than adding duplicates. Iterating the map
     * is not guaranteed to follow the order of these puts.
     */
    public final void registerParsers() {
        parsersByType.put(FlexboxLayoutParser.class, getFlexboxLayoutAttributes());
        parsersByType.put(ConstraintLayoutParamsParser.class, getConstraintLayoutAttributes());
        parsersByType.put(FlexboxLayoutParamsParser.class, getFlexboxLayoutParamsAttributes());
        parsersByType.put(DashLineViewParser.class, getDashLineViewAttributes());
        parsersByType.put(TextViewParser.class, getTextViewAttributes());
        // MarginLayoutParamsParser gets the four margin setters on ViewGroup.MarginLayoutParams,
        // built by getBaseLayoutParamsAttributes.
        parsersByType.put(MarginLayoutParamsParser.class, getBaseLayoutParamsAttributes());
        // BaseLayoutParamsParser gets the width and height setters on ViewGroup.LayoutParams,
        // built by getMarginLayoutParamsAttributes. Keep these pairings in mind when touching
        // either builder.
        parsersByType.put(BaseLayoutParamsParser.class, getMarginLayoutParamsAttributes());
        parsersByType.put(ImageViewParser.class, getImageViewAttributes());
        parsersByType.put(BaseViewParser.class, getBaseViewAttributes());
    }

    /**
     * Container-level flexbox attributes. alignItems shares FlexAlignMapper with the child-level
     * alignSelf entry, while justifyContent uses the separate FlexAlignMapper2.
     */
    public final List<AttributeSetter> getFlexboxLayoutAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setAlignItems", "alignItems", FlexboxLayout.class, String.class, FlexAlignMapper.class));
        attributes.add(new AttributeSetter("setJustifyContent", "justifyContent", FlexboxLayout.class, String.class, FlexAlignMapper2.class));
        attributes.add(new AttributeSetter("setFlexDirection", "flexDirection", FlexboxLayout.class, String.class, FlexDirectionMapper.class));
        return attributes;
    }

    /**
     * paddingLeft and the other padding keys map to setters whose names differ from the keys, so a
     * new entry cannot assume the two names match. included and visibility both go through
     * BooleanFunction.
     */
    public final List<AttributeSetter> getBaseViewAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setLeftPadding", "paddingLeft", View.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setRightPadding", "paddingRight", View.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setTopPadding", "paddingTop", View.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setBottomPadding", "paddingBottom", View.class, String.class, CompositeIntegerFunction.class));
        // The short key bg feeds setBackground through ViewBackgroundStyler, and the id key goes
        // through ContextStringFilter.
        attributes.add(new AttributeSetter("setBackground", "bg", View.class, String.class, ViewBackgroundStyler.class));
        attributes.add(new AttributeSetter("setId", "id", View.class, String.class, ContextStringFilter.class));
        attributes.add(new AttributeSetter("setGoneOrNot", "included", View.class, String.class, BooleanFunction.class));
        attributes.add(new AttributeSetter("setVisibility", "visibility", View.class, String.class, BooleanFunction.class));
        return attributes;
    }

    /**
     * TextView attributes. fontSize uses the same CompositeIntegerFunction as padding and margins.
     * textColor shares StringToIntegerRouter with the dash-line color. maxLines uses the
     * IntegerStringConverter that flexGrow and flexShrink also use.
     */
    public final List<AttributeSetter> getTextViewAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setFontSize", "fontSize", TextView.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setTextColor", "textColor", TextView.class, String.class, StringToIntegerRouter.class));
        attributes.add(new AttributeSetter("setAlignment", "alignment", TextView.class, String.class, GravityMapper.class));
        attributes.add(new AttributeSetter("setMaxLines", "maxLines", TextView.class, String.class, IntegerStringConverter.class));
        attributes.add(new AttributeSetter("setFontStyle", "fontStyle", TextView.class, String.class, FontStyleParser.class));
        // The key is lineBreakMode but the setter is setEllipsize, with values going through
        // EllipsizeMapper.
        attributes.add(new AttributeSetter("setEllipsize", "lineBreakMode", TextView.class, String.class, EllipsizeMapper.class));
        attributes.add(new AttributeSetter("setLineSpacing", "lineSpacing", TextView.class, String.class, FloatAttribute.class));
        return attributes;
    }

    /**
     * ImageView has a single attribute, whose key contentMode differs from its setter
     * setScaleType.
     */
    public final List<AttributeSetter> getImageViewAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setScaleType", "contentMode", ImageView.class, String.class, ScaleTypeParser.class));
        return attributes;
    }

    /**
     * Builds the width and height entries for ViewGroup.LayoutParams, both through
     * MatchingIntegerFunction. The flexbox and constraint size entries use the same handler.
     */
    public final List<AttributeSetter> getMarginLayoutParamsAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setWidth", "width", ViewGroup.LayoutParams.class, String.class, MatchingIntegerFunction.class));
        attributes.add(new AttributeSetter("setHeight", "height", ViewGroup.LayoutParams.class, String.class, MatchingIntegerFunction.class));
        return attributes;
    }

    /**
     * Builds the four margin entries, one per edge, all targeting ViewGroup.MarginLayoutParams and
     * sharing CompositeIntegerFunction.
     */
    public final List<AttributeSetter> getBaseLayoutParamsAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setTopMargin", "marginTop", ViewGroup.MarginLayoutParams.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setBottomMargin", "marginBottom", ViewGroup.MarginLayoutParams.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setLeftMargin", "marginLeft", ViewGroup.MarginLayoutParams.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setRightMargin", "marginRight", ViewGroup.MarginLayoutParams.class, String.class, CompositeIntegerFunction.class));
        return attributes;
    }

    /**
     * DashLineView attributes. strokeWidth, advance and length go through FloatAttribute, color
     * through StringToIntegerRouter, and shape and dividerOrientation through TextDataType.
     */
    public final List<AttributeSetter> getDashLineViewAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setStrokeWidth", "strokeWidth", DashLineView.class, String.class, FloatAttribute.class));
        attributes.add(new AttributeSetter("setAdvance", "advance", DashLineView.class, String.class, FloatAttribute.class));
        attributes.add(new AttributeSetter("setColor", "color", DashLineView.class, String.class, StringToIntegerRouter.class));
        attributes.add(new AttributeSetter("setShape", "shape", DashLineView.class, String.class, TextDataType.class));
        attributes.add(new AttributeSetter("setLength", "length", DashLineView.class, String.class, FloatAttribute.class));
        attributes.add(new AttributeSetter("setDividerOrientation", "dividerOrientation", DashLineView.class, String.class, TextDataType.class));
        return attributes;
    }

    /**
     * Attributes of a child inside a FlexboxLayout. Sizes go through MatchingIntegerFunction and
     * flexGrow and flexShrink through IntegerStringConverter. The four max/min bounds use
     * CompositeIntegerFunction, and alignSelf uses FlexAlignMapper.
     */
    public final List<AttributeSetter> getFlexboxLayoutParamsAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        attributes.add(new AttributeSetter("setWidth", "width", FlexboxLayout.LayoutParams.class, String.class, MatchingIntegerFunction.class));
        attributes.add(new AttributeSetter("setHeight", "height", FlexboxLayout.LayoutParams.class, String.class, MatchingIntegerFunction.class));
        attributes.add(new AttributeSetter("setFlexGrow", "flexGrow", FlexboxLayout.LayoutParams.class, String.class, IntegerStringConverter.class));
        attributes.add(new AttributeSetter("setFlexShrink", "flexShrink", FlexboxLayout.LayoutParams.class, String.class, IntegerStringConverter.class));
        attributes.add(new AttributeSetter("setMaxWidth", "maxWidth", FlexboxLayout.LayoutParams.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setMinWidth", "minWidth", FlexboxLayout.LayoutParams.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setMaxHeight", "maxHeight", FlexboxLayout.LayoutParams.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setMinHeight", "minHeight", FlexboxLayout.LayoutParams.class, String.class, CompositeIntegerFunction.class));
        attributes.add(new AttributeSetter("setAlignSelf", "alignSelf", FlexboxLayout.LayoutParams.class, String.class, FlexAlignMapper.class));
        return attributes;
    }

    /**
     * The four edge constraints go through ConstraintIntegerFunction, keeping them separate from the size
     * attributes.
     */
    public final List<AttributeSetter> getConstraintLayoutAttributes() {
        List<AttributeSetter> attributes = new ArrayList<>();
        // Width and height repeat the size entries of the other layout-params lists, but here they
        // target ConstraintLayout.LayoutParams.
        attributes.add(new AttributeSetter("setWidth", "width", ConstraintLayout.LayoutParams.class, String.class, MatchingIntegerFunction.class));
        attributes.add(new AttributeSetter("setHeight", "height", ConstraintLayout.LayoutParams.class, String.class, MatchingIntegerFunction.class));
        attributes.add(new AttributeSetter("setTopToTop", "topToTop", ConstraintLayout.LayoutParams.class, String.class, ConstraintIntegerFunction.class));
        attributes.add(new AttributeSetter("setBottomToBottom", "bottomToBottom", ConstraintLayout.LayoutParams.class, String.class, ConstraintIntegerFunction.class));
        attributes.add(new AttributeSetter("setLeftToLeft", "leftToLeft", ConstraintLayout.LayoutParams.class, String.class, ConstraintIntegerFunction.class));
        attributes.add(new AttributeSetter("setRightToRight", "rightToRight", ConstraintLayout.LayoutParams.class, String.class, ConstraintIntegerFunction.class));
        return attributes;
    }
}
