/*
 * Holds one global, mutable static switch, which is false until set.
 */
package unnamed;

public final class FeatureFlags {
    public static boolean enabled;
}
