package unnamed;

import android.text.Html;
import android.text.TextUtils;

/**
 * A card title as the lists show it: the server's HTML entities and tags decoded to plain text,
 * line breaks and runs of white space turned into one space, and the ends trimmed. A null title
 * gives "".
 */
public final class TitleFormatter {
    private TitleFormatter() {
    }

    public static String format(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        String text = title;
        if (text.indexOf('&') >= 0 || text.indexOf('<') >= 0) {
            text = Html.fromHtml(text).toString();
        }
        return text.replaceAll("\\s+", " ").trim();
    }
}
