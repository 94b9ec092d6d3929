/*
 * Presents a single channel whose loads, refreshes and load-mores all send one search request
 * built from channelData. loadCache, refreshFixed and refreshByClick all route to refreshNews.
 * buildSearchRequest consumes the region and source name held in SessionState and clears both, so
 * a region applies only to the first request built after they are set.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.ChannelManager;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;
import unnamed.SessionState;
import unnamed.TextUtil;

public class SingleNormalChannelPresenter extends BaseNormalChannelPresenter {
    public SingleNormalChannelPresenter(ChannelData channelData, NotifyListUpdateUseCase notifyListUpdateUseCase
            , IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase
            , ChannelConfigRepository channelConfigRepository, NotifyListUpdateUseCase2 notifyListUpdateUseCase2
            , NormalRefreshPresenter normalRefreshPresenter) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
    }

    @Override
    public void loadCache() {
        // No cache here
        refreshNews();
    }

    @Override
    public void refreshFixed() {
        refreshNews();
    }

    public boolean isSubscribed() {
        ChannelManager channelManager = ChannelManager.getInstance();
        // Subscription is judged by whether ChannelManager reports the channel available under
        // channelData.groupFromId.
        return channelManager.isChannelAvailable(channelData.channel, channelData.groupFromId);
    }

    public int getListType() {
        int listType;
        // sourceType decides first, and only unlisted types look at actionSource and then
        // pushMeta. For example, sourceType 0 with actionSource "SEARCHRESULTVIEW" gives 8; the
        // same type with a non-null pushMeta and any other actionSource gives 7; with neither it
        // gives 4.
        switch (channelData.sourceType) {
            case 4:
                listType = 8;
                break;
            case 11:
                // falling through
            case 14:
                // falling through
            case 16:
                // falling through
            case 30:
                listType = 7;
                break;
            default:
                if ("searchResultView".equalsIgnoreCase(channelData.actionSource))
                    listType = 8;
                else if (channelData.pushMeta != null)
                    listType = 7;
                else
                    listType = 4;
                break;
        }
        return listType;
    }

    @Override
    public void refreshWithAnimation() {
        ChannelCardModel request = buildSearchRequest();
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void refreshByClick() {
        refreshNews();
    }

    @Override
    public void loadMoreData() {
        ChannelCardModel request = buildSearchRequest();
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void refreshNews() {
        ChannelCardModel request = buildSearchRequest();
        refreshPresenter.refreshDataWithRequest(request);
    }

    private ChannelCardModel buildSearchRequest() {
        // The session source name must match either the channel id or its fromId for the stored
        // region to apply.
        boolean isSearchedChannelId = TextUtil.isEqual(
                channelData.channel.id, SessionState.getSourceName())
                || TextUtil.isEqual(channelData.channel.fromId, SessionState.getSourceName());
        String region = SessionState.getRegion();
        // Example: the source name equals channel.id and the region is "R", so the category is
        // "R". A second call finds both values cleared and sends an empty category.
        if (TextUtil.isEmpty(region) || !isSearchedChannelId) {
            region = "";
        }
        // These are cleared after reading so that a region stored in the session is not reused by
        // any later request.
        SessionState.setRegion(null);
        SessionState.setSourceName(null);
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        builder.setCategory(region);
        builder.setSourceName("search");
        builder.setCollapsed(false);
        return builder.build();
    }
}
