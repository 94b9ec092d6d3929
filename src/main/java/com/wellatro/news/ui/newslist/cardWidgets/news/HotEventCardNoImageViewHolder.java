/*
 * Binds a text-only hot-event card: the title and the bottom panel, with no picture.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.HotEventBottomPanel;

import unnamed.CardPresenter7;

public class HotEventCardNoImageViewHolder extends HotEventBaseViewHolder {

    public final TextView titleTextView;
    public final HotEventBottomPanel bottomPanel;

    public HotEventCardNoImageViewHolder(ViewGroup root) {
        super(root, R.layout.card_hot_event_no_image, CardPresenter7.create());
        this.titleTextView = (TextView) this.findView(R.id.card_hot_event_no_image_title_text_view);
        this.bottomPanel = (HotEventBottomPanel) this.findView(R.id.card_hot_event_no_image_bottom_panel);
    }


    @Override
    public void bindExtras() {
        // On bind, only the title and the bottom panel are filled.
        this.titleTextView.setText(this.item.title);
        this.bottomPanel.bindCard(this.item, true);
    }
}
