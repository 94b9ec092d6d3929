package unnamed;

/**
 * Dagger factory of the ChannelCacheReader that feeds the cached card list loader (CardListLoader5).
 */
public final class ChannelCacheReaderFactory implements TypedProvider<ChannelCacheReader> {
    public static final ChannelCacheReaderFactory INSTANCE = new ChannelCacheReaderFactory();

    public static ChannelCacheReaderFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ChannelCacheReader. */
    @Override
    public ChannelCacheReader get() {
        return new ChannelCacheReader();
    }
}
