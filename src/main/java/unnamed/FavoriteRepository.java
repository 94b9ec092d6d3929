package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourites and tags over two stores: the server (FavoriteTagManager) holds the truth,
 * the local tables (FavoriteRepository2) a copy. Reads go to the server and refresh the copy; the
 * first page falls back to the copy when the server cannot be reached. Changes go to the server
 * first and, once it accepted them, to the copy. One instance per user.
 */
public class FavoriteRepository implements FavoriteDataSource {

    private static FavoriteRepository instance;

    public final FavoriteRepository2 localDataSource;
    public final FavoriteTagManager remoteDataSource;

    public FavoriteRepository(FavoriteRepository2 localDataSource, FavoriteTagManager remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    /** The repository of the local store's user; another user gets a new one. */
    public static synchronized FavoriteRepository getInstance(FavoriteRepository2 localDataSource,
                                                              FavoriteTagManager remoteDataSource) {
        if (instance == null || instance.localDataSource.getUserId() != localDataSource.getUserId()) {
            instance = new FavoriteRepository(localDataSource, remoteDataSource);
        }
        return instance;
    }

    /** The tags of the last server answer, else those kept locally. */
    @Override
    public void loadTags(TagListener listener) {
        if (!remoteDataSource.tags.isEmpty()) {
            listener.onTagsLoaded(new ArrayList<>(remoteDataSource.tags));
            return;
        }
        localDataSource.loadTags(listener);
    }

    @Override
    public void bindAccount(long userId) {
        localDataSource.bindAccount(userId);
        remoteDataSource.bindAccount(userId);
    }

    @Override
    public void updateTags(final Favorite item, List<Tag> addTagList, List<Tag> removeTagList, final TagsCallback tagCallback) {
        final List<Tag> add = addTagList == null ? new ArrayList<Tag>() : addTagList;
        final List<Tag> remove = removeTagList == null ? new ArrayList<Tag>() : removeTagList;
        remoteDataSource.updateTags(item, add, remove, new TagsCallback() {
            @Override
            public void onResult(int err, List<Tag> tagList) {
                if (err == 0) {
                    localDataSource.updateTags(item, add, remove, null);
                }
                if (tagCallback != null) {
                    tagCallback.onResult(err, tagList);
                }
            }
        });
    }

    @Override
    public void saveFavoriteTag(final List<Favorite> items, final Tag tag, final TagsCallback tagCallback) {
        remoteDataSource.saveFavoriteTag(items, tag, new TagsCallback() {
            @Override
            public void onResult(int err, List<Tag> tagList) {
                if (err == 0) {
                    localDataSource.saveFavoriteTag(items, tag, null);
                }
                if (tagCallback != null) {
                    tagCallback.onResult(err, tagList);
                }
            }
        });
    }

    @Override
    public void addTags(final List<Favorite> items, final List<Tag> tagList, final TagsCallback tagCallback) {
        remoteDataSource.addTags(items, tagList, new TagsCallback() {
            @Override
            public void onResult(int err, List<Tag> tags) {
                if (err == 0) {
                    localDataSource.addTags(items, tagList, null);
                }
                if (tagCallback != null) {
                    tagCallback.onResult(err, tags);
                }
            }
        });
    }

    @Override
    public void deleteTag(final List<Favorite> items, final Tag tag, final TagsCallback tagCallback) {
        remoteDataSource.deleteTag(items, tag, new TagsCallback() {
            @Override
            public void onResult(int err, List<Tag> tagList) {
                if (err == 0) {
                    localDataSource.deleteTag(items, tag, null);
                }
                if (tagCallback != null) {
                    tagCallback.onResult(err, tagList);
                }
            }
        });
    }

    @Override
    public void deleteFavorites(List<Favorite> items, final FavoritesUpdateCallback favoritesCallback) {
        remoteDataSource.deleteFavorites(items, new FavoritesUpdateCallback() {
            @Override
            public void onResult(int err, List<Favorite> doneList, List<Favorite> failedList) {
                if (err == 0 && doneList != null && !doneList.isEmpty()) {
                    localDataSource.deleteFavorites(doneList, IGNORE_LOCAL_UPDATE);
                }
                favoritesCallback.onResult(err, doneList, failedList);
            }
        });
    }

    @Override
    public void getFavoriteById(long since, final FavoritesCallback favoriteCallback) {
        remoteDataSource.getFavoriteById(since, new FavoritesCallback() {
            @Override
            public void onResult(int err, List<Favorite> favoriteList) {
                if (err == 0) {
                    keepLocally(favoriteList);
                }
                favoriteCallback.onResult(err, favoriteList);
            }
        });
    }

    @Override
    public void queryFavorites(final int offset, final int count, final String keyword, final FavoritesCallback favoritesCallback) {
        remoteDataSource.queryFavorites(offset, count, keyword, new FavoritesCallback() {
            @Override
            public void onResult(int err, List<Favorite> favoriteList) {
                if (err == 0) {
                    keepLocally(favoriteList);
                    favoritesCallback.onResult(err, favoriteList);
                } else if (offset == 0 && (keyword == null || keyword.isEmpty())) {
                    // Offline: the first page of the whole list comes from the local copy.
                    localDataSource.queryFavorites(offset, count, keyword, favoritesCallback);
                } else {
                    favoritesCallback.onResult(err, favoriteList);
                }
            }
        });
    }

    @Override
    public Single<Integer> getCount() {
        return remoteDataSource.getCount();
    }

    /** Copies the server's tags and the favourites that still exist into the local tables. */
    private void keepLocally(List<Favorite> favorites) {
        for (Tag tag : remoteDataSource.tags) {
            localDataSource.saveTag(tag);
        }
        if (favorites == null || favorites.isEmpty()) {
            return;
        }
        List<Favorite> kept = new ArrayList<>();
        for (Favorite favorite : favorites) {
            if (!favorite.isDeleted()) {
                kept.add(favorite);
            }
        }
        localDataSource.saveFavorites(kept, IGNORE_LOCAL_UPDATE);
    }

    /** The local copy's own report is not passed on: the caller was already answered by the server. */
    private static final FavoritesUpdateCallback IGNORE_LOCAL_UPDATE = new FavoritesUpdateCallback() {
        @Override
        public void onResult(int err, List<Favorite> doneList, List<Favorite> failedList) {
        }
    };
}
