package unnamed;

/**
 * A pending vertical scroll of a list, as a start and an end scroll position (TransformListener
 * applies the difference on the list's next scroll callback, then resets it). Both start at 0, so
 * a fresh or reset state moves nothing.
 */
public class ScrollState {
    private double from;
    private double to;

    public double getFrom() {
        return from;
    }

    public double getTo() {
        return to;
    }

    public void reset() {
        from = 0;
        to = 0;
    }
}
