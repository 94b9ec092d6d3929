/*
 * A ByteSink that adds every count passed to add into total, which starts at zero.
 */
package unnamed;

public class TotalCounter implements ByteSink {
    public long total = 0;

    public void add(long n) {
        this.total += n;
    }
}
