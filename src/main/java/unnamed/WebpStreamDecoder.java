/*
 * Decodes animated WebP for Glide by reading the whole stream into a byte array and passing it,
 * wrapped as a ByteBuffer, to the ByteBuffer decoder given at construction. handles checks the
 * disable-animation option first, then reads the header type using the shared array pool.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.integration.webp.WebpHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.Resource;

public class WebpStreamDecoder implements ResourceDecoder<InputStream, WebpDrawable> {

    public final static Option<Boolean> DISABLE_ANIMATION_OPTION = Option.memory(
            "com.bumptech.glide.integration.webp.decoder.StreamWebpDecoder.DisableAnimation",
            false);

    private final ResourceDecoder<ByteBuffer, WebpDrawable> webpDecoder;
    private final ByteArrayPool arrayPool;

    public WebpStreamDecoder(ResourceDecoder<ByteBuffer, WebpDrawable> webpDecoder, ByteArrayPool arrayPool) {
        this.webpDecoder = webpDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        if(options.get(DISABLE_ANIMATION_OPTION)) {
            // Fallback to whatever the default handlers are
            return false;
        }

        // Only animated WebP types are claimed, so a static WebP returns false here.
        return WebpHeaderParser.isAnimatedWebpType(WebpHeaderParser.getType(source, arrayPool));
    }

    @Nullable
    @Override
    public Resource<WebpDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        final byte[] data = StreamUtils.toByteArray(source);
        // When StreamUtils.toByteArray returns null, no decode is attempted and null is returned.
        if (data == null) {
            return null;
        }

        // ByteBuffer.wrap shares the array without copying, and the buffer starts at position zero
        // over all the bytes read.
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return webpDecoder.decode(byteBuffer, width, height, options);
    }
}
