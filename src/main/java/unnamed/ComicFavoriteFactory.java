package unnamed;

/**
 * Dagger factory of the comic favourites source that the favourite repository reads.
 */
public final class ComicFavoriteFactory implements TypedProvider<ComicFavoriteSource> {
    public static final ComicFavoriteFactory INSTANCE = new ComicFavoriteFactory();

    public static ComicFavoriteFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ComicFavoriteSource. */
    @Override
    public ComicFavoriteSource get() {
        return new ComicFavoriteSource();
    }
}
