/*
 * Injection factory that assembles a ChannelListFetcher from six providers. get() pulls one value
 * from each provider on every call, passes them to ChannelComponentFactory.create and checks that
 * the result is not null. The static create builds the factory, provideInstance resolves the
 * providers, and proxyProvide assembles from values that are already resolved, so callers that
 * hold plain objects can skip the providers. Nothing is cached, so each get() asks every provider
 * again.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import javax.inject.Provider;

public final class ChannelModelFactory implements TypedProvider<ChannelListFetcher> {
    /**
     * All six providers are held unresolved and are queried only inside provideInstance, so no
     * binding is resolved until get() runs.
     */
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<ChannelPresenterProvider2> presenterProvider;
    public final Provider<ChannelApiSource> apiSourceProvider;
    public final Provider<ChannelNewsListSource> newsListSourceProvider;
    public final Provider<ChannelRemoteSource> remoteSourceProvider;
    public final Provider<CardRepoHelper> repoHelperProvider;

    public ChannelModelFactory(
            Provider<ChannelData> channelDataProvider,
            Provider<ChannelPresenterProvider2> presenterProvider,
            Provider<ChannelApiSource> apiSourceProvider,
            Provider<ChannelNewsListSource> newsListSourceProvider,
            Provider<ChannelRemoteSource> remoteSourceProvider,
            Provider<CardRepoHelper> repoHelperProvider) {
        this.channelDataProvider = channelDataProvider;
        this.presenterProvider = presenterProvider;
        this.apiSourceProvider = apiSourceProvider;
        this.newsListSourceProvider = newsListSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.repoHelperProvider = repoHelperProvider;
    }

    @Override
    public ChannelListFetcher get() {
        return provideInstance(channelDataProvider, presenterProvider, apiSourceProvider, newsListSourceProvider, remoteSourceProvider, repoHelperProvider);
    }

    public static ChannelModelFactory create(
            Provider<ChannelData> channelDataProvider,
            Provider<ChannelPresenterProvider2> presenterProvider,
            Provider<ChannelApiSource> apiSourceProvider,
            Provider<ChannelNewsListSource> newsListSourceProvider,
            Provider<ChannelRemoteSource> remoteSourceProvider,
            Provider<CardRepoHelper> repoHelperProvider) {
        return new ChannelModelFactory(channelDataProvider, presenterProvider, apiSourceProvider,
                 newsListSourceProvider, remoteSourceProvider, repoHelperProvider);
    }

    public static ChannelListFetcher provideInstance(
            Provider<ChannelData> channelDataProvider,
            Provider<ChannelPresenterProvider2> presenterProvider,
            Provider<ChannelApiSource> apiSourceProvider,
            Provider<ChannelNewsListSource> newsListSourceProvider,
            Provider<ChannelRemoteSource> remoteSourceProvider,
            Provider<CardRepoHelper> repoHelperProvider) {
        // The providers are resolved in argument order, channel data first and repo helper last; a
        // provider that throws stops the assembly before ChannelComponentFactory is reached.
        return proxyProvide(channelDataProvider.get(), presenterProvider.get(),
                apiSourceProvider.get(),
                newsListSourceProvider.get(), remoteSourceProvider.get(), repoHelperProvider.get()
        );
    }

    public static ChannelListFetcher proxyProvide(
            ChannelData channelData,
            ChannelPresenterProvider2 presenter,
            ChannelApiSource apiSource, ChannelNewsListSource newsListSource,
            ChannelRemoteSource remoteSource,
            CardRepoHelper repoHelper
    ) {
        ChannelListFetcher fetcher = ChannelComponentFactory.create(channelData, presenter, apiSource, newsListSource, remoteSource, repoHelper);
        // Only the assembled fetcher is checked. Null dependencies coming from the providers are
        // passed to ChannelComponentFactory without any check here.
        Preconditions4.requireNonNull(fetcher,
                "Cannot return null from a non-@Nullable @Provides method");
        return fetcher;
    }
}
