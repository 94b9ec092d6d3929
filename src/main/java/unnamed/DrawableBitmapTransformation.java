/*
 * Applies a bitmap transformation to a drawable. It converts the drawable to a bitmap with the
 * image loader's bitmap pool, runs the wrapped transformation, and wraps any new bitmap back into
 * a drawable resource. A drawable that cannot be converted either passes through or causes an
 * error, depending on isRequired.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceTransformation} that applies a wrapped transformation for the transformation of {@link Bitmap}s to
 * the {@link Drawable}s that wrap them.
 */
public class DrawableBitmapTransformation implements ResourceTransformation<Drawable> {

  public final ResourceTransformation<Bitmap> delegate;
  public final boolean isRequired;

  public DrawableBitmapTransformation(ResourceTransformation<Bitmap> transformation, boolean isRequired) {
    this.delegate = transformation;
    this.isRequired = isRequired;
  }

  @NonNull
  @Override
  public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resource, int outWidth,
    int outHeight) {
    BitmapPool bitmapPool = ImageLoader4.get(context).getBitmapPool();

    Drawable drawable = resource.get();
    Resource<Bitmap> bitmapResource =
        DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
    // If the delegate returns the same resource, nothing changed: the temporary bitmap is recycled
    // and the original drawable resource is returned untouched.
    if (bitmapResource != null) {
      Resource<Bitmap> result = delegate.transform(context, bitmapResource, outWidth, outHeight);
      if (!result.equals(bitmapResource)) {
        return toDrawableResource(context, result);
      }
      result.recycle();
      return resource;
    }

    // Conversion gave null here; a required transformation throws instead of skipping.
    if (isRequired) {
      throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
    }

    return resource;

  }

  public ResourceTransformation<BitmapDrawable> asBitmapTransformation() {
    // Reuses this object for BitmapDrawable through an unchecked cast.
    return (ResourceTransformation<BitmapDrawable>) (ResourceTransformation<?>) this;
  }

  public final Resource<Drawable> toDrawableResource(Context context, Resource<Bitmap> bitmapResource) {
    return (Resource<Drawable>) (Resource<?>) (BitmapDrawableResource
        .obtain(context.getResources(), bitmapResource));
  }

  /**
   * Equality and hash use only the delegate, so two wrappers that differ only in isRequired
   * compare equal; the disk cache key likewise comes only from the delegate.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof DrawableBitmapTransformation) {
      DrawableBitmapTransformation other = (DrawableBitmapTransformation) o;
      return delegate.equals(other.delegate);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    delegate.updateDiskCacheKey(messageDigest);
  }
}
