package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * A card of a theme channel's list: it names the theme channel it belongs to, the card it is
 * shown with (for the channel header), and whether the channel's subscribe ("book") button shows.
 */
public interface ThemeChannelCard {

    Channel getThemeChannel();

    Card getRelatedCard();

    boolean showBookButton();
}
