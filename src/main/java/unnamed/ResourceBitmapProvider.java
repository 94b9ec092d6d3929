/*
 * Decodes drawable resources into bitmaps on demand and keeps them in one shared LRU cache. Each
 * of the three id pools is served differently: one by an index clamped to its end, one by an index
 * wrapped around, and one by a random pick. Each decoded bitmap is stored under a key built from
 * its resource id, with high bits ORed in for the clamped and wrapped pools.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.util.LruCache;

public class ResourceBitmapProvider implements BitmapSource {
    public final Context context;
    public final LruCache<Integer, Bitmap> bitmapCache;
    @DrawableRes public final int[] limitedResIds;
    @DrawableRes public final int[] cyclingResIds;
    @DrawableRes public final int[] randomResIds;

    public ResourceBitmapProvider(Context ctx, int cacheSize,
                                  @DrawableRes int[] resPool,
                                  @DrawableRes int[] thumbPool,
                                  @DrawableRes int[] imagePool) {

        // With no sizeOf override, the LruCache counts entries rather than bytes, so cacheSize is
        // the maximum number of bitmaps kept.
        this.bitmapCache = new LruCache<>(cacheSize);
        // Copies keep later edits to the caller's arrays out; an array never set stays null, as
        // the getters expect (StateListBuilder passes unset arrays as null).
        this.randomResIds = resPool != null ? resPool.clone() : null;
        this.cyclingResIds = thumbPool != null ? thumbPool.clone() : null;
        this.limitedResIds = imagePool != null ? imagePool.clone() : null;
        this.context = ctx;
    }

    @Override
    public Bitmap getBitmapAt(int fieldId) {
        // Returns null when this pool is null or empty.
        if (limitedResIds != null && limitedResIds.length > 0) {
            // Clamp to the last entry
            fieldId = Math.min(fieldId, limitedResIds.length - 1);
            // With three ids, fieldId 5 becomes index 2, while smaller indices pass through
            // unchanged.
            Bitmap bmp = bitmapCache.get(limitedResIds[fieldId] | 0x80000000);
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(context.getResources(), limitedResIds[fieldId]);
                bitmapCache.put(0x80000000 | limitedResIds[fieldId], bmp);
            }
            return bmp;
        }
        return null;
    }

    @Override
    public Bitmap getThumbnail(int fieldId) {
        if (cyclingResIds != null && cyclingResIds.length > 0) {
            // Wraps the index around the pool: with three ids, fieldId 7 selects index 1.
            fieldId = fieldId % cyclingResIds.length;
            Bitmap bmp = bitmapCache.get(cyclingResIds[fieldId] | 0x70000000);
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(context.getResources(), cyclingResIds[fieldId]);
                bitmapCache.put(0x70000000 | cyclingResIds[fieldId], bmp);
            }
            return bmp;
        }
        return null;
    }

    @Override
    public Bitmap getBitmap() {
        // Math.random lies in [0, 1), so the product truncated to int falls in 0..length-1.
        int fieldId = (int) (Math.random() * randomResIds.length);
        Bitmap bmp = bitmapCache.get(randomResIds[fieldId]);
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(context.getResources(), randomResIds[fieldId]);
            bitmapCache.put(randomResIds[fieldId], bmp);
        }
        return bmp;
    }
}
