package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ShapeTypeMapper implements StringConverter<Integer> {

    public final static Map<String, Integer> shapeTypes = new HashMap<>();

    public final boolean containsShapeType(String shapeType) {
        if (shapeTypes.isEmpty()) {
            populateShapeTypes();
        }
        return shapeTypes.containsKey(shapeType);
    }

    @Override
    public final Integer apply(String shapeType) {
        // apply does not fill the map, so before any containsShapeType call it returns null;
        // unknown names also give null.
        return shapeTypes.get(shapeType);
    }

    public final void populateShapeTypes() {
        shapeTypes.put("rectangle", 0);
        shapeTypes.put("line", 2);
        shapeTypes.put("oval", 1);
        shapeTypes.put("ring", 3);
    }

    /** The converter check under the name the engine's parsers use. */
    @Override
    public boolean canApply(String value) {
        return containsShapeType(value);
    }
}
