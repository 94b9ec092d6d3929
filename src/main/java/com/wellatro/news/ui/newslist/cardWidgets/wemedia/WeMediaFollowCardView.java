/*
 * A list-layout view for a WeMediaFollowCard whose only interaction is a tap on follow_text, which
 * opens channel settings through the presenter. setItemData passes matching cards to that
 * presenter, and each constructor registers the view with ListLayoutHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;

import java.util.List;

import unnamed.CardHolder3;
import unnamed.ListLayoutHelper;
import unnamed.NewsReporter;
import unnamed.WeMediaCardContract;

public class WeMediaFollowCardView extends LinearLayout implements ListLayoutHelper.LayoutInflatedListener,
        CardHolder3, NewsReporter.Marker, View.OnClickListener {


    /**
     * Set through setPresenter; onClick and setItemData call it without a null check, so it must
     * be set before either runs.
     */
    public WeMediaCardContract presenter;

    public WeMediaFollowCardView(Context context) {
        super(context);
        initView();
    }

    public WeMediaFollowCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WeMediaFollowCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Each instance registers with the shared ListLayoutHelper from whichever constructor
        // created it.
        ListLayoutHelper.getInstance().addListener(this);
        findViewById(R.id.follow_text).setOnClickListener(this);
    }

    public List<String> getDisplayesImages() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public void onInflated() {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.yidianhao_follow_card_view;
    }

    @Override
    public void setPresenter(WeMediaCardContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_text:
                presenter.openChannelSettings();
                break;
        }
    }

    public void setItemData(Card card, int position, boolean shouldRefresh) {
        // Cards that are not WeMediaFollowCard are ignored.
        if (!(card instanceof WeMediaFollowCard)) {
            return;
        }
        WeMediaFollowCard followCard = (WeMediaFollowCard)card;
        // The card is handed to the presenter; this view shows nothing taken from it.
        presenter.setData(card);
    }
}
