package unnamed;

/**
 * Shows a news list's state around it: loading, empty, a message (e.g. "n new articles") and a tip.
 */
public interface NewsListStatusListener {
    void showLoading(boolean show);

    void showEmpty(boolean show);

    void showMessage(String message);

    void showTip(String tip);
}
