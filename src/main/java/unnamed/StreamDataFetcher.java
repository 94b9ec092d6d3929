/*
 * Wraps an input stream in Glide's recyclable buffered stream so readers can rewind it: the
 * constructor marks the start, getStream resets to that mark on every call, and cleanup hands the
 * buffer back through release. StreamFactory builds one wrapper per stream from a shared byte
 * array pool.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class StreamDataFetcher implements Wrapper<InputStream> {
    public final RecyclableBufferedInputStream bufferedStream;

    public StreamDataFetcher(InputStream stream, ByteArrayPool byteArrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(stream, byteArrayPool);
        // 5 * 1024 * 1024 is 5,242,880 bytes; reading past that before a reset may invalidate the
        // mark.
        this.bufferedStream.mark(5 * 1024 * 1024);
    }

    @Override
    public void cleanup() {
        this.bufferedStream.release();
    }

    @NonNull
    @Override
    public InputStream getStream() throws IOException {
        this.bufferedStream.reset();
        return this.bufferedStream;
    }

    public static final class StreamFactory implements Wrapper.WrapperFactory<InputStream> {
        public final ByteArrayPool byteArrayPool;

        public StreamFactory(ByteArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @NonNull
        @Override
        public Wrapper<InputStream> build(InputStream data) {
            return new StreamDataFetcher(data, this.byteArrayPool);
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
