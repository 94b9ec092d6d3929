/*
 * Wraps a bitmap and the pool it belongs to as a Glide Resource. Glide reads the bitmap through
 * get, sizes it in bytes through getSize, and calls initialize to prepare it for drawing ahead of
 * display. On recycle the bitmap is handed back to the pool for reuse rather than freed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public class BitmapResource implements Resource<Bitmap>, Initializable2 {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        this.bitmap = Preconditions2.requireNonNull(bitmap, "Bitmap must not be null");
        this.bitmapPool = Preconditions2.requireNonNull(bitmapPool, "BitmapPool must not be null");
    }

    /**
     * Returns null for a null bitmap instead of passing it to the constructor.
     */
    @Nullable
    public static BitmapResource create(@Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }

        return new BitmapResource(bitmap, bitmapPool);
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public void initialize() {
        bitmap.prepareToDraw();
    }

    @Override
    public void recycle() {
        bitmapPool.put(bitmap);
    }
}
