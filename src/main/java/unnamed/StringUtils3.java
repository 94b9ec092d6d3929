package unnamed;

import android.text.TextUtils;

/**
 * Small string checks used by the skin and session code.
 */
public final class StringUtils3 {

    private StringUtils3() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** Equal strings, two nulls included. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** A value worth keeping: not null, not empty and not only blanks. */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    /** Whether skin is one of the built-in skins (not a plug-in festival skin). */
    public static boolean isNormalSkin(String skin) {
        return SkinRepository.isNormalSkin(skin);
    }
}
