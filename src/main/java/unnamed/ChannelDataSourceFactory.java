package unnamed;

/**
 * Dagger factory of the channel's local card store (ChannelDataSource), shared by the channel repositories of AppComponent2.
 */
public final class ChannelDataSourceFactory implements TypedProvider<ChannelDataSource> {
    public static final ChannelDataSourceFactory INSTANCE = new ChannelDataSourceFactory();

    public static ChannelDataSourceFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ChannelDataSource. */
    @Override
    public ChannelDataSource get() {
        return new ChannelDataSource();
    }
}
