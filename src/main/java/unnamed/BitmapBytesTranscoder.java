/*
 * Each call consumes its input: the source bitmap resource is recycled as soon as its encoded
 * bytes are written. The format and quality are fixed when the object is built, and the
 * no-argument constructor uses JPEG at quality 100.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTransformer} that converts {@link Bitmap}s to byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements
        ResourceTransformer<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    /**
     * Passed straight to Bitmap.compress, where 0 to 100 is the valid range. PNG ignores it.
     */
    public final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> resource,
                                      @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        resource.get().compress(format, quality, os);
        // Once its bytes are copied, the input resource must not be used again. The returned
        // resource holds only the byte array.
        resource.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
