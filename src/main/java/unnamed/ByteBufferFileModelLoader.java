/*
 * Glide-style model loader that turns any File into a ByteBuffer holding the file's contents.
 * buildLoadData pairs an ObjectKey built from the file, which serves as the cache key, with a
 * ByteBufferFileFetcher. The fetcher reads the whole file in one call to
 * ByteBufferUtil.fileToByteBuffer and reports either the buffer or the IOException to the
 * callback.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A ModelLoader for translating Files into ByteBuffers.
 *
 *
 * @see ByteBufferUtil#fileToByteBuffer(java.io.File)
 */
public class ByteBufferFileModelLoader implements ModelLoader2<File, ByteBuffer> {

    @Override
    public ModelLoader2.LoadData<ByteBuffer> buildLoadData(@NonNull File file, int width, int height,
                                              @NonNull Options options) {
        return new ModelLoader2.LoadData<>(new ObjectKey(file), new ByteBufferFileFetcher(file));
    }

    @Override
    public boolean handles(@NonNull File file) {
        // Accepts every File; an unreadable file only fails later, in the fetcher.
        return true;
    }

    /**
     * Factory for loading {@link java.nio.ByteBuffer}s from {@link File}s.
     */
    public static class ByteBufferFileLoaderFactory implements PresenterFactory16<File, ByteBuffer> {
        @Override
        @NonNull
        public ModelLoader2<File, ByteBuffer> create(@NonNull ModelLoaderRegistry multiFactory) {
            // Ignores the registry, since this loader delegates to no other loader.
            return new ByteBufferFileModelLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class ByteBufferFileFetcher implements DataFetcher3<ByteBuffer> {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher3.DataCallback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                // Reads synchronously on the calling thread and keeps no partial state, so cleanup
                // and cancel have nothing to do.
                result = ByteBufferUtil.fileToByteBuffer(file);
            } catch (IOException e) {
                // The stack trace is logged only when the tag is enabled at debug level; the
                // failure reaches the callback either way.
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Marks the data as read from the device rather than fetched remotely.
            return DataSource.LOCAL;
        }
    }

    private static final String TAG = "ByteBufferFileLoader";
}
