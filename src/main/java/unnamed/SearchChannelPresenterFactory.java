package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import javax.inject.Provider;

/**
 * Dagger-style factory of the keyword search page's presenter (KeywordComponent): each get() builds
 * a SearchChannelPresenter from the keyword data, the refresh presenter, the ref-count/release use
 * cases, the channel config repository and the scroll tracker.
 */
public final class SearchChannelPresenterFactory implements TypedProvider<SearchChannelPresenter> {
    public final Provider<KeywordData> keywordDataProvider;
    public final Provider<KeywordRefreshPresenter> refreshPresenterProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<ScrollTracker> scrollTrackerProvider;

    public SearchChannelPresenterFactory(Provider<KeywordData> keywordDataProvider, Provider<KeywordRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<ScrollTracker> scrollTrackerProvider) {
        this.keywordDataProvider = keywordDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.scrollTrackerProvider = scrollTrackerProvider;
    }

    public static SearchChannelPresenterFactory create(Provider<KeywordData> keywordDataProvider, Provider<KeywordRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<ScrollTracker> scrollTrackerProvider) {
        return new SearchChannelPresenterFactory(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, scrollTrackerProvider);
    }

    public static SearchChannelPresenter newInstance(Provider<KeywordData> keywordDataProvider, Provider<KeywordRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider, Provider<ReleaseUseCase> releaseUseCaseProvider, Provider<ChannelConfigRepository> channelConfigRepositoryProvider, Provider<ScrollTracker> scrollTrackerProvider) {
        return new SearchChannelPresenter(keywordDataProvider.get(), refreshPresenterProvider.get(), increaseRefCountUseCaseProvider.get(),
                releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), scrollTrackerProvider.get());
    }

    @Override
    public SearchChannelPresenter get() {
        return newInstance(keywordDataProvider, refreshPresenterProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, scrollTrackerProvider);
    }
}
