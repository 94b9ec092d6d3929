package unnamed;

/**
 * Dagger factory of {@link ChannelApiSource} (the file cache of channel lists): it needs
 * nothing, so one factory serves the whole graph and each get() builds a new source.
 */
public final class ChannelApiSourceFactory implements TypedProvider<ChannelApiSource> {
    public static final ChannelApiSourceFactory INSTANCE = new ChannelApiSourceFactory();

    public static ChannelApiSourceFactory getInstance() {
        return INSTANCE;
    }

    public static ChannelApiSourceFactory create() {
        return INSTANCE;
    }

    @Override
    public ChannelApiSource get() {
        return new ChannelApiSource();
    }
}
