/*
 * Fills a weather card in the news list. The constructor looks up every child view once, bind
 * copies one WeatherCard into them, and taps on the background or the change-city label go to the
 * WeatherActionHelper along with the last bound card. Today's readings go straight into the views.
 * The two forecast slots use the arrays that bindDayViews fills from the tomorrow and
 * day-after-tomorrow sub-layouts. The weatherCard field is set by bind, so onClick and the update
 * helpers rely on bind having run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.WeatherCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.WeatherActionHelper;

public class WeatherCardViewHolder extends BaseItemViewHolderWithExtraData<WeatherCard, WeatherActionHelper<WeatherCard>> implements View.OnClickListener {
    private YdNetworkImageView backgroundImage;
    private TextView changeCityView;
    /**
     * Slot 0 of these three arrays holds tomorrow's views and slot 1 the day after tomorrow's.
     * bindDayViews fills them and updateFutureWeather reads them together.
     */
    private final TextView[] dayViews = new TextView[2];
    private final YdNetworkImageView[] futureIconViews = new YdNetworkImageView[2];
    private final TextView[] maxMinTemperatureViews = new TextView[2];
    private View mask;
    private final TextView maxMinTemperatureView;
    private final TextView temperatureView;
    private final TextView pm25View;
    private final TextView airQualityView;
    private final TextView weatherPhenomenaView;
    private final YdNetworkImageView weatherIcon;
    protected WeatherCard weatherCard;
    /**
     * Read once when the holder is created; bind uses this cached value to decide whether the mask
     * covers the card.
     */
    private boolean nightMode = NightModePrefs.getInstance().isNightMode();

    public WeatherCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_weather, new WeatherActionHelper());
        mask = findViewById(R.id.mask);
        backgroundImage = (YdNetworkImageView) findViewById(R.id.weather_background);
        weatherIcon = (YdNetworkImageView) findViewById(R.id.weather_icon);
        temperatureView = (TextView) findViewById(R.id.temperature);
        weatherPhenomenaView = (TextView) findViewById(R.id.weather_phenomena);
        pm25View = (TextView) findViewById(R.id.pm25);
        airQualityView = (TextView) findViewById(R.id.air_quality);
        maxMinTemperatureView = (TextView) findViewById(R.id.max_min_temperature);
        changeCityView = (TextView) findViewById(R.id.changeCity);
        // Both listeners lead to onClick, which tells the two views apart by id.
        changeCityView.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);

        // The same child ids (day, max_min_temperature, weather_icon) are looked up inside each
        // sub-layout, so the forecast views do not clash with today's views that use some of the
        // same ids.
        bindDayViews(findViewById(R.id.tomorrow), 0);
        bindDayViews(findViewById(R.id.day_after_tomorrow), 1);
    }

    /**
     * Unlike loadIcon, there is no fallback image here. Outside light mode, or with an empty
     * bg_pic, nothing is loaded, so the view keeps whatever it last showed.
     */
    private void updateBackground() {
        backgroundImage.setVisibility(View.VISIBLE);
        if (ProfileIconUtils.isLightMode()
                && !TextUtils.isEmpty(weatherCard.bg_pic)) {
            if (weatherCard.bg_pic.startsWith("http:")) {
                backgroundImage.setImageUrl(weatherCard.bg_pic, 1, true);
            } else {
                backgroundImage.setImageUrl(weatherCard.bg_pic, 1, false);
            }
        }
    }

    private void updateFutureWeather() {
        // Walks both forecast slots. An empty field leaves that slot's view as it was rather than
        // clearing it.
        for (int i = 0; i < 2; i++) {
            if (!TextUtils.isEmpty(weatherCard.days[i])) {
                dayViews[i].setText(weatherCard.days[i]);
            }
            if (!TextUtils.isEmpty(weatherCard.future_weather_icon[i])) {
                // Forecast icons pass mode 4, while today's icon and the background pass mode 1;
                // the value goes to setImageUrl unchanged.
                loadIcon(futureIconViews[i], weatherCard.future_weather_icon[i], 4);
            }
            if (!TextUtils.isEmpty(String.valueOf(weatherCard.future_max_temperature[i]))) {
                setMaxMinTemperature(maxMinTemperatureViews[i], weatherCard.future_max_temperature[i], weatherCard.future_min_temperature[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in the constructor reach here; any other id is ignored.
        switch (v.getId()) {
            case R.id.weather_background:
                actionHelper.openWeatherPage(weatherCard);
                break;
            case R.id.changeCity:
                actionHelper.changeCity(weatherCard);
                break;
        }
    }

    private void bindDayViews(View view, int index) {
        // If a forecast sub-layout is absent, its array slots stay null.
        if (view == null) {
            return;
        }
        dayViews[index] = (TextView) view.findViewById(R.id.day);
        maxMinTemperatureViews[index] = (TextView) view.findViewById(R.id.max_min_temperature);
        futureIconViews[index] = (YdNetworkImageView) view.findViewById(R.id.weather_icon);
    }

    @Override
    public void bind(WeatherCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        // Stored before the helpers below run, because updateBackground, loadIcon and
        // updateFutureWeather read this field rather than the parameter.
        weatherCard = card;
        updateBackground();
        loadIcon(weatherIcon, weatherCard.icon_pic, 1);
        // In night mode the mask is shown and made focusable. Otherwise it is INVISIBLE, so it
        // still takes layout space.
        if (nightMode) {
            mask.setFocusable(true);
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.INVISIBLE);
        }

        changeCityView.setVisibility(actionHelper.isChangeCityEnabled(weatherCard) ? View.VISIBLE : View.INVISIBLE);
        // Empty fields use INVISIBLE rather than GONE, so the card keeps the same layout whether
        // or not a value is present.
        if (TextUtils.isEmpty(weatherCard.temperature)) {
            temperatureView.setVisibility(View.INVISIBLE);
        } else {
            temperatureView.setVisibility(View.VISIBLE);
            // The temperature string is the single argument of the weather_temperature_unit
            // resource; for example "25" is inserted into that format.
            temperatureView.setText(getResources().getString(R.string.weather_temperature_unit, weatherCard.temperature));
        }
        if (TextUtils.isEmpty(weatherCard.weather_phenomena)) {
            weatherPhenomenaView.setVisibility(View.INVISIBLE);
        } else {
            weatherPhenomenaView.setVisibility(View.VISIBLE);
            weatherPhenomenaView.setText(weatherCard.weather_phenomena);
        }
        // -1 marks a missing PM2.5 reading. Any other value, for example 75, is shown as the text
        // "75".
        if (weatherCard.pm25 != -1) {
            pm25View.setVisibility(View.VISIBLE);
            String pm25Text = "" + weatherCard.pm25;
            pm25View.setText(pm25Text);
        } else {
            pm25View.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(weatherCard.air_quality)) {
            airQualityView.setVisibility(View.INVISIBLE);
        } else {
            airQualityView.setVisibility(View.VISIBLE);
            airQualityView.setText(weatherCard.air_quality);
        }
        setMaxMinTemperature(maxMinTemperatureView, weatherCard.today_max_temperature, weatherCard.today_min_temperature);
        updateFutureWeather();
    }

    private void setMaxMinTemperature(TextView textView, int maxTemperature, int minTemperature) {
        // Both numbers are turned into strings and filled into max_min_weather_temperature; for
        // example max 30 and min 22 become the arguments "30" and "22".
        textView.setText(getResources().getString(R.string.max_min_weather_temperature, String.valueOf(maxTemperature), String.valueOf(minTemperature)));
    }

    private void loadIcon(YdNetworkImageView imageView, String url, int mode) {
        // Made visible first so a hidden, recycled icon shows again. Outside light mode, or with
        // an empty URL, the cloudy drawable becomes the default image instead of loading anything.
        imageView.setVisibility(View.VISIBLE);
        if (ProfileIconUtils.isLightMode()
                && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, mode, true);
            } else {
                imageView.setImageUrl(url, mode, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.card_weather_cloudy_icon);
        }
        // Any existing background is replaced with transparent, so only the loaded or default
        // image shows.
        if (null != imageView.getBackground()) {
            imageView.setBackgroundResource(android.R.color.transparent);
        }
    }
}
