/*
 * Dagger factory for BoilPointListPresenter, holding six providers. They supply the channel data,
 * use cases for list-update notices, reference counting and release, the channel configuration
 * repository and a refresh presenter. get reads every provider once, in the order of the
 * presenter's constructor, and builds a new presenter each time. No instance is kept, so any
 * scoping comes from the providers or the component.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListRefreshPresenter;
import javax.inject.Provider;

public final class BoilPointListPresenterFactory implements Factory<BoilPointListPresenter> {
    public final Provider<ChannelData> channelData;
    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<BoilPointListRefreshPresenter> refreshPresenterProvider;

    /**
     * Stores the providers unchanged. The same six-argument order recurs in create,
     * provideInstance and the presenter constructor. Because the six types differ, a swapped
     * argument fails to compile rather than wiring the wrong dependency.
     */
    public BoilPointListPresenterFactory(
            Provider<ChannelData> channelData,
            Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<ReleaseUseCase> releaseUseCaseProvider,
            Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
            Provider<BoilPointListRefreshPresenter> refreshPresenterProvider) {
        this.channelData = channelData;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    /**
     * Static entry that generated component code uses to obtain this factory; it adds nothing
     * beyond the constructor.
     */
    public static BoilPointListPresenterFactory create(
            Provider<ChannelData> channelData,
            Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<ReleaseUseCase> releaseUseCaseProvider,
            Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
            Provider<BoilPointListRefreshPresenter> refreshPresenterProvider) {
        return new BoilPointListPresenterFactory(
                channelData,
                notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider,
                releaseUseCaseProvider,
                channelConfigRepositoryProvider,
                refreshPresenterProvider);
    }

    /**
     * Resolves each provider at call time, so a provider that returns new objects gives each
     * presenter its own use cases and refresh presenter.
     */
    public static BoilPointListPresenter provideInstance(
            Provider<ChannelData> channelData,
            Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
            Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
            Provider<ReleaseUseCase> releaseUseCaseProvider,
            Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
            Provider<BoilPointListRefreshPresenter> refreshPresenterProvider) {
        return new BoilPointListPresenter(
                channelData.get(),
                notifyListUpdateUseCaseProvider.get(),
                increaseRefCountUseCaseProvider.get(),
                releaseUseCaseProvider.get(),
                channelConfigRepositoryProvider.get(),
                refreshPresenterProvider.get());
    }

    /**
     * Delegates to the static builder with the stored providers, so both paths build presenters
     * the same way.
     */
    @Override
    public BoilPointListPresenter get() {
        return provideInstance(
                channelData,
                notifyListUpdateUseCaseProvider,
                increaseRefCountUseCaseProvider,
                releaseUseCaseProvider,
                channelConfigRepositoryProvider,
                refreshPresenterProvider);
    }
}
