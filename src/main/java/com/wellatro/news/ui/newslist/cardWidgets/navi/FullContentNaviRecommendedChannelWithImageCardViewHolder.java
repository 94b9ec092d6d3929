/*
 * Shows a card of recommended channels as a horizontal list with an optional header background
 * image. initViews, called once from the constructor, wires one RecommendedChannelWithImageAdapter
 * to the list. bind replaces the adapter's items, refreshes the click helper's report info, and
 * loads the header image when the card's display info has one. Item clicks come back through
 * onItemClick to clickHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import unnamed.ContextHolder4;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.RecommendedChannelWithImageAdapter;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import unnamed.SpacingItemDecoration;
import unnamed.AdvertisementCardDelegate;
import unnamed.AppContextProvider;
import unnamed.DimensionUtils;
import unnamed.UserViewHolder;

public class FullContentNaviRecommendedChannelWithImageCardViewHolder extends UserViewHolder<FullContentNaviCard, AdvertisementCardDelegate>
        implements RecommendedChannelWithImageAdapter.OnItemClickListener {

    public YdNetworkImageView headerBackground;
    public RecyclerView groupList;
    public RecommendedChannelWithImageAdapter adapter;
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");
    public int sourceType = 35;

    public FullContentNaviRecommendedChannelWithImageCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_chn_top_rec_chn_with_image);
        initViews();
    }

    public final void initViews() {
        headerBackground = (YdNetworkImageView) findView(R.id.imv_bg);
        groupList = (RecyclerView) findView(R.id.groupList);

        float density = DimensionUtils.getDensity();
        // The spacing is 27 and 25 density-independent units in truncated pixels, so 54 and 50 at
        // density 2.0.
        groupList.addItemDecoration(new SpacingItemDecoration((int) (density * 27), (int) (density * 25)));
        groupList.setLayoutManager(new LinearLayoutManager(ContextHolder4.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created once and kept for the holder's lifetime; bind only swaps its
        // items.
        adapter = new RecommendedChannelWithImageAdapter(this);
        groupList.setAdapter(adapter);
    }

    /**
     * Every item click goes to clickHelper with sourceType, with no separate URL routing.
     */
    @Override
    public void onItemClick(FullContentNaviItem item) {
        clickHelper.click(getContext(), item, sourceType);
    }

    @Override
    public void bind(FullContentNaviCard card, AdvertisementCardDelegate naviContext) {
        CardDisplayInfo cardDisplayInfo = card.mDisplayInfo;
        // Set before the early return, so clicks use this bind's context even when there is no
        // header image.
        clickHelper.setReportInfo(naviContext);
        adapter.setItems(card.contentList);
        // Without display info or a header image, the method returns before the header image is
        // set.
        if (cardDisplayInfo == null || TextUtils.isEmpty(cardDisplayInfo.headerBgImage)) {
            return;
        }

        headerBackground.setImageUrl(card.mDisplayInfo.headerBgImage, 1, true);
    }
}
