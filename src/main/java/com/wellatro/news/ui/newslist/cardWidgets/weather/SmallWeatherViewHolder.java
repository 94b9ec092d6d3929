/*
 * List holder version of the compact weather strip, using the card_small_weather layout. The
 * constructor creates a CardActionPresenter for the base class and resolves the child views once.
 * bind calls the base bind, stores the card, then runs updateView. updateView hides the weather
 * area unless the icon, the temperature, the air quality and the landing URL are all non-empty.
 * Clicks work as in SmallWeatherCardView: change city opens NewCityActivity for a local channel,
 * and the weather area reports event 701 with the page id and opens the landing URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.SmallWeatherCard;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.CardActionPresenter;
import unnamed.CardTypes;
import unnamed.PageEnumProvider;
import unnamed.StatisticsEvent;

public class SmallWeatherViewHolder extends
        BaseItemViewHolderWithExtraData<SmallWeatherCard, CardActionPresenter<SmallWeatherCard>> implements View.OnClickListener {
    /**
     * Assigned in bind before updateView runs; onClick also reads it.
     */
    public SmallWeatherCard smallWeatherCard;
    public final View weatherArea;
    public final YdNetworkImageView weatherIcon;
    public final TextView temperatureText;
    public final TextView airQualityText;
    public final TextView changeCityText;

    public SmallWeatherViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_small_weather, new CardActionPresenter<SmallWeatherCard>());

        weatherArea = findView(R.id.weather_area);
        weatherIcon = (YdNetworkImageView) findView(R.id.weather);
        temperatureText = (TextView) findView(R.id.temperature);
        airQualityText = (TextView) findView(R.id.air_quality);
        changeCityText = (TextView) findView(R.id.changeCity);
    }

    /**
     * Returns true if any one of the four fields is empty; the weather area needs all of them.
     */
    public final boolean isDataIncomplete() {
        return (TextUtils.isEmpty(smallWeatherCard.icon_pic)
                || TextUtils.isEmpty(smallWeatherCard.temperature)
                || TextUtils.isEmpty(smallWeatherCard.air_quality)
                || TextUtils.isEmpty(smallWeatherCard.landing_url));
    }

    /**
     * Listeners are attached even when the area is hidden, so change city stays clickable.
     */
    public final void updateView() {
        if (isDataIncomplete()) {
            weatherArea.setVisibility(View.GONE);
        } else {
            weatherArea.setVisibility(View.VISIBLE);
            weatherIcon.setImageUrl(smallWeatherCard.icon_pic, 3, smallWeatherCard.icon_pic.startsWith("http:"));
            temperatureText.setText(getResources().getString(R.string.weather_temperature_unit,
                    smallWeatherCard.temperature));
            airQualityText.setText(smallWeatherCard.air_quality);
        }
        weatherArea.setOnClickListener(this);
        changeCityText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Context context = getContext();
        // Falls back to 0 when the context does not provide a page id.
        int pageEnumId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;

        if (id == R.id.changeCity) {
            // The channel comes from the base class's actionHelper, with no null check on the
            // helper, unlike the custom view.
            Channel channel = actionHelper.getChannel();
            if (Channel.isLocalChannel(channel)) {
                AnalyticsReporter.reportEvent(getContext(), "clickResetCity");
                // Requires the holder's context to be an Activity, or the cast throws
                // ClassCastException.
                NewCityActivity.launch((Activity) getContext(), channel.name, channel.id);
            }
        } else if (id == R.id.weather_area) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(701);
            eventBuilder.setPosition(pageEnumId);
            eventBuilder.setCardType(CardTypes.getCardViewType(smallWeatherCard));
            eventBuilder.setImpId(smallWeatherCard.impId);
            eventBuilder.report();

            // landing_url is not checked here because the weather area is GONE whenever it is
            // empty.
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            builder.setUrl(smallWeatherCard.landing_url);
            builder.setImpId(smallWeatherCard.impId);
            builder.setLogMeta(smallWeatherCard.log_meta);

            HipuWebViewActivity.launch(builder);
        }
    }

    @Override
    public void bind(SmallWeatherCard card, AdvertisementCardDelegate hh) {
        super.bind(card, hh);
        // The card must be stored before updateView, which reads only this field.
        smallWeatherCard = card;
        updateView();
    }
}
