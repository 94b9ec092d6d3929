/*
 * Binds a live-news card into a single-image view whose bottom panel comes from a
 * BottomPanelFactory, with this holder as the view's click listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;

import unnamed.BottomPanelFactory;
import unnamed.CardActionHelper;

public class ZhiboPictureViewHolder extends NewsBaseViewHolder<NewsLiveCard, CardActionHelper<NewsLiveCard>> {
    public final SingleImageWithDynamicBottomPanelView<NewsLiveCard, CardActionHelper<NewsLiveCard>, CardActionHelper<NewsLiveCard>> singleImageView;

    public ZhiboPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.small_zhibo_card, new CardActionHelper<NewsLiveCard>());
        singleImageView = (SingleImageWithDynamicBottomPanelView<NewsLiveCard, CardActionHelper<NewsLiveCard>, CardActionHelper<NewsLiveCard>>) findView(R.id.single_image_view);
        singleImageView.setBottomPanelFactory(new BottomPanelFactory<>());
        singleImageView.setOnClickListener(this);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        // The fallback writes into the card itself, so it stays after this bind. For example,
        // coverImage "" with image "a.jpg" leaves coverImage as "a.jpg".
        if (TextUtils.isEmpty(item.coverImage) && !TextUtils.isEmpty(item.image)) {
            item.coverImage = item.image;
        }
        // The same actionHelper is passed for both helper parameters.
        singleImageView.bindCard(item, item.coverImage, actionHelper, actionHelper);
    }
}
