/*
 * The same daily theme banner as a list view holder. bindItem sets the description from the card's
 * header name, and a tap on the root container sends a statistics event and starts
 * HotThemeAndMyThemeActivity from the holder's context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DateUtils;
import unnamed.StatisticsEvent;

public class ThemeRecommendedDailyCardViewHolder extends BaseViewHolder<ThemeChannelBannerCard> implements View.OnClickListener {
    public YdTextView descriptionView;

    public ThemeRecommendedDailyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_recommended_daily);

        init();
    }

    /**
     * Runs once from the constructor, so the listener is set once and later binds only change the
     * text.
     */
    public final void init() {
        descriptionView = (YdTextView) findViewById(R.id.tvDescription);

        ((YdRelativeLayout) findViewById(R.id.rlRootView)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The same launch as the standalone banner view, but it uses the holder's context, not a
        // stored one.
        if(v.getId() == R.id.rlRootView){
            // Ignore repeated clicks within 500 ms
            if (DateUtils.isFastClick(500L))
                return;
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.page(17);
            builder.card(1039);
            builder.send();
            Intent intent = new Intent();
            intent.setClass(getContext() , HotThemeAndMyThemeActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void bindItem(ThemeChannelBannerCard card) {
        descriptionView.setText(card.mDisplayInfo.headerName);
    }
}
