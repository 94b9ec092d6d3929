/*
 * Holds one mutable string in a single shared instance; getInstance creates it on first use under
 * a class lock, and all later get and set calls act on that one instance.
 */
package unnamed;

public class SharedValue {

    public static SharedValue instance;

    public String value;

    public static SharedValue getInstance() {
        if (instance == null) {
            synchronized (SharedValue.class) {
                if (instance == null) {
                    instance = new SharedValue();
                }
            }
        }
        return instance;
    }

    public void setValue(String v) {
        value = v;
    }

    public String getValue() {
        return value;
    }
}
