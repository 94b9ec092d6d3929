/*
 * Chooses which pull-to-refresh header the popular channel's presenter shows. The constructor
 * builds an ad header only when PTR configs are cached for the channel's fromId, and always builds
 * a festival header bound to the shared FestivalRefreshHeaderPresenter instance.
 * updateRefreshHeader then prefers the ad header and passes the choice to the presenter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdRefreshHeaderPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.FestivalRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.FestivalRefreshHeaderPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import java.util.List;

public class RefreshHeaderManager {
    /**
     * Last header handed to the presenter; null until the first updateRefreshHeader call.
     */
    public IRefreshHeaderPresenter.HeaderView currentHeader;
    public List<PTRConfig> list;
    public PopularRefreshPresenter presenter;
    public FestivalRefreshHeader festivalRefreshHeader;
    public AdChannelRefreshHeader refreshHeader;

    public RefreshHeaderManager(PopularRefreshPresenter popularRefreshPresenter, ChannelData channelData, Context context) {
        this.presenter = popularRefreshPresenter;
        // A null or empty result leaves refreshHeader null, so updateRefreshHeader falls back to
        // the festival header.
        this.list = PtrAdCache.fetchPtrConfigs(channelData.channel.fromId);
        if (!ListUtils.isNullOrEmpty(this.list)) {
            this.refreshHeader = new AdChannelRefreshHeader(context);
            AdRefreshHeaderPresenter adRefreshHeaderPresenter = new AdRefreshHeaderPresenter(ChannelRefreshState.create(channelData, this.list));
            this.refreshHeader.setPresenter(adRefreshHeaderPresenter);
            // Header and presenter are wired to each other in both directions before use.
            adRefreshHeaderPresenter.setView(this.refreshHeader);
        }
        this.festivalRefreshHeader = new FestivalRefreshHeader(context);
        FestivalRefreshHeaderPresenter instance = FestivalRefreshHeaderPresenter.getInstance();
        instance.setView(this.festivalRefreshHeader);
        this.festivalRefreshHeader.setPresenter(instance);
    }

    public void updateRefreshHeader() {
        ColorfulFrameRefreshHeader channelRefreshHeader = (this.refreshHeader == null || ListUtils.isNullOrEmpty(this.list)) ? this.festivalRefreshHeader : this.refreshHeader;
        // Comparing by reference means repeated calls with the same choice do not set the
        // presenter's header again.
        if (this.currentHeader != channelRefreshHeader) {
            this.currentHeader = channelRefreshHeader;
            this.presenter.setRefreshHeaderView(this.currentHeader);
        }
    }
}
