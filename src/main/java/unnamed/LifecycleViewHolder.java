package unnamed;

/**
 * A view holder of the article page's list (CommentListAdapter) that starts and stops its own
 * work (players, timers, subscriptions) while its view is attached to the window.
 */
public interface LifecycleViewHolder {
    void onAttach();

    void onDetach();
}
