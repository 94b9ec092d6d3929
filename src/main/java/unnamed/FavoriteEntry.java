/*
 * Plain data holder pairing a title and a URL with a Favorite.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;

public class FavoriteEntry {
    public String title;
    public String url;
    public Favorite favorite;
}
