package unnamed;

/**
 * Scroll events of the explore page's ExploreScrollView: each scroll step, the release of the
 * finger, and the gesture that closes the page (onBack).
 */
public interface ExploreScrollListener {
    void onScrollChanged(int left, int top, int oldLeft, int oldTop);

    void onTouchReleased();

    void onBack();
}
