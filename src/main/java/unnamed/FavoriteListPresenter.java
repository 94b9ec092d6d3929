/*
 * Presents a paged, keyword-filtered list of favorites and the edit actions on it, between a
 * FavoriteDataSource and a FavoriteView. start resets paging and calls removeTag, which asks the
 * repository for the next 200 favorites after those already held in the shared favorites list and
 * appends them. syncFavoritesSince later merges changes fetched by time into that same list. The
 * edit actions turn the view's loading state on, make an asynchronous repository call and refresh
 * the view from its callback. The keyword fixed at construction filters both the paging query and
 * the local merge, through matchesKeyword.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListPresenter implements FavoriteEditActions {

    private final FavoriteDataSource repository;
    private final FavoriteView view;
    private final String keyword;
    /**
     * Set before a page request and cleared in its callback; while it is true, removeTag returns
     * at once, so a second page request is not started while one runs.
     */
    private volatile boolean loading;
    private boolean editMode;
    /**
     * Becomes true when a page comes back shorter than the page size; after that removeTag only
     * shows the empty state until start resets it.
     */
    private volatile boolean noMore;
    /**
     * Every favorite loaded so far; its size is the offset of the next page, and
     * syncFavoritesSince and deleteFavorites edit it in place.
     */
    public ArrayList<Favorite> favorites = new ArrayList<>();

    public FavoriteListPresenter(FavoriteDataSource repository, FavoriteView view, String keyword) {
        this.keyword = keyword;
        this.repository = repository;
        this.view = view;

        // Hands this presenter to the view during construction, so the view holds it as soon as
        // the presenter exists.
        this.view.setPresenter(this);
    }

    @Override
    public boolean isAllSelected() {
        // An empty or null keyword means the list is unfiltered.
        return TextUtils.isEmpty(keyword);
    }

    @Override
    public void selectAll() {
        repository.loadTags(new FavoriteDataSource.TagListener() {
            @Override
            public void onTagsLoaded(List<Tag> tags) {
                view.showRecommendedTags(tags);
            }

            @Override
            public void onDataNotAvailable() {
                // Without tags the view still gets a list, an empty one.
                view.showRecommendedTags(new ArrayList<Tag>());
            }
        });
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        view.setEditMode(editMode);
    }

    @Override
    public void removeTags(List<Tag> selectedTags) {
        view.showTags(selectedTags);
    }

    public void deleteTag(Tag selectedTag) {
        // The selection is read before the asynchronous delete is started.
        final List<Favorite> selectedFavorites = view.getSelectedFavorites();
        view.addTag(selectedTag);
        repository.deleteTag(selectedFavorites, selectedTag, new FavoriteDataSource.TagsCallback() {
            @Override
            public void onResult(int error, List<Tag> tags) {
                view.addTag(selectedTag);
            }
        });
    }

    @Override
    public void addTagsToFavorites(final List<Favorite> favorites, final List<Tag> selectedTags) {
        // Loading is shown before the request and cleared first thing in the callback, whether the
        // call failed or not.
        view.setLoading(true);
        repository.addTags(favorites, selectedTags, new FavoriteDataSource.TagsCallback() {
            @Override
            public void onResult(int error, List<Tag> tags) {
                view.setLoading(false);
                if (error != 0) {
                    // A non-zero error code is passed to view.setSelectedCount and the list is
                    // left as it was.
                    view.setSelectedCount(error);
                    return;
                }
                view.showFavorites(favorites);
            }
        });
    }

    @Override
    public void updateFavoriteTags(final Favorite f,
                                   final List<Tag> tagsToAdd,
                                   final List<Tag> tagsToDelete) {
        view.setLoading(true);
        repository.updateTags(f, tagsToAdd, tagsToDelete, new FavoriteDataSource.TagsCallback() {
            @Override
            public void onResult(int error, List<Tag> tags) {
                view.setLoading(false);
                if (error != 0) {
                    view.setSelectedCount(error);
                    return;
                }
                // Only the edited favorite is sent back to the view; if tags were added and it had
                // no tag list, it gets an empty one.
                List<Favorite> favorites = new ArrayList<>();
                if (tagsToAdd != null && !tagsToAdd.isEmpty()) {
                    if (f.mTagsList == null) {
                        f.mTagsList = new ArrayList<>();
                    }
                }
                if (tagsToDelete != null && !tagsToDelete.isEmpty()) {

                }
                favorites.add(f);
                view.showFavorites(favorites);
            }
        });
    }

    @Override
    public void deleteFavorites(List<Favorite> selectedFavorites) {
        view.setLoading(true);
        repository.deleteFavorites(selectedFavorites, new FavoriteDataSource.FavoritesUpdateCallback() {
            @Override
            public void onResult(int error, List<Favorite> deletedFavorites, List<Favorite> undeletedFavorites) {
                view.setLoading(false);
                // A failed call, or one that deleted nothing, still leaves edit mode but does not
                // touch the lists.
                if (error != 0 || deletedFavorites == null || deletedFavorites.isEmpty()) {
                    setEditMode(false);
                    return;
                }

                // Deleted entries are removed from the view's selection before the view is given
                // what remains.
                List<Favorite> favorites = view.getSelectedFavorites();
                favorites.removeAll(deletedFavorites);
                view.appendFavorites(favorites);
                // The toast carries the number of deleted favorites; three deletions put 3 in the
                // message.
                String string = "成功删除" + String.valueOf(deletedFavorites.size()) + "条收藏";
                ToastUtil.show(string, true);

                // One Card is reused for every removal, with only its id changed each time;
                // favorites without a source document id are skipped.
                Card card = new Card();
                for (Favorite f : deletedFavorites) {
                    if (TextUtils.isEmpty(f.mSourceDocId)) {
                        continue;
                    }

                    card.id = f.mSourceDocId;
                    FavoriteDao2.removeFavoriteCard(card);

                    // Channel and movie favorites also have their flag cleared in the history
                    // manager; other types need nothing more.
                    switch (f.mType) {
                        case MIGU_CHANNEL:
                            MiguHistoryManager.getInstance().setChannelFavorite(f.mSourceDocId, false);
                            break;
                        case MIGU_MOVIE:
                            MiguHistoryManager.getInstance().setMovieFavorite(f.mSourceDocId, false);
                            break;
                        default:
                            break;
                    }
                }
                // The presenter's own list is pruned and shown, so the offset of the next page
                // matches what is still held.
                FavoriteListPresenter.this.favorites.removeAll(deletedFavorites);
                view.appendFavorites(FavoriteListPresenter.this.favorites);

                setEditMode(false);
            }
        });
    }

    @Override
    public void cancelSelection() {
        // Rebinds the repository to the current account's user id, so getAccount must return an
        // account here.
        if (repository != null) {
            HipuAccount account = UserDataStore.getInstance().getAccount();
            repository.bindAccount(account.userId);
        }
    }

    public void refreshTotalCount() {
        // A null Single shows nothing; otherwise the count is delivered on the main thread before
        // the view is touched.
        Single<Integer> countSingle = repository.getCount();
        if (countSingle != null) {
            countSingle.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer count) {
                            view.showTotalCount(count);
                        }
                    });
        }

    }

    @Override
    public void start() {
        // Clears paging state and the list, then loads the first page; removeTag does not read its
        // argument.
        loading = false;
        noMore = false;
        favorites.clear();
        removeTag(null);
    }

    /**
     * Merges only when a list is already loaded and the time is not negative.
     */
    public void syncFavoritesSince(final long time) {
        if (repository == null) {
            return;
        }
        if (favorites == null || favorites.isEmpty()) {
            return;
        }
        if (time < 0) {
            return;
        }
        repository.getFavoriteById(time, new FavoriteDataSource.FavoritesCallback() {
            @Override
            public void onResult(int error, List<Favorite> favoritess) {
                boolean success = error == 0 && favoritess != null && !favoritess.isEmpty();
                if (!success) {
                    return;
                }
                // Walks the fetched list from its end and inserts at index 0, so the fetched items
                // keep their order at the front: for fetched [A, B], B is handled first and then
                // A, giving [A, B, ...].
                for (int i = favoritess.size() - 1; i >= 0; i--) {
                    Favorite favorite = favoritess.get(i);
                    boolean favoriteExists = false;
                    // The loop breaks right after favorites.remove, so the for-each never goes on
                    // over the list it just changed, which would throw
                    // ConcurrentModificationException.
                    for (Favorite local : favorites) {
                        if (!local.mFavoriteId.equalsIgnoreCase(favorite.mFavoriteId)) {
                            continue;
                        }

                        favoriteExists = true;
                        favorites.remove(local);
                        // A matching local entry is replaced by the fetched one, or only removed
                        // if the fetched one is deleted or no longer matches the keyword.
                        if (!favorite.isDeleted() && matchesKeyword(keyword, favorite)) {
                            favorites.add(0, favorite);
                        }
                        break;
                    }
                    // Ids not held locally are added only when they are not deleted and they
                    // match.
                    if (!favoriteExists && !favorite.isDeleted() && matchesKeyword(keyword, favorite)) {
                        favorites.add(0, favorite);
                    }
                }
                view.appendFavorites(favorites);
            }
        });
    }

    /**
     * An empty keyword matches everything; more than 10 characters is compared with each tag id;
     * anything shorter is read as a type name.
     */
    private static boolean matchesKeyword(String selectedType, Favorite favorite) {
        if (favorite == null) {
            return false;
        }

        boolean result = false;
        if (TextUtils.isEmpty(selectedType)) {
            result = true;
        } else if (selectedType.length() > 10) {
            // 10个字以上是tagid。
            if (favorite.mTagsList != null && !favorite.mTagsList.isEmpty()) {
                for (Tag tag : favorite.mTagsList) {
                    if (selectedType.equalsIgnoreCase(tag.mID)) {
                        result = true;
                        break;
                    }
                }
            }
        } else {
            // A short keyword not listed below falls back to NEWS: "PICTURE" selects GALLERY,
            // while "sports" selects NEWS and so matches only news favorites.
            Favorite.FavoriteType type = Favorite.FavoriteType.NEWS;
            if ("VIDEO".equalsIgnoreCase(selectedType)) {
                type = Favorite.FavoriteType.VIDEO;
            } else if ("AUDIO".equalsIgnoreCase(selectedType)) {
                type = Favorite.FavoriteType.AUDIO;
            } else if ("PICTURE".equalsIgnoreCase(selectedType)) {
                type = Favorite.FavoriteType.GALLERY;
            } else if ("JOKE".equalsIgnoreCase(selectedType)) {
                type = Favorite.FavoriteType.JOKE;
            }

            result = type == favorite.mType;
        }
        return result;
    }

    @Override
    public void removeTag(String selectedType) {
        // A call made while a page is loading is dropped, not queued.
        if (loading) {
            return;
        }

        if (noMore) {
            view.showEmptyState();
            return;
        }

        loading = true;
        view.setLoading(true);

        // Decided before the request: an empty list means this is the first page, so the callback
        // clears it and refreshes the total count.
        final boolean clearPrevious = favorites.isEmpty();

        // Page size; the offset is the number already held, so with 400 favorites loaded the next
        // request starts at 400.
        final int count = 200;
        repository.queryFavorites(favorites.size(), count, keyword, new FavoriteDataSource.FavoritesCallback() {
            @Override
            public void onResult(int error, List<Favorite> newFavorites) {
                loading = false;
                view.setLoading(false);
                // Loading is reset first, so a later call is not blocked even when the view is
                // gone and the result is dropped.
                if (!view.isAlive()) {
                    return;
                }
                if (error != 0) {
                    view.setSelectedCount(error);
                    return;
                }
                if (clearPrevious) {
                    favorites.clear();
                    refreshTotalCount();
                }
                if (newFavorites != null && !newFavorites.isEmpty()) {
                    favorites.addAll(newFavorites);
                    view.appendFavorites(favorites);
                }
                if (newFavorites != null) {
                    // A short page ends paging: 150 of 200 sets noMore, while exactly 200 does
                    // not; a null list leaves noMore as it was.
                    noMore = newFavorites.size() < count;
                }
            }
        });
    }

}
