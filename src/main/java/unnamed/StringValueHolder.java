/*
 * Holds a single String value that can be set and read back.
 */
package unnamed;

public interface StringValueHolder {
    void setValue(String text);

    String getValue();
}
