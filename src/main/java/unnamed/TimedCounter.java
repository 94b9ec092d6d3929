/*
 * A count paired with a time in milliseconds.
 */
package unnamed;

public interface TimedCounter {
    long getTimeMillis();

    int getCount();
}
