/*
 * A standalone layout for the daily theme banner. It inflates its own content, shows the card's
 * header name as the description, and on a tap of the root container sends a statistics event and
 * opens HotThemeAndMyThemeActivity from the context it was built with.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DateUtils;
import unnamed.StatisticsEvent;

public class ThemeRecommendedDailyCardView extends RelativeLayout implements View.OnClickListener {
    public ThemeChannelBannerCard card;

    public final Context context;
    public YdTextView descriptionView ;
    public YdRelativeLayout rootView;

    public ThemeRecommendedDailyCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Passing this as the parent attaches the inflated views directly to this layout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.card_theme_recommended_daily, this);
        descriptionView = (YdTextView) findViewById(R.id.tvDescription);
        rootView = (YdRelativeLayout)findViewById(R.id.rlRootView);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the root container is registered with this listener, but the id check keeps other
        // views from triggering the launch.
        if(v.getId() == R.id.rlRootView){
            // Ignore repeated clicks within 500 ms
            if (DateUtils.isFastClick(500L))
                return;
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.page(17);
            builder.card(1039);
            builder.send();
            Intent intent = new Intent();
            intent.setClass(context , HotThemeAndMyThemeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The card must be a ThemeChannelBannerCard; any other Card type fails the cast with a
     * ClassCastException before the text is set.
     */
    public void setItemData(Card card) {
        this.card = (ThemeChannelBannerCard) card;
        descriptionView.setText(this.card.mDisplayInfo.headerName);
    }
}
