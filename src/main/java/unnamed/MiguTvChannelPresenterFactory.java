package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a fresh MiguTvChannelPresenter on every get(); none of the dependencies or the presenter
 * itself is cached here.
 */
public final class MiguTvChannelPresenterFactory implements Factory<MiguTvChannelPresenter>
{
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider;
    public final Provider<Integer> pageSizeProvider;
    
    public MiguTvChannelPresenterFactory(Provider<ChannelData> channelDataProvider, Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider, Provider<Integer> pageSizeProvider) {
        this.channelDataProvider = channelDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.pageSizeProvider = pageSizeProvider;
    }

    public static MiguTvChannelPresenterFactory create(Provider<ChannelData> channelDataProvider, Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider, Provider<Integer> pageSizeProvider) {
        return new MiguTvChannelPresenterFactory(channelDataProvider, refreshPresenterProvider, pageSizeProvider);
    }

    public static MiguTvChannelPresenter newInstance(Provider<ChannelData> channelDataProvider, Provider<MiguTvChannelRefreshPresenter> refreshPresenterProvider, Provider<Integer> pageSizeProvider) {
        // Each provider's get() runs once per presenter, in constructor order: channel data,
        // refresh presenter, then page size, which is passed as the Integer the provider yields.
        return new MiguTvChannelPresenter(channelDataProvider.get(), refreshPresenterProvider.get(), pageSizeProvider.get());
    }

    @Override
    public MiguTvChannelPresenter get() {
        return newInstance(channelDataProvider, refreshPresenterProvider, pageSizeProvider);
    }
    
}
