/*
 * Adapts a WebpDecoder to Glide's ResourceDecoder for ByteBuffer input that yields Bitmap
 * resources. canDecode and decode pass their arguments unchanged to canDecodeBuffer and
 * decodeBuffer. decode returns whatever the delegate gives, including null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.Resource;

public class ByteBufferBitmapDecoder2 implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final WebpDecoder delegate;

    public ByteBufferBitmapDecoder2(WebpDecoder downsampler) {
        this.delegate = downsampler;
    }

    @Override
    public boolean canDecode(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return delegate.canDecodeBuffer(source, options);
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
                                   @NonNull Options options) throws IOException {
        return delegate.decodeBuffer(source, width, height, options);
    }
}
