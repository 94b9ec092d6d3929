/*
 * Resolves a string to a raw resource id. canApply caches the lookup in value, and apply returns
 * that cached id while ignoring its argument.
 */
package unnamed;

public class IntValueParser implements StringConverter<Integer> {

    public Integer value;

    @Override
    public boolean canApply(String s) {
        value = ResourceIdHelper.getRawResourceId(ContextHolder4.getCurrentContext(), s);
        // A lookup that gives 0 means no such resource, so the string is not accepted.
        return value != 0;
    }

    @Override
    public Integer apply(String s) {
        return value;
    }

}
