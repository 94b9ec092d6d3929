/*
 * Keeps, per ad id, how many more times an ad may be shown, both in the static exposeCounts map
 * and in a database table reached through AdDaoFactory.getExposeHelper(). Each row holds the ad id
 * in position, the remaining count in type and the expiry in duration. loadCache prunes expired
 * rows and then fills the map, while saveCards and saveSplashConfigs replace rows from fresh
 * config. recordExpose and decrementExpose change the map at once on the caller's thread and write
 * the table later on a ThreadUtil task. getRemainingViews answers from the map alone.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementExposeDao;
import com.wellatro.ad.data.SplashScreenConfig;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class AdExposeManager {
    /**
     * Ad id to remaining view count. It is filled by loadCache and updated by the save, record and
     * decrement methods, and getRemainingViews reads nothing else.
     */
    public static HashMap<Long, Integer> exposeCounts = new HashMap<>();

    /**
     * 删除过期的广告曝光记录
     */
    public static void deleteExpired() {
        AdCardSession adExposeDao = AdDaoFactory.getExposeHelper();
        // With no helper there is nothing to prune, so the call just returns.
        if (adExposeDao == null) {
            return;
        }
        long now = DateUtils.normalize(System.currentTimeMillis());
        AdQueryBuilder<ReadingRecord> qb = adExposeDao.queryBuilder();
        // Rows whose ExpireTime is below the normalized current time are selected, and then
        // removed together in one transaction.
        qb.where(AdvertisementExposeDao.Properties.ExpireTime.lt(now), new WhereCondition[0]);
        List<ReadingRecord> oldRecords = qb.list();
        if (oldRecords != null && !oldRecords.isEmpty()) {
            adExposeDao.deleteInTx(oldRecords);
        }
    }

    /**
     * 加载广告曝光记录到内存中
     */
    public static void loadCache() {
        AdCardSession adExposeDao = AdDaoFactory.getExposeHelper();
        if (adExposeDao == null) {
            return;
        }
        // Pruning first keeps expired ads out of the map.
        deleteExpired();
        AdQueryBuilder<ReadingRecord> qb = adExposeDao.queryBuilder();
        List<ReadingRecord> records = qb.list();
        if (records == null || records.isEmpty()) {
            return;
        }
        for (ReadingRecord record : records) {
            // The map is never cleared here, so entries for ids absent from the table stay, and a
            // row for an id already present overwrites its count.
            exposeCounts.put(record.getPosition(), record.getType());
        }
    }

    /**
     * 保存广告配置到数据库
     *
     * @param cardList 将保存的广告
     */
    public static void saveCards(List<AdvertisementCard> cardList) {
        AdCardSession adExposeDao = AdDaoFactory.getExposeHelper();
        if (adExposeDao == null || cardList == null || cardList.isEmpty()) {
            return;
        }
        // Each card's old rows are deleted before inserting, so one ad id ends with a single row
        // whose count is reset to the card's value. For example, a card with aid 7 and 5 remaining
        // leaves one row (7, 5) and maps 7 to 5, whatever was stored before.
        for (AdvertisementCard card : cardList) {
            AdQueryBuilder<ReadingRecord> qb = adExposeDao.queryBuilder();
            qb.where(AdvertisementExposeDao.Properties.Aid.eq(card.getAid()), new WhereCondition[0]);
            List<ReadingRecord> tmp = qb.list();
            if (tmp != null && !tmp.isEmpty()) {
                adExposeDao.deleteInTx(tmp);
            }
            ReadingRecord record = new ReadingRecord();
            record.setPosition(card.getAid());
            record.setType(card.getRemainingViewNum());
            record.setDuration(card.getExpireTime());
            adExposeDao.insertOrReplace(record);
            exposeCounts.put(card.getAid(), card.getRemainingViewNum());
        }
    }

    /**
     * 保存广告配置到数据库
     *
     * @param configList 将保存的广告
     */
    public static void saveSplashConfigs(List<SplashScreenConfig> configList) {
        AdCardSession adExposeDao = AdDaoFactory.getExposeHelper();
        if (adExposeDao == null || configList == null || configList.isEmpty()) {
            return;
        }
        for (SplashScreenConfig config : configList) {
            AdQueryBuilder<ReadingRecord> qb = adExposeDao.queryBuilder();
            qb.where(AdvertisementExposeDao.Properties.Aid.eq(config.getAid()), new WhereCondition[0]);
            List<ReadingRecord> tmp = qb.list();
            if (tmp != null && !tmp.isEmpty()) {
                adExposeDao.deleteInTx(tmp);
            }
            ReadingRecord record = new ReadingRecord();
            record.setPosition(config.getAid());
            record.setType(config.getRemainingViewNum());
            // Same replace-per-id flow as saveCards, but the stored expiry is the config's end
            // time.
            record.setDuration(config.getEndTime());
            adExposeDao.insertOrReplace(record);
            exposeCounts.put(config.getAid(), config.getRemainingViewNum());
        }
    }

    /**
     * 保存广告的曝光记录
     *
     * @param card 广告数据
     */
    public static void recordExpose(@NonNull final AdvertisementCard card) {
        // The record and the map entry are built on the caller's thread, so getRemainingViews sees
        // the new count at once while the table write happens later.
        final ReadingRecord record = new ReadingRecord();
        record.setPosition(card.getAid());
        record.setType(card.getRemainingViewNum());
        record.setDuration(card.getExpireTime());
        exposeCounts.put(card.getAid(), card.getRemainingViewNum());
        ThreadUtil.execute(new NamedRunnable("insertAdExpose") {
            @Override
            public void execute() {
                AdCardSession adExposeDao = AdDaoFactory.getExposeHelper();
                if (adExposeDao == null) {
                    return;
                }
                AdQueryBuilder<ReadingRecord> qb = adExposeDao.queryBuilder();
                // Old rows for this id are deleted before the prepared record is inserted, leaving
                // one row for the ad.
                qb.where(AdvertisementExposeDao.Properties.Aid.eq(card.getAid()), new WhereCondition[0]);
                List<ReadingRecord> records = qb.list();
                if (records != null && !records.isEmpty()) {
                    adExposeDao.deleteInTx(records);
                }
                adExposeDao.insertOrReplace(record);
            }
        });
    }

    public static void decrementExpose(@NonNull final AdvertisementCard card) {
        final long aid = card.getAid();
        // Example: if the map holds 3 for the id, it becomes 2; with no entry and a card reporting
        // 5 remaining, it becomes 4. The map changes before the database task runs.
        if (exposeCounts.get(aid) != null) {
            exposeCounts.put(aid, exposeCounts.get(aid) - 1);
        } else {
            exposeCounts.put(aid, card.getRemainingViewNum() - 1);
        }
        ThreadUtil.execute(new NamedRunnable("updateExpose") {
            @Override
            public void execute() {
                // Any exception from the database work is swallowed, so a failed write leaves the
                // map decremented but the table unchanged.
                try {
                    AdCardSession adExposeDao = AdDaoFactory.getExposeHelper();
                    if (adExposeDao == null) {
                        return;
                    }
                    AdQueryBuilder<ReadingRecord> qb = adExposeDao.queryBuilder();
                    qb.where(AdvertisementExposeDao.Properties.Aid.eq(aid), new WhereCondition[0]);
                    List<ReadingRecord> tmp = qb.list();
                    if (tmp != null && !tmp.isEmpty()) {
                        // Each matching row is decremented from its own stored count, not from the
                        // map, and all are written back in one transaction.
                        for (ReadingRecord record : tmp) {
                            record.setType(record.getType() - 1);
                        }
                        adExposeDao.insertOrReplaceInTx(tmp);
                    } else {
                        // With no row yet, one is created from the card's remaining views minus
                        // one. Its expiry is the end time when the card is a SplashScreenConfig
                        // and the expire time otherwise.
                        ReadingRecord record = new ReadingRecord();
                        record.setPosition(card.getAid());
                        record.setType(card.getRemainingViewNum() - 1);
                        if (card instanceof SplashScreenConfig) {
                            record.setDuration(((SplashScreenConfig) card).getEndTime());
                        } else {
                            record.setDuration(card.getExpireTime());
                        }
                        adExposeDao.insertOrReplace(record);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        });
    }

    /**
     * 内存中记录的剩余展现次数，没有记录时返回 0
     *
     * @return 此时剩余的展现次数
     */
    public static int getRemainingViews(long aid) {
        // Ids never loaded, saved or recorded report 0, the same as an ad with no views left.
        if (!exposeCounts.containsKey(aid)) {
            return 0;
        }
        return exposeCounts.get(aid);
    }
}
