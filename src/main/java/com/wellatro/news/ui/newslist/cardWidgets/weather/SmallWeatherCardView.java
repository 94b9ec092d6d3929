/*
 * A compact weather strip built as a LinearLayout. It is inflated into itself through
 * ListLayoutHelper, with edge padding applied in onInflated. setItemData casts the card to
 * SmallWeatherCard, looks up the child views, and calls updateView. updateView shows the weather
 * area only when the icon, the temperature, the air quality and the landing URL are all non-empty.
 * A tap on change city opens NewCityActivity for a local channel taken from the presenter set
 * through setFuncCardViewHelper. A tap on the weather area reports event 701 with the page id and
 * opens the landing URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.SmallWeatherCard;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

import unnamed.AnalyticsReporter;
import unnamed.CardActionPresenter;
import unnamed.CardTypes;
import unnamed.ContextHolder4;
import unnamed.ListLayoutHelper;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

/**
 * 天气
 */
public class SmallWeatherCardView extends LinearLayout implements View.OnClickListener,
        ListLayoutHelper.LayoutInflatedListener {
    /**
     * Set by setItemData; updateView, isDataIncomplete and onClick all read it.
     */
    public SmallWeatherCard weatherCard;
    public View weatherArea;
    public YdNetworkImageView weatherIcon;
    public TextView temperatureText;
    public TextView airQualityText;
    public TextView changeCityText;
    /**
     * Optional presenter; until it is set, change-city clicks do nothing.
     */
    public CardActionPresenter funcCardHelper;

    public SmallWeatherCardView(Context context) {
        this(context, null);
    }

    public SmallWeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners(context);
    }

    public SmallWeatherCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners(context);
    }

    public final void registerListeners(Context context) {
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public void setFuncCardViewHelper(CardActionPresenter helper) {
        funcCardHelper = helper;
    }

    /**
     * No guard against repeat calls, unlike the push card, so the lookups run on every
     * setItemData.
     */
    public final void findViews() {
        weatherArea = findViewById(R.id.weather_area);

        weatherIcon = (YdNetworkImageView) findViewById(R.id.weather);
        temperatureText = (TextView) findViewById(R.id.temperature);
        airQualityText = (TextView) findViewById(R.id.air_quality);
        changeCityText = (TextView) findViewById(R.id.changeCity);
    }

    /**
     * Requires findViews to have run and weatherCard to be non-null, as setItemData guarantees.
     */
    public final void updateView() {
        if (isDataIncomplete()) {
            weatherArea.setVisibility(View.GONE);
        } else {
            weatherArea.setVisibility(View.VISIBLE);
            weatherIcon.setImageUrl(weatherCard.icon_pic, 3, weatherCard.icon_pic.startsWith("http:"));
            temperatureText.setText(getResources().getString(R.string.weather_temperature_unit,
                    weatherCard.temperature));
            airQualityText.setText(weatherCard.air_quality);
        }
        // Listeners are attached even when the area is hidden, so change city stays clickable.
        weatherArea.setOnClickListener(this);
        changeCityText.setOnClickListener(this);
    }

    /**
     * Any one empty field hides the whole weather area. This is also why the weather-area click
     * can use landing_url without checking it.
     */
    public final boolean isDataIncomplete() {
        return (TextUtils.isEmpty(weatherCard.icon_pic)
                || TextUtils.isEmpty(weatherCard.temperature)
                || TextUtils.isEmpty(weatherCard.air_quality)
                || TextUtils.isEmpty(weatherCard.landing_url));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Context context = getContext();
        // Falls back to 0 when the hosting context does not provide a page id.
        int pageEnumId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;

        if (id == R.id.changeCity) {
            if (funcCardHelper != null) {
                Channel channel = funcCardHelper.getChannel();
                // Only a local channel opens the city picker. The cast requires getContext to be
                // an Activity, or it throws ClassCastException.
                if (Channel.isLocalChannel(channel)) {
                    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickResetCity");
                    NewCityActivity.launch((Activity) getContext(), channel.name, channel.id);
                }
            }
        } else if (id == R.id.weather_area) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(701);
            // The page id is reported as the position, for example 0 outside a PageEnumProvider
            // context.
            eventBuilder.setPosition(pageEnumId);
            eventBuilder.setCardType(CardTypes.getCardViewType(weatherCard));
            eventBuilder.setImpId(weatherCard.impId);
            eventBuilder.report();

            // landing_url is not checked here because a hidden (GONE) weather area receives no
            // taps.
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            builder.setUrl(weatherCard.landing_url);
            builder.setImpId(weatherCard.impId);
            builder.setLogMeta(weatherCard.log_meta);

            HipuWebViewActivity.launch(builder);

        }
    }

    public void setItemData(Card card, int position) {
        // A null card is ignored; a card of any other type fails the cast below with
        // ClassCastException.
        if (card == null) {
            return;
        }
        weatherCard = (SmallWeatherCard) card;
        findViews();
        updateView();
    }

    @Override
    public int getLayoutResId() {
        // Used by ListLayoutHelper.inflateInto, called from the constructors.
        return R.layout.card_small_weather;
    }
}
