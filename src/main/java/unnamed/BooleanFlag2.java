/*
 * Holds one boolean, fixed at construction, which getFlag returns.
 */
package unnamed;

public class BooleanFlag2 extends PlaceholderBase {

    public final boolean flag;

    public BooleanFlag2(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
