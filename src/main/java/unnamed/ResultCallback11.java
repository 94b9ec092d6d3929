/*
 * Declares a single inject method taking a DailyThemeFragment.
 */
package unnamed;

public interface ResultCallback11 {
    void inject(DailyThemeFragment fragment);
}
