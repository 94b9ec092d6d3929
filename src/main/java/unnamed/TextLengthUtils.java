/*
 * Measures and truncates strings by display width. Any char with a code above 255 counts as two
 * units and every other char as one.
 */
package unnamed;

import android.text.TextUtils;

public class TextLengthUtils {

    public static int getDisplayLength(String s) {
        if (TextUtils.isEmpty(s))
            return 0;
        char[] temp = s.toCharArray();
        int n = temp.length;
        int res = 0;
        for (char c : temp) {
            // For example "ab中" gives 1 + 1 + 2 = 4. The count is per UTF-16 char, so a surrogate
            // pair counts as 4.
            if (c > 255) {
                res += 2;
            } else {
                res += 1;
            }
        }
        return res;
    }

    public static int getDisplayLength(CharSequence s) {
        if (TextUtils.isEmpty(s))
            return 0;
        int n = s.length();
        int res = 0;
        for (int i = 0; i < n; i++) {
            if (s.charAt(i) > 255) {
                res += 2;
            } else {
                res += 1;
            }
        }

        return res;
    }

    /**
     * Copies chars while the running width stays within width and stops at the first char that
     * would exceed it. For "ab中文" with width 3, the widths run 1, 2, then 4, so the loop stops at
     * index 2 and keeps "ab". A null s throws NullPointerException.
     */
    public static String truncateToWidth(String s, int width, boolean appendTruncateSignal) {
        char[] temp = s.toCharArray();
        char[] resChars = new char[width + 1];
        int totalWidth = 0;
        int i = 0;
        for (i = 0; i < temp.length; i++) {
            if (temp[i] > 255) {
                totalWidth += 2;
            } else {
                totalWidth += 1;
            }

            if (totalWidth > width) {
                break;
            }
            resChars[i] = temp[i];
        }
        // trim removes the unfilled '\0' slots at the end of resChars, along with any leading or
        // trailing spaces.
        String result = new String(resChars).trim();
        // i is below the length only when the loop broke early, so "..." is added only on real
        // truncation. The result can then be 3 wider than width.
        if (i < temp.length && appendTruncateSignal) {
            result += "...";
        }
        return result;
    }
}
