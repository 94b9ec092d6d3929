/*
 * Adapts a bitmap Transformation to GIFs. transform runs the wrapped transformation on the GIF's
 * first frame. It then hands both the wrapped transformation and the transformed frame to the
 * GifDrawable and returns the same resource. equals, hashCode and updateDiskCacheKey all delegate
 * to the wrapped transformation, so wrappers of equal transformations compare equal and produce
 * the same cache key.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A {@link Transformation} that applies the
 * given transformation to all frames in a GIF.
 */
public class GifDrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> wrapped;

    public GifDrawableTransformation(Transformation<Bitmap> wrapped) {
        Preconditions.checkNotNull(wrapped);
        this.wrapped = wrapped;
    }

    @Override
    @NonNull
    public Resource<GifDrawable> transform(@NonNull Context context,
                                           @NonNull Resource<GifDrawable> resource,
                                           int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        Glide glide = Glide.get(context);
        BitmapPool bitmapPool = glide.getBitmapPool();
        Bitmap firstFrame = drawable.getFirstFrame();

        // The first frame is wrapped in a temporary resource backed by Glide's bitmap pool so the
        // wrapped transformation can take it as input.
        Resource<Bitmap> bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformedBitmapResource = wrapped.transform(context, bitmapResource, outWidth,
                outHeight);
        // The temporary resource is recycled only when the wrapped transformation returned a new
        // one. If it returned the same resource, recycling would release the bitmap that is stored
        // as the transformed frame just below.
        if (!bitmapResource.equals(transformedBitmapResource)) {
            bitmapResource.recycle();
        }

        Bitmap transformedFrame = transformedBitmapResource.get();
        drawable.setFrameTransformation(wrapped, transformedFrame);
        // The drawable was changed in place, so the incoming resource itself is the result.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }
}
