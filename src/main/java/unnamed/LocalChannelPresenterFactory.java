/*
 * Dagger factory that builds a LocalChannelPresenter from eight providers. create stores the
 * providers, and each get passes them to newInstance. newInstance asks every provider for one
 * value and hands the eight values to the presenter's constructor in a fixed order. Whether those
 * values are shared with earlier presenters depends on each provider's scope.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalChannelPresenterFactory implements Factory<LocalChannelPresenter> {
    /**
     * The eight providers are kept in the order in which the presenter's constructor takes their
     * values.
     */
    public final Provider<ChannelData> channelData;
    public final Provider<SearchUseCase> dataProvider;
    public final Provider<NotifyListUpdateUseCase> cardProvider;
    public final Provider<IncreaseRefCountUseCase> pagerProvider;
    public final Provider<ReleaseUseCase> listProvider;
    public final Provider<ChannelConfigRepository> loadProvider;
    public final Provider<NotifyListUpdateUseCase2> readProvider;
    public final Provider<NormalRefreshPresenter> refreshPresenter;

    public LocalChannelPresenterFactory(Provider<ChannelData> channelData, Provider<SearchUseCase> dataProvider, Provider<NotifyListUpdateUseCase> cardProvider, Provider<IncreaseRefCountUseCase> pagerProvider, Provider<ReleaseUseCase> listProvider, Provider<ChannelConfigRepository> loadProvider, Provider<NotifyListUpdateUseCase2> readProvider, Provider<NormalRefreshPresenter> refreshPresenter) {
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
        // Builds a new presenter on each call; the factory caches nothing.
        return newInstance(this.channelData, this.dataProvider, this.cardProvider, this.pagerProvider, this.listProvider, this.loadProvider, this.readProvider, this.refreshPresenter);
    }

    /**
     * Static entry point equivalent to the constructor, taking the same providers in the same
     * order.
     */
    public static LocalChannelPresenterFactory create(Provider<ChannelData> channelData, Provider<SearchUseCase> dataProvider, Provider<NotifyListUpdateUseCase> cardProvider, Provider<IncreaseRefCountUseCase> pagerProvider, Provider<ReleaseUseCase> listProvider, Provider<ChannelConfigRepository> loadProvider, Provider<NotifyListUpdateUseCase2> readProvider, Provider<NormalRefreshPresenter> refreshPresenter) {
        return new LocalChannelPresenterFactory(channelData, dataProvider, cardProvider, pagerProvider, listProvider, loadProvider, readProvider, refreshPresenter);
    }

    /**
     * Calls each provider's get once, left to right. A provider that builds new objects therefore
     * gives this presenter its own instance.
     */
    public static LocalChannelPresenter newInstance(Provider<ChannelData> channelData, Provider<SearchUseCase> dataProvider, Provider<NotifyListUpdateUseCase> cardProvider, Provider<IncreaseRefCountUseCase> pagerProvider, Provider<ReleaseUseCase> listProvider, Provider<ChannelConfigRepository> loadProvider, Provider<NotifyListUpdateUseCase2> readProvider, Provider<NormalRefreshPresenter> refreshPresenter) {
        return new LocalChannelPresenter(channelData.get(), dataProvider.get(), cardProvider.get(), pagerProvider.get(), listProvider.get(), loadProvider.get(), readProvider.get(), refreshPresenter.get());
    }
}
