/*
 * Holds one global switch that is off by default; any code may read or change it.
 */
package unnamed;

public class FeatureFlags2 {

    public static boolean enabled = false;
}
