/*
 * Pair of strings set by the constructor and still publicly writable.
 */
package unnamed;

public final class StringPair {
    public String key;
    public String value;

    public StringPair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
