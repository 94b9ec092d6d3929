/*
 * Displays a tomorrow's-weather card as a self-initializing layout. The constructors run init,
 * which registers with ListLayoutHelper and looks up the child views once. setItemData stores a
 * TomorrowWeatherCard and calls updateViews to fill those views, and the bottom row shows either
 * two traffic-restriction numbers or a wear index. Tapping the background sends a statistics event
 * and opens the card's landing URL in HipuWebViewActivity. The toggle button opens dislike
 * feedback, whose result reaches the WeatherActionHelper if one was set, and onInflated applies
 * the list's horizontal padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.TomorrowWeatherCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ConfigItem;
import unnamed.ResultCallback;
import unnamed.DislikeFeedbackProvider;
import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;
import unnamed.ResultListener;
import unnamed.WeatherActionHelper;

public class TomorrowWeatherCardView extends YdRelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    /**
     * Guards init so the child view lookups and click listener wiring happen only once per
     * instance.
     */
    public boolean initialized;

    /**
     * Card last accepted by setItemData; updateViews, onClick and showMenu all read it, so they
     * need a card to have been bound first.
     */
    public TomorrowWeatherCard card;

    public YdRelativeLayout background;
    public YdNetworkImageView icon;
    public YdNetworkImageView airQualityIcon;
    public YdTextView loc;
    public YdTextView desc;
    public YdTextView temp;
    public YdTextView airQualityNum;
    public YdTextView limitDesc;
    public YdTextView limitNum1;
    public YdTextView limitNum2;
    public View toggleButton;
    public View separatorLine;
    /**
     * Text of limitDesc as it came from the layout, kept so updateViews can restore the
     * traffic-restriction label after the view showed the wear-index label for an earlier card.
     */
    private CharSequence limitDescLabel;

    /**
     * Optional receiver of feedback results; stays null until setWeatherActionHelper is called.
     */
    public WeatherActionHelper actionHelper;

    public ContentCard contentCard;

    public Context context;

    public TomorrowWeatherCardView(Context context) {
        this(context, null);
    }

    public TomorrowWeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Registers this view for inflation callbacks on each call, before the initialized check, and
     * only then does the one-time view lookup.
     */
    public final void init(Context context) {
        this.context = context;
        ListLayoutHelper.getInstance().registerListener(this);
        if (initialized) {
            return;
        }
        initialized = true;

        background = (YdRelativeLayout) findViewById(R.id.tomorrow_weather_bg);
        icon = (YdNetworkImageView) findViewById(R.id.tomorrow_weather_icon);
        airQualityIcon = (YdNetworkImageView) findViewById(R.id.tomorrow_weather_air_quality_icon);
        desc =  (YdTextView) findViewById(R.id.tomorrow_weather_desc);
        temp = (YdTextView) findViewById(R.id.tomorrow_weather_temp);
        YdTextView airQualityDesc = (YdTextView) findViewById(R.id.tomorrow_weather_air_quality_desc);
        airQualityNum = (YdTextView) findViewById(R.id.tomorrow_weather_air_quality_num);
        limitDesc = (YdTextView) findViewById(R.id.tomorrow_weather_limit_desc);
        // Read right after lookup and before any binding changes the text, so it holds the
        // layout's default label.
        limitDescLabel = limitDesc.getText();
        limitNum1 = (YdTextView) findViewById(R.id.tomorrow_weather_limit_num1);
        limitNum2 = (YdTextView) findViewById(R.id.tomorrow_weather_limit_num2);
        loc = (YdTextView) findViewById(R.id.tomorrow_weather_loc);
        toggleButton = findViewById(R.id.btnToggle);
        separatorLine = findViewById(R.id.tomorrow_weather_sep_line);

        toggleButton.setOnClickListener(this);
        background.setOnClickListener(this);
    }

    public TomorrowWeatherCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onClick(View v) {
        // Only the toggle button and the background get this listener, so other ids fall through
        // without action.
        int id = v.getId();
        if (id == R.id.btnToggle) {
            showMenu(toggleButton);
        } else if (id == R.id.tomorrow_weather_bg) {
            // The statistics event is sent on every background tap, even when there is no landing
            // URL to open.
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(701);
            builder.setSourceId(17);
            builder.setTargetId(87);
            builder.setImpId(card.impId);
            builder.send();
            // A null or empty landing_url leaves the tap counted but opens nothing.
            if (!TextUtils.isEmpty(card.landing_url)) {
                HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                intentBuilder.setUrl(card.landing_url);
                intentBuilder.setImpId(card.impId);
                intentBuilder.setLogMeta(card.log_meta);
                HipuWebViewActivity.launch(intentBuilder);
            }
        }
    }

    public void setItemData(Card card, int position) {
        // Cards of any other type are ignored, leaving the previous card and the views unchanged.
        if (card instanceof TomorrowWeatherCard) {
            this.card = (TomorrowWeatherCard) card;
            updateViews();
        }
    }

    @Override
    public void onInflated() {
        // Padding comes from the dimension resource that the shared ListLayoutHelper currently
        // reports, so the card follows the list-wide horizontal padding.
        int padding = getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.middleDivider).getLayoutParams();
        layoutParams.rightMargin = padding;
        layoutParams.leftMargin = padding;
        findViewById(R.id.middleDivider).setLayoutParams(layoutParams);

        // Only the left and right padding change; the background's existing top and bottom padding
        // are read back and kept.
        findViewById(R.id.tomorrow_weather_bg).setPadding(padding, findViewById(R.id.tomorrow_weather_bg).getPaddingTop(), padding, findViewById(R.id.tomorrow_weather_bg).getPaddingBottom());
    }

    public void updateViews() {
        loadIcon(icon, card.weather_icon, 1);
        loadIcon(airQualityIcon, card.air_quality_icon, 4);
        loc.setText(card.loc);
        desc.setText(card.weather);
        // The min and max temperatures are formatted into the string resource, parsed as HTML and
        // turned back into a String, so any markup is dropped and only plain text is shown.
        String tDesc = (String.valueOf(Html.fromHtml(getResources().getString(R.string.tomorrow_weather_temp, card.min_temperature, card.max_temperature))));
        temp.setText(tDesc);
        airQualityNum.setText(card.air_quality);
        // Without a traffic restriction the wear index is shown instead
        if (card.traffic_control[0] == 0 && card.traffic_control[1] == 0) {
            limitDesc.setText(R.string.tomorrow_wear_index_desc);
            limitNum1.setText(card.wear_index);
            // INVISIBLE rather than GONE keeps the space of the separator and the second number,
            // so the row does not reflow between the two modes.
            separatorLine.setVisibility(INVISIBLE);
            limitNum2.setVisibility(INVISIBLE);
        } else {
            // For traffic_control {2, 7}, limitNum1 shows 2 and limitNum2 shows 7, under the label
            // saved from the layout.
            limitDesc.setText(limitDescLabel);
            separatorLine.setVisibility(VISIBLE);
            limitNum2.setVisibility(VISIBLE);
            limitNum1.setText("" + card.traffic_control[0]);
            limitNum2.setText("" + card.traffic_control[1]);
        }
    }

    /**
     * Makes the icon visible, then loads url only in light mode with a non-empty url, passing true
     * as setImageUrl's third argument for URLs starting with "http:" and false for all others.
     * Otherwise profile_default is set as the default image. scaleSize is passed through
     * unchanged, and the background is always reset to transparent.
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
            icon.setDefaultImageResId(R.drawable.profile_default);
        }
        icon.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * The menu and the feedback both use the bound card. The result is dropped when no
     * actionHelper has been set.
     */
    public final void showMenu(View anchor) {
        // A new DislikeFeedbackProvider is created per call; the callback reads card and
        // actionHelper when the result arrives, not when the menu opens.
        new DislikeFeedbackProvider().showDislikeFeedback(context, card, anchor, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem result) {
                if (actionHelper != null) {
                    actionHelper.onFeedback(card, result);
                }
            }
        });
    }

    public void setWeatherActionHelper(WeatherActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_weather_stream;
    }
}
