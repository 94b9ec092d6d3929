package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import com.bumptech.glide.load.engine.Resource;

/**
 * A wrapper {@link ResourceDecoder} that returns a {@link BitmapResource} wrapping
 * the Bitmap without performing any transformations on it.
 */
public final class BitmapIdentityTransformation implements ResourceDecoder<Bitmap, Bitmap> {

    /**
     * Wraps the bitmap unchanged; the size and options are ignored.
     */
    @Override
    public Resource<Bitmap> decode(@NonNull Bitmap resource, int unused, int unused2, @NonNull Options unused3) {
        return new BitmapResource(resource);
    }

    @Override
    public boolean handles(@NonNull Bitmap unused, @NonNull Options unused2) {
        // Accepts every bitmap.
        return true;
    }

    /**
     * A very basic class that can wrap bitmaps in a resource as an identity no-op transformation.
     */
    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public int getSize() {
            return BitmapUtil2.getBitmapByteSize(bitmap);
        }

        @NonNull
        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public void recycle() { }
    }
}
