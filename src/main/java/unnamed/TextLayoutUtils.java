package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public class TextLayoutUtils {

    /**
     * 测量 TextView 的高度.
     * @param textView 需要测量的 TextView
     * @param line 行数
     * @param width 宽度
     * @return 测量之后的高度
     */
    public static int measureTextHeight(@NonNull TextView textView, int line, int width) {
        // This changes the given view's maxLines, and the change stays after measuring.
        textView.setMaxLines(line);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // With UNSPECIFIED height the view reports its full text height, limited only by maxLines.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        textView.measure(widthSpec, heightSpec);

        return textView.getMeasuredHeight();
    }

    /**
     * Ellipsize the str if it exceeds "autoWrapNumber". cjk char occupies 2 length while non-cjk
     * chars count one.
     *
     * @param str   - the String to ellipsize
     * @param autoWrapNumber - the limit number to ellipsize
     */
    public static String ellipsize(String str, int autoWrapNumber) {

        // Treat null as empty string.
        if (str == null) str = "";

        if (autoWrapNumber <= 0) {
            return str;
        }

        char[] cs = str.toCharArray();
        int length = 0;
        int maxIndex = 0;
        for (int i = 0; i < cs.length; i++) {
            if (isCjkChar(cs[i])) {
                length += 2;
            } else {
                length += 1;
            }

            if (length > (autoWrapNumber << 1)) {
                break;
            }
            maxIndex = i;
        }

        // Turns the last kept index into a count. For an empty string the count becomes 1, which
        // fails the length check, so "" comes back unchanged.
        maxIndex++;
        if (maxIndex <= str.length()) {
            str = str.substring(0, maxIndex);
        }

        // The "..." is added on top of the limit and only when characters were dropped.
        if (str.length() < cs.length) {
            str += "...";
        }

        return str;
    }

    /**
     * Punctuation and full-width forms also count as wide characters here.
     */
    public static boolean isCjkChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) ||
                (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) ||
                (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) ||
                (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) ||
                (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) ||
                (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) ||
                (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION);
    }

}
