/*
 * Declares a single operation, inject, that takes a CityFragment.
 */
package unnamed;

public interface ResultCallback3 {
    public void inject(CityFragment city);
}
