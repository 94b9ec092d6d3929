/*
 * Binds a fenda card: a title with read state, a rounded cover from the first image URL, a
 * duration label and a bottom panel whose actions go to the card presenter. Each attach reports a
 * named "view" event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AnalyticsReporter;
import unnamed.CardItemView;
import unnamed.FendaCardPresenter;

public class FendaViewHolder extends NewsBaseViewHolder<com.wellatro.news.ui.newslist.data.FendaCard, FendaCardPresenter> {
    public final YdRoundedImageView image;
    public final YdTextView durationText;
    public final ReadStateTitleView titleView;
    public final CardItemView<com.wellatro.news.ui.newslist.data.FendaCard> bottomPanel;

    public FendaViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_fenda_ns, new FendaCardPresenter());
        image = (YdRoundedImageView) findView(R.id.fenda_image);
        durationText = (YdTextView) findView(R.id.fenda_duration);
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        bottomPanel = (CardItemView) findView(R.id.bottom_panel);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);

        // The duration in seconds is split into minutes and seconds, and each part is shown only
        // when non-zero. For example, 125 gives 2'5", 120 gives 2' and 0 gives an empty label.
        // Exactly 60 is shown as 60", because minute is forced to 0.
        int minute, second;
        minute = item.duration / 60;
        if (item.duration == 60) {
            minute = 0;
        }
        second = item.duration - minute * 60;
        String timeString = "";
        if (minute != 0) {
            timeString += String.valueOf(minute) + "'";
        }
        if (second != 0) {
            timeString += String.valueOf(second) + "\"";
        }

        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);

        durationText.setText(timeString);
        // The image list must hold at least one URL, as only the first is read.
        image.setImageUrl(item.imageUrls.get(0), 3, false, true);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        AnalyticsReporter.reportNamedEvent(null, "fenda", "view");
    }
}
