/*
 * Holds two independent long counters that start at zero and grow by one on each matching
 * increment call. The two CounterSource arguments are not stored.
 */
package unnamed;

/**
 * Counts two kinds of events separately.
 */
public class DualEventCounter implements EventCounter {

    public long firstCount;
    public long secondCount;

    public DualEventCounter(CounterSource first, CounterSource second) {
        this.firstCount = 0L;
        this.secondCount = 0L;
    }

    public void incrementFirst() {
        ++firstCount;
    }

    public void incrementSecond() {
        ++secondCount;
    }
}
