/*
 * Builds LockScreenChannelRepository instances from two providers, either through a factory object
 * whose get() resolves both providers or through static helpers that take the dependencies
 * directly.
 */
package com.wellatro.news.lockscreen.feed.data;

import javax.inject.Provider;
import unnamed.CardRepoHelper;
import unnamed.ChannelFeedRepository;
import unnamed.TypedProvider;

public final class LockScreenChannelRepository_Factory implements TypedProvider<LockScreenChannelRepository> {

    /**
     * Held unresolved; get() is called on each provider only when an instance is requested.
     */
    public final Provider<ChannelFeedRepository> remoteDataSourceProvider;
    public final Provider<CardRepoHelper> genericRepoHelperProvider;

    public LockScreenChannelRepository_Factory(
            Provider<ChannelFeedRepository> remoteDataSourceProvider,
            Provider<CardRepoHelper> genericRepoHelperProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.genericRepoHelperProvider = genericRepoHelperProvider;
    }

    public static LockScreenChannelRepository_Factory create(Provider<ChannelFeedRepository> remoteDataSourceProvider,
                                                             Provider<CardRepoHelper> genericRepoHelperProvider) {
        return new LockScreenChannelRepository_Factory(remoteDataSourceProvider, genericRepoHelperProvider);
    }

    /**
     * Static path for callers that already hold the resolved dependencies.
     */
    public static LockScreenChannelRepository newLockScreenChannelRepository(ChannelFeedRepository remoteDataSource, CardRepoHelper genericRepoHelper) {
        return new LockScreenChannelRepository(remoteDataSource, genericRepoHelper);
    }

    /**
     * Provider.get() is called for each dependency at this moment, in the order remote source then
     * helper.
     */
    public static LockScreenChannelRepository provideInstance(Provider<ChannelFeedRepository> remoteDataSourceProvider,
                                                              Provider<CardRepoHelper> genericRepoHelperProvider) {
        return new LockScreenChannelRepository(remoteDataSourceProvider.get(), genericRepoHelperProvider.get());
    }

    /**
     * No instance is stored, so each get() returns a new repository.
     */
    @Override
    public LockScreenChannelRepository get() {
        return provideInstance(remoteDataSourceProvider, genericRepoHelperProvider);
    }

}
