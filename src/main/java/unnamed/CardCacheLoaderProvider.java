package unnamed;

/**
 * A shared provider, but each get() call builds a new CardCacheLoader.
 */
public final class CardCacheLoaderProvider implements tt6<CardCacheLoader> {
    public static final CardCacheLoaderProvider INSTANCE = new CardCacheLoaderProvider();

    public static CardCacheLoaderProvider getInstance() {
        return INSTANCE;
    }

    public static CardCacheLoader newCardCacheLoader() {
        return new CardCacheLoader();
    }

    @Override
    public CardCacheLoader get() {
        return newCardCacheLoader();
    }
}
