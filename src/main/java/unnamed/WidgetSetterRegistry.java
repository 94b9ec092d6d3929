/*
 * Builds, once per instance, a table from six widget parser classes to lists of AttributeSetter
 * entries describing how each string attribute reaches a view. Each entry lists, in order, a
 * method name, an attribute key, the view class that owns the method, String.class as the raw
 * value type, and the class that converts the string. A shared instance lives in SingletonHolder,
 * and callers read the table through getSettersByView.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.local.widget.GalleryView;
import com.wellatro.local.widget.GalleryViewParser;
import com.wellatro.local.widget.GifViewParser;
import com.wellatro.local.widget.LocalFileWebViewContainer;
import com.wellatro.local.widget.LottieViewParser;
import com.wellatro.local.widget.NetworkImageViewParser;
import com.wellatro.local.widget.TextWithImageViewParser;
import com.wellatro.local.widget.WebViewParser;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each widget parser to the attribute setters it supports.
 */
public final class WidgetSetterRegistry {
    /**
     * Keyed by parser class, not by view class; filled once by the constructor and then handed to
     * callers as the same map object.
     */
    public final Map<Class, List<AttributeSetter>> settersByView = new HashMap<>();

    public WidgetSetterRegistry() {
        registerParsers();
    }

    /**
     * Returns the holder's instance, which the JVM creates when SingletonHolder is first
     * initialized; the public constructor can still make separate registries.
     */
    public static WidgetSetterRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Seven GalleryView entries: direction via OrientationParser, the three sizes via RangeParser,
     * and the cell, footer and header ids via IntegerStringConverter.
     */
    public final List<AttributeSetter> galleryViewSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setDirection", "direction", GalleryView.class, String.class, OrientationParser.class));
        list.add(new AttributeSetter("setCellSize", "itemSize", GalleryView.class, String.class, RangeParser.class));
        list.add(new AttributeSetter("setFooterSize", "footerSize", GalleryView.class, String.class, RangeParser.class));
        list.add(new AttributeSetter("setHeaderSize", "headerSize", GalleryView.class, String.class, RangeParser.class));
        list.add(new AttributeSetter("setCellId", "cellId", GalleryView.class, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setFooterId", "footerId", GalleryView.class, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setHeaderId", "headerId", GalleryView.class, String.class, IntegerStringConverter.class));
        return list;
    }

    /**
     * Its single entry targets YdNetworkImageView, the same view class as the network image list,
     * and converts loopCount with IntegerStringConverter.
     */
    public final List<AttributeSetter> gifViewSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setLoopCount", "loopCount", YdNetworkImageView.class, String.class, IntegerStringConverter.class));
        return list;
    }

    /**
     * rawRes goes through IntValueParser, url through NetworkImageBinderType, and both progress
     * and scale through FloatAttribute.
     */
    public final List<AttributeSetter> lottieViewSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setAnimationRes", "rawRes", LottieAnimationView.class, String.class, IntValueParser.class));
        list.add(new AttributeSetter("setAnimationUrl", "url", LottieAnimationView.class, String.class, NetworkImageBinderType.class));
        list.add(new AttributeSetter("setInitialProgress", "progress", LottieAnimationView.class, String.class, FloatAttribute.class));
        list.add(new AttributeSetter("setScale", "scale", LottieAnimationView.class, String.class, FloatAttribute.class));
        return list;
    }

    /**
     * Eleven entries on YdNetworkImageView; contentMode uses ScaleTypeParser and the other ten,
     * placeholder and every corner-radius key, use DrawableParser.
     */
    public final List<AttributeSetter> networkImageViewSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setScaleType", "contentMode", YdNetworkImageView.class, String.class, ScaleTypeParser.class));
        list.add(new AttributeSetter("setPlaceHolder", "placeholder", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusAll", "cornerRadiusAll", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusBottom", "showCornerRadiusBottom", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusLeft", "showCornerRadiusLeft", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusTop", "showCornerRadiusTop", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setShowCornerRadiusRight", "showCornerRadiusRight", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusTopLeft", "cornerRadiusTopLeft", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusTopRight", "cornerRadiusTopRight", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusBottomLeft", "cornerRadiusBottomLeft", YdNetworkImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setCornerRadiusBottomRight", "cornerRadiusBottomRight", YdNetworkImageView.class, String.class, DrawableParser.class));
        return list;
    }

    /**
     * Eleven entries; the six size and padding keys (imageHeight, imageWidth, textHeight,
     * textWidth, textSize, innerPadding) share CompositeIntegerFunction, and each remaining key
     * has its own converter.
     */
    public final List<AttributeSetter> textWithImageViewSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setImageHeight", "imageHeight", TextWithImageView.class, String.class, CompositeIntegerFunction.class));
        list.add(new AttributeSetter("setImageWidth", "imageWidth", TextWithImageView.class, String.class, CompositeIntegerFunction.class));
        list.add(new AttributeSetter("setTextHeight", "textHeight", TextWithImageView.class, String.class, CompositeIntegerFunction.class));
        list.add(new AttributeSetter("setTextWidth", "textWidth", TextWithImageView.class, String.class, CompositeIntegerFunction.class));
        list.add(new AttributeSetter("setImage", "image", TextWithImageView.class, String.class, DrawableParser.class));
        list.add(new AttributeSetter("setImageScaleType", "imageContentMode", TextWithImageView.class, String.class, ScaleTypeParser.class));
        list.add(new AttributeSetter("setText", "text", TextWithImageView.class, String.class, TextDataType.class));
        list.add(new AttributeSetter("setTextColor", "textColor", TextWithImageView.class, String.class, StringToIntegerRouter.class));
        list.add(new AttributeSetter("setTextSize", "textSize", TextWithImageView.class, String.class, CompositeIntegerFunction.class));
        list.add(new AttributeSetter("setInnerPadding", "innerPadding", TextWithImageView.class, String.class, CompositeIntegerFunction.class));
        list.add(new AttributeSetter("setPosition", "imagePosition", TextWithImageView.class, String.class, PositionParser.class));
        return list;
    }

    /**
     * The view class here is LocalFileWebViewContainer while the map key is WebViewParser; path
     * goes through StringTransformer and zoom through IntegerStringConverter.
     */
    public final List<AttributeSetter> webViewSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setPath", "path", LocalFileWebViewContainer.class, String.class, StringTransformer.class));
        list.add(new AttributeSetter("setZoom", "zoom", LocalFileWebViewContainer.class, String.class, IntegerStringConverter.class));
        return list;
    }

    /**
     * Each call builds fresh lists; the six keys are distinct, so no entry overwrites another, but
     * a second call would replace every list with a new one.
     */
    public final void registerParsers() {
        settersByView.put(WebViewParser.class, webViewSetters());
        settersByView.put(GalleryViewParser.class, galleryViewSetters());
        settersByView.put(LottieViewParser.class, lottieViewSetters());
        settersByView.put(TextWithImageViewParser.class, textWithImageViewSetters());
        settersByView.put(NetworkImageViewParser.class, networkImageViewSetters());
        settersByView.put(GifViewParser.class, gifViewSetters());
    }

    /**
     * Returns the field itself, so a caller's change is seen by every other user of the same
     * registry.
     */
    public Map<Class, List<AttributeSetter>> getSettersByView() {
        return settersByView;
    }

    /**
     * Holder for the shared registry; its instance is built during this class's initialization,
     * which first happens on the first use of SingletonHolder, such as a getInstance call.
     */
    public static class SingletonHolder {
        public static WidgetSetterRegistry instance = new WidgetSetterRegistry();

        public static WidgetSetterRegistry getInstance() {
            return instance;
        }
    }
}
