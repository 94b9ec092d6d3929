/*
 * Callback that receives the KeywordSearchFragment whose search state has changed.
 */
package unnamed;

public interface KeywordSearchStateListener {
    void onStateChanged(KeywordSearchFragment fragment);
}
