/*
 * Maps a card to an integer view type. getCardViewType first handles "news" cards by their
 * displayType. It then matches cType against a fixed sequence of names, and a few results also
 * depend on displayType or, for feature cards, on the card's action. mapDisplayType normalizes raw
 * display type numbers on its own. Both methods return 0 for anything they don't recognize.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FunctionCard;

public class CardTypes {
    /**
     * A null card gives 0. Only "news" is compared case-sensitively; every other name uses
     * equalsIgnoreCase, so "Video" and "video" both yield 40.
     */
    public static int getCardViewType(Card card) {
        if (card == null) {
            return 0;
        }
        if (TextUtils.equals(card.cType, "news")) {
            // News view types follow displayType. Values 0 to 3 shift up by one to 1 to 4, and 4
            // to 6 become 9 to 11. The sparse values 41, 43, 47, 48, 10 and 20 map to 5, 6, 7, 8,
            // 12 and 13, so displayType 41 gives 5. Any other value gives 0 without trying the
            // name checks below.
            switch (card.displayType) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 9;
                case 5:
                    return 10;
                case 6:
                    return 11;
                case 41:
                    return 5;
                case 43:
                    return 6;
                case 47:
                    return 7;
                case 10:
                    return 12;
                case 20:
                    return 13;
                case 48:
                    return 8;
                default:
                    return 0;
            }
        }
        // Runs after the news check, so a null or empty cType ends here with 0.
        if (TextUtils.isEmpty(card.cType)) {
            return 0;
        }
        // Names are tested in this fixed order and the first match returns, so a name's place in
        // the chain decides its result.
        if ("channellist".equalsIgnoreCase(card.cType)) {
            return 15;
        }
        if ("newslist".equalsIgnoreCase(card.cType)) {
            return 16;
        }
        if ("guessmore_newslist".equalsIgnoreCase(card.cType)) {
            return 17;
        }
        if ("yesnoquestion".equalsIgnoreCase(card.cType)) {
            return 18;
        }
        if ("listquestion".equalsIgnoreCase(card.cType)) {
            return 19;
        }
        if ("searchlist".equalsIgnoreCase(card.cType)) {
            return 20;
        }
        if ("feature".equalsIgnoreCase(card.cType)) {
            // Feature cards are only recognized when the object is a FunctionCard. Its action is
            // compared case-sensitively: explore gives 21, group 22, browser 23, and any other
            // action, null included, gives 0.
            if (!(card instanceof FunctionCard)) {
                return 0;
            }
            String str_action = ((FunctionCard) card).action;
            if ("explore".equals(str_action)) {
                return 21;
            }
            if ("group".equals(str_action)) {
                return 22;
            }
            if ("browser".equals(str_action)) {
                return 23;
            }
            return 0;
        }
        if ("picture".equalsIgnoreCase(card.cType)) {
            return 24;
        }
        if ("baike".equalsIgnoreCase(card.cType)) {
            return 25;
        }
        if ("externalsearch".equalsIgnoreCase(card.cType)) {
            return 26;
        }
        if ("searchchannellist".equalsIgnoreCase(card.cType)) {
            return 27;
        }
        if ("stockindex".equalsIgnoreCase(card.cType)) {
            return 28;
        }
        if ("card58".equalsIgnoreCase(card.cType)) {
            return 29;
        }
        if ("individualstock".equalsIgnoreCase(card.cType)) {
            return 30;
        }
        if ("audio".equalsIgnoreCase(card.cType)) {
            return 31;
        }
        if ("qalist".equalsIgnoreCase(card.cType)) {
            return 32;
        }
        if ("qa".equalsIgnoreCase(card.cType)) {
            return 33;
        }
        if ("recommend_channellist".equalsIgnoreCase(card.cType)) {
            return 34;
        }
        if ("interest_navigation".equalsIgnoreCase(card.cType)) {
            return 35;
        }
        if ("forum".equalsIgnoreCase(card.cType)) {
            return 36;
        }
        if ("anti_ambiguity".equalsIgnoreCase(card.cType)) {
            return 37;
        }
        if ("refresh_position".equalsIgnoreCase(card.cType)) {
            return 38;
        }
        if ("weibo".equalsIgnoreCase(card.cType)) {
            return 39;
        }
        if ("video".equalsIgnoreCase(card.cType)) {
            return 40;
        }
        if ("joke".equalsIgnoreCase(card.cType)) {
            // Jokes with displayType 13 get their own type 90; all other joke cards get 41.
            return card.displayType == 13 ? 90 : 41;
        }
        if ("itinerary".equalsIgnoreCase(card.cType)) {
            return 42;
        }
        if ("wholenet_navigation".equalsIgnoreCase(card.cType)) {
            return 43;
        }
        if ("sports_matchlist".equalsIgnoreCase(card.cType)) {
            return 44;
        }
        if ("knowledge".equalsIgnoreCase(card.cType)) {
            return 45;
        }
        if ("weather".equalsIgnoreCase(card.cType)) {
            return 46;
        }
        if ("appcard".equalsIgnoreCase(card.cType)) {
            return 47;
        }
        if ("music_card".equalsIgnoreCase(card.cType)) {
            return 48;
        }
        if ("video_live".equalsIgnoreCase(card.cType)) {
            // A video_live card with displayType 28 maps to 59, otherwise to 49.
            return card.displayType == 28 ? 59 : 49;
        }
        if ("column".equalsIgnoreCase(card.cType)) {
            return 50;
        }
        if ("gallery".equalsIgnoreCase(card.cType)) {
            return 51;
        }
        if ("appcard_with_news".equalsIgnoreCase(card.cType)) {
            return 61;
        }
        if ("recommend_appcard_view_newslike".equalsIgnoreCase(card.cType)) {
            return 62;
        }
        if ("recommend_appcard_add_newslike".equalsIgnoreCase(card.cType)) {
            return 65;
        }
        // Some names map to values well outside the consecutive range, such as 602, 705 and 1023.
        if ("movie_review".equalsIgnoreCase(card.cType)) {
            return 602;
        }
        if ("picture_gallery".equalsIgnoreCase(card.cType)) {
            return 71;
        }
        if ("car_quoted_price".equalsIgnoreCase(card.cType)) {
            return 77;
        }
        if ("channel_promotion".equalsIgnoreCase(card.cType)) {
            return 73;
        }
        if ("fenda".equalsIgnoreCase(card.cType)) {
            return 75;
        }
        if ("small_weather".equalsIgnoreCase(card.cType)) {
            return 81;
        }
        if ("yidianhao_promotion".equalsIgnoreCase(card.cType)) {
            return 705;
        }
        if ("governAffair_newslist".equalsIgnoreCase(card.cType)) {
            return 84;
        }
        if ("welfare_suicide".equalsIgnoreCase(card.cType)) {
            return 1023;
        }
        if ("yesnoquestion".equalsIgnoreCase(card.cType)) {
            return 18;
        }
        if ("baike".equalsIgnoreCase(card.cType)) {
            return 25;
        }
        if ("governAffair_newslist".equalsIgnoreCase(card.cType)) {
            return 1045;
        }
        if ("duanneirong".equalsIgnoreCase(card.cType)) {
            return 1033;
        }
        // An unknown non-empty name falls through to 0, the same result as a null card.
        return 0;
    }

    /**
     * Passes 0 to 8, 10 to 22 and 24 to 26 through unchanged and turns 30 into 11. Everything else
     * returns 0, including 9, 23, 27 to 29, 9999 and 10000. For example, 25 stays 25 while 23
     * becomes 0.
     */
    public static int mapDisplayType(int displayType) {
        switch (displayType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 24:
            case 25:
            case 26:
                return displayType;
            case 30:
                return 11;
            case 9:
            case 9999:
            case 10000:
                return 0;
            default:
                return 0;
        }
    }
}
