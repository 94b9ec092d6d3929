/*
 * Presenter for the comic channel. It reuses all of the normal channel presenter's behaviour,
 * passing every dependency straight to the base class. Its only change is the refresh header it
 * installs. updateRefreshHeader builds a comic feedback header and a header presenter keyed by the
 * channel's group pair. It wires the two to each other and hands the header to the refresh
 * presenter kept by the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeFeedbackRefreshHeader;

import unnamed.ChannelGroupPair;
import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;

public class ComicChannelPresenter extends BaseNormalChannelPresenter {
    public ComicChannelPresenter(ChannelData channelData,
                                 NotifyListUpdateUseCase notifyListUpdateUseCase,
                                 IncreaseRefCountUseCase increaseRefCountUseCase,
                                 ReleaseUseCase releaseUseCase,
                                 ChannelConfigRepository channelConfigRepository,
                                 NotifyListUpdateUseCase2 notifyListUpdateUseCase2,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, notifyListUpdateUseCase,
                increaseRefCountUseCase, releaseUseCase, channelConfigRepository,
                notifyListUpdateUseCase2, refreshPresenter);
    }

    @Override
    public void updateRefreshHeader() {
        // The header is created from the callback's context. A feedback tap only launches when
        // that context is an Activity.
        ChannelRefreshHeader header = new ComicHomeFeedbackRefreshHeader(callback.context());
        // The group pair is derived from this presenter's channelData, so the header presenter is
        // tied to the same channel.
        ChannelGroupPair channelGroupPair = ChannelGroupPair.fromChannelData(channelData);
        ChannelRefreshHeaderPresenter headerPresenter = new
                ChannelRefreshHeaderPresenter(channelGroupPair);

        // View and presenter reference each other. Both links are set before the header is given
        // to the refresh presenter.
        headerPresenter.setView(header);
        header.setPresenter(headerPresenter);
        // This replaces whatever header the refresh presenter held, so the comic header is the one
        // shown on pull-to-refresh.
        refreshPresenter.setRefreshHeaderView(header);
    }
}
