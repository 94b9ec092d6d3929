/*
 * A shared mutable holder for one string value, reachable through INSTANCE and null until set.
 */
package unnamed;

public class StringHolder {
    public static final StringHolder INSTANCE = new StringHolder();

    public String value = null;
}
