/*
 * Holds a fixed-size list of flex layout property name strings as one shared constant.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FlexPropertyNames {

    public static final List<String> FLEX_PROPERTIES = Arrays.asList(
            "flexGrow",
            "flexShrink",
            "maxHeight",
            "minHeight",
            "maxWidth",
            "minHeight",
            "alignSelf"
    );

}
