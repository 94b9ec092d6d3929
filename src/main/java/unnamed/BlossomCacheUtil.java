/*
 * Keeps a local table of BlosoomConfig rows through the DAO helper from AdDaoFactory, which each
 * method fetches afresh and gives up on when it is null. Configs are saved by aid, eid and tid,
 * stamped with a last-show time when shown, looked up as the active config for a source id, and
 * deleted once their end time lies before the day's start. findActiveConfig uses
 * getTodayStartMillis, so a config shown earlier today is skipped until the next day.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.BlosoomConfig;
import com.wellatro.ad.data.BlosoomConfigDao;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public class BlossomCacheUtil {

    /**
     * Suffix added to the log tag, used by clearAll only.
     */
    public static String logSuffix = "";

    public static boolean clearAll() {
        LogUtil2.logInfo("AdvertisementLog" + logSuffix, "dropAllData");
        AdCardSession dao = AdDaoFactory.getBlossomConfigHelper();
        if (dao == null) {
            return false;
        }
        dao.deleteAll();
        return true;
    }

    /**
     * Returns true only when at least one row was deleted; false both when there is no DAO and
     * when nothing was outdated.
     */
    public static boolean dropOutdatedData() {
        LogUtil2.logDebug("AdvertisementLog", "dropOutdatedBlossomCacheData");
        AdCardSession dao = AdDaoFactory.getBlossomConfigHelper();
        if (dao == null) {
            return false;
        }
        boolean hasClearData = false;
        // The cutoff comes from DateUtils.getStartOfDay for the current time; only rows whose end
        // time is strictly below it are deleted.
        long startTime = DateUtils.getStartOfDay(System.currentTimeMillis());
        AdQueryBuilder builder = dao.queryBuilder();
        builder.where(BlosoomConfigDao.Properties.EndTime.lt(startTime));
        final Collection<BlosoomConfig> data = builder.list();
        if (data != null && !data.isEmpty()) {
            hasClearData = true;
            dao.deleteInTx((Collection<BlosoomConfig>) data);
        }
        return hasClearData;
    }

    /**
     * Gives today at 00:00:01.000 local time, one second past midnight because SECOND is set to 1;
     * a LastShowTime at or after this moment counts as shown today in findActiveConfig.
     */
    public static long getTodayStartMillis() {
        Date date = new Date();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.SECOND, 1);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        return startDate.getTimeInMillis();
    }

    /**
     * 保存配置（已存在相同 aid/eid/tid 时只更新结束时间）
     */
    public static boolean saveConfig(BlosoomConfig config) {
        // A null config or a missing DAO returns false; otherwise the method returns true whether
        // it updated or inserted.
        if (config == null) {
            return false;
        }
        AdCardSession dao = AdDaoFactory.getBlossomConfigHelper();
        if (dao == null) {
            return false;
        }
        AdQueryBuilder builder = dao.queryBuilder();
        builder.where(BlosoomConfigDao.Properties.Aid.eq(config.getAid()));
        builder.where(BlosoomConfigDao.Properties.Eid.eq(config.getEid()));
        builder.where(BlosoomConfigDao.Properties.Tid.eq(config.getTid()));
        final Collection<BlosoomConfig> data = builder.list();
        // Only the end time of each matching row is overwritten; the other fields of the passed
        // config, such as start time or monitor URLs, are not stored when a match exists.
        if (data != null && !data.isEmpty()) {
            for (BlosoomConfig d : data) {
                d.setEndTime(config.getEndTime());
            }
            dao.updateInTx(data);
        } else {
            dao.insert(config);
        }

        return true;
    }

    public static void markShown(BlosoomConfig config) {
        if (config == null) {
            return;
        }
        AdCardSession dao = AdDaoFactory.getBlossomConfigHelper();
        if (dao == null) {
            return;
        }
        AdQueryBuilder builder = dao.queryBuilder();
        builder.where(BlosoomConfigDao.Properties.Aid.eq(config.getAid()));
        builder.where(BlosoomConfigDao.Properties.Eid.eq(config.getEid()));
        builder.where(BlosoomConfigDao.Properties.Tid.eq(config.getTid()));
        final Collection<BlosoomConfig> data = builder.list();
        // Matching rows get the current time as LastShowTime; if none match, the passed config is
        // inserted with that stamp, so marking an unsaved config also saves it.
        if (data != null && !data.isEmpty()) {
            for (BlosoomConfig d : data) {
                d.setLastShowTime(System.currentTimeMillis());
            }
            dao.updateInTx(data);
        } else {
            config.setLastShowTime(System.currentTimeMillis());
            dao.insert(config);
        }
    }

    /**
     * Returns the first row that started before now, ends after now, was last shown before today's
     * 00:00:01 and whose fromId contains the given id; null when there is no such row or no DAO.
     */
    public static BlosoomConfig findActiveConfig(String fromId) {
        AdCardSession dao = AdDaoFactory.getBlossomConfigHelper();
        if (dao == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        AdQueryBuilder builder = dao.queryBuilder();
        builder.where(BlosoomConfigDao.Properties.StartTime.lt(now));
        builder.where(BlosoomConfigDao.Properties.EndTime.gt(now));
        builder.where(BlosoomConfigDao.Properties.LastShowTime.lt(getTodayStartMillis()));
        final Collection<BlosoomConfig> data = builder.list();
        if (data != null && !data.isEmpty()) {
            for (BlosoomConfig configs : data) {
                try {
                    // A substring test: a stored fromId of "a,b" matches a request for "b". A null
                    // fromId argument makes contains throw, which the catch swallows, so every row
                    // is passed over and null is returned.
                    if (configs != null && !TextUtils.isEmpty(configs.getFromId())
                            && configs.getFromId().contains(fromId)) {
                        // The monitor URL arrays are rebuilt from their stored string forms before
                        // return; any exception here is caught and the loop moves on to the next
                        // row.
                        configs.clickMonitorUrls = AdvertisementCard.convertStringArray(configs.getClickMonitorUrlsStr());
                        configs.viewMonitorUrls = AdvertisementCard.convertStringArray(configs.getViewMonitorUrlsStr());
                        return configs;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
