package unnamed;

/**
 * Told by SwipableVerticalLinearLayout about the gestures it passes on while it scrolls
 * vertically: a horizontal swipe to either side and a double tap.
 */
public interface VerticalSwipeListener {
    void onSwipeLeft();

    void onSwipeRight();

    void onDoubleTap();
}
