/*
 * Custom card view that shows up to four goods rows inside a vertical root layout inflated from
 * the card layout. setItemData rebuilds the rows from a DaZongCard on every call. Each row gets
 * its own click handler, which logs a statistics event and opens that row's URL in the in-app web
 * view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.DaZongCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.StatisticsEvent;

public class DaZongGoodsCardView extends NewsBaseCardView {

    public final Context context;
    public YdLinearLayout rootLayout;


    public DaZongGoodsCardView(Context context) {
        super(context);
        this.context=context;
        inflateViews();
    }

    private void inflateViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.card_bldz_goods, this);
        rootLayout = (YdLinearLayout) rootView.findViewById(R.id.llRootLayout);
    }



    public void setItemData(Card card) {
        // Old rows are cleared first so that rebinding never stacks rows on top of earlier ones. A
        // card that is not a DaZongCard therefore leaves the layout empty.
        rootLayout.removeAllViews();
        if(card instanceof DaZongCard){
            DaZongCard daZongCard=(DaZongCard) card;
            int size=daZongCard.getContents().size();
            // At most four rows are shown. With six contents only indices 0 to 3 are built, and
            // with no contents the loop adds nothing.
            if(size>4){
                size=4;
            }
            DaZongGoodsContentView daZongGoodsContentView;
            for(int i=0;i<size;i++){
                final DaZongCard.DaZongContent content=daZongCard.getContents().get(i);
                daZongGoodsContentView=new DaZongGoodsContentView(context);
                // The divider is hidden on the last row only, and INVISIBLE keeps its space. With
                // four rows the divider shows on rows 0 to 2.
                daZongGoodsContentView.setType(content.type)
                        .setName(content.name)
                        .setArea(content.area)
                        .setChange(content.change)
                        .setChangeType(content.changeType)
                        .setPrice(content.price)
                        .setDividerVisibility(i == size - 1 ? View.INVISIBLE : View.VISIBLE);
                daZongGoodsContentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event uses the outer card's page and impression ids, so every row of
                        // the card reports the same ids. Only the opened URL and title differ from
                        // row to row.
                        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(300);
                        eventBuilder.setCardType(1048);
                        eventBuilder.setPageId(card.pageId);
                        eventBuilder.setImpId(card.impId);
                        eventBuilder.send();
                        HipuWebViewActivity.WebViewIntentBuilder builder=new HipuWebViewActivity.WebViewIntentBuilder(context);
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


}
