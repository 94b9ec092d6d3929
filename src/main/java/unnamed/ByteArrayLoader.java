/*
 * Lets in-memory byte arrays serve as image models, delivered either as an InputStream or as a
 * ByteBuffer. Each factory builds a ByteArrayLoader around a DataConverter for its output type.
 * buildLoadData pairs an ObjectKey on the array with a ByteArrayFetcher, which converts the bytes
 * when loadData is called. The converter is the only part that differs between the two outputs. No
 * resources are held, so cleanup, cancel and teardown have nothing to release.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final DataConverter<Data> converter;

    public ByteArrayLoader(DataConverter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(
        @NonNull byte[] model, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored, because the bytes are already complete. Only the
        // array and the converter travel into the fetcher.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Accepts every byte array, whatever its length or content.
        return true;
    }

    /**
     * Base data converter for byte arrays.
     */
    public interface DataConverter<Data> {
        /**
         * Produces the delivered data from the raw bytes; both converters here wrap the array
         * instead of copying it.
         */
        Data convert(byte[] model);
        /**
         * Lets the fetcher report its data type without holding a sample of the data.
         */
        Class<Data> getDataClass();
    }

    /**
     * Converts bytes to an {@link InputStream}.
     */
    public static class ByteArrayStreamFactory
        implements ModelLoaderFactory<byte[], InputStream> {
        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory presenterRegistry) {
            return new ByteArrayLoader<>(
                new DataConverter<InputStream>() {
                    @Override
                    public InputStream convert(byte[] model) {
                        // ByteArrayInputStream reads straight from the given array, so changes to
                        // the array after conversion are visible to the reader.
                        return new ByteArrayInputStream(model);
                    }

                    @Override
                    public Class<InputStream> getDataClass() {
                        return InputStream.class;
                    }
                });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Converts bytes to a {@link ByteBuffer}.
     */
    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory presenterRegistry) {
            return new ByteArrayLoader<>(
                new DataConverter<ByteBuffer>() {
                    @Override
                    public ByteBuffer convert(byte[] model) {
                        // ByteBuffer.wrap shares the array, starting at position 0 with the limit
                        // at the array length.
                        return ByteBuffer.wrap(model);
                    }

                    @Override
                    public Class<ByteBuffer> getDataClass() {
                        return ByteBuffer.class;
                    }
                });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Delivers the converted bytes right away on the thread that calls loadData. No branch here
     * calls a failure callback.
     */
    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final DataConverter<Data> converter;

        public ByteArrayFetcher(byte[] bytes, DataConverter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Data> callback) {
            // Exactly one result per load; for an empty array this is an empty stream or buffer.
            callback.onDataReady(converter.convert(bytes));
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
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the data already sits in memory rather than coming from a
            // remote source.
            return DataSource.LOCAL;
        }
    }
}
