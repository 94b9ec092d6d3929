/*
 * Header view for search results showing a title and an optional network icon. setItemData stores
 * both values, looks up the child views on first use and then refreshes them. It must therefore be
 * called once the children with ids title and icon exist.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdvancedSearchHeaderCardView extends LinearLayout {
    public String title;
    public String imageUrl;
    public TextView titleView;
    public YdNetworkImageView iconView;

    public AdvancedSearchHeaderCardView(Context context) {
        this(context, null);
    }

    public AdvancedSearchHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedSearchHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Guards initViews so the child lookups run only once per view.
     */
    public boolean initialized;

    public final void initViews() {
        if (initialized) {
            return;
        }

        initialized = true;
        titleView = (TextView) findViewById(R.id.title);
        iconView = (YdNetworkImageView) findViewById(R.id.icon);
    }

    public final void updateViews() {
        // An empty or null URL hides the icon entirely instead of showing a blank image.
        if (TextUtils.isEmpty(imageUrl)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageUrl(imageUrl, 0, true);
        }
        titleView.setText(title);
    }

    public void setItemData(String title, String imgUrl) {
        this.title = title;
        this.imageUrl = imgUrl;
        initViews();
        updateViews();
    }
}
