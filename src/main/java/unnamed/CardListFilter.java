package unnamed;

import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeatherCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Drops cards that must not be shown from each response, recursing into complex cards. The stream
 * fails when nothing is left.
 */
public class CardListFilter<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // Resets the per-type counters left by the previous response before this one is
                // counted.
                CardTypeTracker.flushPendingTypes();
                removeInvalidCards(response.items);
                // An empty list after filtering is reported as a NullDataException instead of
                // being passed downstream.
                if (response.items.isEmpty()) {
                    throw new NullDataException("empty list");
                }
            }
        });
    }

    /**
     * Filters the list in place. Nested contentList lists are filtered before their parent card is
     * checked, so the parent's own test sees its already-filtered children. Items that are not
     * Cards are left alone.
     */
    public final void removeInvalidCards(List cards) {
        Iterator iterator = cards.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof Card) {
                Card card = (Card) item;
                if (card instanceof ComplexListCard) {
                    removeInvalidCards(((ComplexListCard) card).contentList);
                }
                // A true result keeps the card; false removes it.
                if (shouldHideCard(card)) {
                    processJokeComments(card);
                } else {
                    iterator.remove();
                }
            }
        }
    }

    public final void processJokeComments(Card card) {
        // The cast relies on every "joke" card being a JokeCard.
        if (card.cTypeIs("joke")) {
            CommentSpanHelper.processComments(((JokeCard) card).amazing_comments);
        }
    }

    /**
     * Returns true to keep the card. Deleted cards go first, then tracked types, then the first
     * matching type rule decides. Cards matching no rule are kept.
     */
    public final boolean shouldHideCard(Card card) {
        if (!isCardSupported(card)) {
            return false;
        }
        if (CardTypeTracker.isTrackedCard(card)) {
            return !CardTypeTracker.shouldHide(card);
        }
        // The casts below rely on cType and the card class agreeing.
        if (card.cTypeIs("zhibo_video")) {
            return isNewsLiveVisible((NewsLiveCard) card);
        }
        if (card.cTypeIs("weather")) {
            return isWeatherVisible((WeatherCard) card);
        }
        if (card instanceof MiguTvCard) {
            return isMiguTvVisible((MiguTvCard) card);
        }
        if (card.cTypeIs("recommend_appcard_view_newslike")) {
            return isAppCardAvailable((AppCardLikeNews) card);
        }
        if (card.cTypeIs("interest_select")) {
            return isInterestSelectVisible((InterestSelectCard) card);
        }
        if (card.cTypeIs("refresh_signpost")) {
            return isRefreshSignpostVisible((HotRefreshSignpostCard) card);
        }
        if (card instanceof ComplexListCard) {
            return canShowComplexCard((ComplexListCard) card);
        }
        if (card instanceof FunctionCard) {
            return isFunctionCardVisible((FunctionCard) card);
        }
        if (card instanceof HomePageSettingCard) {
            return isHomeSettingVisible((HomePageSettingCard) card);
        }
        if (card instanceof VideoLiveCard) {
            return isVideoLiveVisible((VideoLiveCard) card);
        }
        return true;
    }

    public final boolean isWeatherVisible(WeatherCard weatherCard) {
        return true;
    }

    public final boolean isVideoLiveVisible(VideoLiveCard card) {
        return MiguUrlManager.canShow(card);
    }

    public final boolean isMiguTvVisible(MiguTvCard miguCard) {
        // Only "tvchannel" cards depend on the plugin version. Other Migu cards are always kept.
        return !TextUtils.equals(miguCard.type, "tvchannel")
                || !PluginManager2.isPluginOlderThan("zhiboplug", 177, false);
    }

    public final boolean isCardSupported(Card card) {
        return UserDataStore.getInstance().isNotDeleted(card);
    }

    public final boolean isNewsLiveVisible(NewsLiveCard liveCard) {
        // Needs the plugin installed and not older than version 177.
        return RePlugin.isPluginInstalled("zhiboplug") &&
                !PluginManager2.isPluginOlderThan("zhiboplug", 177);
    }

    public final boolean canShowComplexCard(ComplexListCard complexCard) {
        return complexCard.canShowCard();
    }

    public final boolean isAppCardAvailable(AppCardLikeNews appCard) {
        return UserDataStore.getInstance().getUserDataCache()
                .getGroupById(appCard.app_id) != null;
    }

    public final boolean isInterestSelectVisible(InterestSelectCard interestCard) {
        return !InterestConfigManager.getInstance().hasInterestBeenSelected();
    }

    public final boolean isRefreshSignpostVisible(HotRefreshSignpostCard refreshCard) {
        return !ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNone();
    }

    public final boolean isFunctionCardVisible(FunctionCard card) {
        return !TextUtils.equals(card.action, "bottom_tab")
                || BottomTabManager.getInstance().getTab(BottomTabType.fromString(card.tabId)) != null;
    }

    public final boolean isHomeSettingVisible(HomePageSettingCard card) {
        // The "-999" card is kept whenever the HomeSettingState experiment is enabled, before any
        // other check.
        if (TextUtils.equals(card.id, "-999")
                && ExperimentManager.getInstance().getExperiment(HomeSettingState.class).isEnabled()) {
            return true;
        }
        // The cached user prefix id and ids ChannelManager already contains are dropped.
        if (TextUtils.equals(card.id, HomepageSettingPref.cachedUserPrefix)
                || ChannelManager.getInstance().containsChannel(card.id)) {
            return false;
        }
        long lastCloseTime = HomepageSettingPref.getInstance().getLongForUser(card.id);
        // Kept unless the stored value for this id equals -1.
        return lastCloseTime != -1;
    }

    /**
     * Utility class for tracking card types and their occurrence counts
     */
    public static class CardTypeTracker {
        /**
         * Types in this map are kept at most once until the next flush. The value is the count for
         * the current response.
         */
        public static final Map<String, Integer> typeCounts = new HashMap<>(8);
        public static final List<String> pendingTypes = new ArrayList<>(8);

        static {
            typeCounts.put("externalsearch", 0);
            typeCounts.put("stockindex", 0);
            typeCounts.put("card58", 0);
            typeCounts.put("interest_navigation", 0);
            typeCounts.put("olympic_navigation", 0);
            typeCounts.put("refresh_position", 0);
        }

        public static boolean isTrackedCard(Card card) {
            return containsCardType(card);
        }

        public static boolean shouldHide(Card card) {
            return countCardType(card);
        }

        public static void flushPendingTypes() {
            applyPendingTypes();
        }

        public static boolean containsCardType(Card card) {
            return typeCounts.containsKey(card.cType);
        }

        public static boolean countCardType(Card card) {
            String cType = card.cType;
            if (!containsCardType(card)) {
                return false;
            }
            int count = typeCounts.get(cType);
            // A count of 1 means one card of this type was already kept, so this one is hidden.
            if (count == 1) {
                return true;
            }
            // Both navigation types are written together, so a card of either type changes the
            // other's count.
            if (card.cTypeIs("interest_navigation",
                    "olympic_navigation")) {
                count++;
                typeCounts.put("interest_navigation", count);
                typeCounts.put("olympic_navigation", count);
                pendingTypes.add("interest_navigation");
                pendingTypes.add("olympic_navigation");
            } else {
                typeCounts.put(cType, ++count);
                // Only types listed here are reset to 0 by applyPendingTypes.
                pendingTypes.add(cType);
            }
            return false;
        }

        public static void applyPendingTypes() {
            for (String type : pendingTypes) {
                typeCounts.put(type, 0);
            }
            pendingTypes.clear();
        }
    }

}
