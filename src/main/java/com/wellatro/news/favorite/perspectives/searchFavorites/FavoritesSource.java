/*
 * Serves an already loaded search result through the FavoriteDataSource interface. Reads return
 * the in-memory favorites and tags given at construction, while tag edits and deletions are
 * forwarded to a FavoriteRepository obtained for the account's user ID. Lookup by ID goes through
 * a fresh FavoriteTagManager whose result FavoritesLoadCallback merges back into this source. The
 * public lists are shared with that callback, which reaches the screen through the activity field.
 */
package com.wellatro.news.favorite.perspectives.searchFavorites;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;

import java.util.List;

import unnamed.FavoriteDataSource;
import unnamed.FavoriteRepository;
import unnamed.FavoriteRepository2;
import unnamed.FavoriteTagManager;

public class FavoritesSource implements FavoriteDataSource {

    /**
     * Activity whose result fragment receives the merged favorites and the tag chips.
     */
    public final SearchFavoritesActivity activity;
    public final List<Tag> tags;
    public final List<Favorite> favorites;
    /**
     * Must be non-null for every repository call, since each one reads its userId.
     */
    public final HipuAccount account;

    public FavoritesSource(SearchFavoritesActivity activity, List<Favorite> favorites,
                         List<Tag> tags, HipuAccount account) {
        this.activity = activity;
        this.favorites = favorites;
        this.tags = tags;
        this.account = account;
    }

    @Override
    public Single<Integer> getCount() {
        // do nothing
        return null;
    }

    @Override
    public void queryFavorites(int page, int count, String cursor, FavoriteDataSource.FavoritesCallback loadCallback) {
        // Paging arguments are ignored, and every call returns the whole list with status 0.
        loadCallback.onResult(0, favorites);
    }

    @Override
    public void loadTags(FavoriteDataSource.TagListener loadCallback) {
        loadCallback.onTagsLoaded(tags);
    }

    @Override
    public void updateTags(Favorite favorite, List<Tag> tagsToAdd, List<Tag> tagsToRemove, FavoriteDataSource.TagsCallback loadCallback) {
        // Each edit call asks getInstance with a new FavoriteRepository2 for the account and a new
        // FavoriteTagManager.
        FavoriteRepository favoriteRepository = FavoriteRepository.getInstance(new FavoriteRepository2(account.userId), new FavoriteTagManager());
        favoriteRepository.updateTags(favorite, tagsToAdd, tagsToRemove, loadCallback);
    }

    @Override
    public void deleteFavorites(List<Favorite> favorites, FavoriteDataSource.FavoritesUpdateCallback favoritesCallback) {
        FavoriteRepository favoriteRepository = FavoriteRepository.getInstance(new FavoriteRepository2(account.userId), new FavoriteTagManager());
        favoriteRepository.deleteFavorites(favorites, favoritesCallback);
    }

    @Override
    public void addTags(List<Favorite> favorites, List<Tag> allTags, FavoriteDataSource.TagsCallback loadCallback) {
        // do nothing
    }

    @Override
    public void saveFavoriteTag(List<Favorite> favorites, Tag recoverTag, FavoriteDataSource.TagsCallback loadCallback) {
        FavoriteRepository favoriteRepository = FavoriteRepository.getInstance(new FavoriteRepository2(account.userId), new FavoriteTagManager());
        favoriteRepository.saveFavoriteTag(favorites, recoverTag, loadCallback);
    }

    @Override
    public void deleteTag(List<Favorite> favorites, Tag tag, FavoriteDataSource.TagsCallback loadCallback) {
        FavoriteRepository favoriteRepository = FavoriteRepository.getInstance(new FavoriteRepository2(account.userId), new FavoriteTagManager());
        favoriteRepository.deleteTag(favorites, tag, loadCallback);
    }

    @Override
    public void bindAccount(long userId) {
        // The search result was made for the account given at construction.
    }

    @Override
    public void getFavoriteById(long favoriteId, FavoriteDataSource.FavoritesCallback loadCallback) {
        FavoriteTagManager favoriteTagManager = new FavoriteTagManager();
        // The manager's answer goes to a FavoritesLoadCallback tied to this source and the same
        // manager, not to loadCallback, so the merge compares that manager's tags with this
        // source's tags.
        favoriteTagManager.getFavoriteById(favoriteId, new FavoritesLoadCallback(this, favoriteTagManager));
    }

}
