package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser.NewsItemBottomParser;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser.QuickNewsParser;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser.TitleViewParser;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.NewsItemBottom;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.QuickNewsTextViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The attribute setters of the news list's own text widgets for the layout engine (the title
 * with read state, the quick-news text group and its bottom bar), keyed by parser class as the
 * other registries are. An empty attribute name marks the setter that binds the item's data.
 */
public final class TextParserFactory {

    private final Map<Class, List<AttributeSetter>> viewHandlers = new HashMap<>();

    private TextParserFactory() {
        viewHandlers.put(TitleViewParser.class, titleViewSetters());
        viewHandlers.put(NewsItemBottomParser.class, newsItemBottomSetters());
        viewHandlers.put(QuickNewsParser.class, quickNewsSetters());
    }

    /** Built once, on first use (holder idiom). */
    private static final class Holder {
        static final TextParserFactory INSTANCE = new TextParserFactory();
    }

    public static TextParserFactory getInstance() {
        return Holder.INSTANCE;
    }

    public Map<Class, List<AttributeSetter>> getViewHandlers() {
        return viewHandlers;
    }

    private static List<AttributeSetter> titleViewSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("setData", "", ReadStateTitleView.class, String.class, TitleDataType.class));
        return list;
    }

    private static List<AttributeSetter> newsItemBottomSetters() {
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("bindData", "", NewsItemBottom.class, String.class, TextDataType.class));
        return list;
    }

    private static List<AttributeSetter> quickNewsSetters() {
        Class<?> view = QuickNewsTextViewGroup.class;
        List<AttributeSetter> list = new ArrayList<>();
        list.add(new AttributeSetter("bindData", "", view, String.class, TextDataType.class));
        list.add(new AttributeSetter("setCornerText", "cornerText", view, String.class, TextDataType.class));
        list.add(new AttributeSetter("setCornerTextColor", "cornerTextColor", view, String.class, StringToIntegerRouter.class));
        list.add(new AttributeSetter("setCornerTextSize", "cornerTextSize", view, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setFontStyle", "fontStyle", view, String.class, TextDataType.class));
        list.add(new AttributeSetter("setMaxLines", "maxLines", view, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setTextColor", "textColor", view, String.class, StringToIntegerRouter.class));
        list.add(new AttributeSetter("setTextSize", "textSize", view, String.class, IntegerStringConverter.class));
        list.add(new AttributeSetter("setClickable", "clickable", view, String.class, BooleanFunction.class));
        return list;
    }
}
