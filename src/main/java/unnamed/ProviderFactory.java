/*
 * Builds a ChannelNewsPresenter from four injected providers. get() asks every provider again on
 * each call, so each call yields a new presenter built from whatever the providers return at that
 * moment.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory implements TypedProvider<ChannelNewsPresenter> {
    public final Provider<ChannelRefreshPolicy> blProvider;
    public final Provider<NewsListFetcher> blProvider2;
    public final Provider<ChannelDataSource> processorProvider;
    public final Provider<CardRepoHelper> processorProvider2;

    public ProviderFactory(Provider<ChannelRefreshPolicy> blProvider, Provider<NewsListFetcher> blProvider2, Provider<ChannelDataSource> processorProvider, Provider<CardRepoHelper> processorProvider2) {
        this.blProvider = blProvider;
        this.blProvider2 = blProvider2;
        this.processorProvider = processorProvider;
        this.processorProvider2 = processorProvider2;
    }

    /**
     * Only wraps the providers; nothing is resolved until get() or newInstance runs.
     */
    public static ProviderFactory create(Provider<ChannelRefreshPolicy> blProvider, Provider<NewsListFetcher> blProvider2, Provider<ChannelDataSource> processorProvider, Provider<CardRepoHelper> processorProvider2) {
        return new ProviderFactory(blProvider, blProvider2, processorProvider, processorProvider2);
    }

    public static ChannelNewsPresenter newInstance(Provider<ChannelRefreshPolicy> blProvider, Provider<NewsListFetcher> blProvider2, Provider<ChannelDataSource> processorProvider, Provider<CardRepoHelper> processorProvider2) {
        // The provided values go to the constructor in this fixed order, which its parameters must
        // match.
        return new ChannelNewsPresenter(blProvider.get(), blProvider2.get(), processorProvider.get(), processorProvider2.get());
    }

    @Override
    public ChannelNewsPresenter get() {
        return newInstance(this.blProvider, this.blProvider2, this.processorProvider, this.processorProvider2);
    }
}
