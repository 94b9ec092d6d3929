/*
 * Shows a radio station card with a 54 dp square image, a title and a source. A tap anywhere on
 * the item opens the station's content list, passing its from id, image and source. On one page
 * the tap also sends a statistics event first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FMStationCard;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardActionHelper;
import unnamed.NewsListCardPresenter;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class BroadcastStationViewHolder extends NewsBaseViewHolder<FMStationCard, NewsListCardPresenter<FMStationCard>> {

    public final YdRoundedImageView imageView;
    public final YdTextView titleView;
    public final YdTextView sourceView;

    public BroadcastStationViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_broadcast_station, CardActionHelper.create());
        imageView = (YdRoundedImageView) findView(R.id.ivImage);
        titleView = (YdTextView) findView(R.id.tvTitle);
        sourceView = (YdTextView) findView(R.id.tvSource);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent only when the page enum id is 300. On other pages the tap just
                // launches the activity.
                if (actionHelper.getPageEnumId5() == 300) {
                    StatisticsEvent.Builder builder = new StatisticsEvent.Builder(300);
                    builder.setPage(actionHelper.getPageEnumId5());
                    builder.setFromId(item.getFromId());
                    builder.setTitle(item.title);
                    builder.send();
                }
                FMContentListActivity.launch(v.getContext(), item.getFromId(), item.image, item.source);
            }
        });
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        // dpToPx converts 54 dp to pixels for this screen, and that value is used for both width
        // and height on every bind.
        imageView.setCustomizedImageSize(ScreenUtil.dpToPx(54.0F), ScreenUtil.dpToPx(54.0F));
        imageView.setImageUrl(item.image, 5, false);
        titleView.setText(item.title);
        sourceView.setText(item.source);
    }

}
