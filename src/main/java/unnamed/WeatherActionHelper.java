package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

/**
 * Actions of the weather cards of a local channel: the card opens its weather page, the "change
 * city" button opens the city picker for the channel, and the dislike menu hands its choice to the
 * list (CardItemHelper.dispatchCard). The holders get it through the constructor and the list
 * hands it its data holder on bind, which gives it the context and the channel.
 */
public class WeatherActionHelper<T extends Card> extends CardActionPresenter<T> {

    /** The city can be changed only in a local channel. */
    public boolean isChangeCityEnabled(T card) {
        return refreshData != null && Channel.isLocalChannel(getChannel());
    }

    /** Opens the city picker for the local channel the card is shown in. */
    public void changeCity(T card) {
        if (!isChangeCityEnabled(card) || !(context instanceof Activity)) {
            return;
        }
        Channel channel = getChannel();
        AnalyticsReporter.reportEvent(context, "clickResetCity");
        NewCityActivity.launch((Activity) context, channel.name, channel.id);
    }

    /** Reports the click and opens the card's weather page, when it has one. */
    public void openWeatherPage(WeatherCard card) {
        if (card == null || context == null) {
            return;
        }
        Context host = context;
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(701);
        eventBuilder.setPosition(host instanceof PageEnumProvider ? ((PageEnumProvider) host).getPageEnumId() : 0);
        eventBuilder.setCardType(CardTypes.getCardViewType(card));
        eventBuilder.setImpId(card.impId);
        eventBuilder.report();
        if (TextUtils.isEmpty(card.landing_url)) {
            return;
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(host);
        builder.setUrl(card.landing_url);
        builder.setImpId(card.impId);
        builder.setLogMeta(card.log_meta);
        HipuWebViewActivity.launch(builder);
    }

    /** The reason picked in the card's dislike menu: the list removes the card and reports it. */
    public void onFeedback(T card, ConfigItem result) {
        dispatchCard(card, result);
    }
}
