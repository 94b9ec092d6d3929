/*
 * Fixed list naming six layout properties: height, width and four margins.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class LayoutPropertyNames {
    public static final List<String> layoutPropertyNames = Arrays.asList("height", "width", "marginLeft", "marginTop", "marginRight", "marginBottom");
}
