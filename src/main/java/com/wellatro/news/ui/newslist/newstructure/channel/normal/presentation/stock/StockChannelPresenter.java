/*
 * Presents a normal channel that issues a refresh through refreshPresenter when asked to load its
 * cache. All other behaviour comes from BaseNormalChannelPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;

public class StockChannelPresenter extends BaseNormalChannelPresenter {
    public StockChannelPresenter(ChannelData channelData, NotifyListUpdateUseCase notifyListUpdateUseCase
            , IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase
            , ChannelConfigRepository channelConfigRepository, NotifyListUpdateUseCase2 notifyListUpdateUseCase2
            , NormalRefreshPresenter normalRefreshPresenter) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
    }

    @Override
    public void loadCache() {
        // The request carries only what ChannelCardModel.fromChannelData sets from channelData.
        // Unlike the other channel presenters here, it sets no source name, category or cursor.
        refreshPresenter.refreshDataWithRequest(ChannelCardModel.fromChannelData(channelData).build());
    }
}
