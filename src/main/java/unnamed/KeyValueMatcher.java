/*
 * Decides whether a string key paired with an int value matches.
 */
package unnamed;

public interface KeyValueMatcher {
    boolean matches(String key, int value);
}
