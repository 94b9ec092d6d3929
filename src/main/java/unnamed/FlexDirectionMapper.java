package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout-engine converter for a flexbox's "flexDirection": row, rowReverse, column and
 * columnReverse to FlexboxLayout's direction constants (0 to 3), named as FlexAlignMapper names
 * the align values.
 */
public final class FlexDirectionMapper implements StringConverter<Integer> {

    private static final Map<String, Integer> DIRECTIONS = new HashMap<>();

    static {
        DIRECTIONS.put("row", 0);
        DIRECTIONS.put("rowReverse", 1);
        DIRECTIONS.put("column", 2);
        DIRECTIONS.put("columnReverse", 3);
    }

    public boolean isKnown(String value) {
        return DIRECTIONS.containsKey(value);
    }

    public boolean canApply(String value) {
        return isKnown(value);
    }

    public Integer apply(String value) {
        return DIRECTIONS.get(value);
    }
}
