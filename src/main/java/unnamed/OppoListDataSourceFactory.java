package unnamed;

/**
 * Dagger factory of the card list source behind the OPPO test list (OppoListFragment).
 */
public final class OppoListDataSourceFactory implements TypedProvider<CardListSource> {
    public static final OppoListDataSourceFactory INSTANCE = new OppoListDataSourceFactory();

    public static OppoListDataSourceFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new CardListSource. */
    @Override
    public CardListSource get() {
        return new CardListSource();
    }
}
