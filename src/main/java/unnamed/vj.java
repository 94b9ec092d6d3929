/*
 * Passes its Integer keyframes to its superclass; a() returns a new wi built from the inherited
 * field a.
 */
package unnamed;

import java.util.List;

public class vj extends ik<Integer, Integer> {
    public vj(List<tm<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> a() {
        return new wi(a);
    }
}
