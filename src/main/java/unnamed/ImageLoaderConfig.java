package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;

public final class ImageLoaderConfig {
    public ImageLoaderConfig(
            ResourceCache memoryCache,
            BitmapReusePool bitmapPool,
            DecodeFormat decodeFormat) {
        // An explicit main Looper lets this construct from any thread.
        new Handler(Looper.getMainLooper());
    }
}
