package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.chameleon.parser.view.DashLineView;
import com.wellatro.chameleon.parser.view.DashLineViewParser;
import com.wellatro.chameleon.parser.view.ImageViewParser;
import com.wellatro.chameleon.parser.view.TextViewParser;
import com.wellatro.local.widget.GalleryView;
import com.wellatro.local.widget.GalleryViewParser;
import com.wellatro.local.widget.GifViewParser;
import com.wellatro.local.widget.LocalFileWebViewContainer;
import com.wellatro.local.widget.WebViewParser;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data-binding setters of the layout engine's stock parsers (label, image, dotted line,
 * gallery, gif, web view), keyed by parser class. They sit under the empty attribute name, which
 * is where BaseViewParser looks up the method that binds an item's data (MethodMapCache's
 * processors); the named attributes of these parsers are in LayoutAttributeRegistry and
 * WidgetSetterRegistry, and the night-mode parsers' bindings in BindingRegistry.
 */
public final class ProcessorRegistry {

    private final Map<Class, List<AttributeSetter>> processors = new HashMap<>();

    private ProcessorRegistry() {
        processors.put(TextViewParser.class, binding("bindData", TextView.class, TextDataType.class));
        processors.put(ImageViewParser.class, binding("bindData", ImageView.class, DrawableParser.class));
        processors.put(DashLineViewParser.class, binding("bindData", DashLineView.class, DrawableParser.class));
        processors.put(GalleryViewParser.class, binding("setData", GalleryView.class, DataParser.class));
        processors.put(GifViewParser.class, binding("bindData", YdNetworkImageView.class, GifUrlAttribute.class));
        processors.put(WebViewParser.class, binding("setData", LocalFileWebViewContainer.class, DataParser.class));
    }

    /** Built once, on first use (holder idiom). */
    private static final class Holder {
        static final ProcessorRegistry INSTANCE = new ProcessorRegistry();
    }

    public static ProcessorRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public Map<Class, List<AttributeSetter>> getProcessors() {
        return processors;
    }

    /** One data binding: the parser method taking (view, resolved value, converter). */
    private static List<AttributeSetter> binding(String method, Class<?> view, Class converter) {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter(method, "", view, String.class, converter));
        return list;
    }
}
