package unnamed;

import java.util.HashMap;

/**
 * Utility class to keep the generic information at runtime.
 */
public class NestedIntMapTypeToken extends
        DanmuApi.GenericTypeRef<HashMap<Integer, HashMap<Integer, Integer>>> {

    /**
     * The superclass is an inner class of DanmuApi, so an enclosing instance must be given.
     */
    public NestedIntMapTypeToken(DanmuApi danmuApi) {
        danmuApi.super();
    }
}
