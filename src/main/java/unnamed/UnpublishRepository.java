/*
 * Persists one unsent draft across three greenDAO tables linked by a shared update timestamp: the
 * main row with type, content and location, emoji spans, and ordered image-text items.
 * loadUnpublish reads the newest draft of a type, gathers its spans and items by that timestamp,
 * and can delete all three parts. Each path ends with releaseDaos, including the early returns
 * after the DAOs are fetched.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;
import com.wellatro.news.ui.publishjoke.dao.Unpublish;
import com.wellatro.news.ui.publishjoke.dao.UnpublishDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmoji;
import com.wellatro.news.ui.publishjoke.dao.UnpublishEmojiDao;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWen;
import com.wellatro.news.ui.publishjoke.dao.UnpublishTuWenDao;
import com.wellatro.news.ui.publishjoke.unpublishpersistent.UnPublish;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class UnpublishRepository {

    public static void releaseDaos() {
        UnpublishDaoProvider.release();
    }

    public static boolean saveUnpublish(UnPublish unPublish) {
        AbstractDao unpublishDao = UnpublishDaoProvider.getUnpublishDao();
        AbstractDao emojiDao = UnpublishDaoProvider.getEmojiDao();
        AbstractDao tuwenDao = UnpublishDaoProvider.getTuWenDao();
        // If any of the three DAOs is missing, nothing is written and the method returns false.
        if (unpublishDao == null || emojiDao == null || tuwenDao == null) {
            releaseDaos();
            return false;
        }

        // This timestamp links the rows in all three tables. deleteByKey(ts) below shows it is
        // also the main row's key, so a save in the same millisecond replaces that row.
        long ts = System.currentTimeMillis();
        byte[] b = null;
        // Location bytes are stored only when the location has a non-empty id; otherwise the
        // column stays null.
        if (unPublish.location != null && !TextUtils.isEmpty(unPublish.location.getId())) {
            b = ParcelableUtils.marshall(unPublish.location);
        }
        Unpublish unpublish = new Unpublish(ts, unPublish.type, unPublish.content, b, null);
        unpublishDao.insertOrReplace(unpublish);

        // spans is iterated without a null check, so callers must supply a list, which may be
        // empty.
        for(UnPublish.Span span:unPublish.spans) {
            UnpublishEmoji unpublishEmoji = new UnpublishEmoji(ts, span.start, span.end);
            emojiDao.insert(unpublishEmoji);
        }

        if (unPublish.items != null) {
            // count records each item's position, and loading sorts by it ascending, so the order
            // survives a round trip.
            int count = 0;
            for(TuWenPublishData tuWenPublishData: unPublish.items) {
                byte[] d = ParcelableUtils.marshall(new UnPublish.TuWenPublishDataParcelable(tuWenPublishData));
                UnpublishTuWen unpublishTuWen = new UnpublishTuWen(ts, count, d, null);
                tuwenDao.insert(unpublishTuWen);
                count++;
            }
        }

        releaseDaos();
        return true;
    }

    public static UnPublish loadUnpublish(String type, boolean remove) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        AbstractDao unpublishDao = UnpublishDaoProvider.getUnpublishDao();
        AbstractDao emojiDao = UnpublishDaoProvider.getEmojiDao();
        AbstractDao tuwenDao = UnpublishDaoProvider.getTuWenDao();
        if (unpublishDao == null || emojiDao == null || tuwenDao == null) {
            releaseDaos();
            return null;
        }

        QueryBuilder queryBuilder = unpublishDao.queryBuilder();
        queryBuilder.where(UnpublishDao.Properties.Type.eq(type));
        // Newest first by Update_ts, so get(0) is the latest draft of the type.
        queryBuilder.orderDesc(UnpublishDao.Properties.Update_ts);
        List<Unpublish> unpublishList = queryBuilder.list();

        // No draft of this type returns null after releasing the DAOs.
        if (unpublishList == null || unpublishList.size() == 0) {
            releaseDaos();
            return null;
        }

        Unpublish unpublish = unpublishList.get(0);
        UnPublish unPublish = new UnPublish();
        long ts = unpublish.getUpdate_ts();
        unPublish.content = unpublish.getContent_string();
        unPublish.type = unpublish.getType();
        byte [] location = unpublish.getLocation();
        // A null or zero-length location blob both load as no location.
        if (location != null && location.length != 0) {
            unPublish.location = ParcelableUtils.unmarshall(location, LocationInfo.CREATOR);
        } else {
            unPublish.location = null;
        }
        QueryBuilder emojiQueryBuilder = emojiDao.queryBuilder();
        emojiQueryBuilder.where(UnpublishEmojiDao.Properties.Update_ts.eq(ts));
        Collection<UnpublishEmoji> unpublishEmojis = emojiQueryBuilder.list();

        if (unpublishEmojis != null || unpublishEmojis.size() != 0) {
            for(UnpublishEmoji unpublishEmoji: unpublishEmojis) {
                // Spans are appended to the new object's spans list in the order the query returns
                // them.
                unPublish.spans.add(new UnPublish.Span(unpublishEmoji.getPos_start(), unpublishEmoji.getPos_end()));
            }
        }

        QueryBuilder tuWenQueryBuilder = tuwenDao.queryBuilder();
        tuWenQueryBuilder.where(UnpublishTuWenDao.Properties.Update_ts.eq(ts));
        tuWenQueryBuilder.orderAsc(UnpublishTuWenDao.Properties.Order);
        Collection<UnpublishTuWen> unpublishTuWens = tuWenQueryBuilder.list();

        if (unpublishTuWens != null || unpublishTuWens.size() != 0) {
            // items is replaced with a fresh list. Entries whose bytes fail to unmarshal, or
            // convert to null, are dropped, so fewer items may come back than were saved.
            unPublish.items = new ArrayList<>();
            for(UnpublishTuWen unpublishTuWen: unpublishTuWens) {
                UnPublish.TuWenPublishDataParcelable tuWenPublishDataParcelable = ParcelableUtils.unmarshall(unpublishTuWen.getData(), UnPublish.TuWenPublishDataParcelable.CREATOR);
                TuWenPublishData tuWenPublishData = tuWenPublishDataParcelable == null ? null : tuWenPublishDataParcelable.toTuWenPublishData();
                if (tuWenPublishData != null) {
                    unPublish.items.add(tuWenPublishData);
                }
            }
        }

        // With remove set, the main row is deleted by key. Spans and items are bulk-deleted by
        // timestamp without detaching cached entities, and the draft just built is still returned.
        if (remove) {
            unpublishDao.deleteByKey(ts);
            QueryBuilder emojiQueryBuilder2 = emojiDao.queryBuilder();
            emojiQueryBuilder2.where(UnpublishEmojiDao.Properties.Update_ts.eq(ts));
            emojiQueryBuilder2.buildDelete().executeDeleteWithoutDetachingEntities();
            QueryBuilder tuWenQueryBuilder2 = tuwenDao.queryBuilder();
            tuWenQueryBuilder2.where(UnpublishTuWenDao.Properties.Update_ts.eq(ts));
            tuWenQueryBuilder2.buildDelete().executeDeleteWithoutDetachingEntities();
        }

        releaseDaos();
        return unPublish;
    }
}
