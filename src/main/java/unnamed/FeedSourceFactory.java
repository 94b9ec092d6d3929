package unnamed;

/**
 * Dagger factory of the application-wide ChannelNewsLoader.
 */
public final class FeedSourceFactory implements TypedProvider<ChannelNewsLoader> {
    public static final FeedSourceFactory INSTANCE = new FeedSourceFactory();

    public static FeedSourceFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ChannelNewsLoader. */
    @Override
    public ChannelNewsLoader get() {
        return new ChannelNewsLoader();
    }
}
