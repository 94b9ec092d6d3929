/*
 * Reading-history row for cards without a picture: a title plus the shared bottom panel, with the
 * title size kept in step with the app font setting through FontSizeManager.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.CardClickHandler;
import unnamed.CardItemView;
import unnamed.FontSizeManager;

public class ReadingHistoryNoImageViewHolder extends BaseReadingHistoryViewHolder implements FontSizeManager.FontSizeListener {

    public final TextView titleView;
    public final CardItemView<Card> bottomPanel;

    public ReadingHistoryNoImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.reading_history_no_image_viewholder);
        itemView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.title);
        bottomPanel = (CardItemView<Card>) findView(R.id.bottom_panel);
        // Registers for font changes, so onFontSizeChange resizes the title of a holder already on
        // screen.
        FontSizeManager.addListener(this);
    }


    /**
     * Calls setTextSize only when the current size differs from the manager's.
     */
    public final void updateTitleSize() {
        float newSize = FontSizeManager.getTextSize();
        if(Float.compare(titleView.getTextSize(), newSize) != 0) {
            titleView.setTextSize(newSize);
        }
    }

    @Override
    public void bind(Card data, CardClickHandler listener) {
        super.bind(data, listener);
        updateTitleSize();
        titleView.setText(data.title);
        bottomPanel.bindCard(data, true);
        // No item callback is passed; only the click handler goes to the panel.
        bottomPanel.bindActions(null, listener);
    }

    @Override
    public void onFontSizeChange() {
        updateTitleSize();
    }
}
