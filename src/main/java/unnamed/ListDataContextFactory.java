package unnamed;

public final class ListDataContextFactory implements Factory2<ListDataContext> {
    /**
     * Stateless singleton. Every get() asks the module for a context, and the result goes through
     * requireNonNull.
     */
    public static final ListDataContextFactory INSTANCE = new ListDataContextFactory();

    public static ListDataContextFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ListDataContext get() {
        return provide();
    }

    public static ListDataContext provide() {
        return provideNonNull();
    }

    public static ListDataContext provideNonNull() {
        return Preconditions2.requireNonNull(ListDataContextModule.provideListDataContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
