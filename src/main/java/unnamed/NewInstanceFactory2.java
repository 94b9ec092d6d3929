package unnamed;

/**
 * Dagger factory of the ChannelCardsFetcher that AppComponent2 hands to the channel repository (CardListRepository3).
 */
public final class NewInstanceFactory2 implements TypedProvider<ChannelCardsFetcher> {
    public static final NewInstanceFactory2 INSTANCE = new NewInstanceFactory2();

    public static NewInstanceFactory2 getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new ChannelCardsFetcher. */
    @Override
    public ChannelCardsFetcher get() {
        return new ChannelCardsFetcher();
    }
}
