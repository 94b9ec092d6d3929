/*
 * Abstract view holder base for theme-channel content items. The constructor looks up the summary
 * view and lets the subclass find its image views. Each bindExtras call does the superclass
 * binding first, then hands off to the subclass's bindContent.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.NewsListCardPresenter;

public abstract class ThemeChannelBaseViewHolder<Item extends ContentCard, ActionHelper extends NewsListCardPresenter<Item>>
        extends NewsBaseViewHolder<Item, ActionHelper> {
    public TextView summaryView;

    /**
     * initViews runs after the super constructor, so findView can already reach the views of
     * layoutRes. Subclass constructor bodies and field initializers run later: a subclass field
     * with an initializer would overwrite whatever findImageViews assigned to it.
     */
    public ThemeChannelBaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutRes,
                               @NonNull ActionHelper actionHelper) {
        super(parent, layoutRes, actionHelper);

        initViews();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();

        bindContent();
    }

    public final void initViews() {
        this.summaryView = (TextView) this.findView(R.id.news_summary);

        this.findImageViews();
    }

    public abstract void findImageViews();

    public abstract void bindContent();

    /**
     * Reads item, so it is valid only after binding has set it. A null or empty summary hides the
     * view.
     */
    public void bindSummary() {
        if (TextUtils.isEmpty(this.item.summary)) {
            this.summaryView.setVisibility(View.GONE);
        } else {
            this.summaryView.setVisibility(View.VISIBLE);

            this.summaryView.setText(this.item.summary);
        }
    }
}
