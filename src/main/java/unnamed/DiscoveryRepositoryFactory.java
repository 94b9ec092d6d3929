package unnamed;

/**
 * Dagger factory of the discovery repository ({@link CardListModel}) over a channel news loader and
 * the card helper; ApplicationComponentImpl scopes it to one per graph.
 */
public final class DiscoveryRepositoryFactory implements TypedProvider<CardListModel> {
    public final nv6<CardRepoHelper> cardRepoHelperProvider;

    public DiscoveryRepositoryFactory(nv6<CardRepoHelper> cardRepoHelperProvider) {
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static DiscoveryRepositoryFactory create(nv6<CardRepoHelper> cardRepoHelperProvider) {
        return new DiscoveryRepositoryFactory(cardRepoHelperProvider);
    }

    @Override
    public CardListModel get() {
        return new CardListModel(new ChannelNewsLoader(), cardRepoHelperProvider.get());
    }
}
