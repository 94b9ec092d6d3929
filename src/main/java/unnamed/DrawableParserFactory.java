package unnamed;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode_widget.NMGalleryView;
import com.wellatro.nightmode_widget.NMLocalFileWebViewContainer;
import com.wellatro.nightmode_widget.NMYdFlexboxLayout;
import com.wellatro.nightmode_widget.NMYdImageView;
import com.wellatro.nightmode_widget.NMYdNetworkImageView;
import com.wellatro.nightmode_widget.NMYdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import parser.NMFlexboxLayoutViewParser;
import parser.NMGalleryViewParser;
import parser.NMGifViewParser;
import parser.NMImageViewParser;
import parser.NMLocalFileWebViewViewParser;
import parser.NMNetworkImageViewParser;
import parser.NMTextViewParser;

/**
 * The layout engine's attribute setters of the night-mode widget parsers (package parser): image
 * corner radii, placeholder drawables, scale types, text styling, gallery and flexbox attributes.
 * BindingRegistry holds only their data bindings and ShapeParserFactory their background, so the
 * named attributes of these parsers come from here. Attribute names are those the stock parsers
 * use (WidgetSetterRegistry, LayoutAttributeRegistry); the types match each parser method exactly,
 * as MethodMapCache looks the methods up by them.
 */
public final class DrawableParserFactory {

    private final Map<Class, List<AttributeSetter>> pluginMap = new HashMap<>();

    private DrawableParserFactory() {
        pluginMap.put(NMNetworkImageViewParser.class, networkImageSetters());
        pluginMap.put(NMImageViewParser.class, imageSetters());
        pluginMap.put(NMGifViewParser.class, gifSetters());
        pluginMap.put(NMTextViewParser.class, textSetters());
        pluginMap.put(NMGalleryViewParser.class, gallerySetters());
        pluginMap.put(NMFlexboxLayoutViewParser.class, flexboxSetters());
        pluginMap.put(NMLocalFileWebViewViewParser.class, localFileSetters());
    }

    /** Built once, on first use (holder idiom). */
    private static final class Holder {
        static final DrawableParserFactory INSTANCE = new DrawableParserFactory();
    }

    public static DrawableParserFactory getInstance() {
        return Holder.INSTANCE;
    }

    public Map<Class, List<AttributeSetter>> getPluginMap() {
        return pluginMap;
    }

    private static List<AttributeSetter> networkImageSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        Class<?> view = YdNetworkImageView.class;
        list.add(new AttributeSetter("setScaleType", "contentMode", NMYdNetworkImageView.class, String.class, ScaleTypeParser.class));
        list.add(new AttributeSetter("setPlaceHolder", "placeholder", NMYdNetworkImageView.class, String.class, ResourceDrawableLoader.class));
        list.add(new AttributeSetter("setCornerRadiusAll", "cornerRadiusAll", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusBottom", "showCornerRadiusBottom", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusLeft", "showCornerRadiusLeft", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusTop", "showCornerRadiusTop", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusRight", "showCornerRadiusRight", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusTopLeft", "cornerRadiusTopLeft", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusTopRight", "cornerRadiusTopRight", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusBottomLeft", "cornerRadiusBottomLeft", view, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusBottomRight", "cornerRadiusBottomRight", view, String.class, DrawableParser.class));
        return list;
    }

    private static List<AttributeSetter> imageSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setScaleType", "contentMode", NMYdImageView.class, String.class, ScaleTypeParser.class));
        return list;
    }

    private static List<AttributeSetter> gifSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setLoopCount", "loopCount", NMYdNetworkImageView.class, String.class, IntegerStringConverter.class));
        return list;
    }

    private static List<AttributeSetter> textSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        Class<?> view = NMYdTextView.class;
        list.add(new AttributeSetter("setFontSize", "fontSize", view, String.class, CompositeIntegerFunction.class));
        list.add(new AttributeSetter("setTextColor", "textColor", view, String.class, CompositeStringMapper.class));
        list.add(new AttributeSetter("setAlignment", "alignment", view, String.class, GravityMapper.class));
        list.add(new AttributeSetter("setMaxLines", "maxLines", view, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setFontStyle", "fontStyle", view, String.class, FontStyleParser.class));
        list.add(new AttributeSetter("setEllipsize", "lineBreakMode", view, String.class, EllipsizeMapper.class));
        list.add(new AttributeSetter("setLineSpacing", "lineSpacing", view, String.class, FloatAttribute.class));
        return list;
    }

    private static List<AttributeSetter> gallerySetters() {
        List<AttributeSetter> list = new ArrayList<>();
        Class<?> view = NMGalleryView.class;
        list.add(new AttributeSetter("setDirection", "direction", view, String.class, OrientationParser.class));
        list.add(new AttributeSetter("setCellSize", "itemSize", view, String.class, RangeParser.class));
        list.add(new AttributeSetter("setFooterSize", "footerSize", view, String.class, RangeParser.class));
        list.add(new AttributeSetter("setHeaderSize", "headerSize", view, String.class, RangeParser.class));
        list.add(new AttributeSetter("setCellId", "cellId", view, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setFooterId", "footerId", view, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setHeaderId", "headerId", view, String.class, IntegerStringConverter.class));
        return list;
    }

    private static List<AttributeSetter> flexboxSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        Class<?> view = NMYdFlexboxLayout.class;
        list.add(new AttributeSetter("setAlignItems", "alignItems", view, String.class, FlexAlignMapper.class));
        list.add(new AttributeSetter("setJustifyContent", "justifyContent", view, String.class, FlexAlignMapper2.class));
        list.add(new AttributeSetter("setFlexDirection", "flexDirection", view, String.class, FlexDirectionMapper.class));
        return list;
    }

    private static List<AttributeSetter> localFileSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        Class<?> view = NMLocalFileWebViewContainer.class;
        list.add(new AttributeSetter("setPath", "path", view, String.class, StringTransformer.class));
        list.add(new AttributeSetter("setZoom", "zoom", view, String.class, IntegerStringConverter.class));
        return list;
    }
}
