package unnamed;

/**
 * Dagger factory of the comic chapter loader (the comic chapter API) of the detail page.
 */
public final class ComicChapterLoaderFactory implements TypedProvider<ComicChapterLoader> {
    public static final ComicChapterLoaderFactory INSTANCE = new ComicChapterLoaderFactory();

    public static ComicChapterLoaderFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ComicChapterLoader. */
    @Override
    public ComicChapterLoader get() {
        return new ComicChapterLoader();
    }
}
