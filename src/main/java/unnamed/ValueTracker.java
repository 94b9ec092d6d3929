/*
 * Tracks an int value, a one-shot pending flag and a running minimum.
 */
package unnamed;

public class ValueTracker {
    public int minValue;
    public int value;
    public boolean pending;

    public ValueTracker() {
        // minValue starts at Integer.MAX_VALUE, so the first tryLowerBound call always succeeds.
        this.minValue = Integer.MAX_VALUE;
        this.pending = true;
    }

    public void setValue(final int value) {
        this.value = value;
    }

    /**
     * Returns true only on the first call and false on every call after it.
     */
    public boolean consumePending() {
        if (pending) {
            pending = false;
            return true;
        } else {
            return false;
        }
    }

    public int getValue() {
        return value;
    }
    /**
     * Accepts min when it is not above the current minimum, ties included. With a minimum of 5, 5
     * and 3 succeed, while 7 returns false and keeps 5.
     */
    public boolean tryLowerBound(final int min) {
        if (this.minValue < min) {
            return false;
        } else {
            this.minValue = min;
            return true;
        }
    }
}
