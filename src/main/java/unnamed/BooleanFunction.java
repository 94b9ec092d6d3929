package unnamed;

/**
 * Converter of the layout engine for the on/off attributes ("visibility", "included"): the
 * strings "true" and "false" (any case). BaseViewParser shows or hides the view by the result.
 */
public class BooleanFunction implements StringConverter<Boolean> {

    /** The name BaseViewParser uses for canApply. */
    public boolean accepts(String value) {
        return canApply(value);
    }

    @Override
    public boolean canApply(String value) {
        return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
    }

    @Override
    public Boolean apply(String value) {
        return Boolean.valueOf("true".equalsIgnoreCase(value));
    }
}
