/*
 * Glide model loader that turns a GlideUrl2 into load data fetched over HTTP. When an equal URL
 * object is already in the shared cache, that object is reused.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.InputStream;

public class HttpUrlLoader implements ModelLoader2<GlideUrl2, InputStream> {
    /**
     * A request whose options do not set this timeout gets 2500.
     */
    public static final Option<Integer> TIMEOUT = Option.forKeyWithValue("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    @Nullable
    public final KeyedCache<GlideUrl2, GlideUrl2> urlCache;

    public HttpUrlLoader(@Nullable KeyedCache<GlideUrl2, GlideUrl2> keyedCache) {
        this.urlCache = keyedCache;
    }

    @Override // unnamed.ModelLoader2
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl2 glideUrl2, int i, int i2, @NonNull Options options) {
        KeyedCache<GlideUrl2, GlideUrl2> keyedCache = this.urlCache;
        if (keyedCache != null) {
            // The cache is keyed by the URL with width and height 0. A miss stores the URL as its
            // own value, and a hit swaps in the cached equal instance.
            GlideUrl2 glideUrl22 = keyedCache.get(glideUrl2, 0, 0);
            if (glideUrl22 == null) {
                this.urlCache.put(glideUrl2, 0, 0, glideUrl2);
            } else {
                glideUrl2 = glideUrl22;
            }
        }
        return new LoadData<>(glideUrl2, new HttpFetcher(glideUrl2, options.get(TIMEOUT).intValue()));
    }

    @Override // unnamed.ModelLoader2
    public boolean handles(@NonNull GlideUrl2 glideUrl2) {
        // Every URL is accepted.
        return true;
    }

    public static class Factory2 implements PresenterFactory16<GlideUrl2, InputStream> {
        /**
         * One cache, built with 500, is shared by every loader this factory creates.
         */
        public final KeyedCache<GlideUrl2, GlideUrl2> cache = new KeyedCache<>(500L);

        @Override // unnamed.PresenterFactory16
        @NonNull
        public ModelLoader2<GlideUrl2, InputStream> create(ModelLoaderRegistry modelLoaderRegistry) {
            return new HttpUrlLoader(this.cache);
        }

        @Override // unnamed.PresenterFactory16
        public void teardown() {
        }
    }
}
