/*
 * A horizontally scrolling RecyclerView that shows a strip of NaviTabItem entries. Each
 * constructor installs a HorizontalLayoutManager. setData stores the list and attaches a new
 * NaviTabAdapter, which is given this view and can read the list back through the static getItems.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

import unnamed.CardLayoutManager;
import unnamed.HorizontalLayoutManager;
import unnamed.NaviTabAdapter;
import unnamed.NaviTabItem;

public class ListNaviTabCardView extends RecyclerView {
    /**
     * Defaults to 34; the two setters below switch it to 43 or 109.
     */
    public int viewType = 34;
    private ArrayList<NaviTabItem> cardItems;
    NaviTabAdapter adapter = null;
    CardLayoutManager layoutManager ;

    public ListNaviTabCardView(Context context) {
        super(context);
        layoutManager = new HorizontalLayoutManager(context, 0, false);
        setLayoutManager(layoutManager);
     }

    public ListNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new HorizontalLayoutManager(context, 0, false);
        setLayoutManager(layoutManager);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new HorizontalLayoutManager(context, 0, false);
        setLayoutManager(layoutManager);
    }

    public void setInterestGraphCard() {
        this.viewType = 43;
    }

    public void setInterestGraphContentCard() {
        this.viewType = 109;
    }

    /**
     * Every call replaces the adapter instead of notifying the old one, so the adapter is rebuilt
     * with the new list.
     */
    public void setData(ArrayList<NaviTabItem> cardItems) {
        this.cardItems = cardItems;
        initAdapter();
    }

    private void initAdapter() {
        adapter = new NaviTabAdapter(this);
        this.setAdapter(adapter);
    }

    /**
     * Returns the stored list as a raw ArrayList. It is null until setData has been called.
     */
    public static ArrayList getItems(ListNaviTabCardView view) {
        return view.cardItems;
    }

}
