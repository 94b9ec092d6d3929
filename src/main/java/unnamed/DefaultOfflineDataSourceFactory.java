package unnamed;

/**
 * Dagger factory of the offline card source that the channel feed loader falls back to.
 */
public final class DefaultOfflineDataSourceFactory implements TypedProvider<DefaultOfflineDataSource> {
    public static final DefaultOfflineDataSourceFactory INSTANCE = new DefaultOfflineDataSourceFactory();

    public static DefaultOfflineDataSourceFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new DefaultOfflineDataSource. */
    @Override
    public DefaultOfflineDataSource get() {
        return new DefaultOfflineDataSource();
    }
}
