/*
 * Local store for one user's favourites and tags, kept in three DAO tables reached through
 * FavoriteDaoProvider: favourites, tags and favourite-tag links. Reads filter by the bound userId,
 * which bindAccount can change at any time. FavoriteConverter turns content Favorite and Tag
 * objects into DAO entities and back. The favourite-level and load methods are synchronized on the
 * instance; the tag methods are not. Most operations catch their own exceptions, and callers learn
 * of a failure only where a distinct code is sent, as queryFavorites sends 2000.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTag;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

public class FavoriteRepository2 implements FavoriteDataSource{

    /**
     * Filters the favourite and tag queries. Writes take the user ID from the objects passed in,
     * and deletes do not filter by it.
     */
    public long userId;

    public FavoriteRepository2(long userId) {
        this.userId = userId;
    }


    public long getUserId() {
        return userId;
    }

    @Override
    public void bindAccount(long id) {
        this.userId = id;
    }


    @Override
    public void getFavoriteById(long id, FavoritesCallback callback) {

    }


    /**
     * Empties all three tables. Each clear is tried on its own, so a null DAO from the provider
     * skips only that table.
     */
    public synchronized void clearLocalData() {
        AdCardSession favDao = FavoriteDaoProvider.getFavoriteDao();
        AdCardSession tagDao = FavoriteDaoProvider.getTagDao();
        AdCardSession favoriteTagDao = FavoriteDaoProvider.getFavoriteTagDao();

        try {
            favDao.clear();
        } catch (NullPointerException ignored) {

        }

        try {
            tagDao.clear();
        } catch (NullPointerException ignored) {

        }

        try {
            favoriteTagDao.clear();
        } catch (NullPointerException ignored) {

        }
    }

    @Override
    public synchronized void queryFavorites(int lastUpdateTime, int pageSize, String fromDocId, FavoritesCallback callback) {
        List<Favorite> list = new ArrayList();

        try {
            AdQueryBuilder querier = FavoriteDaoProvider.getFavoriteDao().queryBuilder();
            querier.where(FavoriteDao.Properties.UserId.eq(Long.valueOf(this.userId)), new WhereCondition[0]);
            querier.orderBy(new Property[]{FavoriteDao.Properties.UpdateTs});
            Collection<com.wellatro.news.favorite.data.dao.Favorite> root = querier.list();
            if (root != null && !root.isEmpty()) {
                for (com.wellatro.news.favorite.data.dao.Favorite item : root) {
                    list.add(FavoriteConverter.toContentFavorite(item));
                }
            }

            callback.onResult(0, list);
        } catch (Exception e) {
            callback.onResult(2000, new ArrayList());
        }
    }

    /**
     * Converts each favourite, skipping those the converter maps to null, and saves one link row
     * per tag at once. The favourite rows are saved together only after the loop, and each link
     * uses the DAO favourite's ID and user ID. An exception stops the rest of the batch, but the
     * callback still gets code 1 with null lists.
     */
    public synchronized void saveFavorites(List<Favorite> favorites, FavoritesUpdateCallback callback) {
        try {
            AdCardSession favDao = FavoriteDaoProvider.getFavoriteDao();
            AdCardSession tagBindDao = FavoriteDaoProvider.getFavoriteTagDao();
            Collection<com.wellatro.news.favorite.data.dao.Favorite> daoFavorites = new ArrayList();
            Iterator iterator = favorites.iterator();

            while (iterator.hasNext()) {
                Favorite favoriteItem = (Favorite) iterator.next();
                com.wellatro.news.favorite.data.dao.Favorite daoFavoriteItem = FavoriteConverter.toDaoFavorite(favoriteItem);
                if (daoFavoriteItem != null) {
                    daoFavorites.add(daoFavoriteItem);
                    if (favoriteItem.mTagsList != null && !favoriteItem.mTagsList.isEmpty()) {
                        for (Iterator tagIterator = favoriteItem.mTagsList.iterator(); tagIterator.hasNext(); ) {
                            Tag tagItem = (Tag) tagIterator.next();
                            String tagId = tagItem.mID;
                            FavoriteTag relation = new FavoriteTag();
                            relation.setFavoriteId(daoFavoriteItem.getId());
                            relation.setTagId(tagId);
                            relation.setUserId(daoFavoriteItem.getUserId());
                            tagBindDao.save(relation);
                        }
                    }
                }
            }

            favDao.saveAll(daoFavorites);
        } catch (Exception e) {
            ;
        }

        callback.onResult(1, (List) null, (List) null);
    }

    @Override
    public synchronized void loadTags(TagListener callback) {
        try {
            new ArrayList<>();
            AdQueryBuilder querier = FavoriteDaoProvider.getTagDao().queryBuilder();
            querier.where(TagDao.Properties.UserId.eq(Long.valueOf(this.userId)), new WhereCondition[0]);
            Collection<com.wellatro.news.favorite.data.dao.Tag> root = querier.list();
            // An empty result calls onDataNotAvailable instead of passing an empty list. On an
            // exception neither method is called; the error is only logged.
            if (!root.isEmpty()) {
                List<Tag> tags = new ArrayList<>();
                for (com.wellatro.news.favorite.data.dao.Tag item : root) {
                    tags.add(FavoriteConverter.toContentTag(item));
                }
                callback.onTagsLoaded(tags);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (Exception e) {
            LogUtils3.logError("LDS", e.getMessage());
        }
    }

    @Override
    public void updateTags(Favorite local, List<Tag> originalLocal, List<Tag> cloud, TagsCallback callback) {
        Iterator iterator = originalLocal.iterator();

        Tag item;
        while (iterator.hasNext()) {
            item = (Tag) iterator.next();
            if (item.mIsNew) {
                this.saveTag(item);
            }
        }

        iterator = originalLocal.iterator();

        while (iterator.hasNext()) {
            item = (Tag) iterator.next();
            item.mUserId = local.mUserId;
            this.saveFavoriteTag(local.mFavoriteId, item);
        }

        iterator = cloud.iterator();

        while (iterator.hasNext()) {
            item = (Tag) iterator.next();
            this.deleteFavoriteTag(local.mFavoriteId, item, (TagsCallback) null);
        }

        if (callback != null) {
            callback.onResult(0, (List) null);
        }

    }

    @Override
    public synchronized void deleteFavorites(List<Favorite> favorites, FavoritesUpdateCallback callback) {
        List<Favorite> deleted = new ArrayList<>();
        try {
            AdCardSession favDao = FavoriteDaoProvider.getFavoriteDao();
            Iterator iterator = favorites.iterator();

            while (iterator.hasNext()) {
                Favorite itor = (Favorite) iterator.next();
                String itemId = itor.mFavoriteId;
                favDao.delete(itemId);
                this.deleteFavoriteTags(itemId);
                deleted.add(itor);
            }
        } catch (Exception e) {
            ;
        }

        callback.onResult(0, deleted, (List) null);
    }

    @Override
    public void deleteTag(List<Favorite> afterDeletedList, Tag beDeletedTag, TagsCallback callback) {
        try {
            AdCardSession tagDao = FavoriteDaoProvider.getTagDao();
            String tagId = beDeletedTag.mID;
            tagDao.delete(tagId);
            if (afterDeletedList != null && !afterDeletedList.isEmpty()) {
                Iterator iterator = afterDeletedList.iterator();

                while (iterator.hasNext()) {
                    Favorite out = (Favorite) iterator.next();
                    this.deleteFavoriteTag(out.mFavoriteId, beDeletedTag, (TagsCallback) null);

                    for (int i = 0; i < out.mTagsList.size(); ++i) {
                        if (((Tag) out.mTagsList.get(i)).mTitle.equalsIgnoreCase(beDeletedTag.mTitle)) {
                            out.mTagsList.remove(i);
                            break;
                        }
                    }
                }
            }

            if (callback != null) {
                callback.onResult(0, (List) null);
            }
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Saves the tags that are new and links each tag to each favourite, in the local tables and in
     * the favourites' own tag lists.
     */
    @Override
    public void addTags(List<Favorite> afterChecked, List<Tag> originalLocal, TagsCallback callback) {
        // Null lists skip all writes, but the callback still runs with code 0 and originalLocal.
        if (afterChecked != null && originalLocal != null) {
            for (Tag tag : originalLocal) {
                if (tag.mIsNew) {
                    saveTag(tag);
                }
                for (Favorite favorite : afterChecked) {
                    // The tag's mUserId is overwritten for each favourite before its link is
                    // saved. With favourites of users 5 and 9, the tag ends the loop holding 9.
                    tag.mUserId = favorite.mUserId;
                    saveFavoriteTag(favorite.mFavoriteId, tag);
                    if (favorite.mTagsList == null) {
                        favorite.mTagsList = new ArrayList<>();
                    }
                    // contains uses Tag.equals, so each favourite's in-memory list gains an equal
                    // tag at most once.
                    if (!favorite.mTagsList.contains(tag)) {
                        favorite.mTagsList.add(tag);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onResult(0, originalLocal);
        }
    }

    /** Links one tag to each favourite (see addTags). */
    @Override
    public void saveFavoriteTag(List<Favorite> favorites, Tag tag, TagsCallback callback) {
        // A null tag gives an empty list, so nothing is written, but the callback still gets 0.
        List<Tag> tags = new ArrayList<>();
        if (tag != null) {
            tags.add(tag);
        }
        addTags(favorites, tags, callback);
    }

    @Override
    public Single<Integer> getCount() {
        return null;
    }

    /**
     * Writes only a tag with both a non-empty ID and a non-empty title. Failures are swallowed.
     */
    public void saveTag(Tag tag) {
        if (tag != null) {
            if (!TextUtils.isEmpty(tag.mID)) {
                if (!TextUtils.isEmpty(tag.mTitle)) {
                    try {
                        AdCardSession tagDao = FavoriteDaoProvider.getTagDao();
                        com.wellatro.news.favorite.data.dao.Tag daoTag = FavoriteConverter.toDaoTag(tag);
                        tagDao.save(daoTag);
                    } catch (Exception e) {
                        ;
                    }

                }
            }
        }
    }

    /**
     * Removes the link rows that match both the favourite ID and the tag ID. The callback gets 0
     * only if the delete query was built and ran.
     */
    public final void deleteFavoriteTag(String favoriteId, Tag tag, TagsCallback callback) {
        try {
            AdCardSession tagBindDao = FavoriteDaoProvider.getFavoriteTagDao();
            AdQueryBuilder querier = tagBindDao.queryBuilder();
            querier.where(FavoriteTagDao.Properties.FavoriteId.eq(favoriteId), new WhereCondition[]{FavoriteTagDao.Properties.TagId.eq(tag.mID)});
            DeleteQuery deleter = querier.buildDelete();
            if (deleter != null) {
                deleter.executeDeleteWithoutDetachingEntities();
                if (callback != null) {
                    callback.onResult(0, (List) null);
                }
            }
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Skips tags without an ID. The link takes its user ID from the tag, so callers set mUserId
     * beforehand.
     */
    public void saveFavoriteTag(String favoriteId, Tag tag) {
        if (tag != null) {
            if (!TextUtils.isEmpty(tag.mID)) {
                try {
                    AdCardSession tagBindDao = FavoriteDaoProvider.getFavoriteTagDao();
                    FavoriteTag tagBind = new FavoriteTag();
                    tagBind.setFavoriteId(favoriteId);
                    tagBind.setTagId(tag.mID);
                    tagBind.setUserId(tag.mUserId);
                    tagBindDao.save(tagBind);
                } catch (Exception e) {
                    ;
                }

            }
        }
    }

    /**
     * Unlike the other helpers, this does not catch exceptions, so a failure here reaches
     * deleteFavorites and ends its loop.
     */
    public final void deleteFavoriteTags(String favoriteId) {
        AdCardSession tagBindDao = FavoriteDaoProvider.getFavoriteTagDao();
        AdQueryBuilder querier = tagBindDao.queryBuilder();
        querier.where(FavoriteTagDao.Properties.FavoriteId.eq(favoriteId), new WhereCondition[0]);
        DeleteQuery deleter = querier.buildDelete();
        if (deleter != null) {
            deleter.executeDeleteWithoutDetachingEntities();
        }

    }

}
