package unnamed;

/**
 * Dagger factory of the ChannelCardsFetcher that AppComponent2 hands to the channel repository (CardListRepository3).
 */
public final class ChannelCardsFetcher_Factory implements TypedProvider<ChannelCardsFetcher> {
    public static final ChannelCardsFetcher_Factory INSTANCE = new ChannelCardsFetcher_Factory();

    public static ChannelCardsFetcher_Factory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ChannelCardsFetcher. */
    @Override
    public ChannelCardsFetcher get() {
        return new ChannelCardsFetcher();
    }
}
