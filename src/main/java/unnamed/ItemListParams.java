/*
 * Parameter object carrying an enabled flag, a list of ids and whether the data comes from cache;
 * the two shorter constructors fill in defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemListParams extends BaseCardData {
    public boolean enabled;
    public List<String> ids;
    public boolean fromCache;

    public ItemListParams(boolean enabled, List<String> ids) {
        this(enabled, ids, false);
    }

    /**
     * Builds the cached case with a new empty id list and fromCache set to true, whatever the
     * second argument is.
     */
    public ItemListParams(boolean enabled, boolean v) {
        this(enabled, new ArrayList<String>(), true);
    }

    public ItemListParams(boolean enabled, List<String> ids, boolean fromCache) {
        this.enabled = enabled;
        this.ids = ids;
        this.fromCache = fromCache;
    }
}
