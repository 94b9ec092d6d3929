package unnamed;

/**
 * Provides the Migu TV channel list's remote source (DaggerMiguTvComponent). The source needs
 * nothing, so each get() builds a new one; the component caches it (DoubleCheck).
 */
public final class MiguTvDataSource_Factory implements TypedProvider<ChannelCardListSource> {
    public static final MiguTvDataSource_Factory INSTANCE = new MiguTvDataSource_Factory();

    @Override
    public ChannelCardListSource get() {
        return new ChannelCardListSource();
    }

    public static MiguTvDataSource_Factory create() {
        return INSTANCE;
    }
}
