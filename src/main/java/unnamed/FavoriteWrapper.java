/*
 * Forwards a favorite to the wrapped ContextMenuFavoriteFragment by calling its notifyJump,
 * without storing anything itself.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;

public class FavoriteWrapper {
    public final ContextMenuFavoriteFragment delegate;

    public FavoriteWrapper(ContextMenuFavoriteFragment contextMenuFavoriteFragment) {
        this.delegate = contextMenuFavoriteFragment;
    }

    public void saveFavorite(Favorite favorite) {
        this.delegate.notifyJump(favorite);
    }

}
