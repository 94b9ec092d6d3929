/*
 * A list-item holder for a header that shows the title of its related card. The title view is
 * looked up once in the constructor, and bindItem fills it.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.OnlyTitleHeaderCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.FontSizeManager;

public class OnlyTitleHeaderViewHolder extends BaseViewHolder<OnlyTitleHeaderCard> {


    public Card relatedCard;

    public TextView titleView;

    public OnlyTitleHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_only_title_header);
        titleView = (TextView) findViewById(R.id.title);
    }

    @Override
    public void bindItem(OnlyTitleHeaderCard item) {
        relatedCard = item.relatedCard;
        // The title is set only when the related card is a video, gallery or channel list with
        // display info, and case is ignored. Otherwise a recycled holder keeps its previous title.
        if (relatedCard != null && relatedCard.mDisplayInfo != null
                && ("videolist".equalsIgnoreCase(relatedCard.cType)
                || "gallerylist".equalsIgnoreCase(relatedCard.cType)
                || "channellist".equalsIgnoreCase(relatedCard.cType))) {
            titleView.setText(relatedCard.mDisplayInfo.headerTitle);
            titleView.setTextSize(FontSizeManager.getTextSize());
        }
    }
}
