package unnamed;

/**
 * The activity around a news list fragment: it hears when the list view was created and when a
 * refresh starts and finishes (to show its own progress).
 */
public interface NewsListCallback {
    void onListViewCreated();

    void onRefreshStarted();

    void onRefreshFinished();
}
