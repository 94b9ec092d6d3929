/*
 * Abstract base for theme-channel news card views built on NewsBaseCardView. During inflation it
 * finds the shared summary view once, then asks the subclass to find its image views through
 * findImageLayout. setItemData stores the ContentCard, and the subclass renders it in bindContent,
 * which also runs again whenever the font size changes.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.FontSizeUtils;

public abstract class ThemeChannelBaseCardView extends NewsBaseCardView {

    public boolean initialized;
    public ContentCard card;

    public TextView summaryView;

    public ThemeChannelBaseCardView(Context context) {
        this(context, null);
    }

    public ThemeChannelBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ThemeChannelBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The initialized flag makes repeated inflate callbacks do the lookups and the findImageLayout
     * call only once. The lookups come after super.onInflateView has run.
     */
    @Override
    public void onInflateView() {
        if (initialized) {
            return;
        }
        initialized = true;

        super.onInflateView();

        summaryView = (TextView) findViewById(R.id.news_summary);

        findImageLayout();
    }

    public abstract void findImageLayout();

    /**
     * Applies the current list text size to the title, then rebinds the content so the subclass
     * rendering picks up the change. card must already be set, because the subclasses' bindContent
     * reads it.
     */
    @Override
    public void onFontSizeChanged() {
        super.onFontSizeChanged();

        if (titleView != null) {
            titleView.setTextSize(FontSizeUtils.getListTextSize());
        }

        bindContent();
    }

    public abstract void bindContent();

    /**
     * Hides the summary view when the card's summary is null or empty; otherwise shows it with
     * that text.
     */
    public void bindSummary() {
        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);

            summaryView.setText(card.summary);
        }
    }

    /**
     * A card that is not a ContentCard is ignored, and the previous card stays in place.
     * Otherwise, position 0 becomes the first-item flag passed to the overloaded setItemData.
     */
    public void setItemData(ListViewItemData data, int position, int style) {
        Card c = data.card;
        if (!(c instanceof ContentCard)) {
            return;
        }
        card = (ContentCard) c;
        setItemData(data, position == 0, style);
        setPosition(position);
    }
}
