package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;

/**
 * Builds a new VideoChannelPresenter (the video channel page's presenter) on every get() from the
 * seven providers of a normal channel graph, in the presenter's argument order, as
 * NormalChannelPresenter_Factory does for the ordinary channel page.
 */
public final class VideoChannelPresenterFactory implements TypedProvider<VideoChannelPresenter> {
    public final nv6<ChannelData> channelDataProvider;
    public final nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider;
    public final nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider;
    public final nv6<ReleaseUseCase> releaseUseCaseProvider;
    public final nv6<ChannelConfigRepository> channelConfigRepositoryProvider;
    public final nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider;
    public final nv6<NormalRefreshPresenter> refreshPresenterProvider;

    public VideoChannelPresenterFactory(nv6<ChannelData> channelDataProvider,
                                        nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                        nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                        nv6<ReleaseUseCase> releaseUseCaseProvider,
                                        nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                        nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                        nv6<NormalRefreshPresenter> refreshPresenterProvider) {
        this.channelDataProvider = channelDataProvider;
        this.notifyListUpdateUseCaseProvider = notifyListUpdateUseCaseProvider;
        this.increaseRefCountUseCaseProvider = increaseRefCountUseCaseProvider;
        this.releaseUseCaseProvider = releaseUseCaseProvider;
        this.channelConfigRepositoryProvider = channelConfigRepositoryProvider;
        this.notifyListUpdateUseCase2Provider = notifyListUpdateUseCase2Provider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static VideoChannelPresenterFactory create(nv6<ChannelData> channelDataProvider,
                                                      nv6<NotifyListUpdateUseCase> notifyListUpdateUseCaseProvider,
                                                      nv6<IncreaseRefCountUseCase> increaseRefCountUseCaseProvider,
                                                      nv6<ReleaseUseCase> releaseUseCaseProvider,
                                                      nv6<ChannelConfigRepository> channelConfigRepositoryProvider,
                                                      nv6<NotifyListUpdateUseCase2> notifyListUpdateUseCase2Provider,
                                                      nv6<NormalRefreshPresenter> refreshPresenterProvider) {
        return new VideoChannelPresenterFactory(channelDataProvider, notifyListUpdateUseCaseProvider, increaseRefCountUseCaseProvider, releaseUseCaseProvider, channelConfigRepositoryProvider, notifyListUpdateUseCase2Provider, refreshPresenterProvider);
    }

    @Override
    public VideoChannelPresenter get() {
        return new VideoChannelPresenter(channelDataProvider.get(), notifyListUpdateUseCaseProvider.get(), increaseRefCountUseCaseProvider.get(), releaseUseCaseProvider.get(), channelConfigRepositoryProvider.get(), notifyListUpdateUseCase2Provider.get(), refreshPresenterProvider.get());
    }
}
