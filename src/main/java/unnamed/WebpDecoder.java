/*
 * Decodes the first frame of an animated WebP into a pooled Bitmap. Both canDecode checks refuse
 * when disableBitmapOption is set; otherwise they inspect the header type. Stream input is read
 * fully into bytes and wrapped, so both inputs take the buffer path. A frame decoder then samples
 * the image to the requested size, advances to the first frame, and is cleared in a finally block.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.integration.webp.WebpHeaderParser;
import com.bumptech.glide.integration.webp.WebpImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Resource;

/**
 * Decode animated webp.
 */
public class WebpDecoder {
  /**
   * Memory-only option that defaults to false, so decoding stays allowed unless a caller sets it.
   */
  public static final Option<Boolean> disableBitmapOption = Option.memory(
      "com.bumptech.glide.integration.webp.decoder.AnimatedWebpBitmapDecoder.DisableBitmap", false);

  // Bytes
  public final ArrayPool arrayPool;
  // Bitmaps
  public final BitmapPool bitmapPool;
  public final GifBitmapProvider bitmapFrameFactory;

  public WebpDecoder(ArrayPool arrayPool, BitmapPool bitmapPool) {
    this.arrayPool = arrayPool;
    this.bitmapPool = bitmapPool;
    this.bitmapFrameFactory = new GifBitmapProvider(bitmapPool, arrayPool);
  }

  public boolean canDecodeStream(InputStream is, @NonNull Options options) throws IOException {
    if (options.get(disableBitmapOption)) {
      return false;
    }

      // The stream check reads the header type with the byte array pool.
      return WebpHeaderParser.a(WebpHeaderParser.getType(is, arrayPool));
  }

  public boolean canDecodeBuffer(ByteBuffer source, @NonNull Options options) throws IOException {
    if (options.get(disableBitmapOption)) {
      return false;
    }

    // The buffer check accepts only a header type that the parser classifies as animated WebP.
    return WebpHeaderParser.isAnimatedWebpType(WebpHeaderParser.getType(source));
  }

  public Resource<Bitmap> decodeStream(InputStream is, int width, int height, Options options)
      throws IOException {
    byte[] imageData = WebpUtils.inputStreamToBytes(is);
    // A stream that cannot be read into bytes gives no resource.
    if (imageData == null) {
      return null;
    }

    ByteBuffer byteBuffer = ByteBuffer.wrap(imageData);
    return decodeBuffer(byteBuffer, width, height, options);
  }

  public Resource<Bitmap> decodeBuffer(ByteBuffer source, int width, int height, Options options)
      throws IOException {
    // Copies every remaining byte and so moves the source position to its limit.
    byte[] bytes = new byte[source.remaining()];
    source.get(bytes, 0, bytes.length);
    WebpImage webpImage = WebpImage.create(bytes);

    int desiredWidth = webpImage.getWidth();
    int desiredHeight = webpImage.getHeight();
    // The sample size is chosen from the image's own width and height against the requested width
    // and height.
    int sampleSize = WebpUtils.getSampleSize(desiredWidth, desiredHeight, width, height);

    WebpFrameDecoder decoder = new WebpFrameDecoder(bitmapFrameFactory, webpImage, source, sampleSize);
    try {
      // Advancing once before getNextFrame makes the returned bitmap the first frame.
      decoder.advance();
      Bitmap bitmap = decoder.getNextFrame();
      return BitmapResource.obtain(bitmap, bitmapPool);
    } finally {
      // Runs even if decoding throws. The returned bitmap is owned by the resource and its
      // bitmapPool.
      decoder.clear();
    }
  }

}
