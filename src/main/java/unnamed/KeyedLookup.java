package unnamed;

/**
 * A value converter of the layout engine under the name some converters were written against;
 * it is the StringConverter (canApply, then apply) and adds nothing to it.
 *
 * @param <T> what the value converts to
 */
public interface KeyedLookup<T> extends StringConverter<T> {
}
