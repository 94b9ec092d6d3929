package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import parser.NMBaseViewParser;

/**
 * The layout engine's setter for the shape backgrounds of the night-mode views: a view's
 * "background" attribute goes through {@link ViewBackgroundStyler}, which builds the shape drawable
 * with its day and night colors. Keyed by parser class as the other registries are; the key is the
 * night-mode base parser, so every night-mode view parser has it.
 */
public final class ShapeParserFactory {

    private final Map<Class, List<AttributeSetter>> parserMap = new HashMap<>();

    private ShapeParserFactory() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setBackground", "background", View.class, String.class, ViewBackgroundStyler.class));
        parserMap.put(NMBaseViewParser.class, list);
    }

    /** Built once, on first use (holder idiom). */
    private static final class Holder {
        static final ShapeParserFactory INSTANCE = new ShapeParserFactory();
    }

    public static ShapeParserFactory getInstance() {
        return Holder.INSTANCE;
    }

    public Map<Class, List<AttributeSetter>> getParserMap() {
        return parserMap;
    }
}
