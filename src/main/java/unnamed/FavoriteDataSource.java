package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;

import java.util.List;

/**
 * Asynchronous favorites store; results come back through callbacks that carry an int err code
 * with the lists.
 */
public interface FavoriteDataSource {
  void setTagListener(TagListener listener);

  void deleteFavorite(long mSelectedId);

  void updateTags(Favorite item, List<Tag> addTagList, List<Tag> removeTagList, TagsCallback tagCallback);

  void addTag(List<Favorite> items, Tag tag, TagsCallback tagCallback);

  void setTags(List<Favorite> items, List<Tag> tagList, TagsCallback tagCallback);

  void deleteFavorites(List<Favorite> items, FavoritesUpdateCallback favoritesCallback);

  void getFavoriteById(long favoriteId, FavoritesCallback favoriteCallback);

  void queryFavorites(int version, int count, String tags, FavoritesCallback favoritesCallback);

  /**
   * Emits the count once.
   */
  Single<Integer> getCount();

  interface TagListener {
    void onTagsLoaded(List<Tag> tagList);
    void onClear();
  }

  interface FavoritesCallback {
    void onFavorites(int err, List<Favorite> favoriteList);
  }

  interface TagsCallback {
    void onTags(int err, List<Tag> tagList);
  }

  interface FavoritesUpdateCallback {
    /**
     * Splits the outcome into items that were favored and items that were unfavored.
     */
    void onUpdated(int err, List<Favorite> favoredList, List<Favorite> unfavoredList);
  }
}
