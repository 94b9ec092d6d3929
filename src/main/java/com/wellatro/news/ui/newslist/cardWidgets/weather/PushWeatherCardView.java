/*
 * A LinearLayout that shows a pushed weather card. Construction asks ListLayoutHelper to inflate
 * the layout named by getLayoutResId into this view, and onInflated, the LayoutInflatedListener
 * callback, applies edge padding. setItemData accepts only a WeatherCard. It looks up the child
 * views once, then fills the icon, the temperatures, the weather phenomena, PM2.5, the air quality
 * and the location. Tapping the weather area reports statistics event 701 and, when the card has a
 * landing URL, opens it in HipuWebViewActivity.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardTypes;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;

/**
 * 天气
 */
public class PushWeatherCardView extends LinearLayout implements View.OnClickListener,
        ListLayoutHelper.LayoutInflatedListener {

    /**
     * Stays null until setItemData receives a WeatherCard; onClick reads it without a null check.
     */
    public WeatherCard weatherCard;
    public YdNetworkImageView iconImage;
    public YdTextView temperatureText;
    public YdTextView phenomenaText;
    public YdTextView maxMinText;
    public YdTextView airQualityText;
    public YdTextView pm25Text;
    public YdTextView changeCityText;
    /**
     * Set by findViews so that view lookups happen only once per instance.
     */
    public boolean initialized;

    public PushWeatherCardView(Context context) {
        // Delegates to the two-argument constructor, so registerListeners runs once.
        this(context, null);
    }

    public PushWeatherCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerListeners(context);
    }

    public PushWeatherCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners(context);
    }

    public final void registerListeners(Context context) {
        NightModePrefs.getInstance().isNightMode();
        // Inflates the card_weather_push layout returned by getLayoutResId into this view.
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public final void findViews() {
        // Later setItemData calls reuse the views found on the first call.
        if (initialized) {
            return;
        }
        initialized = true;
        iconImage = (YdNetworkImageView) findViewById(R.id.weather_icon);
        temperatureText = (YdTextView) findViewById(R.id.temperature);
        phenomenaText = (YdTextView) findViewById(R.id.weather_phenomena);
        maxMinText = (YdTextView) findViewById(R.id.max_min_temperature);
        airQualityText = (YdTextView) findViewById(R.id.air_quality);
        pm25Text = (YdTextView) findViewById(R.id.pm25);
        changeCityText = (YdTextView) findViewById(R.id.changeCity);

        // Only the weather area gets a click listener; the other child views have none set here.
        findViewById(R.id.weather_area).setOnClickListener(this);
    }

    public final void bindWeatherData() {
        // With no card bound, the views keep whatever they showed before.
        if (weatherCard == null) {
            return;
        }
        // The remote icon is used only in light mode with a non-empty icon_pic; otherwise the
        // bundled sunny drawable is shown. The third argument is whether icon_pic starts with
        // "http", which also matches "https".
        if (ProfileIconUtils.isLightMode() && !TextUtils.isEmpty(weatherCard.icon_pic)) {
            iconImage.setImageUrl(weatherCard.icon_pic, 1, weatherCard.icon_pic.startsWith("http"));
        } else {
            iconImage.setDefaultImageResId(R.drawable.d_weather_sunny);
        }

        temperatureText.setText(getResources().getString(R.string.weather_temperature_unit, weatherCard.temperature));
        // Pads the values with a space. For example, 30 and 20 are passed to the format string as
        // "30 " and " 20".
        maxMinText.setText(getResources().getString(R.string.max_min_weather_temperature, weatherCard.today_max_temperature + " ", " " + weatherCard.today_min_temperature));
        phenomenaText.setText(weatherCard.weather_phenomena);
        // Concatenating with an empty string turns pm25 into text.
        pm25Text.setText(weatherCard.pm25 + "");
        airQualityText.setText(weatherCard.air_quality);

        changeCityText.setText(weatherCard.location);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weather_area) {
            // Event 701 with a fixed position of 5, unlike the small weather card, which uses the
            // page id.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(701);
            eventBuilder.setPosition(5);
            eventBuilder.setCardType(CardTypes.getCardViewType(weatherCard));
            eventBuilder.setImpId(weatherCard.impId);
            eventBuilder.report();

            // The click is reported even when there is no landing URL; only the page launch is
            // skipped.
            if (!TextUtils.isEmpty(weatherCard.landing_url)) {
                HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                builder.setUrl(weatherCard.landing_url);
                builder.setImpId(weatherCard.impId);
                builder.setLogMeta(weatherCard.log_meta);
                HipuWebViewActivity.launch(builder);
            }
        }
    }

    public void setItemData(Card weatherCard) {
        // Any other card type is ignored, and the previously bound card and views stay as they
        // were.
        if (weatherCard instanceof WeatherCard) {
            this.weatherCard = (WeatherCard) weatherCard;
            findViews();
            bindWeatherData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_weather_push;
    }
}
