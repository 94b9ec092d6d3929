/*
 * Declares one method, inject, which receives a DiscoveryFragment to act on.
 */
package unnamed;

public interface DataCallback2 {
    void inject(DiscoveryFragment fragment);
}
