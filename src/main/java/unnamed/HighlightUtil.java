package unnamed;

import android.text.Html;
import android.text.TextUtils;

/**
 * A plain card title (one without hyperlinks, see HyperLinkText for those) as the title view
 * shows it: HTML entities and markup that the server puts in titles (a highlighted word, for
 * example) are rendered, while the title's own line breaks are kept, since ReadStateTitleView
 * inserts one to keep the last characters together. A null title gives "".
 */
public final class HighlightUtil {
    private HighlightUtil() {
    }

    public static CharSequence buildHighlightedTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        if (title.indexOf('&') < 0 && title.indexOf('<') < 0) {
            return title;
        }
        return Html.fromHtml(title.replace("\n", "<br>"));
    }
}
