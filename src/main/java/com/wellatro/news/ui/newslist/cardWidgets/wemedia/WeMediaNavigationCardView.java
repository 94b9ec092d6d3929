/*
 * Shows a list row that inflates itself, with two entries: one to browse more media channels to
 * follow, one to open the channels already followed. Every constructor inflates the layout and
 * wires both entries. Both taps go to the WeMediaCardContract given through setPresenter, which
 * must be set before the first tap. setItemData passes only WeMediaNavigationCard items on to the
 * presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;

import unnamed.CardHolder3;
import unnamed.ListLayoutHelper;
import unnamed.WeMediaCardContract;

public class WeMediaNavigationCardView extends LinearLayout implements CardHolder3, View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    public View bookMoreLayout;
    public View myBookedLayout;
    public WeMediaCardContract presenter;

    public WeMediaNavigationCardView(Context context) {
        super(context);
        init();
    }

    public WeMediaNavigationCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeMediaNavigationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The two entries are looked up only after inflation has filled this view, and this view
     * handles taps on both.
     */
    public final void init() {
        ListLayoutHelper.getInstance().inflateInto(this);
        bookMoreLayout = findViewById(R.id.book_more_wemedia_layout);
        myBookedLayout = findViewById(R.id.my_booked_wemedia_layout);
        myBookedLayout.setOnClickListener(this);
        bookMoreLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yidianhao_attention_card_view;
    }

    @Override
    public void onInflated() {

    }

    @Override
    public void clearView() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_more_wemedia_layout:
                presenter.openBookMoreWeMedia();
                break;
            case R.id.my_booked_wemedia_layout:
                presenter.openMyBookedWeMedia();
                break;
            default:
        }
    }

    /**
     * Any item that is not a WeMediaNavigationCard is ignored and the presenter keeps its previous
     * data.
     */
    public void setItemData(Card item, int index, boolean isDarkMode) {
        if (!(item instanceof WeMediaNavigationCard))
            return;
        presenter.setData(item);
    }

    @Override
    public void setPresenter(WeMediaCardContract pres) {
        this.presenter = pres;
    }
}
