/*
 * Adapts java.net.URL models for the image loader by wrapping each one in a GlideUrl2 and
 * delegating to the loader registered for GlideUrl2 to InputStream. The nested factory asks the
 * registry for that delegate when it creates the loader.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps {@link URL} models into {@link GlideUrl2}s and passes them on to another loader.
 */
public class GlideUrlLoader implements ModelLoader2<URL, InputStream> {
    public final ModelLoader2<GlideUrl2, InputStream> concreteLoader;

    public GlideUrlLoader(ModelLoader2<GlideUrl2, InputStream> concreteLoader) {
        this.concreteLoader = concreteLoader;
    }

    @Override
    public ModelLoader2.a_2<InputStream> buildLoadData(@NonNull URL model, int width, int height,
                                                       @NonNull f00 options) {
        // Width, height and options pass through unchanged; only the model is wrapped.
        return concreteLoader.buildLoadData(new GlideUrl2(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Every URL is accepted here; any further filtering is left to the delegate loader.
        return true;
    }

    public static class GlideUrlLoaderFactory implements PresenterFactory16<URL, InputStream> {
        @NonNull
        @Override
        public ModelLoader2<URL, InputStream> create(r30 registry) {
            return new GlideUrlLoader(registry.a(GlideUrl2.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }

}
