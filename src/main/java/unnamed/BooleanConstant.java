/*
 * ChainedHandler whose isSatisfied always returns the value field, which is set at construction
 * and can be changed later through that public field.
 */
package unnamed;

public final class BooleanConstant extends ChainedHandler {
    public boolean value;

    public BooleanConstant(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean isSatisfied() {
        return this.value;
    }
}
