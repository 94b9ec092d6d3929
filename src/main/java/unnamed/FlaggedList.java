/*
 * A list of items carrying one boolean flag that is fixed at construction.
 */
package unnamed;

import java.util.List;

public class FlaggedList<Item> extends BaseItemList<Item> {
    public final boolean enabled;

    public FlaggedList(List<Item> items, boolean enabled) {
        super(items);
        this.enabled = enabled;
    }
}
