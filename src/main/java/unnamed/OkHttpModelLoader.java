/*
 * Links Glide URL models to an OkHttp Call.Factory. The nested factory creates loaders around one
 * shared client, and each buildLoadData call creates a new OkHttpInputStreamFetcher for that URL.
 * handles accepts every GlideUrl2, so this loader claims every such model it is offered.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpModelLoader implements ModelLoader2<GlideUrl2, InputStream> {
    public final Call.Factory callFactory;

    public OkHttpModelLoader(@NonNull Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl2 model, int width, int height,
                                               @NonNull Options options) {
        // Width, height and options are ignored; only the URL model and the client decide what is
        // fetched.
        return new LoadData<InputStream>(model, new OkHttpInputStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl2 url) {
        return true;
    }

    public static class OkHttpLoaderFactory implements PresenterFactory16<GlideUrl2, InputStream> {
        public final Call.Factory client;

        /**
         * Constructor for a new Factory that runs requests using given client.
         */
        public OkHttpLoaderFactory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader2<GlideUrl2, InputStream> create(
                ModelLoaderRegistry multiFactory) {
            // Each call builds a new loader, and all of them share the one client.
            return new OkHttpModelLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
