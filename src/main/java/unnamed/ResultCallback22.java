/*
 * Single-method contract that takes a BoilPointListFragment to inject into.
 */
package unnamed;

public interface ResultCallback22 {
    void inject(BoilPointListFragment fragment);
}
