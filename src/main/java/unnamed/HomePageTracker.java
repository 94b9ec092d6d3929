package unnamed;

/**
 * Remembers which page of the home screen is showing (1 = the feed, set when the home screen is
 * created), for the statistics that are sent with the page.
 */
public final class HomePageTracker {

    private static volatile int page;

    private HomePageTracker() {
    }

    public static void setPage(int currentPage) {
        page = currentPage;
    }
}
