package unnamed;

import java.util.List;

/**
 * What a list's cache held when it was read: the items, and a flag that the data source sets
 * (the same pair as {@link FlaggedList}, under the name the refresh presenters read it by).
 */
public class CacheResult<Item> extends FlaggedList<Item> {

    public CacheResult(List<Item> items, boolean enabled) {
        super(items, enabled);
    }
}
