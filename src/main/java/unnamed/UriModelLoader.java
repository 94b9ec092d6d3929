/*
 * Loads media-store Uris as InputStreams through the ModelLoader2 interface. handles() admits only
 * media-store Uris, and buildLoadData accepts them only for thumbnail sizes with the VIDEO_FRAME
 * option set to -1, returning null otherwise. The nested factory passes its context to a new
 * loader on each create call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.InputStream;

public class UriModelLoader
        implements ModelLoader2<Uri, InputStream> {

    public final Context context;

    public UriModelLoader(Context context) {
        // Keeps the application context rather than the context that was passed in.
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull Options options) {
        boolean uriHandled = MediaUriUtils.isThumbnailSize(width, height);
        // When the checks pass, the Uri itself is the cache key through ObjectKey, and
        // ContentStreamUtils supplies the fetcher; otherwise null is returned.
        return uriHandled && isOriginalSizeRequested(options) ?
                new LoadData<>(new ObjectKey(model), ContentStreamUtils.openFetcher(context, model)) :
                null;
    }

    public final boolean isOriginalSizeRequested(Options options) {
        // The value is unboxed only after the null check, so a missing option gives false.
        Long videoDurationMs = options.get(OptionKeys.VIDEO_FRAME);
        return videoDurationMs != null
                && videoDurationMs == -1L;
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaUriUtils.isMediaStoreUri(uri);
    }

    /**
     * The default factory for creating {@link UriModelLoader}s.
     */
    public static class UriStreamLoaderFactory implements PresenterFactory16<Uri, InputStream> {
        public final Context context;

        public UriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader2<Uri, InputStream> create(
                ModelLoaderRegistry multiFactory) {
            return new UriModelLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
