/*
 * Title card for the broadcasting station list with two tappable areas, one opening the user's
 * stations and the other the category list, both through the FMStationPresenter2 helper held by
 * the base class. Each tap first sends a statistics event that differs only in button id and
 * carries the bound card's pageId.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.FMStationPresenter2;
import unnamed.StatisticsEvent;

public class BroadCastingStationTitleCardViewHolder extends BaseItemViewHolderWithExtraData<BroadcastingStationTitleCard, FMStationPresenter2> {

    public BroadCastingStationTitleCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_broadcasting_station_title, FMStationPresenter2.create());
        // The listeners read item at click time, so the pageId sent comes from whichever card was
        // bound last.
        findView(R.id.broadcast_station_book_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setClickType(17);
                builder.setButtonId(1202);
                builder.setPageId(((BroadcastingStationTitleCard) item).pageId);
                builder.send();
                actionHelper.openMyStations();
            }
        });

        findView(R.id.broadcast_station_classification_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setClickType(17);
                builder.setButtonId(1203);
                builder.setPageId(((BroadcastingStationTitleCard) item).pageId);
                builder.send();
                actionHelper.openCategoryList();
            }
        });
    }

    @Override
    public void bind(BroadcastingStationTitleCard item, AdvertisementCardDelegate dataHolder) {
        // Only delegates to the base bind, which stores the item and passes a non-null data holder
        // to the helper.
        super.bind(item, dataHolder);
    }
}
