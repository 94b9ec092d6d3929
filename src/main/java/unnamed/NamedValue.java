/*
 * Holds one immutable string, set in the constructor and returned by getValue().
 */
package unnamed;

public class NamedValue extends PlaceholderBase {
    public final String value;

    public NamedValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
