package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;
import com.wellatro.news.profile.business.presentation.BProfileFeedRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds the business profile feed's presenter (BProfileFeedComponent) from the tab's params, its
 * refresh presenter and the two ref-count use cases; a new presenter on every get(), the
 * component scopes it. Written from its one caller, like BProfileFeedRefreshPresenterFactory.
 */
public final class BProfileFeedPresenterFactory implements TypedProvider<BProfileFeedPresenter> {
    public final Provider<PresenterParams> paramsProvider;
    public final Provider<BProfileFeedRefreshPresenter> refreshPresenterProvider;
    public final Provider<IncreaseRefCountUseCase> feedUseCaseProvider;
    public final Provider<ReleaseUseCase> closeUseCaseProvider;

    public BProfileFeedPresenterFactory(Provider<PresenterParams> paramsProvider,
                                        Provider<BProfileFeedRefreshPresenter> refreshPresenterProvider,
                                        Provider<IncreaseRefCountUseCase> feedUseCaseProvider,
                                        Provider<ReleaseUseCase> closeUseCaseProvider) {
        this.paramsProvider = paramsProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.feedUseCaseProvider = feedUseCaseProvider;
        this.closeUseCaseProvider = closeUseCaseProvider;
    }

    public static BProfileFeedPresenterFactory create(Provider<PresenterParams> paramsProvider,
                                                      Provider<BProfileFeedRefreshPresenter> refreshPresenterProvider,
                                                      Provider<IncreaseRefCountUseCase> feedUseCaseProvider,
                                                      Provider<ReleaseUseCase> closeUseCaseProvider) {
        return new BProfileFeedPresenterFactory(paramsProvider, refreshPresenterProvider, feedUseCaseProvider,
                closeUseCaseProvider);
    }

    @Override
    public BProfileFeedPresenter get() {
        return new BProfileFeedPresenter(paramsProvider.get(), refreshPresenterProvider.get(),
                feedUseCaseProvider.get(), closeUseCaseProvider.get());
    }
}
