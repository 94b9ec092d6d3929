/*
 * Interface exposing one untyped value, with a nested empty Marker interface.
 */
package unnamed;

public interface ObjectHolder {

    public interface Marker {
    }

    Object getValue();
}
