/*
 * Plugs into Glide's loader system to turn MediaStore content URIs into File objects. The factory
 * builds a loader, which keys each load by the URI itself and hands the work to LocalUriFetcher.
 * The fetcher queries the media store's DATA column and reports either a File or a failure to
 * Glide's callback. Whether a URI is accepted at all is decided by y00.b in handles.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A Uri loader that converts from media store uris to a file path.
 */
public final class UriToFileLoader implements ModelLoader<Uri, File> {
    public final Context context;

    public UriToFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<File> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // ObjectKey(model) makes the URI alone the cache key, so width, height and options never
        // change it: the same URI at any size maps to one key.
        return new LoadData<File>(new ObjectKey(model), new LocalUriFetcher(context, model));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return y00.b(model);
    }

    /**
     * A factory for loading files from MediaStore uris.
     */
    public static final class UriToFileLoaderFactory implements ModelLoaderFactory<Uri, File> {

        public final Context context;

        public UriToFileLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            // Returns a new loader on every build, each holding the factory's context.
            return new UriToFileLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }


    public static class LocalUriFetcher implements DataFetcher<File> {
        public static final String[] PROJECTION =
                new String[]{
                        MediaStore.Images.Media.DATA
                };
        public final Context context;
        public final Uri uri;

        public LocalUriFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super File> callback) {
            // Queries on the calling thread, with no selection or sort, and reads only the DATA
            // column.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null /*selection*/,
                    null /*selectionArgs*/, null /*sortOrder*/);
            String path = null;
            if (cursor != null) {
                try {
                    // Only the first row counts; an empty result leaves path null.
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    // Closing in finally releases the cursor even when getColumnIndexOrThrow
                    // throws for a missing column.
                    cursor.close();
                }
            }
            // A null cursor, no rows, or an empty DATA value all end in onLoadFailed with a
            // FileNotFoundException that names the URI.
            if (TextUtils.isEmpty(path)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
            } else {
                // The File is built from the path without checking that it exists on disk.
                callback.onDataReady(new File(path));
            }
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
        public Class<File> getDataClass() {
            return File.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device rather than from a remote source.
            return DataSource.LOCAL;
        }
    }
}
