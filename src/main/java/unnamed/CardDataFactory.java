package unnamed;

/**
 * Dagger factory of the CardLoader that the paging card loader wraps.
 */
public final class CardDataFactory implements TypedProvider<CardLoader> {
    public static final CardDataFactory INSTANCE = new CardDataFactory();

    public static CardDataFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new CardLoader. */
    @Override
    public CardLoader get() {
        return new CardLoader();
    }
}
