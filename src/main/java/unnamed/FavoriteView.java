/*
 * Display contract for a favorites screen driven by a FavoriteEditActions presenter. It covers tag
 * lists and renaming, paged favorite lists, edit-mode selection with counts, and loading,
 * refreshing and empty states.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.List;

public interface FavoriteView extends PresenterView<FavoriteEditActions> {

    void showTags(List<Tag> tags);

    void showRecommendedTags(List<Tag> tags);

    void addTag(Tag tag);

    void renameTag(String oldName, String newName);

    void showFavorites(List<Favorite> favorites);

    void appendFavorites(List<Favorite> favorites);

    List<Favorite> getSelectedFavorites();

    void setEditMode(boolean isEnable);

    void showEmptyState();

    void setLoading(boolean isEnable);

    void setRefreshing(boolean isEnable);

    void setSelectedCount(int size);

    void setPageIndex(int pageIndex);

    void clearSelection();
    void showTotalCount(int total);
}
