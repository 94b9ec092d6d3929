package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;

/**
 * Creates a fresh MiguTvChannelPresenter on every get(); none of the dependencies or the presenter
 * itself is cached here.
 */
public final class MiguTvChannelPresenterFactory implements tt6<MiguTvChannelPresenter>
{
    public final nv6<ChannelData> channelDataProvider;
    public final nv6<MiguTvChannelRefreshPresenter> refreshPresenterProvider;
    public final nv6<Integer> pageSizeProvider;
    
    public MiguTvChannelPresenterFactory(nv6<ChannelData> channelDataProvider, nv6<MiguTvChannelRefreshPresenter> refreshPresenterProvider, nv6<Integer> pageSizeProvider) {
        this.channelDataProvider = channelDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.pageSizeProvider = pageSizeProvider;
    }

    public static MiguTvChannelPresenterFactory create(nv6<ChannelData> channelDataProvider, nv6<MiguTvChannelRefreshPresenter> refreshPresenterProvider, nv6<Integer> pageSizeProvider) {
        return new MiguTvChannelPresenterFactory(channelDataProvider, refreshPresenterProvider, pageSizeProvider);
    }

    public static MiguTvChannelPresenter newInstance(nv6<ChannelData> channelDataProvider, nv6<MiguTvChannelRefreshPresenter> refreshPresenterProvider, nv6<Integer> pageSizeProvider) {
        // Each provider's get() runs once per presenter, in constructor order: channel data,
        // refresh presenter, then page size, which is passed as the Integer the provider yields.
        return new MiguTvChannelPresenter(channelDataProvider.get(), refreshPresenterProvider.get(), pageSizeProvider.get());
    }

    @Override
    public MiguTvChannelPresenter get() {
        return newInstance(channelDataProvider, refreshPresenterProvider, pageSizeProvider);
    }
    
}
