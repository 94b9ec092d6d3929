/*
 * Converts a spec string to an Integer in two steps. canApply picks a parser, trying
 * SecondaryResolver before DimensionValueParser, and stores it in delegate. apply then uses
 * whatever canApply last chose, so the two must be called in that order.
 */
package unnamed;

public class CompositeIntegerFunction implements StringConverter<Integer> {
    public DimensionValueParser primaryFunction = new DimensionValueParser();
    public SecondaryResolver secondaryFunction = new SecondaryResolver();
    public StringConverter<Integer> delegate;

    @Override
    public boolean canApply(String realSpecText) {
        delegate = null;
        // This is an identity check, so only the SourceSpec.EMPTY instance itself is accepted
        // without a delegate, which makes apply return 0.
        if (realSpecText == SourceSpec.EMPTY) {
            return true;
        }
        if (secondaryFunction.isValid(realSpecText)) {
            delegate = secondaryFunction;
        } else if (primaryFunction.isValid(realSpecText)) {
            delegate = primaryFunction;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public Integer apply(String dimenText) {
        if (delegate != null) {
            return delegate.apply(dimenText);
        }
        return 0;
    }
}
