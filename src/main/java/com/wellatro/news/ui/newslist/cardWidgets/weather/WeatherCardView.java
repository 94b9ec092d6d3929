/*
 * Displays the current-weather card with a two-day forecast inside a FrameLayout. setItemData
 * accepts a WeatherCard and applies a configured background image file. It then looks up the child
 * views on first use through initViews and fills them in updateViews and updateFutureDays. Empty
 * or sentinel values hide their text views, and night mode shows a mask. Taps on the background
 * image or the change-city text go to the WeatherActionHelper when one is set, and onInflated sets
 * the list's horizontal padding as content-panel margins.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.WeatherCard;

import unnamed.BackgroundConfigManager;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.WeatherActionHelper;

public class WeatherCardView extends FrameLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    public WeatherCard card;

    /**
     * Night-mode preference read once in init; updateViews uses this stored value to decide
     * whether to show the mask.
     */
    public boolean nightMode;

    /**
     * Set by initViews so its lookups and listener wiring happen once.
     */
    public boolean initialized;

    public View mask;

    public YdNetworkImageView background;
    public YdNetworkImageView icon;
    public TextView temperature;
    public TextView phenomena;
    public TextView pm25;
    public TextView airQuality;
    public TextView maxMinTemperature;
    public TextView changeCity;
    /**
     * All three arrays use index 0 for the tomorrow block and index 1 for the day-after-tomorrow
     * block, as bindDayViews fills them.
     */
    public final TextView[] dayViews = new TextView[2];
    public final TextView[] futureMaxMinViews = new TextView[2];
    public final YdNetworkImageView[] futureIconViews = new YdNetworkImageView[2];

    public WeatherActionHelper actionHelper;

    public WeatherCardView(Context context) {
        this(context, null);
    }

    public WeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Child views are not looked up here; that waits for initViews, which setItemData calls.
        nightMode = NightModePrefs.getInstance().isNightMode();
        ListLayoutHelper.getInstance().registerListener(this);
    }

    @Override
    public void onInflated() {
        // Padding from the shared ListLayoutHelper's dimension resource becomes the content
        // panel's left and right margins, leaving the top and bottom margins untouched.
        int padding = getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        LayoutParams layoutParams = (LayoutParams) findViewById(R.id.content_panel).getLayoutParams();
        layoutParams.rightMargin = padding;
        layoutParams.leftMargin = padding;
        findViewById(R.id.content_panel).setLayoutParams(layoutParams);
    }

    /**
     * Makes background visible and, in light mode with a non-empty bg_pic, loads it, passing true
     * as the third argument for "http:" URLs. With no URL or outside light mode, the image is left
     * as it was.
     */
    public final void showBackground() {
        background.setVisibility(VISIBLE);
        boolean b = ProfileIconUtils.isLightMode();
        if (b && !TextUtils.isEmpty(card.bg_pic)) {
            if (card.bg_pic.startsWith("http:")) {
                background.setImageUrl(card.bg_pic, 1, true);
            } else {
                background.setImageUrl(card.bg_pic, 1, false);
            }
        }
    }

    public final void updateViews() {
        showBackground();
        loadIcon(icon, card.icon_pic, 1);
        if (nightMode) {
            mask.setFocusable(true);
            mask.setVisibility(VISIBLE);
        }
        // Without an action helper, the change-city text keeps whatever visibility it already had.
        if (actionHelper != null) {
            changeCity.setVisibility(actionHelper.isChangeCityEnabled(card) ? VISIBLE : INVISIBLE);
        }
        // Each text below is hidden with INVISIBLE when its value is missing, keeping its space so
        // neighbouring views stay in place.
        if (TextUtils.isEmpty(card.temperature)) {
            temperature.setVisibility(INVISIBLE);
        } else {
            temperature.setVisibility(VISIBLE);
            temperature.setText(getResources().getString(R.string.weather_temperature_unit, card.temperature));
        }
        if (TextUtils.isEmpty(card.weather_phenomena)) {
            phenomena.setVisibility(INVISIBLE);
        } else {
            phenomena.setVisibility(VISIBLE);
            phenomena.setText(card.weather_phenomena);
        }
        // -1 marks a missing pm25 value; any other number, for example 57, is shown as the text
        // "57".
        if (card.pm25 == -1) {
            pm25.setVisibility(INVISIBLE);
        } else {
            pm25.setVisibility(VISIBLE);
            pm25.setText(card.pm25 + "");
        }
        if (TextUtils.isEmpty(card.air_quality)) {
            airQuality.setVisibility(INVISIBLE);
        } else {
            airQuality.setVisibility(VISIBLE);
            airQuality.setText(card.air_quality);
        }

        // Today's range goes to maxMinTemperature, and then the two forecast days are filled.
        setMaxMinText(maxMinTemperature, card.today_max_temperature, card.today_min_temperature);
        updateFutureDays();
    }

    public final void updateFutureDays() {
        // The count is fixed at two, so card.days, future_weather_icon and both future temperature
        // arrays need at least two entries.
        for (int i = 0; i < 2; ++i) {
            // An empty day name or icon URL leaves the previous text or image in place rather than
            // clearing it.
            if (!TextUtils.isEmpty(card.days[i])) {
                dayViews[i].setText(card.days[i]);
            }
            if (!TextUtils.isEmpty(card.future_weather_icon[i])) {
                loadIcon(futureIconViews[i], card.future_weather_icon[i], 4);
            }
            if (!TextUtils.isEmpty(String.valueOf(card.future_max_temperature[i]))) {
                setMaxMinText(futureMaxMinViews[i], card.future_max_temperature[i], card.future_min_temperature[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weather_background) {
            // Both actions need an action helper; without one the taps do nothing.
            if (actionHelper != null) {
                actionHelper.openWeatherPage(card);
            }
        } else if (id == R.id.changeCity) {
            if (actionHelper != null) {
                actionHelper.changeCity(card);
            }
        }
    }

    public void setItemData(Card card, int position) {
        if (card instanceof WeatherCard) {
            this.card = (WeatherCard) card;
            // The background drawable is read from the file path of the config fetched with key 3;
            // an empty path leaves the current background.
            String filePath = BackgroundConfigManager.getInstance().getConfig(3).filePath;
            if (!TextUtils.isEmpty(filePath)) {
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    setBackground(Drawable.createFromPath(filePath));
                } else {
                    setBackgroundDrawable(Drawable.createFromPath(filePath));
                }
            }
            // initViews must run before updateViews, which writes to the views it looks up.
            initViews();
            updateViews();
        }
    }

    public void setWeatherViewActionHelper(WeatherActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;

        mask = findViewById(R.id.mask);
        background = (YdNetworkImageView) findViewById(R.id.weather_background);
        icon = (YdNetworkImageView) findViewById(R.id.weather_icon);
        temperature = (TextView) findViewById(R.id.temperature);
        phenomena = (TextView) findViewById(R.id.weather_phenomena);
        pm25 = (TextView) findViewById(R.id.pm25);
        airQuality = (TextView) findViewById(R.id.air_quality);
        maxMinTemperature = (TextView) findViewById(R.id.max_min_temperature);
        changeCity = (TextView) findViewById(R.id.changeCity);

        changeCity.setOnClickListener(this);
        background.setOnClickListener(this);

        // The two forecast blocks reuse the same child ids, so each is searched only within its
        // own container.
        bindDayViews(findViewById(R.id.tomorrow), 0);
        bindDayViews(findViewById(R.id.day_after_tomorrow), 1);
    }

    public final void bindDayViews(View dayView, int index) {
        // A layout without that block leaves the matching array slots null.
        if (dayView == null) {
            return;
        }
        dayViews[index] = (TextView) dayView.findViewById(R.id.day);
        futureMaxMinViews[index] = (TextView) dayView.findViewById(R.id.max_min_temperature);
        futureIconViews[index] = (YdNetworkImageView) dayView.findViewById(R.id.weather_icon);
    }


    /**
     * Both temperatures are converted to strings and put into max_min_weather_temperature with the
     * maximum first, so max 12 and min 3 are passed as "12" and "3".
     */
    public final void setMaxMinText(TextView view, int maxTemperature, int minTemperature) {
        view.setText(getResources().getString(R.string.max_min_weather_temperature,
                String.valueOf(maxTemperature), String.valueOf(minTemperature)));
    }

    /**
     * Follows the same loading rule as showBackground, but uses card_weather_cloudy_icon as the
     * default image outside light mode or for an empty url. The background is reset to transparent
     * only when one is set.
     */
    public final void loadIcon(YdNetworkImageView icon, String url, int scaleSize) {
        icon.setVisibility(VISIBLE);
        if (ProfileIconUtils.isLightMode() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                icon.setImageUrl(url, scaleSize, true);
            } else {
                icon.setImageUrl(url, scaleSize, false);
            }
        } else {
            icon.setDefaultImageResId(R.drawable.card_weather_cloudy_icon);
        }
        if (icon.getBackground() != null) {
            icon.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_weather;
    }
}
