package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Text of outside search results (the 360 search card): titles and summaries come as HTML
 * fragments whose matched words are wrapped in tags, so they are shown as styled text.
 */
public final class SearchTextUtil {
    private SearchTextUtil() {
    }

    /** The fragment as styled text; null or empty gives an empty text. */
    public static CharSequence format(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        Spanned spanned = Html.fromHtml(html);
        return spanned;
    }
}
