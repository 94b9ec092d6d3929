/*
 * Builds a table that maps six parser classes to lists of AttributeSetter entries for their
 * widgets. Each create method returns a new one-entry list, and each entry gives a method name, an
 * empty string, a widget class, String as the parameter type and one further class.
 * registerBindings files the six lists under their parser classes. A nested holder class keeps one
 * shared registry, which getInstance returns.
 */
package unnamed;

import com.wellatro.nightmode_widget.NMGalleryView;
import com.wellatro.nightmode_widget.NMLocalFileWebViewContainer;
import com.wellatro.nightmode_widget.NMYdImageView;
import com.wellatro.nightmode_widget.NMYdNetworkImageView;
import com.wellatro.nightmode_widget.NMYdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import parser.NMGalleryViewParser;
import parser.NMGifViewParser;
import parser.NMImageViewParser;
import parser.NMLocalFileWebViewViewParser;
import parser.NMNetworkImageViewParser;
import parser.NMTextViewParser;

/**
 * Maps each parser class to the AttributeSetter list for its widget. The map is filled once, in the
 * constructor.
 */
public final class BindingRegistry {

    /**
     * A plain HashMap that is public and that getBindings returns as is, so any change made
     * through either one reaches every user of the registry.
     */
    public final Map<Class,List<AttributeSetter>> bindersByClass;

    public BindingRegistry() {
        bindersByClass = new HashMap<>();
        registerBindings();
    }

    /**
     * The JVM runs this static initializer on first use of the holder class, so the shared
     * registry is built lazily and class initialization makes that step thread-safe. The
     * constructor stays public, so separate registries can still be created.
     */
    public static class InstanceHolder {
        public static BindingRegistry instance;
        static {
            instance = new BindingRegistry();
        }

        public static BindingRegistry get() {
            return instance;
        }

    }

    public static BindingRegistry getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The gallery and local-file bindings share the setData method name and DataParser; they
     * differ only in the widget class.
     */
    public final List<AttributeSetter> createGalleryBindings() {
        List<AttributeSetter> bindings = new ArrayList<>();

        bindings.add(new AttributeSetter(
                "setData",
                "",
                NMGalleryView.class,
                String.class,
                DataParser.class
        ));

        return bindings;

    }

    /**
     * The gif and network-image bindings both target NMYdNetworkImageView through bindData; only
     * the last class, GifUrlAttribute here, tells them apart.
     */
    public final List<AttributeSetter> createGifBindings() {
        List<AttributeSetter> bindings = new ArrayList<>();

        bindings.add(new AttributeSetter(
                "bindData",
                "",
                NMYdNetworkImageView.class,
                String.class,
                GifUrlAttribute.class
        ));

        return bindings;

    }

    public final List<AttributeSetter> createImageBindings() {
        List<AttributeSetter> bindings = new ArrayList<>();

        bindings.add(new AttributeSetter(
                "bindData",
                "",
                NMYdImageView.class,
                String.class,
                ResourceDrawableLoader.class
        ));

        return bindings;

    }

    public final List<AttributeSetter> createLocalFileBindings() {
        List<AttributeSetter> bindings = new ArrayList<>();

        bindings.add(new AttributeSetter(
                "setData",
                "",
                NMLocalFileWebViewContainer.class,
                String.class,
                DataParser.class
        ));

        return bindings;

    }

    public final List<AttributeSetter> createNetworkImageBindings() {
        List<AttributeSetter> bindings = new ArrayList<>();

        bindings.add(new AttributeSetter(
                "bindData",
                "",
                NMYdNetworkImageView.class,
                String.class,
                NetworkImageBinderType.class
        ));

        return bindings;

    }

    public final List<AttributeSetter> createTextBindings() {
        List<AttributeSetter> bindings = new ArrayList<>();

        bindings.add(new AttributeSetter(
                "bindData",
                "",
                NMYdTextView.class,
                String.class,
                TextDataType.class
        ));

        return bindings;

    }


    /**
     * Each parser class gets its own list. Calling this again replaces the six entries with fresh
     * lists through HashMap.put rather than adding to them.
     */
    public final void registerBindings() {
        bindersByClass.put(
                NMLocalFileWebViewViewParser.class,
                createLocalFileBindings()
        );

        bindersByClass.put(
                NMNetworkImageViewParser.class,
                createNetworkImageBindings()
        );

        bindersByClass.put(
                NMGifViewParser.class,
                createGifBindings()
        );

        bindersByClass.put(
                NMGalleryViewParser.class,
                createGalleryBindings()
        );

        bindersByClass.put(
                NMTextViewParser.class,
                createTextBindings()
        );

        bindersByClass.put(
                NMImageViewParser.class,
                createImageBindings()
        );
    }

    public Map<Class,List<AttributeSetter>> getBindings() {
        return bindersByClass;
    }

}
