/*
 * Header row for a discovery card with an optional icon, title and subtitle. Every constructor
 * calls initViews, which inflates the layout into this LinearLayout and hides all three children.
 * Each setter then shows its child only for non-empty input and returns this, so calls can be
 * chained as setIconUrl(...).setTitle(...).setSubtitle(...).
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
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ListLayoutHelper;
import unnamed.TextUtil;

public class DiscoveryCardHeaderView extends LinearLayout {
    public YdNetworkImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public DiscoveryCardHeaderView(Context context) {
        super(context);
        initViews();
    }

    public DiscoveryCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoveryCardHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflating with attachToRoot true makes this view the parent of the layout's children, so
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_card_header, this, true);
        // Applies the list's shared edge padding so the header lines up with other list content.
        ListLayoutHelper.getInstance().applyEdgePadding(this);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        iconView = (YdNetworkImageView) findViewById(R.id.icon);
        // All parts start gone so a header with no data takes no space.
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
    }

    public DiscoveryCardHeaderView setIconUrl(String url) {
        // An empty or null URL hides the icon and skips the image request.
        if (TextUtil.isEmpty(url)) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(url, 0, false);
        }
        return this;
    }

    public DiscoveryCardHeaderView setTitle(String title) {
        if (TextUtil.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // Text is set even when empty so a reused header does not keep a stale title behind the
        // hidden view.
        titleView.setText(title);
        return this;
    }

    public DiscoveryCardHeaderView setSubtitle(String subtitle) {
        if (TextUtil.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
        // Same rule as the title: empty hides the view, and the text is always replaced.
        subtitleView.setText(subtitle);
        return this;
    }
}
