package unnamed;

/**
 * Dagger factory of the album detail's AlbumTracksPager over the component's data source
 * (XimaDetailShowsComponent).
 */
public final class AlbumTracksPagerFactory implements TypedProvider<AlbumTracksPager> {
    public final nv6<AlbumTracksDataSource> dataSourceProvider;

    public AlbumTracksPagerFactory(nv6<AlbumTracksDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public AlbumTracksPager get() {
        return provideInstance(dataSourceProvider);
    }

    public static AlbumTracksPager provideInstance(nv6<AlbumTracksDataSource> dataSourceProvider) {
        return new AlbumTracksPager(dataSourceProvider.get());
    }

    public static AlbumTracksPagerFactory create(nv6<AlbumTracksDataSource> dataSourceProvider) {
        return new AlbumTracksPagerFactory(dataSourceProvider);
    }
}
