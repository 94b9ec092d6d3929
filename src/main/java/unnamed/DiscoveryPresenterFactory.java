package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the discovery page's presenter from its refresh presenter and the page's
 * channel data; each get() builds a new presenter.
 */
public final class DiscoveryPresenterFactory implements TypedProvider<DiscoveryPresenter> {
    public final Provider<DiscoveryRefreshPresenter> refreshPresenterProvider;
    public final Provider<ChannelData> channelDataProvider;

    public DiscoveryPresenterFactory(Provider<DiscoveryRefreshPresenter> refreshPresenterProvider,
                                     Provider<ChannelData> channelDataProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelDataProvider = channelDataProvider;
    }

    public static DiscoveryPresenterFactory create(Provider<DiscoveryRefreshPresenter> refreshPresenterProvider,
                                                   Provider<ChannelData> channelDataProvider) {
        return new DiscoveryPresenterFactory(refreshPresenterProvider, channelDataProvider);
    }

    @Override
    public DiscoveryPresenter get() {
        return new DiscoveryPresenter(refreshPresenterProvider.get(), channelDataProvider.get());
    }
}
