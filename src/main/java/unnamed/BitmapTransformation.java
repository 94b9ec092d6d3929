/*
 * Base for Glide bitmap transformations. It checks the target size and turns
 * `Target.SIZE_ORIGINAL` (`Integer.MIN_VALUE`) into the bitmap's own size. It then hands the work
 * to the subclass and wraps any new bitmap in a pool-backed resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {
    /**
     * Subclasses receive concrete sizes, never `SIZE_ORIGINAL`. They may return the input bitmap
     * unchanged.
     */
    public abstract Bitmap transformBitmap(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width, int height);

    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int width, int height) {
        // Glide's check accepts only sizes above zero or `SIZE_ORIGINAL`. For example, width 0
        // with height 100 fails it and reaches the exception below.
        if (Util.isValidDimensions(width, height)) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = resource.get();
            // Integer.MIN_VALUE stands for the original size
            if (width == Integer.MIN_VALUE) {
                width = bitmap.getWidth();
            }
            if (height == Integer.MIN_VALUE) {
                height = bitmap.getHeight();
            }
            Bitmap transformBitmap = transformBitmap(bitmapPool, bitmap, width, height);
            // When the subclass returns the same bitmap, the original resource is kept, so no
            // second resource holds that bitmap.
            return bitmap.equals(transformBitmap) ? resource : BitmapResource.create(transformBitmap, bitmapPool);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Cannot apply transformation on width: ");
        stringBuilder.append(width);
        stringBuilder.append(" or height: ");
        stringBuilder.append(height);
        stringBuilder.append(" less than or equal to zero and not Target.SIZE_ORIGINAL");
        throw new IllegalArgumentException(stringBuilder.toString());
    }
}
