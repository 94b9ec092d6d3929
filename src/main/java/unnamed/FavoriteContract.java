package unnamed;

/**
 * What the article page's favourite action does: favourite the text the user picked
 * (FavoriteHandler sends it with its tags).
 */
public interface FavoriteContract {

    void addFavorite(StringTriple triple);
}
