/*
 * Title strip for discovery cards. Every constructor inflates the layout into this view. The title
 * starts INVISIBLE, so it keeps its height while empty, and the subtitle starts GONE. setTitle
 * returns this for chaining.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.TextUtil;

public class DiscoveryCommonTitle extends LinearLayout {
    public TextView titleView;
    public TextView subtitleView;

    public DiscoveryCommonTitle(Context context) {
        super(context);
        initViews();
    }

    public DiscoveryCommonTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoveryCommonTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_card_common_title, this, true);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        titleView.setVisibility(View.INVISIBLE);
        subtitleView.setVisibility(View.GONE);
    }

    public DiscoveryCommonTitle setTitle(String title) {
        // Empty titles use INVISIBLE rather than GONE so the strip's height stays the same with or
        // without a title; the text is still set so old text is cleared.
        if (TextUtil.isEmpty(title)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        return this;
    }
}
