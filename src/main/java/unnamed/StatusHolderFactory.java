/*
 * Provider for StatusHolder: each get call builds a new instance through createStatusHolder. The
 * shared INSTANCE is the factory itself, not a cached holder.
 */
package unnamed;

public final class StatusHolderFactory implements TypedProvider<StatusHolder> {
    public static final StatusHolderFactory INSTANCE = new StatusHolderFactory();

    public static StatusHolder createStatusHolder() {
        return new StatusHolder();
    }

    @Override
    public StatusHolder get() {
        return createStatusHolder();
    }

    public static StatusHolderFactory getInstance() {
        return INSTANCE;
    }
}
