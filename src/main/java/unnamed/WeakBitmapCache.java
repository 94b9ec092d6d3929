/*
 * Bitmap LRU cache whose sizeOf counts a bitmap's bytes, recording a weak reference for each entry
 * passed to onEntryEvicted so get can restore a bitmap still alive elsewhere.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakBitmapCache extends LruCache3<String, Bitmap> implements
        MemoryTrimmable {

    public HashMap<String, WeakReference<Bitmap>> weakReferences = new HashMap<String, WeakReference<Bitmap>>();

    public WeakBitmapCache(int size) {
        super(size);
    }

    public void onEntryEvicted(String key, Bitmap oldValue) {
        super.onEntryEvicted(key, oldValue);
        weakReferences.put(key, new WeakReference<Bitmap>(oldValue));
    }

    public int sizeOf(Bitmap value) {
        return value.getByteCount();
    }

    // level >= 60: clear all, level >= 40: halve the cache
    @Override
    public void trimMemory(int level) {
        if (level >= 60) {
            evictAll();
        } else if (level >= 40) {
            trimToSize(this.getSize() / 2);
        }
    }

    @Override
    public synchronized Bitmap get(String key) {
        // On a miss the weak entry is removed whether or not it is restored; only a live,
        // unrecycled bitmap goes back into the cache.
        Bitmap value = super.get(key);
        if (value == null) {
            WeakReference<Bitmap> weakReference = weakReferences.get(key);
            if (weakReference != null) {
                value = weakReference.get();
                weakReferences.remove(key);
                if (value != null)
                    if (value.isRecycled()) {
                        value = null;
                    } else {
                        put(key, value);
                    }
            }
        }
        return value;
    }

}
