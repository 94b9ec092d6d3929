package unnamed;

/**
 * Dagger factory of the album detail's AlbumTracksDataSource (XimaDetailShowsComponent): a new,
 * stateless source on every get().
 */
public final class AlbumTracksDataSourceFactory implements TypedProvider<AlbumTracksDataSource> {
    public static final AlbumTracksDataSourceFactory INSTANCE = new AlbumTracksDataSourceFactory();

    @Override
    public AlbumTracksDataSource get() {
        return provideInstance();
    }

    public static AlbumTracksDataSource provideInstance() {
        return new AlbumTracksDataSource();
    }

    public static AlbumTracksDataSourceFactory getInstance() {
        return INSTANCE;
    }
}
