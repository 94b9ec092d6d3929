/*
 * Fixed-size list of five shape attribute names; Arrays.asList rejects add and remove.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeAttributes {
    public static final List<String> shapeAttributeNames =
            Arrays.asList("bgColor", "bgShape", "cornerRadius", "borderWidth", "borderColor");
}
