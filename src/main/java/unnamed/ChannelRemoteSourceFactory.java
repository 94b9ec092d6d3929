package unnamed;

/**
 * Dagger factory of {@link ChannelRemoteSource} (the offline channel news source): it needs
 * nothing, so one factory serves the whole graph and each get() builds a new source.
 */
public final class ChannelRemoteSourceFactory implements TypedProvider<ChannelRemoteSource> {
    public static final ChannelRemoteSourceFactory INSTANCE = new ChannelRemoteSourceFactory();

    public static ChannelRemoteSourceFactory getInstance() {
        return INSTANCE;
    }

    public static ChannelRemoteSourceFactory create() {
        return INSTANCE;
    }

    @Override
    public ChannelRemoteSource get() {
        return new ChannelRemoteSource();
    }
}
