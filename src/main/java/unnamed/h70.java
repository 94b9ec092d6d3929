package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stands for Glide's RequestOptions under its shrunk name. It is a real RequestOptions; each
 * shrunk member hands on to the Glide option of the same parameter types and returns what Glide
 * returns (this object, or a copy of it while auto-clone is on):
 * a(float) = sizeMultiplier, a(j10) = diskCacheStrategy, a(Priority) = priority,
 * a(Drawable)/a(int) = placeholder, b(Drawable)/b(int) = fallback, d(int) = error,
 * a(boolean) = skipMemoryCache, b(boolean) = useAnimationPool, a(w, h) = override,
 * a(c00) = signature, a(e00, value) = set, a(Class) = decode, a(DownsampleStrategy) = downsample,
 * a(i00) = transform, a(i00...) = transforms, a(h70) = apply, c() = centerCrop,
 * F() = fitCenter, G() = centerInside, H() = circleCrop, E() = lock, b() = autoClone,
 * w() = isAutoCloneEnabled.
 */
public class h70 extends RequestOptions {

    public h70 a(float sizeMultiplier) {
        return (h70) sizeMultiplier(sizeMultiplier);
    }

    public h70 a(j10 strategy) {
        return (h70) diskCacheStrategy(strategy);
    }

    public h70 a(Priority priority) {
        return (h70) priority(priority);
    }

    public h70 a(Drawable drawable) {
        return (h70) placeholder(drawable);
    }

    public h70 a(int resourceId) {
        return (h70) placeholder(resourceId);
    }

    public h70 b(Drawable drawable) {
        return (h70) fallback(drawable);
    }

    public h70 b(int resourceId) {
        return (h70) fallback(resourceId);
    }

    public h70 d(int resourceId) {
        return (h70) error(resourceId);
    }

    public h70 a(boolean skip) {
        return (h70) skipMemoryCache(skip);
    }

    public h70 b(boolean flag) {
        return (h70) useAnimationPool(flag);
    }

    public h70 a(int width, int height) {
        return (h70) override(width, height);
    }

    public h70 a(c00 signature) {
        return (h70) signature(signature);
    }

    public <T> h70 a(e00<T> option, T value) {
        return (h70) set(option.option(), value);
    }

    public h70 a(Class<?> resourceClass) {
        return (h70) decode(resourceClass);
    }

    public h70 a(DownsampleStrategy strategy) {
        return (h70) downsample(strategy);
    }

    public h70 a(i00<Bitmap> transformation) {
        return (h70) transform(transformation);
    }

    @SuppressWarnings("unchecked")
    public h70 a(i00<Bitmap>... transformations) {
        return (h70) transforms(transformations);
    }

    public h70 a(h70 options) {
        return (h70) apply(options);
    }

    public h70 c() {
        return (h70) centerCrop();
    }

    public h70 F() {
        return (h70) fitCenter();
    }

    public h70 G() {
        return (h70) centerInside();
    }

    public h70 H() {
        return (h70) circleCrop();
    }

    public h70 E() {
        return (h70) lock();
    }

    public h70 b() {
        return (h70) autoClone();
    }

    public boolean w() {
        return isAutoCloneEnabled();
    }
}
