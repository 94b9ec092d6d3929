/*
 * Presenter whose load-more can carry a one-shot title and timestamp. When both are set,
 * loadMoreData sends a request with them plus the cached account key as group name, then clears
 * them. Otherwise it falls back to the base behaviour. The other overrides only delegate to the
 * superclass.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.FlaggedList;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;
import unnamed.TextUtil;
import unnamed.UserDataStore;

public class OlympicTokyoPresenter extends BaseNormalChannelPresenter {
    /**
     * -1 marks "unset"; loadMoreData treats any other value, including 0, as set.
     */
    public long timestamp = -1;
    public String title;

    public OlympicTokyoPresenter(ChannelData channelData,
                                 NotifyListUpdateUseCase refreshListUseCase,
                                 IncreaseRefCountUseCase increaseLoadMoreRefCount,
                                 ReleaseUseCase releaseRefreshLoadMoreUseCase,
                                 ChannelConfigRepository channelConfigRepository,
                                 NotifyListUpdateUseCase2 notifyListUpdateUseCase2,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, refreshListUseCase, increaseLoadMoreRefCount, releaseRefreshLoadMoreUseCase, channelConfigRepository, notifyListUpdateUseCase2, refreshPresenter);
    }

    private String getCachedAccountKey() {
        // Read from the UserDataStore singleton on every call, so it reflects the account key at
        // load-more time.
        return UserDataStore.getInstance().cachedAccountKey;
    }

    @Override
    public void onRefreshSuccess(NewsListRequest newsListRequest) {
        super.onRefreshSuccess(newsListRequest);
    }

    @Override
    public void loadMoreData() {
        // Both values are required; for example, timestamp 0 with title "x" takes this branch,
        // while timestamp -1 or an empty title uses the default load-more.
        if (timestamp != -1 && !TextUtil.isEmpty(title)) {
            ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
            builder.setTitle(title);
            builder.setTimestamp(timestamp);
            builder.setGroupName(getCachedAccountKey());
            ChannelCardModel channelCardModel = builder.build();
            refreshPresenter.loadMoreDataWithRequest(channelCardModel);
            // Both values are reset after use, so the next load-more goes through the default path
            // unless they are set again.
            timestamp = -1;
            title = null;
        } else {
            super.loadMoreData();
        }
    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> result) {
        super.onReadCacheSuccess2(result);
    }

    @Override
    public void onLoadMoreSuccess(NewsListRequest newsListRequest) {
        super.onLoadMoreSuccess(newsListRequest);
    }
}
