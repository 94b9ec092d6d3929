/*
 * Card data holding one string, set once at construction and empty by default.
 */
package unnamed;

public class StringValue extends BaseCardData {
    public final String value;

    public StringValue() {
        this.value = "";
    }

    public StringValue(String value) {
        this.value = value;
    }
}
