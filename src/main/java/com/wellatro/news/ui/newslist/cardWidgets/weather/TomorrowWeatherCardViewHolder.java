/*
 * Binds a TomorrowWeatherCard to the card_weather_stream layout as a list view holder. The
 * constructor looks up the child views once and wires clicks, and bind fills them from each card
 * it receives. The bottom row shows a traffic-restriction pair or, when the card has none, the
 * wear index. Background taps log a statistics event and open landing_url in HipuWebViewActivity.
 * The toggle button opens dislike feedback, whose result goes to the WeatherActionHelper the
 * constructor hands to the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weather;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.TomorrowWeatherCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.ResultCallback;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ProfileIconUtils;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;
import unnamed.ResultListener;
import unnamed.WeatherActionHelper;

public class TomorrowWeatherCardViewHolder extends BaseItemViewHolderWithExtraData<TomorrowWeatherCard, WeatherActionHelper<TomorrowWeatherCard>> implements View.OnClickListener {

    public final YdRelativeLayout background;

    public final YdNetworkImageView icon;
    public final YdNetworkImageView airQualityIcon;
    public final YdTextView loc;
    public final YdTextView desc;
    public final YdTextView temp;
    public final YdTextView airQualityNum;
    public final YdTextView limitDesc;
    public final YdTextView limitNum1;
    public final YdTextView limitNum2;
    /**
     * Label text from the inflated layout, captured before any bind so it can be restored when a
     * recycled holder moves from a wear-index card to a traffic-restriction card.
     */
    private final CharSequence limitDescDefault;
    public final View toggleButton;
    public final View separatorLine;

    /**
     * Set by bind; onClick and showMenu read it, so they rely on bind having run.
     */
    public TomorrowWeatherCard card;

    public TomorrowWeatherCardViewHolder(ViewGroup container) {
        // Each holder gets its own new WeatherActionHelper as the base class's extra data.
        super(container, R.layout.card_weather_stream, new WeatherActionHelper<TomorrowWeatherCard>());
        background = (YdRelativeLayout) findView(R.id.tomorrow_weather_bg);
        icon = (YdNetworkImageView) findView(R.id.tomorrow_weather_icon);
        airQualityIcon = (YdNetworkImageView) findView(R.id.tomorrow_weather_air_quality_icon);
        desc = (YdTextView) findView(R.id.tomorrow_weather_desc);
        temp = (YdTextView) findView(R.id.tomorrow_weather_temp);
        airQualityNum = (YdTextView) findView(R.id.tomorrow_weather_air_quality_num);
        limitDesc = (YdTextView) findView(R.id.tomorrow_weather_limit_desc);
        limitDescDefault = limitDesc.getText();
        limitNum1 = (YdTextView) findView(R.id.tomorrow_weather_limit_num1);
        limitNum2 = (YdTextView) findView(R.id.tomorrow_weather_limit_num2);
        loc = (YdTextView) findView(R.id.tomorrow_weather_loc);
        toggleButton = findView(R.id.btnToggle);
        separatorLine = findView(R.id.tomorrow_weather_sep_line);

        toggleButton.setOnClickListener(this);
        background.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnToggle) {
            showMenu(toggleButton);
        } else if (id == R.id.tomorrow_weather_bg) {
            // The event is sent on every background tap, whether or not a landing page follows.
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(701);
            builder.setSourceId(17);
            builder.setTargetId(87);
            builder.setImpId(card.impId);
            builder.send();
            if (!TextUtils.isEmpty(card.landing_url)) {
                HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                intentBuilder.setUrl(card.landing_url);
                intentBuilder.setImpId(card.impId);
                intentBuilder.setLogMeta(card.log_meta);
                HipuWebViewActivity.launch(intentBuilder);
            }
        }
    }

    @Override
    public void bind(TomorrowWeatherCard tomorrowWeatherCard, AdvertisementCardDelegate cardActionContext) {
        // The base class gets the card first; this holder then keeps its own reference for click
        // handling and feedback.
        super.bind(tomorrowWeatherCard, cardActionContext);
        card = tomorrowWeatherCard;
        loadIcon(icon, card.weather_icon, 1);
        loadIcon(airQualityIcon, card.air_quality_icon, 4);
        loc.setText(card.loc);
        desc.setText(card.weather);
        // Html.fromHtml followed by String.valueOf keeps only the text of the formatted
        // temperature resource and drops any markup.
        String tDesc = (String.valueOf(Html.fromHtml(getResources().getString(R.string.tomorrow_weather_temp, card.min_temperature, card.max_temperature))));
        temp.setText(tDesc);
        airQualityNum.setText(card.air_quality);

        // Without a traffic restriction the wear index is shown instead
        if (card.traffic_control == null || card.traffic_control.length < 2 ||
                (card.traffic_control[0] == 0 && card.traffic_control[1] == 0)) {
            // Null, a single entry such as {5}, and {0, 0} all reach this branch and show
            // wear_index in limitNum1. {3, 8} takes the other branch and shows 3 and 8.
            limitDesc.setText(R.string.tomorrow_wear_index_desc);
            limitNum1.setText(card.wear_index);
            // INVISIBLE keeps the hidden views' space, so the row keeps its layout.
            separatorLine.setVisibility(View.INVISIBLE);
            limitNum2.setVisibility(View.INVISIBLE);
        } else {
            // Each view the wear-index branch changes is set back here, since a recycled holder
            // may have shown a wear index for a previous card.
            separatorLine.setVisibility(View.VISIBLE);
            limitNum2.setVisibility(View.VISIBLE);
            limitDesc.setText(limitDescDefault);
            limitNum1.setText(String.valueOf(card.traffic_control[0]));
            limitNum2.setText(String.valueOf(card.traffic_control[1]));
        }
    }

    /**
     * Loads url only in light mode with a non-empty url, passing true as the third argument just
     * for "http:" URLs; otherwise profile_default becomes the default image. It is static because
     * it uses no holder state.
     */
    public static void loadIcon(YdNetworkImageView icon, String url, int scaleSize) {
        icon.setVisibility(View.VISIBLE);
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

    public final void showMenu(View anchor) {
        // The callback reads card when the feedback arrives, so a holder rebound in the meantime
        // reports its newer card. actionHelper is cast to the raw WeatherActionHelper type before
        // onFeedback is called.
        new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, anchor, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem result) {
                ((WeatherActionHelper) actionHelper).onFeedback(card, result);
            }
        });
    }
}
