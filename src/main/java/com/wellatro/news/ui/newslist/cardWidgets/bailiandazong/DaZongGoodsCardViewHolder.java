/*
 * View holder version of the goods card. bind hands the card to the base holder, then rebuilds up
 * to four goods rows inside the root layout found in the card layout. Each row's click listener
 * sends a statistics event with the card's page and impression ids, then opens the row's URL in
 * the in-app web view with a top toolbar.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.DaZongCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardPresenter7;
import unnamed.StatisticsEvent;

public class DaZongGoodsCardViewHolder extends BaseItemViewHolderWithExtraData<DaZongCard, CardPresenter7<DaZongCard>> {

    public final YdLinearLayout rootLayout;

    public DaZongGoodsCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_bldz_goods, new CardPresenter7<DaZongCard>());
        rootLayout= (YdLinearLayout) findViewById(R.id.llRootLayout);
    }

    @Override
    public void bind(final DaZongCard item, AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);
        // The list reuses holders, so rows from the previously bound card must be removed before
        // new ones are added.
        rootLayout.removeAllViews();
        int size=item.getContents().size();
        // Caps the rows at four. For example, five contents yield rows 0 to 3, and the divider is
        // hidden on row 3 only.
        if(size>4){
            size=4;
        }
        DaZongGoodsContentView daZongGoodsContentView;
        for(int i=0;i<size;i++){
            // Declared final so the anonymous listener can capture it. Each listener keeps its own
            // row's URL and name.
            final DaZongCard.DaZongContent content=item.getContents().get(i);
            daZongGoodsContentView=new DaZongGoodsContentView(getContext());
            daZongGoodsContentView.setType(content.type)
                    .setName(content.name)
                    .setArea(content.area)
                    .setChange(content.change)
                    .setChangeType(content.changeType)
                    .setPrice(content.price)
                    .setDividerVisibility(i == size - 1 ? View.INVISIBLE : View.VISIBLE);
            daZongGoodsContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(300);
                    eventBuilder.setCardType(1048);
                    eventBuilder.setPageId(item.pageId);
                    eventBuilder.setImpId(item.impId);
                    eventBuilder.send();
                    HipuWebViewActivity.WebViewIntentBuilder builder=new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(content.url);
                    builder.setToolbarType("top");
                    builder.setTitle(content.name);
                    HipuWebViewActivity.launch(builder);
                }
            });
            rootLayout.addView(daZongGoodsContentView);
        }
    }
}
