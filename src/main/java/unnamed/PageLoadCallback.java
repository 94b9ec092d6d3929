/*
 * Callback that receives the FeedView produced by a page load.
 */
package unnamed;

public interface PageLoadCallback {
    void onResult(FeedView feedView);
}
