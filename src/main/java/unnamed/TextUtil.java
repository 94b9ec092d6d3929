/*
 * Null-safe text checks. isEqual treats two nulls as equal and one null as unequal, and uses
 * String.equals for two Strings.
 */
package unnamed;

public class TextUtil {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEqual(CharSequence str1, CharSequence str2) {
        if (str1 == str2) {
            return true;
        }
        if (str1 != null && str2 != null) {
            int length;
            if ((length = str1.length()) == str2.length()) {
                if (str1 instanceof String && str2 instanceof String) {
                    return str1.equals(str2);
                } else {
                    // Other CharSequence pairs of equal length are compared char by char, so a
                    // StringBuilder holding "ab" equals the String "ab".
                    for (int i = 0; i < length; i++) {
                        if (str1.charAt(i) != str2.charAt(i)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
