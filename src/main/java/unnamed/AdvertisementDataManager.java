/*
 * Keeps stored pull-to-refresh ad configs and their image records in step, using two sessions from
 * AdDaoFactory: one for PTRConfig rows and one for PTRImageConfig rows. saveOrUpdateConfig either
 * updates the rows that match an aid and image URL, or inserts one row per fromId; then
 * saveImageRecord keeps one image record whose expiry is the latest of the configs that use that
 * image. loadConfigsByFromId returns configs that may show today, and markShown stamps them so
 * they drop out until the next day. dropOutDateData removes expired image records and their files,
 * and deleteUnlistedConfigs prunes configs missing from a fresh list. Methods that need a session
 * return early when the factory gives null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.PTRConfig;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdvertisementDataManager {
    /**
     * Appended to "AdvertisementLog" to form the log tag used by dropAllData and dropOutDateData.
     */
    public final static String TAG = "y21";

    /**
     * Deletes every PTRConfig row; image records and cached image files are left for
     * dropOutDateData to clear by their own expiry.
     */
    public static void dropAllData() {
        LogUtil2.info("AdvertisementLog" + TAG, "dropAllData");
        AdCardSession ptrConfigHelper = AdDaoFactory.getPtrConfigHelper();
        if (ptrConfigHelper == null) {
            return;
        }
        ptrConfigHelper.deleteAll();
    }

    /**
     * Selects image records with ExpireTime at or before now, deletes each record's cached file
     * first, then deletes all those rows in one transaction.
     */
    public static void dropOutDateData() {
        LogUtil2.info("AdvertisementLog" + TAG, "dropAllOutDateData");
        AdCardSession session = AdDaoFactory.getPtrImageHelper();
        if (session == null) {
            return;
        }
        long millis = System.currentTimeMillis();
        AdQueryBuilder queryBuilder = session.queryBuilder();
        queryBuilder.where(PTRImageConfigDao.Properties.ExpireTime.le(millis));
        List<PTRImageConfig> ptrImageConfigs = queryBuilder.list();
        if (ptrImageConfigs != null && !ptrImageConfigs.isEmpty()) {
            for (PTRImageConfig ptrImageConfig : ptrImageConfigs) {
                try {
                    // A null stored path makes the File constructor throw; the catch skips that
                    // file so the other files and the row deletion still go ahead.
                    File headerImg = new File(ptrImageConfig.getLocalImageFilePath());
                    if (headerImg.exists()) {
                        headerImg.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            session.deleteInTx(ptrImageConfigs);
        }
    }

    /**
     * Returns one second past midnight today in the default time zone: called at 15:42:10.123, the
     * result is 00:00:01.000 of the same date.
     */
    public static long getTodayStartMillis() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 1);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 清除数据库里不在给定列表中的配置数据
     */
    public static void deleteUnlistedConfigs(ArrayList<PTRConfig> arrayList) {
        AdCardSession sessionHelper = AdDaoFactory.getPtrConfigHelper();
        ArrayList<Long> ids = new ArrayList<>();
        if (sessionHelper == null || arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (PTRConfig ptrConfig : arrayList) {
            if (ptrConfig == null) {
                continue;
            }
            ids.add(ptrConfig.getAid());
        }
        AdQueryBuilder queryBuilder = sessionHelper.queryBuilder();
        queryBuilder.where(PTRConfigDao.Properties.Aid.notIn(ids));
        List<PTRConfig> ptrConfigs = queryBuilder.list();
        if (ptrConfigs != null && !ptrConfigs.isEmpty()) {
            sessionHelper.deleteInTx(ptrConfigs);
        }
    }

    /**
     * Eligible rows share this fromId, started before today's start, have not expired, and were
     * last shown before today's start, so a config shown today is excluded until tomorrow. Returns
     * null with no session.
     */
    public static List<PTRConfig> loadConfigsByFromId(String fromId) {
        AdCardSession adSession = AdDaoFactory.getPtrConfigHelper();
        if (adSession == null) {
            return null;
        }
        AdQueryBuilder queryBuilder = adSession.queryBuilder();
        queryBuilder.where(PTRConfigDao.Properties.FromId.eq(fromId));
        queryBuilder.where(PTRConfigDao.Properties.StartTime.lt(getTodayStartMillis()));
        queryBuilder.where(PTRConfigDao.Properties.ExpireTime.gt(System.currentTimeMillis()));
        queryBuilder.where(PTRConfigDao.Properties.LastShowTime.lt(getTodayStartMillis()));
        List<PTRConfig> configs = queryBuilder.list();
        for (PTRConfig config : configs) {
            // The URL array is rebuilt from its stored string form for each loaded row.
            config.viewMonitorUrls = AdvertisementCard.convertStringArray(config.getViewMonitorUrlsStr());
        }
        return configs;
    }

    /**
     * Stamps every row that matches both the image URL and the aid with the current time, which is
     * what the LastShowTime test in loadConfigsByFromId reads.
     */
    public static void setLastShowTime(PTRConfig oriConfig) {
        if (oriConfig == null) {
            return;
        }
        AdCardSession adSession = AdDaoFactory.getPtrConfigHelper();
        if (adSession == null) {
            return;
        }
        AdQueryBuilder queryBuilder = adSession.queryBuilder();
        queryBuilder.where(PTRConfigDao.Properties.ImageUrl.eq(oriConfig.getImageUrl()));
        queryBuilder.where(PTRConfigDao.Properties.Aid.eq(oriConfig.getAid()));
        List<PTRConfig> ptrConfigs = queryBuilder.list();
        if (ptrConfigs != null && !ptrConfigs.isEmpty()) {
            for (PTRConfig waited : ptrConfigs) {
                waited.setLastShowTime(System.currentTimeMillis());
            }
        }
        adSession.updateInTx(ptrConfigs);
    }

    /**
     * Returns false only for a null config; it returns true even when no session exists or no row
     * matched.
     */
    public static boolean markShown(PTRConfig oriConfig) {
        if (oriConfig == null) {
            return false;
        }
        setLastShowTime(oriConfig);
        return true;
    }

    /**
     * Builds the cache path under the image directory's "ptr" folder, with the file name taken
     * from FileCacheUtil.buildImageUrl. mkdir makes only the last folder, and a failure is just
     * logged: the path is returned anyway. An empty URL gives null.
     */
    public static String buildImageCachePath(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        String img = FileCacheUtil.buildImageUrl(imageUrl, 0, null);
        String absImgPath = FileCacheUtil.getImageDir() + "/ptr";
        File dir = new File(absImgPath);
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                LogUtil2.error("AdvertisementLog", "Create splash image temp folder failed.");
            }
        }
        return absImgPath + "/" + img;
    }

    /**
     * 保存下拉是否有广告的配置数据
     */
    public static void saveOrUpdateConfig(@NonNull String imageUrl, @NonNull PTRConfig ptrConfig) {
        AdCardSession adSession = AdDaoFactory.getPtrConfigHelper();
        if (adSession == null || ptrConfig == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        AdQueryBuilder queryBuilder = adSession.queryBuilder();
        queryBuilder.where(PTRConfigDao.Properties.Aid.eq(ptrConfig.getAid()));
        queryBuilder.where(PTRConfigDao.Properties.ImageUrl.eq(imageUrl));
        List<PTRConfig> ptrConfigList = queryBuilder.list();
        LogUtil2.debug("AdvertisementLogptr", imageUrl);
        String localImagePath;
        // Existing rows: only those that isEqual reports as differing get the new fields and the
        // URL; unchanged rows are not written. The local path is not rebuilt on this branch.
        if (ptrConfigList != null && !ptrConfigList.isEmpty()) {
            for (PTRConfig newConfig : ptrConfigList) {
                if (!newConfig.isEqual(ptrConfig)) {
                    newConfig.copyFromNewConfig(ptrConfig);
                    newConfig.setImageUrl(imageUrl);
                    adSession.update(newConfig);

                    LogUtil2.debug("AdvertisementLogptr", "imgurl： " + newConfig.getImageUrl());
                    LogUtil2.debug("AdvertisementLogptr", "updatePTRData");
                }
            }
            // ptrConfig's local path is not set on this branch, so a newly created image record
            // takes whatever path the caller put on it.
            saveImageRecord(ptrConfig, imageUrl);
        } else {
            // New config: ptrConfig itself gets the URL and local path first, so each copy
            // inherits them and saveImageRecord can read the path.
            localImagePath = buildImageCachePath(imageUrl);
            if (TextUtils.isEmpty(localImagePath)) {
                return;
            }
            ptrConfig.setImageUrl(imageUrl);
            ptrConfig.setLocalImageFilePath(localImagePath);
            String[] fromIds = AdvertisementCard.convertStringArray(ptrConfig.fromIdStr);
            if (fromIds != null && fromIds.length != 0) {
                for (String fromId : fromIds) {
                    // One row per fromId, each a separate copy; if fromIdStr yields no ids, no
                    // config row is inserted, but the image record is still saved.
                    PTRConfig newConfig = PTRConfig.copyToNewConig(ptrConfig);
                    newConfig.setFromId(fromId);
                    adSession.insert(newConfig);
                }
            }
            saveImageRecord(ptrConfig, imageUrl);

            LogUtil2.debug("AdvertisementLogptr", "insertPTRData");
        }
    }

    /**
     * Image records are matched by URL, and their expiry only grows: stored 1000 and incoming 2000
     * gives 2000, while incoming 500 leaves 1000. This keeps the file until the last config using
     * it expires, since dropOutDateData deletes by this value.
     */
    public static void saveImageRecord(PTRConfig ptrConfig, String imageUrl) {
        AdCardSession adSession = AdDaoFactory.getPtrImageHelper();
        if (adSession == null) {
            return;
        }
        AdQueryBuilder queryBuilder = adSession.queryBuilder();
        queryBuilder.where(PTRImageConfigDao.Properties.ImageUrl.eq(imageUrl));
        List<PTRImageConfig> ptrImageConfigs = queryBuilder.list();
        if (ptrImageConfigs != null && !ptrImageConfigs.isEmpty()) {
            for (PTRImageConfig config : ptrImageConfigs) {
                if (config.getExpireTime() < ptrConfig.getExpireTime()) {
                    config.setExpireTime(ptrConfig.getExpireTime());
                    adSession.update(config);
                }
            }
        } else {
            PTRImageConfig config = new PTRImageConfig();
            config.setExpireTime(ptrConfig.getExpireTime());
            config.setImageUrl(imageUrl);
            config.setLocalImageFilePath(ptrConfig.getLocalImageFilePath());
            adSession.insert(config);
        }
    }
}
