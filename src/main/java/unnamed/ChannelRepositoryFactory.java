package unnamed;

import javax.inject.Provider;

/**
 * Dagger-style factory of the keyword search page's card repository (KeywordComponent): each get()
 * builds a ChannelNewsListLoader2 from the request state and the keyword card helper.
 */
public final class ChannelRepositoryFactory implements TypedProvider<ChannelNewsListLoader2> {
    public final Provider<RequestState> requestStateProvider;
    public final Provider<CardRepoHelper> repoHelperProvider;

    public ChannelRepositoryFactory(Provider<RequestState> requestStateProvider, Provider<CardRepoHelper> repoHelperProvider) {
        this.requestStateProvider = requestStateProvider;
        this.repoHelperProvider = repoHelperProvider;
    }

    public static ChannelRepositoryFactory create(Provider<RequestState> requestStateProvider, Provider<CardRepoHelper> repoHelperProvider) {
        return new ChannelRepositoryFactory(requestStateProvider, repoHelperProvider);
    }

    public static ChannelNewsListLoader2 newInstance(Provider<RequestState> requestStateProvider, Provider<CardRepoHelper> repoHelperProvider) {
        return new ChannelNewsListLoader2(requestStateProvider.get(), repoHelperProvider.get());
    }

    @Override
    public ChannelNewsListLoader2 get() {
        return newInstance(requestStateProvider, repoHelperProvider);
    }
}
