/*
 * Presents a news channel whose list holds ReBangCard items, flagging the last such card in each
 * loaded batch and using it as a paging cursor. After a successful refresh, onRefreshSuccess
 * stores that card's parsed date and id in lastDate and lastCardId. The next loadMoreData sends
 * them in a date-sourced request and clears them, so later load-mores fall back to the base
 * behaviour until another refresh stores a new cursor. Cache reads and load-more results are
 * flagged but never update the cursor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.rebang;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import java.util.List;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.DateUtils;
import unnamed.FlaggedList;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;
import unnamed.TextUtil;
import unnamed.UserDataStore;

public class ReBangChannelPresenter extends BaseNormalChannelPresenter {

    /**
     * -1 means no cursor is stored; loadMoreData checks it together with lastCardId.
     */
    public long lastDate = -1;
    public String lastCardId;

    private String getUserId() {
        return UserDataStore.getInstance().getAccount().getUserIdString();
    }

    public ReBangChannelPresenter(ChannelData channelData, NotifyListUpdateUseCase notifyListUpdateUseCase
            , IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase
            , ChannelConfigRepository channelConfigRepository, NotifyListUpdateUseCase2 notifyListUpdateUseCase2
            , NormalRefreshPresenter normalRefreshPresenter) {
        super(channelData, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, notifyListUpdateUseCase2, normalRefreshPresenter);
    }

    @Override
    public void onLoadMoreSuccess(NewsListRequest request) {
        super.onLoadMoreSuccess(request);
        markLastReBangCard(request.items);
    }

    @Override
    public void loadMoreData() {
        // Both parts of the cursor are needed, and if either is missing the request goes through
        // the base class instead.
        if (lastDate == -1 || TextUtil.isEmpty(lastCardId)) {
            super.loadMoreData();
            return;
        }
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        builder.setTitle(lastCardId);
        builder.setTimestamp(lastDate);
        builder.setSourceName("date");
        builder.setGroupName(getUserId());

        ChannelCardModel request = builder.build();

        refreshPresenter.loadMoreDataWithRequest(request);

        // Clearing here makes the cursor single-use, because onLoadMoreSuccess does not set it
        // again.
        lastDate = -1;
        lastCardId = null;
    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> cByteArrayBucket) {
        super.onReadCacheSuccess2(cByteArrayBucket);
        markLastReBangCard(cByteArrayBucket.items);
    }

    @Override
    public void onRefreshSuccess(NewsListRequest request) {
        super.onRefreshSuccess(request);
        // items must be non-null here, since the scan below reads its size directly.
        List<Card> items = request.items;
        markLastReBangCard(items);
        Card lastRebangCard = null;
        // Scans from the end, so for [ReBang A, other, ReBang B, other] the cursor comes from B.
        for (int i = items.size() - 1; i >= 0; i--) {
            Card card = items.get(i);
            if (card instanceof ReBangCard) {
                lastRebangCard = card;
                break;
            }
        }
        if (lastRebangCard != null) {
            lastDate = DateUtils.parseToMillis(lastRebangCard.date);
            lastCardId = lastRebangCard.id;
        }
    }

    /**
     * Sets isLast on only the last ReBangCard found by scanning backwards; a null list or one with
     * no ReBangCard is left untouched.
     */
    public final void markLastReBangCard(List<Card> items) {
        if (items == null) return;
        for (int i = items.size() - 1; i >= 0; i--) {
            Card card = items.get(i);
            if (card instanceof ReBangCard) {
                ((ReBangCard) card).isLast = true;
                break;
            }
        }
    }
}
