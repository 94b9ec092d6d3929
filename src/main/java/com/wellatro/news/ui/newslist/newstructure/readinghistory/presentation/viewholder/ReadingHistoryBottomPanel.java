/*
 * Footer strip for reading-history rows that shows when a card was published and, for content
 * cards, its source with a small verification badge. Each constructor inflates the same layout
 * into the panel, and bindCard then fills both text views from the card.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.CardItemCallback;
import unnamed.CardListener3;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.ProfileIconUtils;
import unnamed.UserDataStore;
import unnamed.CardItemView;
import unnamed.ViewCallback;

public class ReadingHistoryBottomPanel extends YdFrameLayout implements CardItemView<Card> {

    public TextView timeView;
    public TextView sourceView;

    public ReadingHistoryBottomPanel(Context context) {
        super(context);
        initViews();

    }

    public ReadingHistoryBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReadingHistoryBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflates with this panel as root, so the layout's views become its children and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.reading_history_viewholder_bottom_panel, this);
        this.timeView = (TextView) findViewById(R.id.news_time);
        this.sourceView = (TextView) findViewById(R.id.news_source);
    }

    @Override
    public void bindCard(Card card, boolean idDisLike) {
        // The time text comes from card.date, formatted with the current context and the user
        // store's lastDiffTime.
        timeView.setText(DateUtils.formatTime(card.date, ContextHolder4.getCurrentContext(), UserDataStore.getInstance().lastDiffTime));
        if (card instanceof ContentCard) {
            sourceView.setText(((ContentCard)card).source);
            sourceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ProfileIconUtils.getSmallVerifyIcon(((ContentCard) card).weMediaPlusV), 0);
            // The padding value is in pixels.
            sourceView.setCompoundDrawablePadding(3);
            sourceView.setVisibility(VISIBLE);
        } else {
            sourceView.setVisibility(GONE);
        }
    }

    @Override
    public void setExpandAreaFeedbackView(View iconView) {

    }

    @Override
    public void setBottomPanelAction(ViewCallback callback) {

    }

    @Override
    public void bindActions(CardItemCallback<Card> callback, CardListener3<Card> listener) {

    }

    @Override
    public void recycle() {

    }
}
