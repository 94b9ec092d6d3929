package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Narrows each inherited option method to return ImageRequestOptions, so chained calls keep this
 * type. Each override only delegates to h70 and casts the result.
 */
public final class ImageRequestOptions extends h70 implements Cloneable {

    @Override
    @NonNull
    public final ImageRequestOptions E() {
        // Unlike the other overrides, this one ignores the base result and returns this instance.
        super.E();
        return this;
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions F() {
        // The cast holds only while the base returns this object or a copy of the same runtime
        // class.
        return (ImageRequestOptions) super.F();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions G() {
        return (ImageRequestOptions) super.G();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions H() {
        return (ImageRequestOptions) super.H();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions d(@DrawableRes int i) {
        return (ImageRequestOptions) super.d(i);
    }

    @Override
    @CheckResult
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions b(boolean b) {
        return (ImageRequestOptions) super.b(b);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions b(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.b(drawable);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions b(@DrawableRes int i) {
        return (ImageRequestOptions) super.b(i);
    }

    @Override
    @NonNull
    public final ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        // The annotation limits f to the range 0.0 through 1.0.
        return (ImageRequestOptions) super.a(f);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull j10 diskCacheStrategy) {
        return (ImageRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull Priority priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.a(drawable);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@DrawableRes int i) {
        return (ImageRequestOptions) super.a(i);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(boolean z) {
        return (ImageRequestOptions) super.a(z);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(int i, int i2) {
        return (ImageRequestOptions) super.a(i, i2);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull c00 cacheKey) {
        return (ImageRequestOptions) super.a(cacheKey);
    }

    @Override
    @CheckResult @NonNull
    public final <T> ImageRequestOptions a(@NonNull e00<T> option, @NonNull T value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull Class<?> cls) {
        return (ImageRequestOptions) super.a(cls);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull i00<Bitmap> resourceTransformation) {
        return (ImageRequestOptions) super.a(resourceTransformation);
    }

    @Override
    @SafeVarargs
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull i00<Bitmap>... transformations) {
        return (ImageRequestOptions) super.a(transformations);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions a(@NonNull h70 requestOptions) {
        return (ImageRequestOptions) super.a(requestOptions);
    }

    /**
     * This may return a different instance than this, so callers must use the returned value.
     */
    @CheckResult
    @NonNull
    public ImageRequestOptions applyImageTransform(DisplayOptions options){
        // When w() is true, this object is left unchanged and the transform is applied to a clone
        // instead.
        if (w()) {
            return clone().applyImageTransform(options);
        }
        // Otherwise the display options are bound into this object directly, and it is returned.
        ValueBinder.bind(this, options);
        return this;
    }
}
