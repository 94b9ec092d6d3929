package unnamed;

/**
 * Dagger-style factory of the keyword search page's card repository (KeywordComponent): each get()
 * builds a ChannelNewsListLoader2 from the request state and the keyword card helper.
 */
public final class ChannelRepositoryFactory implements TypedProvider<ChannelNewsListLoader2> {
    public final nv6<RequestState> requestStateProvider;
    public final nv6<CardRepoHelper> repoHelperProvider;

    public ChannelRepositoryFactory(nv6<RequestState> requestStateProvider, nv6<CardRepoHelper> repoHelperProvider) {
        this.requestStateProvider = requestStateProvider;
        this.repoHelperProvider = repoHelperProvider;
    }

    public static ChannelRepositoryFactory create(nv6<RequestState> requestStateProvider, nv6<CardRepoHelper> repoHelperProvider) {
        return new ChannelRepositoryFactory(requestStateProvider, repoHelperProvider);
    }

    public static ChannelNewsListLoader2 newInstance(nv6<RequestState> requestStateProvider, nv6<CardRepoHelper> repoHelperProvider) {
        return new ChannelNewsListLoader2(requestStateProvider.get(), repoHelperProvider.get());
    }

    @Override
    public ChannelNewsListLoader2 get() {
        return newInstance(requestStateProvider, repoHelperProvider);
    }
}
