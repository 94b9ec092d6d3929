package unnamed;

/**
 * Told when a scrolling view (or its layout manager) reaches an edge and could not consume the
 * whole scroll: how far it did scroll, whether vertically, the scroll that was asked for (dy, dx)
 * and the current fling velocity, signed in the direction of the unconsumed scroll.
 */
public interface OverScrollListener<T> {
    void onOverScrolled(T source, int scrolled, boolean vertical, int dy, int dx, int velocity);
}
