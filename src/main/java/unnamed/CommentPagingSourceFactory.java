package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the comic comment tab's paged comment source.
 */
public final class CommentPagingSourceFactory implements Factory<CommentPagingSource> {
    public final Provider<CommentDataSource> dataSourceProvider;

    public CommentPagingSourceFactory(Provider<CommentDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static CommentPagingSourceFactory create(Provider<CommentDataSource> dataSourceProvider) {
        return new CommentPagingSourceFactory(dataSourceProvider);
    }

    /** Builds a new CommentPagingSource on every get(), reading each provider in constructor order. */
    @Override
    public CommentPagingSource get() {
        return new CommentPagingSource(dataSourceProvider.get());
    }
}
