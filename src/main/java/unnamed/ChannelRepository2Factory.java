package unnamed;

/**
 * Dagger factory of the ChannelRepository2 binding: the wemedia channel repository, the one implementation.
 */
public final class ChannelRepository2Factory implements TypedProvider<ChannelRepository2> {
    public static final ChannelRepository2Factory INSTANCE = new ChannelRepository2Factory();

    public static ChannelRepository2Factory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new WemediaChannelRepository. */
    @Override
    public ChannelRepository2 get() {
        return new WemediaChannelRepository();
    }
}
