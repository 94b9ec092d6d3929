/*
 * Declares one method, inject, which receives a VideoChannelFragment.
 */
package unnamed;

public interface DataCallback3 {
    void inject(VideoChannelFragment fragment);
}
