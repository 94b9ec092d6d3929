package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the discovery repository ({@link CardListModel}) over a channel news loader and
 * the card helper; ApplicationComponentImpl scopes it to one per graph.
 */
public final class DiscoveryRepositoryFactory implements TypedProvider<CardListModel> {
    public final Provider<CardRepoHelper> cardRepoHelperProvider;

    public DiscoveryRepositoryFactory(Provider<CardRepoHelper> cardRepoHelperProvider) {
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static DiscoveryRepositoryFactory create(Provider<CardRepoHelper> cardRepoHelperProvider) {
        return new DiscoveryRepositoryFactory(cardRepoHelperProvider);
    }

    @Override
    public CardListModel get() {
        return new CardListModel(new ChannelNewsLoader(), cardRepoHelperProvider.get());
    }
}
