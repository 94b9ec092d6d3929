/*
 * Decides for each card whether its type passes a fixed, case-sensitive set of card types.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.HashSet;
import java.util.Set;

public class CardTypeFilter {
    public static final Set<String> HIDDEN_CARD_TYPES = new HashSet(32);

    static {
        HIDDEN_CARD_TYPES.add("individualstock");
        HIDDEN_CARD_TYPES.add("individualstock2");
        HIDDEN_CARD_TYPES.add("card58");
        HIDDEN_CARD_TYPES.add("refresh_position");
        HIDDEN_CARD_TYPES.add("refresh_signpost");
        HIDDEN_CARD_TYPES.add("interest_navigation");
        HIDDEN_CARD_TYPES.add("recommend_channellist");
        HIDDEN_CARD_TYPES.add("weather");
        HIDDEN_CARD_TYPES.add("stockindex");
        HIDDEN_CARD_TYPES.add("reminder");
        HIDDEN_CARD_TYPES.add("small_weather");
        HIDDEN_CARD_TYPES.add("editor_hotnews");
        HIDDEN_CARD_TYPES.add("joke_navigation");
        HIDDEN_CARD_TYPES.add("weather_push");
        HIDDEN_CARD_TYPES.add("wemedia_navigation");
        HIDDEN_CARD_TYPES.add("wemedia_banner");
        HIDDEN_CARD_TYPES.add("world_cup_match_lives");
        HIDDEN_CARD_TYPES.add("wemedia_profile_pinfo");
    }

    public static boolean shouldFilterCard(Card card) {
        // Joke cards whose display scope is wemedia, in any letter case, return true before the
        // set is consulted.
        if (card.cTypeIs("joke") && "wemedia".equalsIgnoreCase(card.displayScope)) {
            return true;
        }
        // Returns false only for a type in the set: cType weather gives false, and cType joke with
        // another scope gives true because joke is not listed.
        return !HIDDEN_CARD_TYPES.contains(card.cType);
    }
}
