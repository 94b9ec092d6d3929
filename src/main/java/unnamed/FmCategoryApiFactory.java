package unnamed;

/**
 * Provides the FM category page's card loader: the FM categories of the app config
 * (CachedCardsLoader); each get() builds a new loader.
 */
public final class FmCategoryApiFactory implements TypedProvider<CachedCardsLoader> {
    public static FmCategoryApiFactory create() {
        return new FmCategoryApiFactory();
    }

    @Override
    public CachedCardsLoader get() {
        return new CachedCardsLoader();
    }
}
