package unnamed;

/**
 * The card-title formatting of TitleFormatter, under the name some card views use.
 */
public final class TitleTextFormatter {
    private TitleTextFormatter() {
    }

    public static String format(String title) {
        return TitleFormatter.format(title);
    }
}
