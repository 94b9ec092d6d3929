package unnamed;

/**
 * A view holder of the article page's list (CommentListAdapter) that counts its ad's exposure
 * itself: the adapter tells it when its view is attached to and detached from the window.
 */
public interface AdExposureHolder {
    void onAdAttached();

    void onAdDetached();
}
