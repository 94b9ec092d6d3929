/*
 * Interface with a single inject method that takes a TestNewsListFragment.
 */
package unnamed;

public interface EventHandler {

    void inject(TestNewsListFragment fragment);
}
