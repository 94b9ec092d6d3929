package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A {@link ImageResource} wrapping a {@link BitmapDrawable}.
 */
public final class WrappedBitmapDrawableResource implements ImageResource<BitmapDrawable>, Initializable2 {
  public final Resources resources;
  public final ImageResource<Bitmap> bitmapResource;

  /**
   * Returns a new {@link WrappedBitmapDrawableResource} that wraps the given bitmap resource if
   * it is not null.
   *  @param resources The resource to convert {@link android.graphics.Bitmap#getDensity()} to a
   *                  {@link android.graphics.drawable.Drawable#getIntrinsicWidth()} and
   *                  {@link android.graphics.drawable.Drawable#getIntrinsicHeight()}.
   * @param bitmapResource The resource to wrap.
   */
  @Nullable
  public static ImageResource<BitmapDrawable> obtain(@NonNull Resources resources,
      @Nullable ImageResource<Bitmap> bitmapResource) {
    if (bitmapResource == null) {
      return null;
    }
    return new WrappedBitmapDrawableResource(resources, bitmapResource);
  }

  public WrappedBitmapDrawableResource(@NonNull Resources resources,
      @NonNull ImageResource<Bitmap> bitmapResource) {
    Preconditions2.checkNotNull(resources);
    this.resources = resources;
    Preconditions2.checkNotNull(bitmapResource);
    this.bitmapResource = bitmapResource;
  }

  @NonNull
  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @NonNull
  @Override
  public BitmapDrawable get() {
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @Override
  public void initialize() {
    if (bitmapResource instanceof Initializable2) {
      ((Initializable2) bitmapResource).initialize();
    }
  }

  @Override
  public void recycle() {
    bitmapResource.recycle();
  }
}
