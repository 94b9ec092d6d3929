/*
 * Class whose constructor takes a label string but keeps no state.
 */
package unnamed;

public class LabelHolder2 {

    public LabelHolder2(String label) {
    }
}
