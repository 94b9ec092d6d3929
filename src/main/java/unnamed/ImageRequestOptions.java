/*
 * Glide request options subclass that keeps chained calls typed as ImageRequestOptions and adds
 * one extra step, applyImageTransform, which passes a DisplayOptions to ValueBinder together with
 * these options. Auto-cloning and locking behave as in RequestOptions, and applyImageTransform
 * honours the auto-clone flag the same way the inherited methods do.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Narrows each inherited option method to return ImageRequestOptions, so chained calls keep this
 * type. Each override only delegates to RequestOptions and casts the result.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    public final ImageRequestOptions lock() {
        // The base lock returns the base type, so its result is dropped and this is returned;
        // locking changes this object in place rather than copying it.
        super.lock();
        return this;
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions fitCenter() {
        // Every cast below relies on the superclass returning either this object or a clone of it.
        // A clone keeps the runtime class ImageRequestOptions, so the cast holds.
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions error(@DrawableRes int i) {
        return (ImageRequestOptions) super.error(i);
    }

    @Override
    @CheckResult
    public final ImageRequestOptions clone() {
        // Glide's clone produces an unlocked copy with auto-clone turned off; applyImageTransform
        // relies on this so that its recursive call stops after one level.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions fallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions fallback(@DrawableRes int i) {
        return (ImageRequestOptions) super.fallback(i);
    }

    @Override
    @NonNull
    public final ImageRequestOptions autoClone() {
        // After this call, each option method works on a fresh clone instead of this object, so
        // callers must use the returned value.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float multiplier) {
        // The annotation limits multiplier to the range 0.0 through 1.0.
        return (ImageRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions placeholder(@DrawableRes int i) {
        // The resource-id overloads take an @DrawableRes int, while the Drawable overloads accept
        // null.
        return (ImageRequestOptions) super.placeholder(i);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions signature(@NonNull Key cacheKey) {
        return (ImageRequestOptions) super.signature(cacheKey);
    }

    @Override
    @CheckResult @NonNull
    public final <T> ImageRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // The generic parameter ties the value type to the option, so a mismatched value fails to
        // compile.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions decode(@NonNull Class<?> cls) {
        return (ImageRequestOptions) super.decode(cls);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap> resourceTransformation) {
        return (ImageRequestOptions) super.transform(resourceTransformation);
    }

    @Override
    @SafeVarargs
    @CheckResult @NonNull
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult @NonNull
    public final ImageRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options onto these ones, with the given ones taking precedence wherever
        // they are set.
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public ImageRequestOptions applyImageTransform(DisplayOptions options){
        // When isAutoCloneEnabled() is true, this object is left unchanged and the transform is applied to a clone
        // instead.
        if (isAutoCloneEnabled()) {
            return clone().applyImageTransform(options);
        }
        // The options are handed to ValueBinder.bind together with this object, which is returned
        // afterwards so calls can keep chaining.
        ValueBinder.bind(this, options);
        return this;
    }
}
