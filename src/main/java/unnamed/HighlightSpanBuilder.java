/*
 * Styles the first occurrence of key inside text and returns it as a Spannable.
 */
package unnamed;

import android.text.style.CharacterStyle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class HighlightSpanBuilder {
    /**
     * A zero color or size skips that span, and a null styleSpan is skipped; size is in dip. For
     * text "hello world" and key "world", spans cover 6 to 11.
     */
    public static CharSequence highlight(@NonNull String text, @NonNull String key, CharacterStyle styleSpan, int color,
                                         int size) {
        text = text.replace(key, key);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int first = text.indexOf(key);
        if (color != 0) {
            ssb.setSpan(new ForegroundColorSpan(color), first, first + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (size != 0) {
            ssb.setSpan(new AbsoluteSizeSpan(size, true), first, first + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (styleSpan != null) {
            ssb.setSpan(styleSpan, first, first + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
