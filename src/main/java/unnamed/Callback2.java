/*
 * Single-method callback that receives a list fragment to inject into.
 */
package unnamed;

public interface Callback2 {
    void inject(OppoListFragment fragment);
}
