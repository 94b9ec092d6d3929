/*
 * Applies only to the key "parent" and converts any value to 0.
 */
package unnamed;

public class ParentNodeFilter implements StringConverter<Integer> {
    @Override
    public boolean canApply(String key) {
        return "parent".equals(key);
    }

    @Override
    public Integer apply(String value) {
        return 0;
    }
}
