/*
 * Recycler-holder form of the itinerary card: it shows a name, a formatted date, a location and a
 * badge for events 0 to 5 days ahead, and a tap opens the URL and logs the click. The constructor
 * picks the layout for the current night mode, resolves and sizes the child views, and sets the
 * click listener. bindItem stores the card and calls refreshViews.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ItineraryCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;

public class ItineraryCardViewHolder extends BaseViewHolder<ItineraryCard> implements View.OnClickListener {
    /**
     * Sent as the position argument of the click log.
     */
    public int sourcePosition = 42;
    public ItineraryCard itineraryCard;
    public TextView nameView;
    public TextView dateView;
    public TextView locationView;
    public TextView timeDiffView;


    /**
     * Static so the constructor can call it in the super call; the night-mode check is made once,
     * when the holder is created.
     */
    public static int getLayoutResId() {
        if (NightModePrefs.getInstance().isNightMode()) {
            return R.layout.card_itinerary_nt;
        }
        return R.layout.card_itinerary;
    }

    public ItineraryCardViewHolder(ViewGroup parent) {
        super(parent, getLayoutResId());
        findViews();
    }

    public final void findViews() {
        nameView = (TextView) findView(R.id.card_itinerary_text);
        dateView = (TextView) findView(R.id.card_itinerary_date);
        locationView = (TextView) findView(R.id.card_itinerary_location);
        timeDiffView = (TextView) findView(R.id.card_itinerary_time_diff);
        nameView.setTextSize(FontSizeManager.scale(15));
        dateView.setTextSize(FontSizeManager.scale(13));
        locationView.setTextSize(FontSizeManager.scale(13));
        timeDiffView.setTextSize(FontSizeManager.scale(13));
        // The whole item view is the tap target.
        itemView.setOnClickListener(this);
    }

    public final void refreshViews() {
        // Reads the card without a null check, so it depends on bindItem having stored one.
        if (TextUtils.isEmpty(itineraryCard.name)) {
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(itineraryCard.name);
        }
        if (TextUtils.isEmpty(itineraryCard.date)) {
            dateView.setVisibility(View.INVISIBLE);
            dateView.setText("暂无");
        } else {
            dateView.setVisibility(View.VISIBLE);
            String date = DateUtils.formatDate(itineraryCard.date);
            dateView.setText(date);
        }
        // Location always stays visible, showing the placeholder "暂无" ("none yet") when empty.
        if (TextUtils.isEmpty(itineraryCard.location)) {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText("暂无");
        } else {
            locationView.setVisibility(View.VISIBLE);
            String location = itineraryCard.location;
            // A 40-character location is shown as its first 30 characters followed by "...".
            if (location.length() > 30) {
                location = location.substring(0, 30) + "...";
            }
            locationView.setText(location);
        }
        long daysFromToday = DateUtils.daysFromToday(itineraryCard.date);
        // Negative values and values over 5 hide the badge while keeping its space.
        if (daysFromToday < 0 || daysFromToday > 5) {
            timeDiffView.setVisibility(View.INVISIBLE);
        } else {
            timeDiffView.setVisibility(View.VISIBLE);
            String text;
            // The range check above limits the cast value to 0 to 5; for example 4 falls to the
            // default branch and shows "4天后" ("in 4 days").
            switch ((int) daysFromToday) {
                case 0:
                    text = "今天";
                    break;
                case 1:
                    text = "明天";
                    break;
                default:
                    text = daysFromToday + "天后";
            }
            timeDiffView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Launches the web view only for a non-empty URL; the logging and the analytics event
        // below run on every tap.
        if (!TextUtils.isEmpty(((Card) itineraryCard).url)) {
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            builder.setUrl(((Card) itineraryCard).url);
            builder.setImpId(itineraryCard.impId);
            builder.setLogMeta(itineraryCard.log_meta);
            HipuWebViewActivity.launch(builder);
        }
        // log
        Context context = v.getContext();
        // Logs only under a HipuBaseAppCompatActivity, which the cast expects to be a
        // PageEnumProvider.
        if (context != null && context instanceof HipuBaseAppCompatActivity) {
            LogReporter.logCardUrlEvent(((PageEnumProvider) context).getPageEnumId(),
                    sourcePosition,
                    itineraryCard, AppConfig.getInstance().userId,
                    AppConfig.getInstance().userName, "detail");
        }
        AnalyticsReporter.reportEvent(getContext(), "clickIdolJourneyDetail");
    }

    @Override
    public void bindItem(ItineraryCard card) {
        // The card is stored first, because refreshViews reads it.
        this.itineraryCard = card;
        refreshViews();
    }

}
