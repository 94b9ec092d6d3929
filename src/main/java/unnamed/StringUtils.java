package unnamed;

import android.text.TextUtils;

/**
 * String checks the list views use.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
