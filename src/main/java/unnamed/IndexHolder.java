/*
 * Mutable box for one int index that callers can read and overwrite.
 */
package unnamed;

public class IndexHolder {

    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
