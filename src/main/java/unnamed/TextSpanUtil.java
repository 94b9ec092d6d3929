package unnamed;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

/**
 * Turns card texts into styled text: toSpanned(text) reads the markup the server puts in a
 * text (tags, entities); toSpanned(text, start, end) sets a range of a plain text in bold (the
 * "title: " part of a Baike content line).
 */
public final class TextSpanUtil {
    private TextSpanUtil() {
    }

    public static CharSequence toSpanned(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text);
    }

    public static CharSequence toSpanned(String text, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        spannable.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
