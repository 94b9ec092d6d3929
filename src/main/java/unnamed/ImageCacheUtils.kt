/*
 * Writes a bitmap as a full-quality PNG into a "twoLevelCache" folder under the app's external
 * cache directory and returns its path. It returns an empty string when there is no external cache
 * directory or when the write throws.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date

class ImageCacheUtils {
    companion object {
        fun saveBitmapToCache(context: Context, bitmap: Bitmap): String {
            val date = Date();
            // The name is built from deprecated Date fields joined with no separators. Two calls
            // in the same second produce the same name, and the older file is deleted below.
            val imageName = String.format("image_%d%d%d%d%d%d", date.year, date.month, date.date, date.hours, date.minutes, date.seconds);
            val cacheDir = context.externalCacheDir;
            if (cacheDir != null) {
                val path = cacheDir.absolutePath + "/twoLevelCache/" + imageName + ".png";
                val file = File(cacheDir.absolutePath + "/twoLevelCache");
                if (!file.exists()) {
                    file.mkdirs();
                }
                val bitmapFile = File(path);
                if (bitmapFile.exists()) {
                    bitmapFile.delete();
                }
                // The stream is also closed in finally, so it gets closed even when compress or
                // flush throws.
                var outputStream: OutputStream? = null;
                try {
                    outputStream = FileOutputStream(bitmapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    return path;
                } catch (e: Exception) {
                    // Exceptions are only logged; control falls through to the empty-string
                    // return.
                    LogUtils3.logException(e);
                } finally {
                    outputStream?.close()
                }

            } else {
                return "";
            }
            return "";
        }
    }
}
