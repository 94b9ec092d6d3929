package unnamed;

import javax.inject.Provider;

/**
 * Builds the play-history list data source over the play history loader on each get().
 */
public final class ItemListDataSourceFactory implements TypedProvider<ItemListDataSource> {
    public final Provider<PlayHistoryLoader> loaderProvider;

    public ItemListDataSourceFactory(Provider<PlayHistoryLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    public static ItemListDataSourceFactory create(Provider<PlayHistoryLoader> loaderProvider) {
        return new ItemListDataSourceFactory(loaderProvider);
    }

    @Override
    public ItemListDataSource get() {
        return new ItemListDataSource(loaderProvider.get());
    }
}
