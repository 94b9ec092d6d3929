/*
 * Stateless file helpers reached through the INSTANCE singleton: pick and create a cache
 * directory, delete files or whole trees without throwing, close streams quietly, and turn byte
 * counts into a percentage.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

/**
 * 文件工具类
 */
public final class FileUtils {
  public static final FileUtils INSTANCE = new FileUtils();

  /**
   * Falls back from the external cache dir to the internal files dir and then to the cache dir.
   * Whichever is chosen is created if absent, and the mkdirs result is not checked.
   */
  public final File getCacheDirectory(Context context) {
    File mediaDir = context.getExternalCacheDir();
    if (mediaDir == null) {
      mediaDir = context.getFilesDir();
    }

    if (mediaDir == null) {
      mediaDir = context.getCacheDir();
    }

    if (mediaDir == null) {
      mediaDir = new File(context.getFilesDir(), "download");
    }
    if (!mediaDir.exists()) {
      mediaDir.mkdirs();
    }
    return mediaDir;
  }

  public final boolean deleteFile(File file) {
    return file != null && file.exists() && file.delete();
  }

  public final void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public final boolean deleteRecursively(File file) {
    return file != null && file.exists() && FilesKt.deleteRecursively(file);
  }

  public final void deleteFiles(File... files) {
    for (File file : files) {
      deleteFile(file);
    }
  }

  /**
   * Example: 50 of 200 gives 25.0. Any completeSize >= size gives 100, including a size of 0 with
   * completeSize 0, so that case never reaches the division.
   */
  public final float getPercent(long completeSize, long size) {
    if (completeSize >= size) {
      return 100.0F;
    } else {
      return completeSize / (float) size * 100;
    }
  }
}
