package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;

import java.util.List;

/**
 * Asynchronous favorites store; results come back through callbacks that carry an int err code
 * (0 = success) with the lists. Implemented by the local cache (FavoriteRepository2), the server
 * (FavoriteTagManager), the repository over both (FavoriteRepository) and the in-memory lists of
 * the search and category screens.
 */
public interface FavoriteDataSource {
  /** Delivers the user's tags. */
  void loadTags(TagListener listener);

  /** Scopes the store to the given user. */
  void bindAccount(long userId);

  /** Adds and removes tags of one favourite. */
  void updateTags(Favorite item, List<Tag> addTagList, List<Tag> removeTagList, TagsCallback tagCallback);

  /** Puts one tag on each of the favourites. */
  void saveFavoriteTag(List<Favorite> items, Tag tag, TagsCallback tagCallback);

  /** Puts each of the tags on each of the favourites. */
  void addTags(List<Favorite> items, List<Tag> tagList, TagsCallback tagCallback);

  /** Takes one tag off each of the favourites. */
  void deleteTag(List<Favorite> items, Tag tag, TagsCallback tagCallback);

  void deleteFavorites(List<Favorite> items, FavoritesUpdateCallback favoritesCallback);

  /** The favourites added, changed or deleted since the given time. */
  void getFavoriteById(long since, FavoritesCallback favoriteCallback);

  /** A page of favourites: from offset, at most count, filtered by keyword (type or tag id). */
  void queryFavorites(int offset, int count, String keyword, FavoritesCallback favoritesCallback);

  /**
   * Emits the count once.
   */
  Single<Integer> getCount();

  interface TagListener {
    void onTagsLoaded(List<Tag> tagList);

    void onDataNotAvailable();
  }

  interface FavoritesCallback {
    void onResult(int err, List<Favorite> favoriteList);
  }

  interface TagsCallback {
    void onResult(int err, List<Tag> tagList);
  }

  interface FavoritesUpdateCallback {
    /**
     * Splits the outcome into the items the change was applied to and those it failed for.
     */
    void onResult(int err, List<Favorite> doneList, List<Favorite> failedList);
  }
}
