/*
 * Mutable pair of strings with getters and setters.
 */
package unnamed;

public class KeyValuePair {
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Key "a" and value "b" give "a=b"; a null field prints as "null".
        return key + "=" + value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
