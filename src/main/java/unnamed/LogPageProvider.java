package unnamed;

/**
 * A screen that names its page for the action logs: cards on it report their clicks, likes and
 * stay times with this page type.
 */
public interface LogPageProvider {
    int getPageType();

    /** The page id and log page of the older reports are the same page type. */
    default int getPageId() {
        return getPageType();
    }

    default int getLogPage() {
        return getPageType();
    }
}
