/*
 * Declares injection of dependencies into an FMStationFragment.
 */
package unnamed;

public interface ResultCallback25 {
    void inject(FMStationFragment context);
}
