/*
 * Decodes an InputStream into a Bitmap resource through a Downsampler. decode reuses the source if
 * it is already a RecyclableBufferedInputStream; otherwise it wraps it in one backed by the array
 * pool. It then layers an ExceptionCatchingInputStream and a MarkEnforcingInputStream on top.
 * BufferedStreamCallback lets the Downsampler fix the mark limit and, after decoding, rethrow an
 * IOException taken from the exception stream.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Resource;

public class StreamBitmapDecoder2 implements ResourceDecoder<InputStream, Bitmap> {

    public final Downsampler downsampler;
    public final ArrayPool byteArrayPool;

    public StreamBitmapDecoder2(Downsampler downsampler, ArrayPool byteArrayPool) {

        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }


    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {

        return downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        RecyclableBufferedInputStream bis;
        boolean isBisCreate;
        if (source instanceof RecyclableBufferedInputStream) {
            bis = (RecyclableBufferedInputStream) source;
            // A buffered stream supplied by the caller is not released here; the finally block
            // releases bis only when this method created it.
            isBisCreate = false;
        } else {
            bis = new RecyclableBufferedInputStream(source, byteArrayPool);
            isBisCreate = true;
        }

        final ExceptionCatchingInputStream exceptionStream = ExceptionCatchingInputStream.obtain(bis);
        final MarkEnforcingInputStream invalidatingStream = new MarkEnforcingInputStream(exceptionStream);
        final BufferedStreamCallback callbacks = new BufferedStreamCallback(bis, exceptionStream);
        try {
            Resource<Bitmap> result = downsampler.decode(invalidatingStream, width, height, options,
                    callbacks);
            return result;
        } finally {
            exceptionStream.d();
            if (isBisCreate) {
                bis.release();
            }
        }
    }


    public static class BufferedStreamCallback implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream stream;
        public final ExceptionCatchingInputStream exceptionStream;

        public BufferedStreamCallback(RecyclableBufferedInputStream stream,
                                      ExceptionCatchingInputStream exceptionStream) {
            this.stream = stream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void onObtainBounds() {
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            IOException e = exceptionStream.b();
            if (e != null) {
                // A bitmap decoded from a failed stream goes back to the pool before the exception
                // propagates, so the caller never receives it.
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }
                throw e;
            }
        }
    }
}
