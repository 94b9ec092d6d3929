/*
 * Glide module that adds bitmap and WebP decoders when components are set up. One Downsampler,
 * built from the registry's header parsers, display metrics, bitmap pool and array pool, feeds
 * both the ByteBuffer and the InputStream bitmap decoders, which are also wrapped to produce
 * BitmapDrawables. A WebpDecoder backs two more Bitmap decoders, and a WebP drawable decoder
 * serves ByteBuffer and InputStream sources, with an encoder set for WebpDrawable. Everything is
 * handed to the registry through append and b.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ImageDecoderGlideModule extends BaseGlideModule {
    @Override
    public void registerComponents(Context context, ImageLoader4 glide, Registry registry) {
        Resources resources = context.getResources();
        BitmapPool defaultBitmapPool = glide.getBitmapPool();
        ByteArrayPool ba = glide.getArrayPool();

        // The same bitmap and array pools are passed to every decoder built here, so all of them
        // draw on shared buffers.
        Downsampler downsampler = new Downsampler(registry.getImageHeaderParsers(), resources.getDisplayMetrics(), defaultBitmapPool, ba);
        WebpDecoder byteBufferGifDecoder = new WebpDecoder(ba, defaultBitmapPool);
        ByteBufferBitmapDecoder byteBufferBitmapDecoder = new ByteBufferBitmapDecoder(downsampler);
        StreamBitmapDecoder streamBitmapDecoder = new StreamBitmapDecoder(downsampler, ba);
        WebpByteBufferDecoder gifDrawableDecoder = new WebpByteBufferDecoder(context, ba, defaultBitmapPool);

        registry.append("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferBitmapDecoder);
        registry.b("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder);
        registry.append("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new BitmapDrawableDecoder(resources, byteBufferBitmapDecoder));
        registry.append("BitmapDrawable", InputStream.class, BitmapDrawable.class, new BitmapDrawableDecoder(resources, streamBitmapDecoder));
        //1. webp解码
        registry.append("Bitmap", ByteBuffer.class, Bitmap.class, new ByteBufferBitmapDecoder2(byteBufferGifDecoder));
        registry.b("Bitmap", InputStream.class, Bitmap.class, new WebpStreamBitmapDecoder2(byteBufferGifDecoder));
        //2. webp转换成drawable
        registry.b(ByteBuffer.class, WebpDrawable.class, gifDrawableDecoder);
        registry.b(InputStream.class, WebpDrawable.class, new WebpStreamDecoder(gifDrawableDecoder, ba));
        registry.b(WebpDrawable.class, new WebpEncoder());
    }
}
