package unnamed;

/**
 * The direction of a swipe over the video player's gesture seek bar; NONE while it is not yet
 * clear or not along the bar.
 */
public enum SwipeDirection {
    NONE,
    LEFT,
    RIGHT,
    UP,
    DOWN
}
