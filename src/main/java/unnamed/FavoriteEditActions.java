/*
 * Contract for a startable favorites editor: toggling edit mode, selecting or clearing everything,
 * deleting favorites, and adding or removing tags on one or many favorites.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.List;

public interface FavoriteEditActions extends Startable {
    void setEditMode(boolean isEditMode);

    boolean isEditMode();

    boolean isAllSelected();

    void cancelSelection();

    void removeTag(String label);

    void removeTags(List<Tag> tags);

    void selectAll();

    void deleteFavorites(List<Favorite> favorites);

    void updateFavoriteTags(Favorite favorite, List<Tag> tagsToAdd, List<Tag> tagsToRemove);

    void addTagsToFavorites(List<Favorite> favorite, List<Tag> tags);

}
