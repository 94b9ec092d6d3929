/*
 * Static helpers for discovery cards: two methods flatten a DiscoveryCard's sub cards into
 * IndexedCard lists whose first argument is a type number picked from the card's display type, and
 * the rest open screens, load an image or report a click. Each screen opener returns early on a
 * null Context, and those that cast it to Activity need an Activity context. reportCardClick
 * stores the card id and source name in SessionState before building the player intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryNavigator {

    /**
     * Handles only display types 144 and 145; any other type gives an empty list. Items come from
     * the contentList of the first sub card, and only when that sub card is a DiscoveryItemCard
     * holding at least DiscoveryCard.MIN_COUNT entries; every entry is tagged with type 4. For
     * example, 5 entries with MIN_COUNT no more than 5 give 5 IndexedCards in contentList order.
     */
    public static List<IndexedCard> extractDiscoveryItems(DiscoveryCard cardData) {
        List<IndexedCard> indexedCardList = new ArrayList<>();
        if (cardData.displayType != 144
                && cardData.displayType != 145) {
            return indexedCardList;
        }
        List subCardList = cardData.subCardList;
        if (subCardList != null && !subCardList.isEmpty()
                && subCardList.get(0) instanceof DiscoveryCard.DiscoveryItemCard) {
            // Only the first sub card is read; later sub cards are ignored.
            ComplexListCard firstItem = (DiscoveryCard.DiscoveryItemCard) subCardList.get(0);
            if (firstItem.contentList != null &&
                    firstItem.contentList.size() >= DiscoveryCard.MIN_COUNT) {
                int size = firstItem.contentList.size();
                for (int i = 0; i < size; i++) {
                    // Each content entry must be a Card, or the cast throws.
                    indexedCardList.add(new IndexedCard(4, (Card) firstItem.contentList.get(i)));
                }
            }
        }
        return indexedCardList;
    }

    /**
     * Tags every sub card with a type number chosen by the display type: 140 gives 0, 141 gives 2,
     * 142 gives 1, 143 gives 3, and any other display type adds nothing, so the list comes back
     * empty. For example, display type 141 with three sub cards yields three IndexedCards of type
     * 2 in sub card order. A null or empty sub card list also gives an empty list.
     */
    public static List<IndexedCard> buildDiscoveryItems(DiscoveryCard cardData) {
        List<IndexedCard> indexedCardList = new ArrayList<>();
        // validity check
        List subCardList = cardData.subCardList;
        if (subCardList == null || subCardList.isEmpty()) {
            return indexedCardList;
        }
        int type = cardData.displayType;
        for (int i = 0; i < subCardList.size(); i++) {
            // Every sub card must be a Card, or the cast throws.
            Card card = (Card) subCardList.get(i);
            IndexedCard indexedCard = null;
            switch (type) {
                case 140:
                    indexedCard = new IndexedCard(0, card);
                    break;
                case 141:
                    indexedCard = new IndexedCard(2, card);
                    break;
                case 142:
                    indexedCard = new IndexedCard(1, card);
                    break;
                case 143:
                    indexedCard = new IndexedCard(3, card);
                    break;
                default:
                    break;
            }
            if (indexedCard != null) {
                indexedCardList.add(indexedCard);
            }
        }
        return indexedCardList;
    }

    /**
     * Launches the web view with the full-screen toolbar and the extra "from" set to "top";
     * without a Context nothing opens.
     */
    public static void openWebPage(Context context, String url) {
        if (context == null) {
            return;
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(url);
        builder.intent.putExtra("from", "top");
        builder.setToolbarType(HipuWebViewActivity.TOOLBAR_TYPE_FULLSCREEN);
        HipuWebViewActivity.launch(builder);
    }

    /**
     * A null view does nothing; imgUrl may be null and is handed to the view unchanged, after the
     * target width and height are set.
     */
    public static void loadImage(YdNetworkImageView imageView, @Nullable String imgUrl, int width, int height) {
        if (imageView == null) {
            return;
        }
        imageView.setCustomizedImageSize(width, height);
        imageView.setImageUrl(imgUrl, 5, false);
    }

    public static void reportCardClick(Context context, String sourceName, Card card) {
        if (context == null) {
            return;
        }
        // SessionState is updated only for a card with a non-empty id; otherwise the earlier
        // region and source name stay in place.
        if (card != null && !TextUtil.isEmpty(card.id)) {
            SessionState.setRegion(card.id);
            SessionState.setSourceName(sourceName);
        }
        VineIntentBuilder builder = new VineIntentBuilder(context, 2);
        // The source channel goes in as the from id; vine source 1 is the one no other opener
        // uses, the discovery page's.
        builder.setFromId(sourceName);
        builder.setSourceOne();
        // A null card still opens the player, with empty doc and impression ids.
        builder.setDocId(card == null ? "" : card.id);
        builder.setPlayCardImpId(card == null ? "" : card.impId);
        builder.start(context);
    }

    /**
     * Builds a bare Channel whose id and fromId are both the given channel id; the context must be
     * an Activity because of the cast.
     */
    public static void openThemeChannel(Context context, String channelId) {
        if (context == null) {
            return;
        }
        Channel theme = new Channel();
        theme.id = channelId;
        theme.fromId = channelId;
        SimpleThemeChannelActivity.launch((Activity) context, theme, 0);
    }

    public static void openKuaishouTheme(Context context, Channel theme) {
        if (context == null || theme == null) {
            return;
        }
        KuaishouThemeLandingPageActivity.launch((Activity) context, theme);
    }

    /**
     * Requires a theme with a non-empty fromId; a null card is replaced by an empty Card so the
     * launcher always gets one.
     */
    public static void openVideo(Context context, Channel theme, Card card) {
        if (context == null || theme == null || TextUtil.isEmpty(theme.fromId)) {
            return;
        }
        Card realCard = (card == null) ? new Card() : card;
        VideoImmerseActivity.launchDefaultConfigActivity((Activity) context,
                theme, 2, false, realCard, 1);
    }

    /**
     * Starts NewsActivity with the doc id under the "docid" extra; a null docId is still put in
     * the intent.
     */
    public static void openNews(Context context, String docId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("docid", docId);
        context.startActivity(intent);

    }

    /**
     * The context must be an Activity, as it is cast for the launcher.
     */
    public static void openThemeList(Context context, String pageName, String tabName) {
        if (context == null) {
            return;
        }
        ThemeDiscoverListActivity.launch((Activity) context, pageName, tabName);
    }
}
