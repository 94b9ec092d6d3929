package unnamed;

/**
 * The card-title formatting of TitleFormatter, under the name some card views use.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(String title) {
        return TitleFormatter.format(title);
    }
}
