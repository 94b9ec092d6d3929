/*
 * Static helpers over app storage: directory paths taken from StorageUtils2, local image cache
 * paths, folder sizes, several deletion routines with different scopes, and time-based cleanup of
 * cached files. The image directory path is computed once and cached in a static field, and
 * clearExpiredCache relies on it and on the app's files directory.
 */
package unnamed;

import java.io.File;

public class FileCacheUtil {

  public static final String TAG = "pr1";

  /**
   * Null until the first getImageDir or initImageDir call; after that the cached path is reused,
   * even if the base directory changes.
   */
  public static String imageDir = null;

  public static String getBaseDir() {
    return StorageUtils2.getStorageDir();
  }

  public static String getFilesRoot() {
    return StorageUtils2.getDefaultDir();
  }

  public static String getTempDir() {
    return StorageUtils2.getInternalDir();
  }

  public static String getZipDir() {
    return getBaseDir() + File.separator + "zip";
  }

  public static String getImageDir() {
    if (imageDir != null) {
      return imageDir;
    }
    // Not synchronized, so concurrent first calls may each compute the path and run mkdirs.
    initImageDir();
    return imageDir;
  }

  public static void initImageDir() {
    imageDir = getBaseDir() + File.separator + "image";

    File file = new File(imageDir);
    if (!file.exists()) {
      // The result of mkdirs is ignored, so the path is returned even if the directory could not
      // be created.
      file.mkdirs();
    }
  }

  public static boolean isSdcardAvailable() {
    return StorageUtils2.hasWritePermission();
  }

  public static boolean isExternalStorage() {
    return StorageUtils2.isExternalMounted();
  }

  /**
   * 生成本地存储图片文件名
   */
  public static String buildImagePath(String remoteUrl, int width, String extra) {
    StringBuilder sb = new StringBuilder();
    // Path is the image directory, "/", then the cache key from buildImageUrl for this URL, width
    // and extra.
    sb.append(getImageDir() + "/" + buildImageUrl(remoteUrl, width, extra));
    return sb.toString();
  }

  public static boolean isHostedImageUrl(String remoteUrl) {
    return remoteUrl.contains("i1.images.example") || remoteUrl.contains("i3.images.example") || remoteUrl.startsWith("http://si")
            || remoteUrl.startsWith("http://static");
  }

  /**
   * Sums file lengths recursively; null, missing or unlistable directories count as 0. For a
   * 100-byte file plus a subdirectory holding a 50-byte file, the result is 150.
   */
  public static long getFolderSize(File dir) {
    if (dir == null) {
      return 0;
    }
    long dirSize = 0;
    if (dir.exists()) {
      File[] files = dir.listFiles();
      if (files == null) {
        return 0;
      }
      for (File file : files) {
        if (file != null) {
          if (file.isDirectory()) {
            dirSize += getFolderSize(file);
          } else {
            dirSize += file.length();
          }
        }
      }
    }
    return dirSize;
  }

  public static void deleteRecursively(File path) {
    LogUtil.debug(TAG, "Going to delete path:\n" + path.getPath());
    // Deletes files at every depth but leaves the directories themselves in place; a path that is
    // not a directory is left untouched.
    if (path.isDirectory()) {
      String[] files = path.list();

      for (String filename : files) {
        File file = new File(path, filename);
        if (file.isDirectory()) {
          deleteRecursively(file);
        } else {
          if (file.delete()) {
            LogUtil.debug(TAG, "delete file succeed:" + file.getAbsolutePath());
          } else {
            LogUtil.debug(TAG, "delete file failed:" + file.getAbsolutePath());
          }
        }
      }
    }
  }

  /**
   * Unlike deleteRecursively, each directory is removed after its contents, so a fully emptied
   * tree disappears.
   */
  public static void deleteRecursivelyChecked(File path) {
    LogUtil.debug(TAG, "Going to delete path:\n" + path.getPath());
    if (path.isDirectory()) {
      String[] files = path.list();

      for (String filename : files) {
        File file = new File(path, filename);
        if (file.isDirectory()) {
          deleteRecursivelyChecked(file);
        } else {
          if (!file.delete()) {
            String errorMessage = "delete file failed:" + file.getAbsolutePath();
          }
        }
      }

      // File.delete removes a directory only when it is empty, so any file that failed to delete
      // keeps its parent directories.
      path.delete();
    }
  }

  @Deprecated
  public static String buildImageUrl(String url, int scaleWidth, String extra){
    ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
    builder.setUrl(url);
    builder.setWidth(scaleWidth);
    builder.setExtra(extra);
    return FileCacheUtils.buildKey(builder.build());
  }

  public static void deleteFilesInDir(File dir) {
    LogUtil.debug(TAG, "Going to delete files under path:" + dir.getPath());
    // Deletes only direct children; a subdirectory is removed only if it is already empty.
    if (dir.isDirectory()) {
      String[] files = dir.list();
      for (String filename : files) {
        File file = new File(dir, filename);
        file.delete();
      }
    }
  }

  public static void deleteDirByName(String folderName) {
    // Targets a named folder under the internal temp directory, not the base directory.
    String dir = getTempDir() + "/" + folderName;
    File file = new File(dir);
    deleteRecursivelyChecked(file);
  }

  /**
   * 清除缓存文件
   *
   * @param days 保存日期的图片 默认一天
   */
  public static void clearExpiredCache(int days) {
    if (days < 1) {
      // Values below one day are raised to one, so 0 or a negative value still keeps files for a
      // day.
      days = 1;
    }
    // Two days give 2 * 86,400 * 1000 = 172,800,000 ms, and files modified before now minus that
    // value are deleted.
    long saveDays = days * 24 * 3600 * 1000L;
    long now = System.currentTimeMillis();
    long expire = now - saveDays;
    // 可文件缓存
    String dirPath = getImageDir();
    File cacheDir = new File(dirPath);
    boolean isGetCacheDir = cacheDir.isDirectory();
    if (isGetCacheDir) {
      // 这些文件，暂时不主动清理
      if (dirPath.endsWith("splash")) {
        // Returning here also skips the files-directory pass below.
        return;
      }

      String[] files = cacheDir.list();
      if (files != null) {
        for (String filename : files) {
          File file = new File(cacheDir, filename);
          // Subdirectories are skipped; only top-level files are compared against the cutoff.
          if (!file.isDirectory())
            if (file.lastModified() < expire) {
              file.delete();
            }
        }
      }
    }

    // expired "_o" files in the app's files directory
    File filesDir = AppHelper.getContext().getFilesDir();
    String[] files = filesDir.list();
    if(files != null) {
      for (String filename : files) {
        File file = new File(filesDir, filename);
        // Uses the same cutoff as the image pass, but only for top-level files whose names end in
        // "_o".
        if (!file.isDirectory() && file.getName().endsWith("_o")) {
          if (file.lastModified() < expire) {
            file.delete();
          }
        }
      }
    }
  }
}
