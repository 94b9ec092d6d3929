/*
 * An RxJava consumer that may insert a "set as home page" card into the shared cards list when a
 * page of items arrives. There are two paths. If the channel id is "-999" and the HomeSettingState
 * experiment is enabled, the card is inserted with push-setting text. Otherwise the channel must
 * be marked as home in HomepageSettingPref, must be missing from ChannelManager, and must have
 * reached its stored per-user time. Each inserted card also sends a statistics event. The
 * insertion index comes from the data when it is a NewsListRequest2, and is 0 otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 检查并在卡片列表中插入设为首页的卡片
 *
 */
public class HomePageCardInserter implements Consumer<PagedItems> {

    public String channelName;
    public String channelId;
    public List<Card> cards;
    public boolean enabled;

    public HomePageCardInserter(String channelName, String channelId, List<Card> cards, boolean enabled) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.cards = cards;
        this.enabled = enabled;
    }

    @Override
    public void accept(PagedItems data) throws Exception {
        // This flag is computed before the enabled check. When enabled is false the method returns
        // without inserting or reporting anything, whatever the flag says.
        boolean showHome9PushChannel = TextUtils.equals(channelId, "-999") && ExperimentManager.getInstance().getExperiment(HomeSettingState.class).isEnabled() ;
        if (!enabled) {
            return;
        }
        if (!showHome9PushChannel) {
            if (!HomepageSettingPref.getInstance().isHomeChannel(channelId)) {
                return;
            }
            if (ChannelManager.getInstance().containsChannel(channelId)) {
                return;
            }
            long timeForUser = HomepageSettingPref.getInstance().getLongForUser(channelId);
            // A stored value of -1, or a time still in the future, suppresses the card. For
            // example, a stored time 5000 ms after now returns here.
            if (timeForUser == -1 || System.currentTimeMillis() < timeForUser) {
                return;
            }
        }

        HomePageSettingCard.Builder cardBuilder = new HomePageSettingCard.Builder();
        cardBuilder.setChannelId(channelId);
        cardBuilder.setChannelName(channelName);
        // This is the default title. The push branch below replaces it with the push-setting
        // title.
        cardBuilder.setTitle(ContextHolder4.getCurrentContext().getString(R.string.set_to_home_page));
        if (showHome9PushChannel) {
            cardBuilder.setDescription(ContextHolder4.getCurrentContext().getString(R.string.open_location_for_more_information));
            cardBuilder.setTitle(ContextHolder4.getCurrentContext().getString(R.string.miui9_push_setting));
        } else {
            if (TextUtils.equals(channelId, "-999")) {
                cardBuilder.setDescription(ContextHolder4.getCurrentContext().getString(R.string.card_home_setting_popular_channel_tip));
            } else if (TextUtils.equals(channelId, "-998")) {
                cardBuilder.setDescription(ContextHolder4.getCurrentContext().getString(R.string.card_home_setting_hot_channel_tip));
            } else if (TextUtils.equals(channelId, "u25582")) {
                cardBuilder.setDescription(ContextHolder4.getCurrentContext().getString(R.string.card_home_setting_yidianhao_channel_tip));
            } else {
                cardBuilder.setDescription(ContextHolder4.getCurrentContext().getString(R.string.card_home_setting_other_channel_tip));
            }
        }
        HomePageSettingCard homePageSettingCard = cardBuilder.build();

        // The event is reported once each time a card is built, before the card goes into the
        // list.
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2501);
        builder.setSource(17);
        builder.setAction(1059);
        builder.setChannelId(channelId);
        builder.report();

        // List.add throws IndexOutOfBoundsException if getForceScrollPosition is negative or
        // greater than the current size of cards.
        if (data instanceof NewsListRequest2) {
            cards.add(((NewsListRequest2) data).getForceScrollPosition(), homePageSettingCard);
        } else {
            cards.add(0, homePageSettingCard);
        }
    }

    /**
     * The && binds before the ||. The result is true when the channel has an empty apiUrl and the
     * source is not "search", or when the apiUrl is exactly the theme news-list path.
     */
    public static boolean isNonHomeCard(ChannelCardModel cardViewModel) {
        return TextUtils.isEmpty(cardViewModel.channel.apiUrl) && !TextUtils.equals("search", cardViewModel.sourceName) ||
                TextUtils.equals("/channel/news-list-for-theme", cardViewModel.channel.apiUrl);
    }
}
