/*
 * Single-method interface whose inject call receives a ReadingHistoryFragment.
 */
package unnamed;

public interface ResultCallback4 {
    void inject(ReadingHistoryFragment fragment);
}
