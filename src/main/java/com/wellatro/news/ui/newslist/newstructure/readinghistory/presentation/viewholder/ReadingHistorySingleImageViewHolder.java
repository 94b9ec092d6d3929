/*
 * Reading-history row with one picture beside the title, plus the bottom panel showing time and
 * source. The image size is fixed once at construction, while bind refreshes title, picture and
 * panel for each card and font changes reach the title through FontSizeManager.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardClickHandler;
import unnamed.CardImageHelper;
import unnamed.FontSizeManager;

public class ReadingHistorySingleImageViewHolder extends BaseReadingHistoryViewHolder implements FontSizeManager.FontSizeListener {

    public final YdNetworkImageView imageView;
    public final TextView titleView;
    public final ReadingHistoryBottomPanel bottomPanel;

    public ReadingHistorySingleImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.reading_history_single_image_viewholder);
        itemView.setOnClickListener(this);
        imageView = (YdNetworkImageView) findView(R.id.news_image);
        // Sizes the image through its layout params once, so every bound card uses the same grid
        // size.
        CardImageHelper.applyGridImageSize(imageView, imageView.getLayoutParams());
        titleView = (TextView) findView(R.id.news_title);
        bottomPanel = (ReadingHistoryBottomPanel) findView(R.id.bottom_panel);
        FontSizeManager.addListener(this);
    }


    /**
     * Skips setTextSize when the current size already matches, so repeated binds do not reset it.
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

        // Visibility is set in both branches because holders are reused; a picture hidden for one
        // card must come back for the next.
        if (CardImageHelper.shouldHideImage(data)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(imageView, data, data.image, 3);
        }
        bottomPanel.bindCard(data, true);
    }

    @Override
    public void onFontSizeChange() {
        updateTitleSize();
    }
}
