/*
 * Callbacks for a channel's refresh end, page changes, and CommentPage items added or removed.
 */
package unnamed;

public interface ChannelEventListener {

    void onRefreshFinished();

    void onPageChanged(String pageName);

    void onItemAdded(CommentPage page);

    void onItemRemoved(CommentPage page);
}
