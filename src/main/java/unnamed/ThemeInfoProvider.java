package unnamed;

import com.wellatro.news.data.card.ThemeInfo;

/**
 * A card that belongs to a theme and can say which one (name, from id, cover, counts).
 */
public interface ThemeInfoProvider {

    ThemeInfo getThemeInfo();
}
