package unnamed;

/**
 * The converter for text attributes of the layout engine (a text view's bound text, a divider's
 * shape or orientation name, a card's JSON): the text is taken as it is given. A missing value is
 * refused, so the view keeps what it showed.
 */
public class TextDataType implements StringConverter<String> {

    @Override
    public boolean canApply(String value) {
        return value != null;
    }

    /** The name some parsers use for {@link #canApply(String)}. */
    public boolean accepts(String value) {
        return canApply(value);
    }

    /** The name some parsers use for {@link #canApply(String)}. */
    public boolean canParse(String value) {
        return canApply(value);
    }

    @Override
    public String apply(String value) {
        return value;
    }
}
