/*
 * SimpleEvent carrying one immutable name, set at construction and possibly null.
 */
package unnamed;

public class NamedEntry2 extends SimpleEvent {
    public final String name;

    public NamedEntry2(String str) {
        this.name = str;
    }
}
