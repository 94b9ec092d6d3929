package unnamed;

/**
 * Dagger factory of the comment data source behind the comic comment tab.
 */
public final class CommentDataSourceFactory implements TypedProvider<CommentDataSource> {
    public static final CommentDataSourceFactory INSTANCE = new CommentDataSourceFactory();

    public static CommentDataSourceFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new CommentDataSource. */
    @Override
    public CommentDataSource get() {
        return new CommentDataSource();
    }
}
