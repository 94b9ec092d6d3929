/*
 * Implementations put integer-keyed classes into the map the caller provides.
 */
package unnamed;

import java.util.Map;

public interface ItemTypeLoader {
    /**
     * @param map 需要添加的数据容器
     */
    void loadInto(Map<Integer, Class<? extends ResultListener5>> map);
}
