/*
 * Declares state queries for the category list: refreshing, loading more, empty.
 */
package unnamed;

public interface XimaCategoryAllCallback {
    boolean isRefreshing();

    boolean isLoadingMore();

    boolean isEmpty();
}
