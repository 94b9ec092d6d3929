/*
 * Loads a local File as a Data value for a loading pipeline built on Glide types. FileLoader
 * returns a LoadData keyed by the file and backed by a FileFetcher. The fetcher opens the file
 * through a FileOpener only when loadData runs, keeps the opened value, and closes it in cleanup.
 * The factory subclasses supply openers for an InputStream and a read-only ParcelFileDescriptor,
 * and FileLoaderFactory makes a new FileLoader from its opener on each create call.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通过 FileOpener 打开本地文件并加载数据
 *
 * @param <Data> 加载得到的数据类型
 */
public class FileLoader<Data> implements ModelLoader2<File, Data> {
    public final FileOpener<Data> opener;

    public FileLoader(FileOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull File model, int width, int height,
                                        @NonNull Options options) {
        // The cache key is the File alone, so width, height and options do not change it; two
        // loads of equal File objects share one key.
        return new LoadData<>(new ObjectKey(model), new FileFetcher<>(model, opener));
    }

    @Override
    public boolean handles(@NonNull File model) {
        // Every File is accepted here; a missing or unreadable file shows up only when loadData
        // tries to open it.
        return true;
    }

    public static class InputStreamLoaderFactory extends FileLoaderFactory<InputStream> {

        public InputStreamLoaderFactory() {
            super(new FileOpener<InputStream>() {
                @Override
                public InputStream openData(File file) throws FileNotFoundException {
                    // A missing file throws FileNotFoundException, which loadData reports to its
                    // callback as a failed load.
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    public static class ParcelFileDescriptorLoaderFactory extends
            FileLoaderFactory<ParcelFileDescriptor> {

        public ParcelFileDescriptorLoaderFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {
                @Override
                public ParcelFileDescriptor openData(File file) throws FileNotFoundException {
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }
            });
        }
    }

    public static final class FileFetcher<Data> implements DataFetcher3<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Set by loadData and read by cleanup. It stays null until an open succeeds, including
         * after a failed open.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super Data> callback) {

            try {
                data = opener.openData(file);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                // On failure the callback gets the exception, and the early return keeps
                // onDataReady from also being called.
                callback.onLoadFailed(e);
                return;
            }
            callback.onDataReady(data);
        }

        @Override
        public void cleanup() {
            // Cleanup before a load, or after a failed open, does nothing. An IOException from
            // close is swallowed so cleanup never throws it.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }

        /**
         * loadData opens the file synchronously, so there is no pending work here to stop.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class FileLoaderFactory<Data> implements PresenterFactory16<File, Data> {
        public final FileOpener<Data> opener;

        public FileLoaderFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @NonNull
        @Override
        public final ModelLoader2<File, Data> create(
                @NonNull ModelLoaderRegistry multiFactory) {
            return new FileLoader<>(opener);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }

    /**
     * openData and close form a pair: whatever openData returns is later passed to close by the
     * fetcher's cleanup.
     */
    public interface FileOpener<Data> {
        Class<Data> getDataClass();

        Data openData(File file) throws FileNotFoundException;

        void close(Data data) throws IOException;
    }
}
