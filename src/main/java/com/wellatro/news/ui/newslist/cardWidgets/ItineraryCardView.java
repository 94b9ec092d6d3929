/*
 * Shows an itinerary card with a name, a formatted date, a location and a badge for events 0 to 5
 * days ahead. A tap opens the card's URL in the in-app web view and logs the click. setItemData is
 * the entry point: initViews looks up and sizes the child views once, then refreshViews fills them
 * from the stored card. The view registers with ListLayoutHelper when constructed, but its
 * onInflated does nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ItineraryCard;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;

public class ItineraryCardView extends LinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    /**
     * Guards initViews so the child lookups and listener setup happen only on the first bind.
     */
    public boolean bound;
    /**
     * Passed as the position argument when the click is logged.
     */
    public int sourcePosition = 42;
    public ItineraryCard itineraryCard;
    public TextView nameView;
    public TextView dateView;
    public TextView locationView;
    public TextView timeDiffView;

    public ItineraryCardView(Context context) {
        // Delegates to the two-argument constructor, so registration happens once.
        this(context, null);
    }

    public ItineraryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        register(context);
    }

    public ItineraryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        register(context);
    }

    public final void register(Context context) {
        ListLayoutHelper.getInstance().registerListener(this);
    }

    public final void refreshViews() {
        // Nothing is drawn until setItemData has stored a card.
        if (itineraryCard == null) {
            return;
        }
        if (TextUtils.isEmpty(itineraryCard.name)) {
            // INVISIBLE keeps the view's space, so the row layout does not shift when a field is
            // missing.
            nameView.setVisibility(INVISIBLE);
        } else {
            nameView.setVisibility(VISIBLE);
            nameView.setText(itineraryCard.name);
        }
        if (TextUtils.isEmpty(itineraryCard.date)) {
            // An empty date hides the view but still sets the placeholder text "暂无" ("none yet").
            dateView.setVisibility(INVISIBLE);
            dateView.setText("暂无");
        } else {
            dateView.setVisibility(VISIBLE);
            String date = DateUtils.formatDate(itineraryCard.date);
            dateView.setText(date);
        }
        if (TextUtils.isEmpty(itineraryCard.location)) {
            // Location stays visible in both branches and shows the placeholder when empty.
            locationView.setVisibility(VISIBLE);
            locationView.setText("暂无");
        } else {
            locationView.setVisibility(VISIBLE);
            String location = itineraryCard.location;
            // Longer locations are cut to 30 characters plus "..."; a 35-character location
            // becomes 33 characters.
            if (location.length() > 30) {
                location = location.substring(0, 30) + "...";
            }
            locationView.setText(location);
        }
        long daysFromToday = DateUtils.daysFromToday(itineraryCard.date);
        // The badge appears only for 0 to 5 days ahead. 0 shows "今天" (today), 1 shows "明天"
        // (tomorrow), and for example 3 shows "3天后" ("in 3 days").
        if (daysFromToday < 0 || daysFromToday > 5) {
            timeDiffView.setVisibility(INVISIBLE);
        } else {
            timeDiffView.setVisibility(VISIBLE);
            String text;
            if (daysFromToday >= 2) {
                text = daysFromToday + "天后";
            } else if (daysFromToday == 1) {
                text = "明天";
            } else {
                text = "今天";
            }
            timeDiffView.setText(text);
        }
    }

    @Override
    public int getLayoutResId() {
        // Chooses the night layout when night mode is on at the time of the call.
        if (NightModePrefs.getInstance().isNightMode()) {
            return R.layout.card_itinerary_nt;
        }
        return R.layout.card_itinerary;
    }

    @Override
    public void onClick(View v) {
        // Opens the web view only when the card has a URL, with its impression id and log
        // metadata; the logging below runs either way.
        if (!TextUtils.isEmpty(((Card) itineraryCard).url)) {
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            builder.setUrl(((Card) itineraryCard).url);
            builder.setImpId(itineraryCard.impId);
            builder.setLogMeta(itineraryCard.log_meta);
            HipuWebViewActivity.launch(builder);
        }
        // log
        Context context = v.getContext();
        // Page logging needs a HipuBaseAppCompatActivity host, which the cast assumes is also a
        // PageEnumProvider.
        if (context != null && context instanceof HipuBaseAppCompatActivity) {
            LogReporter.logCardUrlEvent(((PageEnumProvider) context).getPageEnumId(),
                    sourcePosition,
                    itineraryCard, AppConfig.getInstance().userId,
                    AppConfig.getInstance().userName, "detail");
        }
        // This analytics event is sent on every tap, with or without a URL.
        AnalyticsReporter.reportEvent(getContext(), "clickIdolJourneyDetail");
    }

    public void setItemData(Card card) {
        if (card instanceof ItineraryCard) {
            itineraryCard = (ItineraryCard) card;
            initViews();
            refreshViews();
        }
    }

    public final void initViews() {
        if (bound) {
            return;
        }
        bound = true;
        nameView = (TextView) this.findViewById(R.id.card_itinerary_text);
        dateView = (TextView) this.findViewById(R.id.card_itinerary_date);
        locationView = (TextView) this.findViewById(R.id.card_itinerary_location);
        timeDiffView = (TextView) this.findViewById(R.id.card_itinerary_time_diff);
        // Sizes are scaled through FontSizeManager once, on the first bind only.
        nameView.setTextSize(FontSizeManager.scale(15));
        dateView.setTextSize(FontSizeManager.scale(13));
        locationView.setTextSize(FontSizeManager.scale(13));
        timeDiffView.setTextSize(FontSizeManager.scale(13));
        this.setOnClickListener(this);
    }

    @Override
    public void onInflated() {

    }
}
