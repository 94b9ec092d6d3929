/*
 * Builds a TV channel list presenter from three javax.inject providers. get() calls newInstance,
 * which constructs the presenter with the refresh presenter and then injects the channel data and
 * the classify value through the injector helper.
 */
package unnamed;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;
import javax.inject.Provider;

public final class MiguTvChannelListPresenterFactory implements TypedProvider<MiguTvChannelListPresenter> {

    public final Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider;

    public final Provider<ChannelData> channelDataProvider;

    public final Provider<MiguClassify> classifyProvider;

    /**
     * The providers are stored, not resolved, so nothing is created until get().
     */
    public MiguTvChannelListPresenterFactory(Provider<MiguTvChannelListRefreshPresenter> refreshPresenter,
                                             Provider<ChannelData> channelData, Provider<MiguClassify> classify) {
        this.refreshPresenterProvider = refreshPresenter;
        this.channelDataProvider = channelData;
        this.classifyProvider = classify;
    }

    @Override
    public MiguTvChannelListPresenter get() {
        // Each call builds a new presenter and calls get() on all three providers again.
        return newInstance(refreshPresenterProvider, channelDataProvider, classifyProvider);
    }

    /**
     * Static shortcut for the constructor.
     */
    public static MiguTvChannelListPresenterFactory create(
            Provider<MiguTvChannelListRefreshPresenter> refreshPresenter,
            Provider<ChannelData> channelData, Provider<MiguClassify> classify) {
        return new MiguTvChannelListPresenterFactory(
                refreshPresenter,
                channelData,
                classify);
    }

    public static MiguTvChannelListPresenter newInstance(
            Provider<MiguTvChannelListRefreshPresenter> refreshPresenterProvider,
            Provider<ChannelData> channelDataProvider,
            Provider<MiguClassify> classifyProvider) {
        MiguTvChannelListPresenter instance =
                new MiguTvChannelListPresenter(refreshPresenterProvider.get());

        // These two values are set after construction, so the presenter's constructor cannot use
        // them; only the refresh presenter is available there.
        MiguTvChannelListPresenterInjector.injectChannelData(instance, channelDataProvider.get());
        MiguTvChannelListPresenterInjector.injectMiguClassify(instance, classifyProvider.get());
        return instance;
    }

}
