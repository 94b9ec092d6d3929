/*
 * Merges a batch of changed favorites into the search result list owned by FavoritesSource, then
 * pushes that list to the result fragment. It redraws the tag chips when the tag manager's tags no
 * longer match the source's tags. Edits happen in place on outer.favorites, the same list that
 * queryFavorites hands out, so every reader of the source sees the merge.
 */
package com.wellatro.news.favorite.perspectives.searchFavorites;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.List;

import unnamed.ContextHolder4;
import unnamed.FavoriteDataSource;
import unnamed.FavoriteTagManager;

/**
 * Merges the loaded favorites into the search result and refreshes the tags when they changed.
 */
public class FavoritesLoadCallback implements FavoriteDataSource.FavoritesCallback {

    /**
     * Source whose favorites and tags lists this callback reads and mutates.
     */
    private final FavoritesSource outer;
    protected final FavoriteTagManager tagManager;

    public FavoritesLoadCallback(FavoritesSource outer, FavoriteTagManager tagManager) {
        this.outer = outer;
        this.tagManager = tagManager;
    }

    @Override
    public void onResult(int status, List<Favorite> deltaFavoriteList) {
        // Any other status, a null list or an empty list leaves the result untouched.
        if (status == 0 && deltaFavoriteList != null && !deltaFavoriteList.isEmpty()) {
            final boolean[] tagsChanged = {false};
            // Walking from last to first while inserting at index 0 keeps the batch order at the
            // head: deltas [A, B] put B in front first, then A, so the list starts A, B.
            for (int i = deltaFavoriteList.size() - 1; i >= 0; i--) {
                Favorite deltaFavorite = deltaFavoriteList.get(i);
                boolean exists = false;
                for (Favorite current : outer.favorites) {
                    // IDs match ignoring case, and a deleted delta only removes its old entry. The
                    // break right after the remove ends the for-each before it reads the changed
                    // list again.
                    if (current.mFavoriteId.equalsIgnoreCase(deltaFavorite.mFavoriteId)) {
                        outer.favorites.remove(current);
                        if (!deltaFavorite.isDeleted()) {
                            outer.favorites.add(0, deltaFavorite);
                        }
                        exists = true;
                        break;
                    }
                }
                if (!exists && !deltaFavorite.isDeleted()) {
                    outer.favorites.add(0, deltaFavorite);
                }
            }
            outer.activity.resultFragment.appendFavorites(outer.favorites);

            // Tags count as changed when the sizes differ or when a manager tag ID has no
            // case-insensitive match among the source's tags.
            tagsChanged[0] = (tagManager.tags.size() != outer.tags.size());
            if (!tagsChanged[0]) {
                for (Tag oldTag : tagManager.tags) {
                    String id = oldTag.mID;
                    boolean exists = false;
                    for (Tag newTag : outer.tags) {
                        if (newTag.mID.equalsIgnoreCase(id)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        tagsChanged[0] = true;
                        break;
                    }
                }
            }
            // Chips are drawn from the manager's tags, and only while the activity is not reported
            // destroyed.
            if (tagsChanged[0] && !ContextHolder4.isContextDestroyed(outer.activity)) {
                outer.activity.resultFragment.showTagChips(tagManager.tags);
            }
        }
    }
}
