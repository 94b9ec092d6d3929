/*
 * Presents the kuaixun channel. It builds CardListState requests from channelData, the cached
 * account key, a refresh type, isReadHistory and a tag name, and passes them to the base class's
 * refresh presenter. It keeps the tag list in view3 and tagCount in step with both network results
 * and cached cards. Pull-down and pull-up also submit statistics event 302 with the current tag,
 * which setCurrentTag changes without starting a refresh.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;

import java.util.List;

import unnamed.CardListState;
import unnamed.ChannelConfigRepository;
import unnamed.FlaggedList;
import unnamed.IncreaseRefCountUseCase;
import unnamed.KuaixunTagFragment;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.ReleaseUseCase;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

/**
 * 快讯频道 (Navibar Kuaixun Channel) Presenter
 */
public class KuaiXunChannelPresenter extends BaseChannelPresenter<CardListState> {
    /**
     * Set by setView6; both success callbacks dereference it, so the view must be attached first.
     */
    public KuaixunTagFragment view3;
    /**
     * Starts empty; refreshNews and loadMoreData send it, while refreshFixed and
     * refreshWithAnimation always send an empty tag instead.
     */
    public String currentTag = "";
    /**
     * Stays -1 until some tag list is seen.
     */
    public int tagCount = -1;

    public KuaiXunChannelPresenter(ChannelData data,
                                   NotifyListUpdateUseCase notifyListUpdateUseCase,
                                   IncreaseRefCountUseCase increaseRefCountUseCase,
                                   ReleaseUseCase releaseUseCase,
                                   ChannelConfigRepository channelConfigRepository,
                                   KuaixunRefreshPresenter kuaixunRefreshPresenter) {
        super(data, notifyListUpdateUseCase, increaseRefCountUseCase, releaseUseCase, channelConfigRepository, kuaixunRefreshPresenter);
    }

    @Override
    public void create() {
        super.create();
    }

    @Override
    public void onRefreshSuccess(NewsListRequest builder) {
        super.onRefreshSuccess(builder);
        // setTags receives the list even when it is null or empty, but tagCount changes only for a
        // non-empty list; for example, 3 tags give tagCount 3, and a later empty list leaves it at
        // 3.
        view3.setTags(builder.channelInfo.getChannelTagList());
        if (builder.channelInfo.getChannelTagList() != null && builder.channelInfo.getChannelTagList().size() > 0) {
            tagCount = builder.channelInfo.getChannelTagList().size();
        }
    }

    @Override
    public void onReadCacheSuccess2(FlaggedList<Card> cards) {
        super.onReadCacheSuccess2(cards);
        List<Card> list = cards.items;
        // Cached tags are read only from a QuickNewsTagCard at position 0; unlike the network
        // path, an empty contentList here sets tagCount to 0.
        if (list != null && list.size() > 0 && list.get(0) instanceof QuickNewsTagCard) {
            view3.setTags((((QuickNewsTagCard) list.get(0)).contentList));
            tagCount = ((QuickNewsTagCard) list.get(0)).contentList.size();
        }
    }

    @Override
    public void onLoadMoreSuccess(NewsListRequest builder) {
        super.onLoadMoreSuccess(builder);
    }

    @Override
    public void refreshWithAnimation() {
        // Animated refreshes use type 1 with an empty tag, ignoring currentTag.
        refreshPresenter.refreshWithLoadingAnimation(CardListState.create(channelData,
                getChannelId(), 1, isReadHistory, ""));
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
        // Loading more keeps the selected tag so the next page matches the filtered list.
        refreshPresenter.loadMoreDataWithRequest(CardListState.create(channelData,
                getChannelId(), 1, isReadHistory, getCurrentTag()));
        // The statistics event carries the channel and group ids and the current tag, with null
        // mapped to "".
        new StatisticsEvent.EventBuilder(302)
                .page(17)
                .actionName("refresh_pullup")
                .channelFromId(channelData.channel.fromId)
                .channelId(channelData.channel.id)
                .groupId(channelData.groupId)
                .groupFromId(channelData.groupFromId)
                .addParam("tag", TextUtils.isEmpty(getCurrentTag()) ? "" : getCurrentTag())
                .setExtra("CF_g181_t2433472")
                .submit();
    }

    @Override
    public void refreshNews() {
        // Type 1 with the selected tag, followed by the refresh_pulldown event; refreshByClick
        // also comes through here.
        refreshWithTag(1, getCurrentTag());
        new StatisticsEvent.EventBuilder(302)
                .page(17)
                .actionName("refresh_pulldown")
                .channelFromId(channelData.channel.fromId)
                .channelId(channelData.channel.id)
                .groupId(channelData.groupId)
                .groupFromId(channelData.groupFromId)
                .addParam("tag", TextUtils.isEmpty(getCurrentTag()) ? "" : getCurrentTag())
                .setExtra("CF_g181_t2433472")
                .submit();
    }

    /**
     * Does nothing for this channel, while the hot channel uses type 2.
     */
    @Override
    public void refreshFromTop() {

    }

    @Override
    public void refreshFixed() {
        // Type 0 with an empty tag, whatever tag is selected.
        refreshWithTag(0, "");
    }

    public final String getChannelId() {
        return UserDataStore.getInstance().cachedAccountKey;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * Only stores the tag; the next refreshNews or loadMoreData picks it up.
     */
    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    public void setView6(KuaixunTagFragment view) {
        setView(view);
        this.view3 = view;
    }

    /**
     * Sends no statistics event, unlike refreshNews and loadMoreData.
     */
    public void refreshWithTag(int refreshType, String tagName) {
        refreshPresenter.refreshDataWithRequest(CardListState.create(channelData,
                getChannelId(), refreshType, isReadHistory, tagName));
    }
}
