/*
 * Decodes a ByteBuffer into a Bitmap resource by handing the work to a stream-based bitmap
 * decoder. handles() passes the buffer to that decoder unchanged, while decode() first wraps the
 * buffer as an InputStream.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.Resource;

public class ByteBufferBitmapDecoder3 implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final BitmapStreamDecoder streamDecoder;

    public ByteBufferBitmapDecoder3(BitmapStreamDecoder streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return streamDecoder.handles(source, options);
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
                                   @NonNull Options options) throws IOException {
        // The buffer is wrapped because the delegate's decode takes an InputStream; the requested
        // width, height and options pass through unchanged.
        InputStream is = ByteBufferUtil.toStream(source);
        return streamDecoder.decode(is, width, height, options);
    }
}
