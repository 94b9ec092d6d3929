/*
 * Shows an FM category tile with a 42 dp square image and the category title. A tap always sends a
 * statistics event with the title as the category parameter, then opens the station list for
 * classification stations of the card's subtype.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardActionHelper;
import unnamed.NewsListCardPresenter;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class FMCategoryViewHolder extends NewsBaseViewHolder<FMCategoryCard, NewsListCardPresenter<FMCategoryCard>> {

    public final YdRoundedImageView imageView;
    public final YdTextView subtypeView;

    public FMCategoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fm_category, CardActionHelper.create());
        imageView = (YdRoundedImageView) findView(R.id.image);
        subtypeView = (YdTextView) findView(R.id.subtype);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2502);
                builder.setPage(actionHelper.getPageEnumId5());
                builder.addParam("category", item.title);
                builder.send();
                // The item type is passed as the ordinal of CLASSIFICATION_STATIONS, so reordering
                // that enum's constants changes the value sent. The subtype and title follow as
                // the remaining arguments.
                FMStationActivity.launch(v.getContext(),
                        FMStationActivity.ItemType.CLASSIFICATION_STATIONS.ordinal(),
                        item.subtype, item.title);
            }
        });
    }

    @Override
    public void bindExtras() {
        super.bindExtras();

        imageView.setCustomizedImageSize(ScreenUtil.dpToPx(42.0F), ScreenUtil.dpToPx(42.0F));
        imageView.setImageUrl(item.image, 5, false);
        // The subtype view shows the card's title, not its subtype field.
        subtypeView.setText(item.title);
    }

}
