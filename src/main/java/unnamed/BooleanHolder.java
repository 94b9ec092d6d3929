/*
 * Mutable box for one boolean, so every holder of the same instance sees the others' changes.
 */
package unnamed;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
