package unnamed;

/**
 * Dagger factory of the comic comment tab's paged comment source.
 */
public final class CommentPagingSourceFactory implements Factory<CommentPagingSource> {
    public final nv6<CommentDataSource> dataSourceProvider;

    public CommentPagingSourceFactory(nv6<CommentDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static CommentPagingSourceFactory create(nv6<CommentDataSource> dataSourceProvider) {
        return new CommentPagingSourceFactory(dataSourceProvider);
    }

    /** Builds a new CommentPagingSource on every get(), reading each provider in constructor order. */
    @Override
    public CommentPagingSource get() {
        return new CommentPagingSource(dataSourceProvider.get());
    }
}
