/*
 * Keeps decoded bitmaps together with their raw bytes in an in-memory LRU cache keyed by name. The
 * budget is one sixteenth of the maximum heap, and each entry is weighed in bytes so that eviction
 * follows real memory use. Reads and writes log any error instead of throwing it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.widget.ImageView;

public class DefaultImageCache implements ImageLoader2.ImageCache {
    public LruCache<String, Pair<Bitmap, byte[]>> lruCache;

    public DefaultImageCache() {
        // With a 256 MB maximum heap this gives 268435456, and the cache below gets 16777216
        // bytes.
        final int maxMemory = Long.valueOf(Runtime.getRuntime().maxMemory()).intValue();
        lruCache = new LruCache<String, Pair<Bitmap, byte[]>>(maxMemory / 16) {

            @Override
            protected int sizeOf(String key, Pair<Bitmap, byte[]> value) {
                return calculateSize(key, value);
            }

            // The weight is the raw byte length plus rowBytes times height. A 100x100 ARGB_8888
            // bitmap with 5000 raw bytes weighs 400*100+5000 = 45000.
            private int calculateSize(String key, Pair<Bitmap, byte[]> value) {
                Bitmap bitmap = value.first;
                byte[] value1 = value.second;
                int length = value1 != null ? value1.length : 0;
                if (bitmap != null) {
                    return length + bitmap.getRowBytes() * bitmap.getHeight();
                }
                return length;
            }
        };
    }

    @Override
    public byte[] getData(String name) {
        try {
            Pair<Bitmap, byte[]> pair = lruCache.get(name);
            // Returns an empty array, never null, both for a missing entry and for an entry stored
            // without bytes.
            byte[] ret = pair != null ? pair.second : new byte[0];
            return ret == null ? new byte[0] : ret;
        } catch (Throwable e) {
            LogUtils3.errorWithThrowable("DefaultImageCache", "DefaultImageCache get bitmap error", e);
        }
        return new byte[0];
    }

    @Override
    public Bitmap getBitmap(String name) {
        try {
            Pair<Bitmap, byte[]> pair = lruCache.get(name);
            Bitmap ret = pair != null ? pair.first : null;
            return ret;
        } catch (Throwable e) {
            LogUtils3.errorWithThrowable("DefaultImageCache", "DefaultImageCache get bitmap error", e);
        }
        return null;
    }

    @Override
    public void putData(String name, Bitmap bitmap, byte[] data) {
        // An entry needs a non-empty name and a bitmap; data may be null, and it then counts as
        // zero bytes.
        if (TextUtils.isEmpty(name) || bitmap == null) {
            return;
        }
        try {
            lruCache.put(name, new Pair<>(bitmap, data));
        } catch (Throwable t) {
            LogUtils3.errorWithThrowable("DefaultImageCache", "DefaultImageCache put bitmap error", t);
        }
    }

    @Override
    public String createKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return null;
    }
}
