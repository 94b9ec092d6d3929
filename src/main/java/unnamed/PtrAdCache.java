/*
 * Keeps pull-to-refresh ad configs in AdvertisementDataManager in step with the latest list and
 * prefetches their images into a local cache. updatePtrConfigs stores each config under each of
 * its image urls, then hands the distinct urls to downloadImages. downloadImages schedules
 * downloadImage for each url on a timer. downloadImage checks the network, the in-progress set and
 * the cache file before starting an ImageDownloadTask. downloadingUrls is the shared state that
 * keeps one url from being fetched twice at once.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.PTRConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class PtrAdCache {
  /**
   * Appended to "AdvertisementLog" to form the log tag, giving AdvertisementLogd71.
   */
  public static final String TAG = "d71";

  public static Set getDownloadingUrls() {
    return downloadingUrls;
  }

  /**
   * Urls with a download in flight; created lazily by downloadImage and cleared of a url by the
   * download callbacks.
   */
  public static Set<String> downloadingUrls;

  public static List<PTRConfig> fetchPtrConfigs(String refresh_id) {
    return AdvertisementDataManager.loadConfigsByFromId(refresh_id);
  }

  /**
   * A null or empty list wipes all stored ad data. Otherwise configs not in the list are removed,
   * each non-empty image url is saved with its config, and outdated data is dropped after
   * downloads are scheduled.
   */
  public static void updatePtrConfigs(ArrayList<PTRConfig> ptrConfigs) {
    LogUtil2.debug("AdvertisementLog" + TAG, "updatePTRMeta");
    if (ptrConfigs == null || ptrConfigs.size() <= 0) {
      AdvertisementDataManager.dropAllData();
      return;
    }
    AdvertisementDataManager.deleteUnlistedConfigs(ptrConfigs);
    ArrayList<String> images = new ArrayList<>();
    PTRConfig ptrConfig;
    String[] imageUrls;
    String imageUrl;
    int size = ptrConfigs.size();
    for (int i = 0; i < size; i++) {
      ptrConfig = ptrConfigs.get(i);
      imageUrls = ptrConfig.image_urls;
      if (imageUrls != null && imageUrls.length > 0) {
        for (String imageUrl1 : ptrConfig.image_urls) {
          imageUrl = imageUrl1;
          if (!TextUtils.isEmpty(imageUrl)) {
            AdvertisementDataManager.saveOrUpdateConfig(imageUrl, ptrConfig);
            // A url shared by two configs is saved for both but downloaded once.
            if (!images.contains(imageUrl)) {
              images.add(imageUrl);
            }
          }
        }
      }
    }
    downloadImages(images);
    AdvertisementDataManager.dropOutDateData();
  }

  /**
   * Skips all prefetching on a 2g connection. Otherwise every url gets its own task on one Timer,
   * each due after 1000 ms, and the tasks run one after another on that timer's thread.
   */
  public static void downloadImages(final ArrayList<String> images) {
    if (images != null && images.size() > 0) {
      String tag = "AdvertisementLog" + TAG;
      if ("2g".equals(NetworkUtil.getNetworkType())) {
        return;
      }
      Timer timer = new Timer();
      for (final String url : images) {

        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            downloadImage(url);
          }
        }, 1000);
      }
    }
  }

  public static boolean hasValidCache(PTRConfig ptrConfig) {
    return AdvertisementDataManager.markShown(ptrConfig);
  }

  /**
   * 下载一张图片
   */
  public static void downloadImage(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    String tag = "AdvertisementLog" + TAG;
    // Only wifi triggers a download, so images scheduled on another network type are skipped when
    // the timer fires.
    if (!"wifi".equals(NetworkUtil.getNetworkType())) {
      return;
    }

    if (downloadingUrls == null) {
      downloadingUrls = new HashSet<>();
    }
    // A url already in the set is being fetched and is not started again.
    if (downloadingUrls.contains(url)) {
      return;
    }
    downloadingUrls.add(url);
    String path = AdvertisementDataManager.buildImageCachePath(url);
    if (TextUtils.isEmpty(path)) {
      return;
    }
    File file = new File(path);
    // An image already present at its cache path is not downloaded again.
    if (file.exists()) {
      return;
    }
    new ImageDownloadTask(url, new DownloadListener2() {
      @Override
      public void onSuccess(String url) {
        if (getDownloadingUrls() != null) {
          getDownloadingUrls().remove(url);
        }
      }

      @Override
      public void onFailure(String url) {
        if (getDownloadingUrls() != null) {
          getDownloadingUrls().remove(url);
        }
      }
    }).start();
  }

  /**
   * Downloads one url into the ptr subfolder of the image cache directory and reports the end to
   * the listener. Both transfer callbacks call one of the listener's methods, and PtrAdCache's
   * listener removes the url from downloadingUrls either way.
   */
  public static class ImageDownloadTask {

    public String url;

    public final DownloadListener2 listener;

    public ImageDownloadTask(String url, DownloadListener2 listener) {
      this.url = url;
      this.listener = listener;
    }

    public void start() {
      if (TextUtils.isEmpty(url)) {
        return;
      }
      String name = FileCacheUtil.buildImageUrl(url, 0, null);
      String folder = FileCacheUtil.getImageDir() + "/ptr";
      File dir = new File(folder);
      if (!dir.exists()) {
        // Only the last directory level is created; a failure is logged and the download still
        // proceeds.
        if (!dir.mkdir()) {
          LogUtil2.error("AdvertisementLog", "Create splash image temp folder failed.");
        }
      }
      String filePath = folder + "/" + name;

      ResourceDownloader.download(url, filePath, new EmptyTransferListener() {
        @Override
        public void onFileReady(String filePath, File file) {
          super.onFileReady(filePath, file);
          if (listener != null) {
            listener.onFailure(url);
          }
          if (AppConfig.getInstance().isDebugMode()) {
            try {
              ToastUtil2.show(ContextHolder4.getContext(), "下载ptr广告图片" + url);
            } catch (Exception ex) {
              LogUtil2.error("AdvertisementLog", "Cannot show toast.");
            }
          }
        }

        @Override
        public void onMessage(String ticket, String message) {
          super.onMessage(ticket, message);
          if (listener != null) {
            listener.onSuccess(url);
          }
          if (AppConfig.getInstance().isDebugMode()) {
            try {
              ToastUtil2.show(ContextHolder4.getContext(), "下载ptr广告图片 " + url + " 失败");
            } catch (Exception ex) {
              LogUtil2.error("AdvertisementLog", "Cannot show toast.");
            }
          }
        }
      });
    }
  }

  public interface DownloadListener2 {
    void onSuccess(String url);

    void onFailure(String url);
  }
}
