package unnamed;

public class StringToIntegerRouter implements KeyedLookup<Integer> {

    public StringConverter<Integer> delegate;
    /** Colour literals ("#rrggbb"), tried second (as CompositeStringMapper). */
    public ColorValueParser fallbackMatcher = new ColorValueParser();
    /** Resource references ("@name", "@color\name"), tried first. */
    public ResourceRefResolver primaryMatcher = new ResourceRefResolver();

    /**
     * Resets delegate on every call. Primary is tried before fallback.
     */
    public boolean selectMatcher(String key) {
        delegate = null;
        // This is an identity comparison, so it matches only that exact instance, with no delegate
        // chosen.
        if (key == SourceSpec.EMPTY) {
            return true;
        }

        if (primaryMatcher.canApply(key)) {
            delegate = primaryMatcher;
            return true;
        }

        if (fallbackMatcher.canApply(key)) {
            delegate = fallbackMatcher;
            return true;
        }
        return false;
    }

    @Override
    public Integer apply(String to) {
        if (delegate != null) {
            return delegate.apply(to);
        }
        // With no matcher selected, the result is 0.
        return 0;
    }

    /** The names some parsers use for {@link #selectMatcher(String)}: picks the matcher for the key. */
    public boolean canApply(String key) {
        return selectMatcher(key);
    }

    public boolean isValid(String key) {
        return selectMatcher(key);
    }
}
