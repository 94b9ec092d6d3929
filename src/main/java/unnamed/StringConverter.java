package unnamed;

/**
 * A converter of the layout engine: turns an attribute's string value from a layout description
 * into what a view setter takes. The engine hands an instance of the class registered for the
 * attribute (see {@link AttributeSetter}) to the parser method, which asks canApply first and
 * then applies it.
 *
 * @param <T> what the value converts to
 */
public interface StringConverter<T> {

    /** Whether the value is one this converter understands. */
    boolean canApply(String value);

    /** The converted value; call only where canApply said yes. */
    T apply(String value);
}
