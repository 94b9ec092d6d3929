package unnamed;

/**
 * The card-title formatting of TitleFormatter, under the name some card views use.
 */
public final class TextFormatUtils {
    private TextFormatUtils() {
    }

    public static String formatTitle(String title) {
        return TitleFormatter.format(title);
    }
}
