package unnamed;

/**
 * The card-title formatting of TitleFormatter, under the name some card views and headers use.
 */
public final class TextFormatUtil {
    private TextFormatUtil() {
    }

    public static String formatTitle(String title) {
        return TitleFormatter.format(title);
    }

    public static String formatText(String text) {
        return TitleFormatter.format(text);
    }
}
