/*
 * Blurs a bitmap with `BlurUtils.blurScaled`. Before each use the radius is clamped to 0..25 and
 * sampling is raised to at least 1. Equality, the hash code and the disk-cache key all depend on
 * the radius alone.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    public static final String TAG = "j42";
    public int sampling = 1;
    public int radius;

    @Override
    public Bitmap transformBitmap(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width, int height) {
        // A sampling of zero or below is replaced with 1 and stays that way, because the field
        // itself is changed.
        if (this.sampling <= 0) {
            setSampling(1);
        }
        if (this.radius < 0) {
            this.radius = 0;
        }
        // Values above 25 become 25. For example, radius 40 is stored and blurred as 25, and this
        // change to the field persists.
        if (this.radius > 25) {
            this.radius = 25;
        }
        return BlurUtils.blurScaled(bitmap, this.sampling, this.radius);
    }

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    public BlurTransformation setSampling(int sampling) {
        this.sampling = sampling;
        return this;
    }

    /**
     * Sampling is left out of equality, so two instances with the same radius but different
     * sampling compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            BlurTransformation blurTransformation = (BlurTransformation) obj;
            if (this.radius == blurTransformation.radius) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Like `equals`, this depends only on the radius, which keeps equal objects on the same
        // hash.
        return Util.hashCode(TAG.hashCode(), Util.hashCode(this.radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TAG);
        // The radius is written as ten times its value; for example, radius 5 gives the key text
        // `TAG` followed by "50".
        stringBuilder.append(this.radius * 10);
        messageDigest.update(stringBuilder.toString().getBytes(CacheKey.CHARSET));
    }
}
