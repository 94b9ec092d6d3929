package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FlexAlignMapper2 implements StringConverter<Integer> {
    public static final Map<String, Integer> alignValues = new HashMap<>();

    @Override
    public final boolean canApply(String key) {
        // The shared static map is filled lazily by containsKey. Calling apply before any
        // containsKey finds an empty map and returns null.
        if (alignValues.isEmpty()) {
            populate();
        }
        return alignValues.containsKey(key);
    }

    @Override
    public final Integer apply(String key) {
        return alignValues.get(key);
    }

    public final void populate() {
        alignValues.put("flexStart", 0);
        alignValues.put("flexEnd", 1);
        alignValues.put("center", 2);
        alignValues.put("spaceBetween", 3);
        alignValues.put("spaceAround", 4);
    }
}
