package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

/**
 * A pool for bitmaps.
 * 策略类
 */
public interface BitmapPoolStrategy {

    /**
     * Returns the size of the given bitmap.
     */
    int getSize(Bitmap bitmap);

    /**
     * 放入Pool.
     */
    void put(Bitmap bitmap);

    /**
     * Get bitmap.
     */
    @Nullable
    Bitmap get(int width, int height, Bitmap.Config inConfig);

    /**
     * Removes and returns the last bitmap.
     */
    @Nullable
    Bitmap removeLast();

    String logBitmap(int width, int height, Bitmap.Config config);

    String logBitmap(Bitmap bitmap);
}
