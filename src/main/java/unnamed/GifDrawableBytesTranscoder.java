/*
 * Transcodes a Glide GifDrawable resource into a byte-array resource. It reads the drawable's
 * backing ByteBuffer, converts it with ByteBufferUtil.b and wraps the result in a
 * ByteArrayResource; options are not used.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.nio.ByteBuffer;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTransformer} that converts an {@link GifDrawable} into bytes using
 * {@link ByteBufferUtil#b(ByteBuffer)}.
 */
public class GifDrawableBytesTranscoder implements ResourceTransformer<GifDrawable, byte[]> {

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
      @NonNull Options options) {
    GifDrawable gifData = toTranscode.get();

    // This is the GIF's source data buffer, so the bytes are the encoded GIF, not decoded frames.
    ByteBuffer byteBuffer = gifData.getBuffer();

    return new ByteArrayResource(ByteBufferUtil.b(byteBuffer));
  }
}
