package unnamed;

/**
 * The value argument is never read, so any string, including null, is accepted.
 */
public class StringUtils2 {
    // Intentionally does nothing.
    public static final void apply(String value) {
    }
}
