package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the album detail's AlbumTracksPager over the component's data source
 * (XimaDetailShowsComponent).
 */
public final class AlbumTracksPagerFactory implements TypedProvider<AlbumTracksPager> {
    public final Provider<AlbumTracksDataSource> dataSourceProvider;

    public AlbumTracksPagerFactory(Provider<AlbumTracksDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public AlbumTracksPager get() {
        return provideInstance(dataSourceProvider);
    }

    public static AlbumTracksPager provideInstance(Provider<AlbumTracksDataSource> dataSourceProvider) {
        return new AlbumTracksPager(dataSourceProvider.get());
    }

    public static AlbumTracksPagerFactory create(Provider<AlbumTracksDataSource> dataSourceProvider) {
        return new AlbumTracksPagerFactory(dataSourceProvider);
    }
}
