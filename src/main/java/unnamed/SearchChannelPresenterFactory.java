package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

/**
 * Dagger-style factory of the keyword search page's presenter (KeywordComponent): each get() builds
 * a SearchChannelPresenter from the keyword data, the refresh presenter, the ref-count/release use
 * cases, the channel config repository and the scroll tracker.
 */
public final class SearchChannelPresenterFactory implements TypedProvider<SearchChannelPresenter> {
    public final nv6<KeywordData> keywordDataProvider;
    public final nv6<KeywordRefreshPresenter> refreshPresenterProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final nv6<ReleaseUseCase> releaseUseCaseProvider;
    public final nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final nv6<ScrollTracker> scrollTrackerProvider;

    public SearchChannelPresenterFactory(nv6<KeywordData> keywordDataProvider, nv6<KeywordRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> channelConfigRepositoryProvider, nv6<ScrollTracker> scrollTrackerProvider) {
        this.keywordDataProvider = keywordDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.scrollTrackerProvider = scrollTrackerProvider;
    }

    public static SearchChannelPresenterFactory create(nv6<KeywordData> keywordDataProvider, nv6<KeywordRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> channelConfigRepositoryProvider, nv6<ScrollTracker> scrollTrackerProvider) {
        return new SearchChannelPresenterFactory(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, scrollTrackerProvider);
    }

    public static SearchChannelPresenter newInstance(nv6<KeywordData> keywordDataProvider, nv6<KeywordRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, nv6<ReleaseUseCase> releaseUseCaseProvider, nv6<ChannelConfigRepository> channelConfigRepositoryProvider, nv6<ScrollTracker> scrollTrackerProvider) {
        return new SearchChannelPresenter(keywordDataProvider.get(), refreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(),
                releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), scrollTrackerProvider.get());
    }

    @Override
    public SearchChannelPresenter get() {
        return newInstance(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, scrollTrackerProvider);
    }
}
