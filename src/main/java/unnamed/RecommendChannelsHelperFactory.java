package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the keyword page's recommended-channel repository (KeywordComponent,
 * KeywordChannelComponent): every get() builds a new RecommendChannelsHelper over the loader the
 * provider gives at that moment. Nothing is cached here.
 */
public final class RecommendChannelsHelperFactory implements Factory<RecommendChannelsHelper> {
    public final Provider<RecommendChannelLoader> dataSourceProvider;

    public RecommendChannelsHelperFactory(Provider<RecommendChannelLoader> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static RecommendChannelsHelperFactory create(Provider<RecommendChannelLoader> dataSourceProvider) {
        return new RecommendChannelsHelperFactory(dataSourceProvider);
    }

    public static RecommendChannelsHelper newInstance(Provider<RecommendChannelLoader> dataSourceProvider) {
        return new RecommendChannelsHelper(dataSourceProvider.get());
    }

    @Override
    public RecommendChannelsHelper get() {
        return newInstance(dataSourceProvider);
    }
}
