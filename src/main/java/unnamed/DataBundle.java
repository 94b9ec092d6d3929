/*
 * Holder for a key and its DataOwner plus optional name and pair lists; EMPTY has null owner and
 * key, and both lists stay null until set.
 */
package unnamed;

import java.util.List;

public class DataBundle {

    public static final DataBundle EMPTY = new DataBundle(null, null);
    public DataOwner owner;
    public List<String> names;
    public List<String[]> pairs;
    public String key;

    public DataBundle(DataOwner owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void setPairs(List<String[]> pairs) {
        this.pairs = pairs;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
