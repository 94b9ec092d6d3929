/*
 * The first a method decides whether to accept a source. The second relies on readStream to buffer
 * the bytes, wraps them without copying and passes width, height and options unchanged to
 * byteBufferDecoder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes GIFs from an {@link InputStream} by reading the whole stream into memory and
 * handing the bytes to a {@link ByteBuffer} decoder.
 */
public class StreamGifDecoder implements g00<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final g00<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final a20 arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers,
                            g00<ByteBuffer, GifDrawable> byteBufferDecoder,
                            a20 arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean a(@NonNull InputStream source, @NonNull f00 options) throws IOException {
        // Accepts only when the boolean option read from options is false and the type detected
        // through the header parsers is GIF. The option is tested first, so the stream is not
        // probed when it is set.
        return !options.a(t50.b).booleanValue()
                && b00.b(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> a(@NonNull InputStream source, int width, int height, @NonNull f00 options)
            throws IOException {
        final byte[] data = readStream(source);
        // A read failure yields a null resource instead of an exception.
        if (data == null) {
            return null;
        }
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.a(byteBuffer, width, height, options);
    }

    /**
     * Copies in 16 KiB chunks until read returns -1, so an empty stream yields an empty array. An
     * IOException is logged at warn level when that level is enabled and yields null. The stream
     * is never closed here.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

        try {
            byte[] data = new byte[16384];
            int read;
            while ((read = is.read(data)) != -1) {
                buffer.write(data, 0, read);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
