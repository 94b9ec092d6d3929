/*
 * Declares a single method taking a ThemeDiscoverListFragment as its argument.
 */
package unnamed;

public interface EventListener {

  void inject(ThemeDiscoverListFragment publisher);

}
