package unnamed;

/** Horizontal swipes on a SwipableWebView. */
public interface HorizontalSwipeListener {
    void onSwipeLeft();

    void onSwipeRight();
}
