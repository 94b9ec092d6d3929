/*
 * Computes a memory cache size in bytes. It takes the smaller of two values: a screen-sized target
 * of width × height × 4 bytes × the size multiplier, and a tier chosen from the app's memory
 * class. Builder gathers the context and the ActivityManager along with default multipliers and
 * passes them all to the constructor.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

public final class MemoryCacheSizeCalculator {

    public static final class Builder {
        public Context context;
        public ActivityManager activityManager;
        public float sizeMultiplier = 1.0f;
        public float lowMemoryMaxSizeMultiplier = 0.4f;
        public float highMemoryMaxSizeMultiplier = 0.33f;


        public Builder(final Context context) {
            this.context = context;
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }

        public MemoryCacheSizeCalculator build() {
            return new MemoryCacheSizeCalculator(context, activityManager,
                    sizeMultiplier, lowMemoryMaxSizeMultiplier, highMemoryMaxSizeMultiplier);

        }
    }

    public final int maxSize;

    public MemoryCacheSizeCalculator(Context context, ActivityManager activityManager,
                                      float sizeMultiplier, float lowMemoryMaxSizeMultiplier, float highMemoryMaxSizeMultiplier) {
        int memoryClassBytes = calculateMemoryCacheSize(activityManager);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a 1080 × 1920 screen with multiplier 1.0 gives 1080 × 1920 × 4 = 8,294,400
        // bytes.
        int targetBytes = Math.round(metrics.widthPixels * metrics.heightPixels * 4 * sizeMultiplier);

        // Continuing that example, a memory class of 256 falls in the 10,485,760-byte tier, so
        // maxSize becomes 8,294,400.
        if (targetBytes <= memoryClassBytes) {
            this.maxSize = targetBytes;
        } else {
            this.maxSize = memoryClassBytes;
        }
    }

    /**
     * Returns the calculated memory cache size.
     */
    public int getMaxSize() {
        return maxSize;
    }


    public final int calculateMemoryCacheSize(ActivityManager activityManager) {
        // The memory class is reported in megabytes, so it is multiplied by 1024 × 1024 to get
        // bytes.
        int maxSize = Math.min(activityManager.getMemoryClass() * (1024 * 1024), Integer.MAX_VALUE);

        // Tiers: below 33,554,432 bytes (32 × 1024 × 1024) gives 4 MB, below 67,108,864 gives 6
        // MB, otherwise 10 MB. For example, a memory class of 48 gives 50,331,648 bytes, which
        // selects 6 MB.
        if (maxSize < 33554432) {
            maxSize = 1024 * 1024 * 4;//4M
        } else if (maxSize < 67108864) {
            maxSize = 1024 * 1024 * 6;//6M
        } else {
            maxSize = 1024 * 1024 * 10;//10M
        }
        return maxSize;
    }
}
