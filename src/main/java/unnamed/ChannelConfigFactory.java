package unnamed;

/**
 * Dagger factory of the refresh policy (ChannelRefreshPolicy) of the channel news presenter.
 */
public final class ChannelConfigFactory implements TypedProvider<ChannelRefreshPolicy> {
    public static final ChannelConfigFactory INSTANCE = new ChannelConfigFactory();

    public static ChannelConfigFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ChannelRefreshPolicy. */
    @Override
    public ChannelRefreshPolicy get() {
        return new ChannelRefreshPolicy();
    }
}
