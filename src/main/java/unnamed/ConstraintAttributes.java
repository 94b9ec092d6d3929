/*
 * Four constraint attribute names, each linking an edge to the same edge; asList makes the list
 * fixed-size.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ConstraintAttributes {
    public static final List<String> constraintAttributes = Arrays.asList("leftToLeft", "topToTop", "rightToRight", "bottomToBottom");
}
