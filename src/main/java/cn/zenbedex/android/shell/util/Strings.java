package cn.zenbedex.android.shell.util;

/**
 * The SDK keeps its string constants (vendor URIs, column and class names) in an encrypted form
 * and looks each one up through {@link #decrypt}. In this tree those tables were emptied at the
 * call sites, so the text reaches this method as it is and is handed back unchanged: nothing is
 * decoded here.
 */
public final class Strings {

    private Strings() {
    }

    /** Hands back {@code text} as given (empty in this tree); {@code key} and {@code salt} are not used. */
    public static String decrypt(String text, String key, String salt) {
        return text == null ? "" : text;
    }
}
