/*
 * Keeps splash screen configs and a table of downloaded media files in two DAO sessions from
 * AdDaoFactory, and mirrors that media table in the static localPathCache map from media URL to
 * local path. Readers load configs, parse their monitor URL strings and attach cached local paths;
 * getPendingSplashScreens and collectMultiVideoConfigs use the map to find configs whose media
 * still needs fetching. The update methods insert, repoint or delete media rows after a download
 * and change the map along with them, while dropOutdatedCacheData and deleteAllCachedFiles remove
 * files and rows. Several readers consult only the map, so reloadLocalImageCache has to fill it
 * first.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.data.SplashScreenConfigDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashCacheManager {

  /**
   * Inserts the config, then moves any image rows for the same image URL that end earlier than the
   * config up to its end time; for example, a row ending at 100 becomes 200 for a config ending at
   * 200. Returns true only when that image step runs, even if no row matched, so a config saved
   * without a local image path or without an image helper still returns false.
   */
  public static boolean saveSplashScreenConfig(SplashScreenConfig config) {
    AdCardSession splashConfigHelper = AdDaoFactory.getSplashConfigHelper();
    if (splashConfigHelper != null && config != null) {

      splashConfigHelper.insert(config);
      AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
      if (splashImageHelper != null && !TextUtils.isEmpty(config.getLocalImageFilePath())) {
        long endTime = config.getEndTime();
        AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();
        queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(config.getImageUrl()));
        queryBuilder.where(SplashLocalImageDao.Properties.EndTime.lt(endTime));
        List<SplashLocalImage> list = queryBuilder.list();
        if (list != null) {
          for (SplashLocalImage splashLocalImage : list) {
            splashLocalImage.setEndTime(endTime);
          }
          splashImageHelper.update(list);
          LogUtil2.log("AdvertisementLog", "insertSplashScreenConfigs - update end time : " + String.valueOf(config.getEndTime()));
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Clears only the config table; media rows and localPathCache stay, and exceptions are printed
   * and swallowed.
   */
  public static void clearSplashScreenConfigs() {
    try {
      AdCardSession adCardSession = AdDaoFactory.getSplashConfigHelper();

      if (adCardSession == null) {
        return;
      }
      adCardSession.clear();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Shared zero-length array returned in place of null, so callers can loop over the result
   * without a null check.
   */
  public static final SplashScreenConfig[] emptyConfigs = new SplashScreenConfig[0];

  /**
   * reloadLocalImageCache replaces this map with a new object, so a reference held across that
   * call keeps seeing the old entries.
   */
  public static Map<String, String> localPathCache = new HashMap<>();

  /**
   * Turns each stored monitor URL string into its array field through
   * AdvertisementCard.convertStringArray; a null card is ignored.
   */
  public static void fillMonitorUrls(SplashScreenConfig card) {
    if (card == null) {
      return;
    }
    card.clickMonitorUrls = AdvertisementCard.convertStringArray(card.getClickMonitorUrlsStr());
    card.viewMonitorUrls = AdvertisementCard.convertStringArray(card.getViewMonitorUrlsStr());
    card.firstMonitorUrls = AdvertisementCard.convertStringArray(card.getFirstMonitorUrlStr());
    card.midMonitorUrls = AdvertisementCard.convertStringArray(card.getMidMonitorUrlStr());
    card.thirdMonitorUrls = AdvertisementCard.convertStringArray(card.getThirdMonitorUrlStr());
    card.playMonitorUrls = AdvertisementCard.convertStringArray(card.getPlayMonitorUrlStr());
    card.finishMonitorUrls = AdvertisementCard.convertStringArray(card.getFinishMonitorUrlStr());
  }

  /**
   * Returns every stored config whatever its dates. A local image path is set only when
   * localPathCache already has the image URL, and it is then read from the table through
   * getCachedFilePath rather than from the map.
   */
  public static SplashScreenConfig[] getAllSplashScreens() {
    AdCardSession splashConfigHelper = AdDaoFactory.getSplashConfigHelper();
    if (splashConfigHelper == null) {
      return emptyConfigs;
    }
    SplashScreenConfig[] result = emptyConfigs;
    List<SplashScreenConfig> splashConfig = splashConfigHelper.loadAll();
    if (splashConfig != null && !splashConfig.isEmpty()) {
      result = new SplashScreenConfig[splashConfig.size()];
      for (int i = 0; i < splashConfig.size(); i++) {
        result[i] = (SplashScreenConfig) splashConfig.get(i);
        fillMonitorUrls(result[i]);
        String cacheString = "getAllSplashScreens config:" + result[i];
        if (localPathCache.containsKey(result[i].getImageUrl())) {
          result[i].setLocalImageFilePath(getCachedFilePath(result[i], false));
        }
        // Template 36 also gets its video path when the map has the video URL; template 86 instead
        // goes through prepareMultiVideoConfig for its click type and video paths.
        if (result[i].getTemplate() == 36 && localPathCache.containsKey(result[i].getVideoUrl())) {
          result[i].setVideoLocalPath(getCachedFilePath(result[i], true));
        } else if (result[i].getTemplate() == 86) {
          prepareMultiVideoConfig(result[i]);
        }
      }
    }
    return result;
  }

  /**
   * Copies the current map entries into the caller's map, overwriting keys it already has.
   */
  public static void copyLocalPathsTo(Map<String, String> map) {
    map.putAll(localPathCache);
  }

  /**
   * Returns configs ending after the day value from DateUtils.startOfDay whose media is missing
   * from localPathCache: the image URL, the video URL for template 36 or the code-site URL for
   * template 106. Template 86 configs with any uncached video URL are added by
   * collectMultiVideoConfigs.
   */
  public static SplashScreenConfig[] getPendingSplashScreens() {
    AdCardSession splashConfigHelper = AdDaoFactory.getSplashConfigHelper();
    if (splashConfigHelper == null) {
      return emptyConfigs;
    }
    SplashScreenConfig[] result = emptyConfigs;

    long endOfStamp = DateUtils.startOfDay(System.currentTimeMillis());

    AdQueryBuilder<SplashScreenConfig> queryBuilder = splashConfigHelper.queryBuilder();
    queryBuilder.where(SplashScreenConfigDao.Properties.EndTime.gt(endOfStamp),
        queryBuilder.or(
            SplashScreenConfigDao.Properties.ImageUrl.notIn(localPathCache),
            queryBuilder.and(SplashScreenConfigDao.Properties.Template.eq(36),
                SplashScreenConfigDao.Properties.VideoUrl.notIn(localPathCache)),
            queryBuilder.and(SplashScreenConfigDao.Properties.Template.eq(106),
                SplashScreenConfigDao.Properties.CodeSiteUrl.notIn(localPathCache))
        ));
    List<SplashScreenConfig> pendingImageSplashScreenConfigs = queryBuilder.list();

    // Runs before the array is built so that qualifying multi-video configs are included in the
    // result.
    collectMultiVideoConfigs(splashConfigHelper, pendingImageSplashScreenConfigs);

    if (pendingImageSplashScreenConfigs != null && !pendingImageSplashScreenConfigs.isEmpty()) {
      result = new SplashScreenConfig[pendingImageSplashScreenConfigs.size()];
      for (int i = 0; i < pendingImageSplashScreenConfigs.size(); i++) {
        SplashScreenConfig card = pendingImageSplashScreenConfigs.get(i);
        fillMonitorUrls(card);
        result[i] = card;
      }
    }
    return result;
  }

  /**
   * Deletes the files and rows of media whose end time is before the day value, then rebuilds
   * localPathCache from the rows left, so the map does not point at removed files. Returns true
   * only when at least one row was removed.
   */
  public static boolean dropOutdatedCacheData() {
    LogUtil2.log("AdvertisementLog", "dropOutdatedCacheData");

    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    if (splashImageHelper == null) {
      return false;
    }

    boolean dirty = false;
    long endOfStamp = DateUtils.startOfDay(System.currentTimeMillis());
    AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();
    queryBuilder.where(SplashLocalImageDao.Properties.EndTime.lt(endOfStamp));
    List<SplashLocalImage> splashLocalImages = queryBuilder.list();
    if (splashLocalImages != null && !splashLocalImages.isEmpty()) {
      for (int i = 0; i < splashLocalImages.size(); i++) {
        String localPath = splashLocalImages.get(i).getLocalPath();
        File file = new File(localPath);
        // The result of delete is not checked, so the row is removed below whether or not the file
        // went away.
        file.delete();
      }
      splashImageHelper.delete(splashLocalImages);
      dirty = true;
    }
    if (dirty) {
      LogUtil2.log("AdvertisementLog", "Need to load splashImageCache again");
      reloadLocalImageCache();
    }
    return dirty;
  }

  /**
   * Appends to the list each template 86 config ending after the day value that has at least one
   * video URL missing from localPathCache. The contains check, based on equals, stops a config
   * from being added twice, and the break stops after the first missing URL. Click type is
   * resolved for every matched config, including ones not added.
   */
  public static void collectMultiVideoConfigs(@NonNull AdCardSession splashConfigHelper, List<SplashScreenConfig> pendingImageSplashScreenConfigs) {

    long endOfStamp = DateUtils.startOfDay(System.currentTimeMillis());

    //过滤出所有多视频配置
    AdQueryBuilder<SplashScreenConfig> multiVideoQueryBuilder = splashConfigHelper.queryBuilder();
    multiVideoQueryBuilder.where(SplashScreenConfigDao.Properties.EndTime.gt(endOfStamp),
        SplashScreenConfigDao.Properties.Template.eq(86));
    List<SplashScreenConfig> allUncompletedMultiVideoConfigs = multiVideoQueryBuilder.list();
    if(allUncompletedMultiVideoConfigs != null) {
      for (SplashScreenConfig config : allUncompletedMultiVideoConfigs) {
        resolveMultiClickType(config);
        List<String> allUrlsOfMultiVideo = config.getMultiVideoUrl();
        if (allUrlsOfMultiVideo == null || allUrlsOfMultiVideo.size() == 0) {
          continue;
        }
        for (String url : allUrlsOfMultiVideo) {
          if (!localPathCache.containsKey(url) && !pendingImageSplashScreenConfigs.contains(config)) {
            pendingImageSplashScreenConfigs.add(config);
            break;
          }
        }
      }
    }
  }

  public static void resolveMultiClickType(SplashScreenConfig config) {
    //多实体点击下发为字符串，客户端转int型
    config.multiClickType = AdvertisementCard.stringToMultiClickType(config.getMultiClickTypeStr());
  }

  /**
   * For each multi-video URL, stores the local path of the first media row with that URL in
   * config.multiVideoLocalPath; URLs without a row are skipped, and that map must already exist.
   */
  public static void loadMultiVideoLocalPaths(SplashScreenConfig config) {
    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    List<String> allUrlsOfMultiVideo = config.getMultiVideoUrl();
    if (splashImageHelper == null || config.getMultiVideoUrl() == null || config.getMultiVideoUrl().size() == 0) {
      return;
    }

    List<SplashLocalImage> localConfigs;
    AdQueryBuilder<SplashLocalImage> qb;
    for (String url : allUrlsOfMultiVideo) {
      localConfigs = new ArrayList<>();
      qb = splashImageHelper.queryBuilder();
      if (qb != null) {
        qb.where(SplashLocalImageDao.Properties.ImageUrl.eq(url));
        localConfigs = qb.list();
      }
      if (localConfigs == null || localConfigs.isEmpty()) {
        continue;
      }
      config.multiVideoLocalPath.put(url, localConfigs.get(0).getLocalPath());
    }
  }

  /**
   * Fills paths from the table first and then from localPathCache, so where both hold a URL the
   * map's path wins.
   */
  public static void prepareMultiVideoConfig(SplashScreenConfig card) {
    resolveMultiClickType(card);
    List<String> multiVideoUrl = card.getMultiVideoUrl();
    if (multiVideoUrl == null || multiVideoUrl.size() == 0) {
      return;
    }
    loadMultiVideoLocalPaths(card);

    for (String url : multiVideoUrl) {
      if (localPathCache.containsKey(url)) {
        card.multiVideoLocalPath.put(url, localPathCache.get(url));
      }
    }
  }

  /**
   * Per URL: an empty local path means the file is gone, so its rows and cache entry are dropped.
   * An uncached URL gets a new row with the config's end time. A cached
   * URL has its existing rows pointed at the new path. getMultiVideoUrl must not return null here.
   */
  public static boolean updateMultiVideoCache(@NonNull SplashScreenConfig config) {
    List<String> allUrlsOfMultiVideo = config.getMultiVideoUrl();
    HashMap<String, String> multiVideoLocalPaths = config.multiVideoLocalPath;
    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    // An empty URL list returns false before any row is touched.
    if (splashImageHelper == null || allUrlsOfMultiVideo.isEmpty()) {
      return false;
    }
    for (String url : allUrlsOfMultiVideo) {
      String zipLocalPath = multiVideoLocalPaths.get(url);
      if (TextUtils.isEmpty(zipLocalPath)) {
        AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();
        queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(url));
        List<SplashLocalImage> list = queryBuilder.list();
        if (list == null) {
          continue;
        }
        splashImageHelper.delete(list);
        localPathCache.remove(url);
        LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " file is null on disk");
      } else {
        // Only localPathCache decides between insert and update, so a URL that has a row but no
        // map entry gets a second row.
        if (!localPathCache.containsKey(url)) {
          localPathCache.put(url, zipLocalPath);
          SplashLocalImage loadImage = new SplashLocalImage();
          loadImage.setEndTime(config.getEndTime());
          loadImage.setImageUrl(url);
          loadImage.setLocalPath(zipLocalPath);
          splashImageHelper.insert(loadImage);
          LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " new cache file added " + zipLocalPath);
          continue;
        }
        AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();

        queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(url));
        Collection<SplashLocalImage> list = queryBuilder.list();
        if (list == null) {
          continue;
        }
        if (!list.isEmpty()) {
          for (SplashLocalImage card : list) {
            card.setLocalPath(zipLocalPath);
          }
          splashImageHelper.update(list);
        }
        LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " update cache file" + zipLocalPath);
      }
    }

    // Returns true once the loop ends, whatever happened for each URL.
    return true;
  }


  /**
   * Same steps as updateLocalImageCache, keyed by the code-site URL with the zip path as the local
   * path.
   */
  public static boolean updateZipCache(@NonNull SplashScreenConfig config) {
    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    String zipLocalPath = config.getZipLocalPath();
    String codeSiteUrl = config.getCodeSiteUrl();
    if (splashImageHelper == null || TextUtils.isEmpty(codeSiteUrl)) {
      return false;
    }
    if (TextUtils.isEmpty(zipLocalPath)) {
      AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();
      queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(codeSiteUrl));
      List<SplashLocalImage> list = queryBuilder.list();
      if (list == null) {
        return false;
      }
      splashImageHelper.delete(list);
      localPathCache.remove(codeSiteUrl);
      LogUtil2.log("AdvertisementLog", "updateSplashScreenZip : " + codeSiteUrl + " file is null on disk");
    } else {
      if (!localPathCache.containsKey(codeSiteUrl)) {
        localPathCache.put(codeSiteUrl, zipLocalPath);
        SplashLocalImage loadImage = new SplashLocalImage();
        loadImage.setEndTime(config.getEndTime());
        loadImage.setImageUrl(codeSiteUrl);
        loadImage.setLocalPath(zipLocalPath);
        splashImageHelper.insert(loadImage);
        LogUtil2.log("AdvertisementLog", "updateSplashScreenZip : " + codeSiteUrl + " new cache file added " + zipLocalPath);
        return true;
      }
      AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();

      queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(codeSiteUrl));
      Collection<SplashLocalImage> list = queryBuilder.list();
      if (list == null) {
        return false;
      }
      if (!list.isEmpty()) {
        for (SplashLocalImage card : list) {
          card.setLocalPath(zipLocalPath);
        }
        splashImageHelper.update(list);
      }
      LogUtil2.log("AdvertisementLog", "updateSplashScreenZip : " + codeSiteUrl + " update cache file" + zipLocalPath);
    }
    return true;
  }

  /**
   * With an empty localPath, deletes the URL's rows and map entry; an uncached URL gets a map
   * entry and a new row ending at the config's end time; a cached URL has all its rows pointed at
   * the new path. Example: a cached URL and an empty path delete its rows, remove the entry and
   * return true. Returns false only without a helper, without a URL, or when a query returns null.
   */
  public static boolean updateLocalImageCache(@NonNull SplashScreenConfig config, String url, String localPath) {
    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    if (splashImageHelper == null || TextUtils.isEmpty(url)) {
      return false;
    }
    if (TextUtils.isEmpty(localPath)) {
      AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();
      queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(url));
      List<SplashLocalImage> list = queryBuilder.list();
      if (list == null) {
        return false;
      }
      splashImageHelper.delete(list);
      localPathCache.remove(url);
      LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " file is null on disk");
    } else {
      if (!localPathCache.containsKey(url)) {
        localPathCache.put(url, localPath);
        SplashLocalImage loadImage = new SplashLocalImage();
        loadImage.setEndTime(config.getEndTime());
        loadImage.setImageUrl(url);
        loadImage.setLocalPath(localPath);
        splashImageHelper.insert(loadImage);
        LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " new cache file added " + localPath);
        return true;
      }
      AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();

      queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(url));
      Collection<SplashLocalImage> list = queryBuilder.list();
      if (list == null) {
        return false;
      }
      if (!list.isEmpty()) {
        for (SplashLocalImage card : list) {
          card.setLocalPath(localPath);
        }
        splashImageHelper.update(list);
      }
      LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " update cache file" + localPath);
    }
    return true;
  }

  /**
   * isVideo selects the video URL and video path, otherwise the image URL and image path; the
   * steps then match updateLocalImageCache.
   */
  public static boolean updateMediaCache(@NonNull SplashScreenConfig config, boolean isVideo) {
    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    String zipLocalPath = isVideo ? config.getVideoLocalPath() : config.getLocalImageFilePath();
    String codeSiteUrl = isVideo ? config.getVideoUrl() : config.getImageUrl();
    if (splashImageHelper == null || TextUtils.isEmpty(codeSiteUrl)) {
      return false;
    }
    if (TextUtils.isEmpty(zipLocalPath)) {
      AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();
      queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(codeSiteUrl));
      List<SplashLocalImage> list = queryBuilder.list();
      if (list == null) {
        return false;
      }
      splashImageHelper.delete(list);
      localPathCache.remove(codeSiteUrl);
      LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + codeSiteUrl + " file is null on disk");
    } else {
      if (!localPathCache.containsKey(codeSiteUrl)) {
        localPathCache.put(codeSiteUrl, zipLocalPath);
        SplashLocalImage loadImage = new SplashLocalImage();
        loadImage.setEndTime(config.getEndTime());
        loadImage.setImageUrl(codeSiteUrl);
        loadImage.setLocalPath(zipLocalPath);
        splashImageHelper.insert(loadImage);
        LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + codeSiteUrl + " new cache file added " + zipLocalPath);
        return true;
      }
      AdQueryBuilder<SplashLocalImage> queryBuilder = splashImageHelper.queryBuilder();

      queryBuilder.where(SplashLocalImageDao.Properties.ImageUrl.eq(codeSiteUrl));
      Collection<SplashLocalImage> list = queryBuilder.list();
      if (list == null) {
        return false;
      }
      if (!list.isEmpty()) {
        for (SplashLocalImage card : list) {
          card.setLocalPath(zipLocalPath);
        }
        splashImageHelper.update(list);
      }
      LogUtil2.log("AdvertisementLog", "updateSplashScreenLocalImage : " + codeSiteUrl + " update cache file" + zipLocalPath);
    }
    return true;
  }

  /**
   * Reads the table rather than localPathCache and returns the first matching row's path; gives
   * null when the helper, query result or rows are missing.
   */
  public static String getCachedFilePath(SplashScreenConfig config, boolean isVideo) {
    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    if (splashImageHelper == null) {
      return null;
    }
    AdQueryBuilder<SplashLocalImage> qb = splashImageHelper.queryBuilder();
    List<SplashLocalImage> list = new ArrayList<>();
    if (qb != null) {
      if (isVideo) {
        qb.where(SplashLocalImageDao.Properties.ImageUrl.eq(config.getVideoUrl()));
      } else {
        qb.where(SplashLocalImageDao.Properties.ImageUrl.eq(config.getImageUrl()));
      }
      list = qb.list();
    }
    if (list == null || list.isEmpty()) {
      return null;
    }
    return list.get(0).getLocalPath();
  }

  /**
   * Returns configs starting at or before and ending at or after the day value, distinct on Aid; a
   * config ending exactly at that value is included. Unlike getAllSplashScreens, image and video
   * paths come straight from localPathCache with no table query.
   */
  public static SplashScreenConfig[] getActiveSplashScreens() {
    AdCardSession splashConfigHelper = AdDaoFactory.getSplashConfigHelper();
    if (splashConfigHelper == null) {
      return emptyConfigs;
    }
    SplashScreenConfig[] result = emptyConfigs;
    long startOfStamp = DateUtils.startOfDay(System.currentTimeMillis());

    AdQueryBuilder<SplashScreenConfig> queryBuilder = splashConfigHelper.queryBuilder();
    queryBuilder.where(SplashScreenConfigDao.Properties.StartTime.le(startOfStamp));
    queryBuilder.where(SplashScreenConfigDao.Properties.EndTime.ge(startOfStamp));
    queryBuilder.distinct(SplashScreenConfigDao.Properties.Aid);
    List<SplashScreenConfig> activeImageSplashScreenConfigs = queryBuilder.list();

    if (activeImageSplashScreenConfigs != null && !activeImageSplashScreenConfigs.isEmpty()) {
      result = new SplashScreenConfig[activeImageSplashScreenConfigs.size()];
      for (int i = 0; i < activeImageSplashScreenConfigs.size(); i++) {
        result[i] = activeImageSplashScreenConfigs.get(i);
        fillMonitorUrls(result[i]);
        if (localPathCache.containsKey(result[i].getImageUrl())) {
          result[i].setLocalImageFilePath(localPathCache.get(result[i].getImageUrl()));
        }
        if (result[i].getTemplate() == 36 && localPathCache.containsKey(result[i].getVideoUrl())) {
          result[i].setVideoLocalPath(localPathCache.get(result[i].getVideoUrl()));
        } else if (result[i].getTemplate() == 86) {
          prepareMultiVideoConfig(result[i]);
        }
      }
    }
    return result;
  }

  /**
   * Deletes each existing file with a non-empty path, then clears the table; localPathCache keeps
   * its entries until reloadLocalImageCache runs.
   */
  public static void deleteAllCachedFiles() {
    AdCardSession splashImageHelper = AdDaoFactory.getSplashImageHelper();
    if (splashImageHelper == null) {
      return;
    }
    List<SplashLocalImage> splashImages = splashImageHelper.loadAll();
    for (SplashLocalImage localImage : splashImages) {
      if (!TextUtils.isEmpty(localImage.getLocalPath()) && new File(localImage.getLocalPath()).exists()) {
        new File(localImage.getLocalPath()).delete();
      }
    }
    splashImageHelper.clear();
  }

  /**
   * The map is replaced before any query, so it ends up empty when the helper is missing or no
   * rows match. Rows with a non-null file path are then mapped from URL to path, and a later row
   * overwrites an earlier one with the same URL.
   */
  public static void reloadLocalImageCache() {
    localPathCache = new HashMap<>();
    AdCardSession designSession = AdDaoFactory.getSplashImageHelper();
    if (designSession == null) {
      return;
    }
    AdQueryBuilder<SplashLocalImage> qb = designSession.queryBuilder();
    List<SplashLocalImage> list;
    qb.where(SplashLocalImageDao.Properties.LocalFilePath.isNotNull());
    list = qb.list();
    if (list == null || list.isEmpty()) {
      return;
    }
    localPathCache.clear();
    for (SplashLocalImage card : list) {
      localPathCache.put(card.getImageUrl(), card.getLocalPath());
    }
  }

  /**
   * Deletes the file before its rows, and does so even when no helper is available; rows are
   * matched by file path, and localPathCache is left unchanged.
   */
  public static void deleteLocalImage(String path) {
    if (TextUtils.isEmpty(path)) {
      return;
    }
    new File(path).delete();
    AdCardSession designSession = AdDaoFactory.getSplashImageHelper();
    if (designSession == null) {
      return;
    }
    AdQueryBuilder<SplashLocalImage> qb = designSession.queryBuilder();
    List<SplashLocalImage> list = null;
    qb.where(SplashLocalImageDao.Properties.LocalFilePath.eq(path));
    list = qb.list();
    if (list == null || list.isEmpty()) {
      return;
    }
    designSession.delete(list);
    return;
  }

}
