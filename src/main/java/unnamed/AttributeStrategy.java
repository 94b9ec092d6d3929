/*
 * Pools bitmaps keyed by exact width, height and config. put and get both build a Key2 from
 * KeyPool and use it to store or look up bitmaps in a KeyedGroupMap, and removeLast asks that map
 * for its eldest entry. Keys are pooled objects, and a key returns itself to its pool through
 * offer. Logging and toString render sizes in the form "[width x height], config".
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.VisibleForTesting;

public class AttributeStrategy implements PoolStrategy {
    public final KeyPool keyPool = new KeyPool();
    public final KeyedGroupMap<Key2, Bitmap> groupedMap = new KeyedGroupMap<>();

    public static String describeBitmap(Bitmap bitmap) {
        return describeDimensions(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Example: 100, 50, ARGB_8888 gives "[100x50], ARGB_8888". Key2.toString uses the same format.
     */
    public static String describeDimensions(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public void put(Bitmap bitmap) {
        // The key's fields come from the bitmap itself, so a later get with the same three values
        // builds an equal key and finds this bitmap.
        Key2 key =
                keyPool.getForSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        groupedMap.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // A match needs equal width, height and config, so a larger bitmap of the same config is
        // not returned for a smaller request.
        Key2 key = keyPool.getForSize(width, height, config);
        return groupedMap.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return groupedMap.evictEldest();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public String logBitmap(int width, int height, Bitmap.Config config) {
        return describeDimensions(width, height, config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return BitmapUtil2.getByteSize(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + groupedMap;
    }

    @VisibleForTesting
    public static class KeyPool extends ObjectPool<Key2> {

        /**
         * Takes a key from ObjectPool.obtain and overwrites all three fields, so no values from
         * the key's previous use survive.
         */
        public Key2 getForSize(int width, int height, Bitmap.Config config) {
            Key2 result = obtain();
            result.set(width, height, config);
            return result;
        }

        /**
         * Gives each new key a reference to this pool, which offer later uses to recycle it.
         */
        @Override
        public Key2 create() {
            return new Key2(this);
        }
    }

    @VisibleForTesting
    public static class Key2 implements OfferHandler {
        public final KeyPool pool;
        public int width;
        public int height;
        public Bitmap.Config config;

        public Key2(KeyPool pool) {
            this.pool = pool;
        }

        public void set(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public void offer() {
            pool.recycle(this);
        }

        /**
         * Configs are compared by reference, which for the Bitmap.Config enum means the same
         * constant. A null config equals only another null config.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Key2) {
                Key2 other = (Key2) o;
                return width == other.width
                        && height == other.height
                        && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: width 100, height 50 and a null config give (31*100+50)*31+0 = 97650. Equal
            // keys always hash alike because the same three fields feed both methods.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return describeDimensions(width, height, config);
        }
    }
}
