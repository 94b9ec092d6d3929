package unnamed;

/**
 * Resolves a key written as an index to the element of the given array.
 */
public class ArrayIndexConverter<T> implements TemplateParser<T[], T> {

    public T[] values;

    /**
     * Returns null for non-numeric keys and out-of-range indexes. A null array throws inside the
     * try, so it also yields null.
     */
    @Override
    public T apply(String key) {
        try {
            int index = Integer.valueOf(key);
            if (index >= 0 && index < values.length) {
                return values[index];
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    @Override
    public void setSource(T[] values) {
        this.values = values;
    }

    /**
     * The key is ignored: this is true for any non-empty array.
     */
    @Override
    public boolean accepts(String key) {
        return values != null && values.length > 0;
    }
}
