/*
 * Maps flex alignment names to ints: flexStart 0, flexEnd 1, center 2, baseline 3, stretch 4. The
 * static map is filled on the first canApply call and shared by all instances.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 映射flex align
 */
public final class FlexAlignMapper implements StringConverter<Integer> {
    public static final Map<String, Integer> alignments = new HashMap<String, Integer>();

    @Override
    public final boolean canApply(final String key) {
        if (alignments.isEmpty()) {
            initAlignments();
        }
        return alignments.containsKey(key);
    }

    /**
     * apply does not fill the map, so before any canApply call it returns null even for "center";
     * an unknown key also returns null.
     */
    @Override
    public final Integer apply(final String value) {
        return alignments.get(value);
    }

    public final void initAlignments() {
        alignments.put("flexStart", 0);
        alignments.put("flexEnd", 1);
        alignments.put("center", 2);
        alignments.put("baseline", 3);
        alignments.put("stretch", 4);
    }
}
