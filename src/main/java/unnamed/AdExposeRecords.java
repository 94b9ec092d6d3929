/*
 * Reads and writes floating-ad exposure records in two local tables through query builders. One
 * table is keyed by aid and tid and holds a last exposure time. The other is keyed by channel id
 * and group id and holds a last exposure time plus a same-day exposure count. Every static method
 * gets its session from AdDaoFactory and returns a sentinel when that session is null; otherwise
 * it filters on both keys, then either reads the first match or rewrites every match. The
 * singleton instance narrows advertisement card queries to two template values.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 广告曝光记录类定义
 */
public final class AdExposeRecords extends AdvertisementCardRepository {
    /**
     * Holds the singleton; the JVM creates it on the first access to this nested class, which
     * getInstance triggers.
     */
    public static class InstanceHolder {
        public static AdExposeRecords instance = new AdExposeRecords();
    }

    /**
     * Upserts the exposure time for aid and tid: with no matching row it inserts one whose offset
     * is now, otherwise it sets every matching row's offset to now. Returns false only when no
     * session is available.
     */
    public static boolean updateAdExposeTime(Long aid, String tid) {
        AdCardSession instance = AdDaoFactory.getFloatingExposeHelper();
        if (instance == null) {
            return false;
        }
        LogUtil2.log("FloatingAdLog", "Update Ad expose floating ad time - Aid " + aid + ", Tid " + tid);
        AdQueryBuilder instance2 = instance.queryBuilder();
        instance2.where(FloatingAdExposeRecordDao.Properties.Aid.eq(aid), new WhereCondition[0]);
        instance2.where(FloatingAdExposeRecordDao.Properties.Tid.eq(tid), new WhereCondition[0]);
        Collection result = instance2.list();
        // Read once, so a new row or all updated rows carry the same timestamp.
        long currentTimeMillis = System.currentTimeMillis();
        if (result == null || result.isEmpty()) {
            ReadProgress readBookInfo = new ReadProgress();
            readBookInfo.setChapterId(aid);
            readBookInfo.setTitle(tid);
            readBookInfo.setOffset(currentTimeMillis);
            instance.insert(readBookInfo);
        } else {
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                ReadProgress next = (ReadProgress) iterator.next();
                next.setOffset(currentTimeMillis);
            }
            instance.updateAll(result);
        }
        return true;
    }

    /**
     * Returns the offset of the first matching row, or -1 when there is no session or no row; if
     * duplicates exist the others are not consulted. For example, after updateAdExposeTime(5L,
     * "t") at time T this returns T for the same pair.
     */
    public static long getAdExposeTime(Long aid, String tid) {
        AdCardSession instance = AdDaoFactory.getFloatingExposeHelper();
        if (instance == null) {
            return -1;
        }
        LogUtil2.log("FloatingAdLog", "Get Ad expose floating ad time : Aid " + aid + ", Tid " + tid);
        AdQueryBuilder instance2 = instance.queryBuilder();
        instance2.where(FloatingAdExposeRecordDao.Properties.Aid.eq(aid), new WhereCondition[0]);
        instance2.where(FloatingAdExposeRecordDao.Properties.Tid.eq(tid), new WhereCondition[0]);
        List result = instance2.list();
        if (result == null || result.isEmpty()) {
            return -1;
        }
        return ((ReadProgress) result.get(0)).getOffset();
    }

    public static long getChannelExposeTime(String url, String title) {
        // TextUtils.isEmpty is true for both null and the empty string, so either missing key
        // yields -1 without touching the database.
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(title)) {
                AdCardSession instance = AdDaoFactory.getChannelExposeHelper();
                if (instance == null) {
                    return -1;
                }
                LogUtil2.log("FloatingAdLog", "Get channel expose floating ad time : channelId " + url + ", groupId " + title);
                AdQueryBuilder instance2 = instance.queryBuilder();
                instance2.where(ChannelFloatingAdExposeRecordDao.Properties.ChannelId.eq(url), new WhereCondition[0]);
                instance2.where(ChannelFloatingAdExposeRecordDao.Properties.GroupId.eq(title), new WhereCondition[0]);
                List result = instance2.list();
                if (result == null || result.isEmpty()) {
                    return -1;
                }
                return ((ReadingRecord2) result.get(0)).getTime();
            }
        }
        return -1;
    }

    /**
     * Returns false for an empty channel or group key or a missing session, and true after an
     * insert or update.
     */
    public static boolean updateChannelExposeTime(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(title)) {
                AdCardSession instance = AdDaoFactory.getChannelExposeHelper();
                if (instance == null) {
                    return false;
                }
                LogUtil2.log("FloatingAdLog", "Update channel expose floating ad time - channelId " + url + ", GroupId " + title);
                AdQueryBuilder instance2 = instance.queryBuilder();
                instance2.where(ChannelFloatingAdExposeRecordDao.Properties.ChannelId.eq(url), new WhereCondition[0]);
                instance2.where(ChannelFloatingAdExposeRecordDao.Properties.GroupId.eq(title), new WhereCondition[0]);
                Collection result = instance2.list();
                long currentTimeMillis = System.currentTimeMillis();
                if (result == null || result.isEmpty()) {
                    ReadingRecord2 readingRecord = new ReadingRecord2();
                    readingRecord.setTitle(url);
                    readingRecord.setUrl(title);
                    readingRecord.setTime(currentTimeMillis);
                    // The record's own count starts at 1; getChannelExposeCount reads it back.
                    readingRecord.setType(1);
                    instance.insert(readingRecord);
                } else {
                    Iterator iterator = result.iterator();
                    while (iterator.hasNext()) {
                        ReadingRecord2 next = (ReadingRecord2) iterator.next();
                        // The count is per day: the first exposure of a new day starts it at 1.
                        next.setType(DateUtils.isSameDay(next.getTime(), currentTimeMillis) ? next.getType() + 1 : 1);
                        // The time is overwritten only after the same-day check, because that
                        // check compares against the previous exposure time: a row with count 3
                        // last exposed earlier today becomes 4, one last exposed yesterday becomes
                        // 1.
                        next.setTime(currentTimeMillis);
                    }
                    instance.updateAll(result);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when the pair was never exposed and -1 for an empty key or a missing session, so
     * callers can tell the cases apart. The stored count is returned without a day check, so it
     * describes the day of the last exposure until the next update resets it.
     */
    public static int getChannelExposeCount(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(title)) {
                AdCardSession instance = AdDaoFactory.getChannelExposeHelper();
                if (instance == null) {
                    return -1;
                }
                LogUtil2.log("FloatingAdLog", "Get channel expose floating ad time : channelId " + url + ", groupId " + title);
                AdQueryBuilder instance2 = instance.queryBuilder();
                instance2.where(ChannelFloatingAdExposeRecordDao.Properties.ChannelId.eq(url), new WhereCondition[0]);
                instance2.where(ChannelFloatingAdExposeRecordDao.Properties.GroupId.eq(title), new WhereCondition[0]);
                List result = instance2.list();
                if (result == null || result.isEmpty()) {
                    return 0;
                }
                return ((ReadingRecord2) result.get(0)).getType();
            }
        }
        return -1;
    }

    public static AdExposeRecords getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public AdQueryBuilder buildQuery(AdQueryBuilder queryBuilder) {
        // Adds an OR of the two template values to the builder passed in and returns that same
        // builder, so callers keep chaining on it.
        queryBuilder.or(AdvertisementCardDao.Properties.Template.eq(17), AdvertisementCardDao.Properties.Template.eq(97));
        return queryBuilder;
    }
}
