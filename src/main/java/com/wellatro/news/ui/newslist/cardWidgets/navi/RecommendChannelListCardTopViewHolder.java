/*
 * Shows a recommended-channel list card in the content-navigation look, by turning each channel
 * into a FullContentNaviItem with the CHANNEL template and binding them through a
 * FullContentNaviCardViewHolder that shares this holder's item view. A card with a null content
 * list leaves the inner holder unbound. The inner holder's sourceType is fixed at 34.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;

import java.util.ArrayList;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardBinder;

/**
 * 推荐频道，以内容导航的样式展示
 */
public class RecommendChannelListCardTopViewHolder extends BaseItemViewHolderWithExtraData<RecommendChannelListCard, CardBinder<RecommendChannelListCard>> {
    public final FullContentNaviCardViewHolder contentViewHolder;

    public RecommendChannelListCardTopViewHolder(ViewGroup parent) {
        // No presenter is given; binding is handed to the inner holder built on the same item
        // view.
        super(parent, R.layout.card_list_navi_tab, null);
        this.contentViewHolder = new FullContentNaviCardViewHolder(itemView);
        this.contentViewHolder.sourceType = 34;
    }

    @Override
    public void bind(RecommendChannelListCard card, AdvertisementCardDelegate actionContext) {
        super.bind(card, actionContext);
        ArrayList<RecommendChannelCard> contentList = card.contentList;
        if (contentList != null) {
            int size = contentList.size();
            FullContentNaviCard data = new FullContentNaviCard();
            data.contentList = new ArrayList<>();
            // Example: 3 channels give 3 items in the same order, each mapping name to title,
            // image to icon and id to actionId, and copying log_meta, pageId and impId.
            for (int i = 0; i < size; i++) {
                RecommendChannelCard recommendChannelCard = card.contentList.get(i);
                FullContentNaviItem item = new FullContentNaviItem();
                item.template = FullContentNaviItem.TEMPLATE.CHANNEL;
                item.title = recommendChannelCard.name;
                item.icon = recommendChannelCard.image;
                item.actionId = recommendChannelCard.id;
                item.log_meta = recommendChannelCard.log_meta;
                item.pageId = recommendChannelCard.pageId;
                item.impId = recommendChannelCard.impId;
                data.contentList.add(item);
            }
            // sourceType is set to 34 again before each bind, as in the constructor.
            contentViewHolder.sourceType = 34;
            contentViewHolder.bind(data, actionContext);
        }
    }
}
