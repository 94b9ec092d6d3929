/*
 * Glide decoder that turns a ByteBuffer holding an animated WebP into a WebpDrawable. handles
 * returns false when DISABLE_ANIMATION is set or the header parser does not report an animated
 * WebP type. decode copies the bytes, parses them as a WebpImage, picks a sample size for the
 * requested width and height, and builds a frame loader whose first frame seeds the drawable.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.integration.webp.WebpHeaderParser;
import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.Resource;

public class WebpByteBufferDecoder implements ResourceDecoder<ByteBuffer, WebpDrawable> {

    /**
     * Defaults to false, so animated decoding is on unless a request sets this option.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.forKeyWithValue("com.bumptech.glide.integration.webp.decoder.ByteBufferWebpDecoder.DisableAnimation", false);

    public final BitmapPool bitmapPool;
    public final Context context;
    public final BitmapArrayPoolAdapter frameManager;

    public WebpByteBufferDecoder(Context context, ByteArrayPool byteArrayPool, BitmapPool bitmapPool) {
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.frameManager = new BitmapArrayPoolAdapter(bitmapPool, byteArrayPool);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer buffer, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_ANIMATION)) {
            return false;
        } else {
            return WebpHeaderParser.isAnimatedWebpType(WebpHeaderParser.getType(buffer));
        }
    }

    @Nullable
    @Override
    public Resource<WebpDrawable> decode(@NonNull ByteBuffer buffer, int width, int height, @NonNull Options options) throws IOException {
        final int byteLength = buffer.remaining();
        final byte[] data = new byte[byteLength];
        // Copies exactly the remaining bytes. ByteBuffer.get moves the buffer's position to its
        // limit before the buffer is handed to the frame loader.
        buffer.get(data, 0, byteLength);

        final WebpImage image = WebpImage.create(data);

        final int sampleSize = SampleSizeCalculator.calculate(image.getWidth(), image.getHeight(), width, height);

        WebpFrameCacheStrategy webpFrameCacheStrategy = options.get(WebpOptions.FRAME_CACHE_STRATEGY);
        final WebpFrameLoader webpFrameLoader = new WebpFrameLoader(frameManager, image, buffer, sampleSize, webpFrameCacheStrategy);
        webpFrameLoader.prepare();
        Bitmap bitmap = webpFrameLoader.getNextFrame();
        // If the first frame cannot be produced, decode returns null instead of a resource.
        if (bitmap == null) {
            return null;
        }
        Transformation<Bitmap> unitTransformation = NoOpTransformation.getInstance();
        return new WebpDrawableResource(new WebpDrawable(context, webpFrameLoader, bitmapPool, unitTransformation, width, height, bitmap));
    }
}
