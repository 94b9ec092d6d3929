/*
 * Static predicates that classify a card by its runtime class, its displayType or its cType
 * string. isSpecialStyleCard ORs the other checks in this class, several from CardTypes2 and a
 * list of cType values, so a new special card needs a clause there as well as its own predicate.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

public final class CardTypeChecker {
    public static boolean isComicCard(Card card) {
        return card instanceof ComicOperationalCard;
    }

    public static boolean isNoDisplayFunctionCard(Card card) {
        // Only function cards whose displayType is -1 count; any other card, including other
        // function cards, gives false.
        return (card instanceof FunctionCard) && ((FunctionCard) card).displayType == -1;
    }

    public static boolean isVideoLiveJikeCard(Card card) {
        if (card instanceof VideoLiveJikeCard) return ((VideoLiveJikeCard) card).displayType == 26;
        return false;
    }

    public static boolean isNewsLikeJikeCard(Card card) {
        return card instanceof NewsLikeJike;
    }

    public static boolean isLiveVideoCard(Card card) {
        if (card instanceof NewsLiveCard) return card.cTypeIs("zhibo_video");
        return false;
    }

    public static boolean isWideDividerTemplate(Card card) {
        if (card instanceof BaseTemplate) return ((BaseTemplate) card).needWideDivider();
        return false;
    }


    public static boolean isVideoLiveCard(Card card) {
        if (card instanceof VideoLiveCard) return card.displayType == 21;
        return false;
    }

    public static boolean isWendaSpecialCard(Card card) {
        if (card instanceof WendaCard) {
            WendaCard wendaCard = (WendaCard) card;
            // For Wenda cards, display types 72 and 73 qualify outright, while 70 and 71 qualify
            // only when extra is non-null; every other type falls through to false.
            if (wendaCard.displayType == 72 || wendaCard.displayType == 73) return true;
            if (wendaCard.displayType == 70 || wendaCard.displayType == 71) return wendaCard.extra != null;
        }
        return false;
    }

    public static boolean isSpecialStyleCard(Card card) {
        // A null card throws here because cTypeIs is called on it first, whereas each
        // instanceof-based check alone just returns false for null. The cType list is a single
        // varargs call, so a card matching any listed type is special whatever its class; the
        // remaining checks run left to right and stop at the first true one.
        return card.cTypeIs("recommend_channellist", "channellist", "newslist", "car_quoted_price", "tweet", "duanneirong", "chargeable_audiolist", "theme_special_topic", "car_brand_price", "car_quoted_price")
                || isWendaSpecialCard(card)
                || isVideoLiveJikeCard(card)
                || isNoDisplayFunctionCard(card)
                || isLiveVideoCard(card)
                || isVideoLiveCard(card)
                || CardTypes2.isPictureCard(card)
                || CardTypes2.isLiveVideoCard(card)
                || isNewsLikeJikeCard(card)
                || CardTypes2.isJokeCard(card)
                || CardTypes2.isJikeCard(card)
                || CardTypes2.isProfileLikeCard(card)
                || isComicCard(card)
                || isWideDividerTemplate(card)
                || CardTypes2.isOlympicTallyCard(card)
                || CardTypes2.isOlympicTopicCard(card)
                || CardTypes2.isOlympicChannelNavigation(card);
    }
}
