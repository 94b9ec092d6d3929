/*
 * Wraps a BestArticleRecCardView in a view holder. The constructor creates the view in code and
 * adds it at full width to the wrapper layout's container, and bind forwards the card, the data
 * holder and the current layout position to it.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;

public class BestArticleRecCardViewHolder extends BaseViewHolder5<BestArticleRecCard, AdvertisementCardDelegate> {

    public final BestArticleRecCardView cardView;

    public BestArticleRecCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_best_article_recommend_wapper);
        cardView = new BestArticleRecCardView(parent.getContext());
        ViewGroup container = (ViewGroup) findView(R.id.view_container);
        container.addView(cardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(BestArticleRecCard item, AdvertisementCardDelegate dataHolder) {
        // The position is read at bind time, and the view uses it when it reports exposure.
        cardView.setItemData(item, dataHolder, getLayoutPosition());
    }
}
