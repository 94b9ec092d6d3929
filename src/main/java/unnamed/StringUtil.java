package unnamed;

import android.text.TextUtils;

/**
 * String checks of the theme cards.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** Not null and not empty. */
    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
