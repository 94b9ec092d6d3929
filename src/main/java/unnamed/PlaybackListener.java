package unnamed;

/**
 * The two-level container of the hot-list channel as its inner page sees it: the page asks it to
 * close (setActive) or to open fully (clearState) once new data has arrived.
 */
public interface PlaybackListener {
    /** Closes the container; with reset, a running animation is dropped at once. */
    void setActive(boolean reset);

    /** Opens the container fully. */
    void clearState();
}
