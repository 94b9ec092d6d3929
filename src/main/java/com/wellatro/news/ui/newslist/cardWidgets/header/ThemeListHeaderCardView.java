/*
 * Shows a simpler theme-list header made of an optional icon and a header title. As with the other
 * BaseHeaderView subclasses, setItemData runs initViews to cache the two child views once and then
 * bindData to fill them. A relative icon path is rewritten into an absolute URL inside the card.
 * Unlike the common header, the icon size is not changed here.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ColorParser2;

public class ThemeListHeaderCardView extends BaseHeaderView {
    public TextView headerNameView;
    public YdNetworkImageView iconView;
    /**
     * Prevents repeated lookups when the same view is bound to a later card.
     */
    public boolean initialized;

    public ThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    @Override // unnamed.ListLayoutHelper.LayoutInflatedListener
    public int getLayoutResId() {
        return R.layout.card_theme_list_header;
    }

    @Override // unnamed.ListLayoutHelper.LayoutInflatedListener
    public void onInflated() {
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderView
    public void initViews() {
        if (!this.initialized) {
            this.initialized = true;
            this.iconView = (YdNetworkImageView) findViewById(R.id.icon);
            this.headerNameView = (TextView) findViewById(R.id.headerName);
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.header.BaseHeaderView
    public void bindData() {
        // Without a card and display info, neither child view is touched.
        if (!(this.card == null || this.card.mDisplayInfo == null)) {
            if (TextUtils.isEmpty(this.card.mDisplayInfo.headerIcon)) {
                this.iconView.setVisibility(View.GONE);
            } else {
                // The prefixed URL replaces the stored value, so later binds skip the rewrite.
                if (!this.card.mDisplayInfo.headerIcon.startsWith("http")) {
                    this.card.mDisplayInfo.headerIcon = "http://s.cdn.example/c/" + this.card.mDisplayInfo.headerIcon;
                }
                this.iconView.setVisibility(View.VISIBLE);
                this.iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                // Base-host icons use one load setting and all other hosts another, but both keep
                // the size from the layout.
                if (this.card.mDisplayInfo.headerIcon.startsWith("http://s.cdn.example")) {
                    this.iconView.setImageUrl(this.card.mDisplayInfo.headerIcon, 0, true);
                } else {
                    this.iconView.setImageUrl(this.card.mDisplayInfo.headerIcon, 4, false);
                }
            }
            // The view with id headerName shows headerTitle, not headerName. With no title it is
            // hidden, and the return ends the bind.
            if (TextUtils.isEmpty(this.card.mDisplayInfo.headerTitle)) {
                this.headerNameView.setVisibility(View.GONE);
                return;
            }
            if (!TextUtils.isEmpty(this.card.mDisplayInfo.headerTitleColor)) {
                // A color is applied only when given. If none is given, the color from an earlier
                // bind remains.
                this.headerNameView.setTextColor(ColorParser2.parseColor(this.card.mDisplayInfo.headerTitleColor, -1));
            }
            this.headerNameView.setVisibility(View.VISIBLE);
            this.headerNameView.setText(this.card.mDisplayInfo.headerTitle);
        }
    }

    public ThemeListHeaderCardView(Context context, AttributeSet attrs) {
        // Used with a null AttributeSet by the one-argument constructor.
        super(context, attrs);
    }

    public ThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
