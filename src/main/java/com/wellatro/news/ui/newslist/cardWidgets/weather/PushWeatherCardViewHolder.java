/*
 * Holder version of the pushed weather card, built on the same card_weather_push layout. The
 * constructor looks up all child views once and listens for clicks on the weather area. bindItem
 * stores the card and fills the icon, the temperatures, the phenomena, PM2.5, the air quality and
 * the location. A click on the weather area reports statistics event 701 at position 5 and opens
 * the landing URL in HipuWebViewActivity when one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.CardTypes;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;

/**
 * 天气
 */
public class PushWeatherCardViewHolder extends BaseViewHolder<WeatherCard> implements View.OnClickListener{
    /**
     * Assigned in bindItem; onClick reads it, so a click before the first bind would throw.
     */
    public WeatherCard weatherCard;

    public final YdNetworkImageView iconImage;
    public final YdTextView temperatureText;
    public final YdTextView phenomenaText;
    public final YdTextView maxMinText;
    public final YdTextView airQualityText;
    public final YdTextView pm25Text;
    public final YdTextView changeCityText;

    public PushWeatherCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_weather_push);

        iconImage = (YdNetworkImageView) findView(R.id.weather_icon);
        temperatureText = (YdTextView) findView(R.id.temperature);
        phenomenaText = (YdTextView) findView(R.id.weather_phenomena);
        maxMinText = (YdTextView) findView(R.id.max_min_temperature);
        airQualityText = (YdTextView) findView(R.id.air_quality);
        pm25Text = (YdTextView) findView(R.id.pm25);
        changeCityText = (YdTextView) findView(R.id.changeCity);

        // Only the weather area is clickable; onClick ignores any other id.
        findView(R.id.weather_area).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weather_area) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(701);
            eventBuilder.setPosition(5);
            // The card type sent with the event is derived from the bound card.
            eventBuilder.setCardType(CardTypes.getCardViewType(weatherCard));
            eventBuilder.setImpId(weatherCard.impId);
            eventBuilder.report();

            // The click is always reported; the web page opens only when landing_url is non-empty.
            if (!TextUtils.isEmpty(weatherCard.landing_url)) {
                HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                builder.setUrl(weatherCard.landing_url);
                builder.setImpId(weatherCard.impId);
                builder.setLogMeta(weatherCard.log_meta);
                HipuWebViewActivity.launch(builder);
            }
        }
    }

    @Override
    public void bindItem(WeatherCard card) {
        // The card is stored first, because the lines below read it through the field.
        this.weatherCard = card;
        // The remote icon is used only in light mode with a non-empty icon_pic; otherwise the
        // bundled sunny drawable is shown. The third argument is whether the URL starts with
        // "http", which includes "https".
        if (ProfileIconUtils.isLightMode() && !TextUtils.isEmpty(weatherCard.icon_pic)) {
            iconImage.setImageUrl(weatherCard.icon_pic, 1, weatherCard.icon_pic.startsWith("http"));
        } else {
            iconImage.setDefaultImageResId(R.drawable.d_weather_sunny);
        }

        temperatureText.setText(getResources().getString(R.string.weather_temperature_unit, weatherCard.temperature));
        // For example, a max of 30 and a min of 20 are passed as "30 " and " 20", giving a space
        // around the separator in the format string.
        maxMinText.setText(getResources().getString(R.string.max_min_weather_temperature, weatherCard.today_max_temperature + " ", " " + weatherCard.today_min_temperature));
        phenomenaText.setText(weatherCard.weather_phenomena);
        pm25Text.setText(String.valueOf(weatherCard.pm25));
        airQualityText.setText(weatherCard.air_quality);

        changeCityText.setText(weatherCard.location);
    }
}
