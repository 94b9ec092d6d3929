package unnamed;

/**
 * Builds the play-history list data source over the play history loader on each get().
 */
public final class ItemListDataSourceFactory implements TypedProvider<ItemListDataSource> {
    public final nv6<PlayHistoryLoader> loaderProvider;

    public ItemListDataSourceFactory(nv6<PlayHistoryLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    public static ItemListDataSourceFactory create(nv6<PlayHistoryLoader> loaderProvider) {
        return new ItemListDataSourceFactory(loaderProvider);
    }

    @Override
    public ItemListDataSource get() {
        return new ItemListDataSource(loaderProvider.get());
    }
}
