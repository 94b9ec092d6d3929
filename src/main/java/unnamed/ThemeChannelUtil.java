package unnamed;

import com.wellatro.news.data.card.Card;

public class ThemeChannelUtil {

    /**
     * Whether the card's display scope is the theme channel.
     */
    public static boolean isThemeChannelCard(Card card) {
        // The literal goes first, so a null displayScope gives false instead of throwing.
        return "theme_channel".equals(card.displayScope);
    }

    /**
     * Whether the card carries a theme channel, is displayed in the theme channel scope
     * and its position does not already mention the theme channel.
     */
    public static boolean isThemeChannelItem(Card card) {
        boolean isPersistent = card instanceof ThemeChannelCard && ((ThemeChannelCard) card).getThemeChannel() != null;
        if (!isPersistent) {
            return false;
        }
        // Only a card that holds a theme channel gets this far. Its cardPosition must not be null,
        // or contains throws.
        return isThemeChannelCard(card) && !card.cardPosition.contains("theme_channel");
    }

}
