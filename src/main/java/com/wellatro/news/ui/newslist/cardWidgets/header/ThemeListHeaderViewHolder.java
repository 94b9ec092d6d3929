/*
 * Binds a themed list header card: an optional icon and an optional coloured title, each hidden
 * when its display-info field is empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ColorParser2;

public class ThemeListHeaderViewHolder extends BaseHeaderViewHolder {
    public YdNetworkImageView iconView;
    public TextView titleView;

    public ThemeListHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_list_header);

        iconView = (YdNetworkImageView) findView(R.id.icon);
        titleView = (TextView) findView(R.id.headerName);
    }

    @Override
    public void bindData() {
        if (card != null && card.mDisplayInfo != null) {
            if (TextUtils.isEmpty(card.mDisplayInfo.headerIcon)) {
                iconView.setVisibility(View.GONE);
            } else {
                // Values not starting with "http" (https ones pass unchanged) are taken as
                // relative names and get the fixed host prefix; the field is rewritten in place,
                // so rebinding the same card skips this step.
                if (!card.mDisplayInfo.headerIcon.startsWith("http")) {
                    card.mDisplayInfo.headerIcon = "http://s.go2yd.com/c/" + card.mDisplayInfo.headerIcon;
                }

                iconView.setVisibility(View.VISIBLE);
                iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                // Icons on that host, including every expanded relative name, load with 0 and
                // true; other absolute URLs use 4 and false.
                if (card.mDisplayInfo.headerIcon.startsWith("http://s.go2yd.com")) {
                    iconView.setImageUrl(card.mDisplayInfo.headerIcon, 0, true);
                } else {
                    iconView.setImageUrl(card.mDisplayInfo.headerIcon, 4, false);
                }
            }
            if (TextUtils.isEmpty(card.mDisplayInfo.headerTitle)) {
                titleView.setVisibility(View.GONE);
            } else {
                // Without a colour string the text keeps its prior colour, which on a reused
                // holder may be the previous card's.
                if (!TextUtils.isEmpty(card.mDisplayInfo.headerTitleColor)) {
                    int color = ColorParser2.parseColor(card.mDisplayInfo.headerTitleColor, Color.WHITE);
                    titleView.setTextColor(color);
                }
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(card.mDisplayInfo.headerTitle);
            }
        }
    }
}
