/*
 * Interface declaring cancel and request(long n), shaped like a subscription handle.
 */
package unnamed;

public interface RequestHandle {
    void cancel();
    void request(long n);
}
