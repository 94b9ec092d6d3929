package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import javax.inject.Provider;

/**
 * Builds a new VideoChannelPresenter (the video channel page's presenter) on every get() from the
 * seven providers of a normal channel graph, in the presenter's argument order, as
 * NormalChannelPresenter_Factory does for the ordinary channel page.
 */
public final class VideoChannelPresenterFactory implements TypedProvider<VideoChannelPresenter> {
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final Provider<ReleaseUseCase> releaseUseCaseProvider;
    public final Provider<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
    public final Provider<NormalRefreshPresenter> refreshPresenterProvider;

    public VideoChannelPresenterFactory(Provider<ChannelData> channelDataProvider,
                                        Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                        Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                        Provider<ReleaseUseCase> releaseUseCaseProvider,
                                        Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                        Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                        Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static VideoChannelPresenterFactory create(Provider<ChannelData> channelDataProvider,
                                                      Provider<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                      Provider<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                      Provider<ReleaseUseCase> releaseUseCaseProvider,
                                                      Provider<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                      Provider<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                                      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
        return new VideoChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }

    @Override
    public VideoChannelPresenter get() {
        return new VideoChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), refreshPresenterProvider.get());
    }
}
