package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;

/**
 * Builds a new LocalChannelPresenter on every get(); nothing is cached.
 */
public final class LocalChannelPresenterFactory implements tt6<LocalChannelPresenter> {
    public final nv6<ChannelData> channelData;
    public final nv6<SearchUseCase> dataProvider;
    public final nv6<NotifyListUpdateUseCase> cardProvider;
    public final nv6<IncreaseRefCountUseCase> pagerProvider;
    public final nv6<ReleaseUseCase> listProvider;
    public final nv6<ChannelConfigRepository> loadProvider;
    public final nv6<NotifyListUpdateUseCase2> readProvider;
    public final nv6<NormalRefreshPresenter> refreshPresenter;

    public LocalChannelPresenterFactory(nv6<ChannelData> channelData, nv6<SearchUseCase> dataProvider, nv6<NotifyListUpdateUseCase> cardProvider, nv6<IncreaseRefCountUseCase> pagerProvider, nv6<ReleaseUseCase> listProvider, nv6<ChannelConfigRepository> loadProvider, nv6<NotifyListUpdateUseCase2> readProvider, nv6<NormalRefreshPresenter> refreshPresenter) {
        this.channelData = channelData;
        this.dataProvider = dataProvider;
        this.cardProvider = cardProvider;
        this.pagerProvider = pagerProvider;
        this.listProvider = listProvider;
        this.loadProvider = loadProvider;
        this.readProvider = readProvider;
        this.refreshPresenter = refreshPresenter;
    }

    @Override
    public LocalChannelPresenter get() {
        // Providers are resolved here and not when the factory is built, so each call sees their
        // current values.
        return newInstance(this.channelData, this.dataProvider, this.cardProvider, this.pagerProvider, this.listProvider, this.loadProvider, this.readProvider, this.refreshPresenter);
    }

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public static LocalChannelPresenterFactory create(nv6<ChannelData> channelData, nv6<SearchUseCase> dataProvider, nv6<NotifyListUpdateUseCase> cardProvider, nv6<IncreaseRefCountUseCase> pagerProvider, nv6<ReleaseUseCase> listProvider, nv6<ChannelConfigRepository> loadProvider, nv6<NotifyListUpdateUseCase2> readProvider, nv6<NormalRefreshPresenter> refreshPresenter) {
        return new LocalChannelPresenterFactory(channelData, dataProvider, cardProvider, pagerProvider, listProvider, loadProvider, readProvider, refreshPresenter);
    }

    /**
     * Arguments are matched to the constructor by type, not by field name; cardProvider, for
     * example, supplies a NotifyListUpdateUseCase. The order must follow the LocalChannelPresenter
     * constructor.
     */
    public static LocalChannelPresenter newInstance(nv6<ChannelData> channelData, nv6<SearchUseCase> dataProvider, nv6<NotifyListUpdateUseCase> cardProvider, nv6<IncreaseRefCountUseCase> pagerProvider, nv6<ReleaseUseCase> listProvider, nv6<ChannelConfigRepository> loadProvider, nv6<NotifyListUpdateUseCase2> readProvider, nv6<NormalRefreshPresenter> refreshPresenter) {
        return new LocalChannelPresenter(channelData.get(), dataProvider.get(), cardProvider.get(), pagerProvider.get(), listProvider.get(), loadProvider.get(), readProvider.get(), refreshPresenter.get());
    }
}
