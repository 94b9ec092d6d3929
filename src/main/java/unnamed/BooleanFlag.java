/*
 * Mutable holder for one public boolean that getEnabled returns unchanged.
 */
package unnamed;

public class BooleanFlag {

    public boolean flag;

    public BooleanFlag(boolean f) {
        this.flag = f;
    }

    public boolean getEnabled() {
        return this.flag;
    }
}
