package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Translates {@link Uri} models that use the {@code http} or {@code https} scheme into
 * {@link GlideUrl2} models and loads them with the given loader.
 */
public class UriLoader<Data> implements ModelLoader2<Uri, Data> {
  /**
   * The scheme match is exact and case-sensitive. A URI with no scheme gives null, which is never
   * contained, so handles() returns false.
   */
  public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader2<GlideUrl2, Data> modelLoader;

  public UriLoader(ModelLoader2<GlideUrl2, Data> modelLoader) {
    this.modelLoader = modelLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // The full URI string, query included, becomes the GlideUrl2 model.
    GlideUrl2 url = new GlideUrl2(uri.toString());
    return modelLoader.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from Uris.
   */
  public static class UriLoaderFactory implements PresenterFactory16<Uri, InputStream> {
    @Override
    @NonNull
    public ModelLoader2<Uri, InputStream> create(ModelLoaderRegistry registry) {
      // Delegates to whichever GlideUrl2-to-InputStream loader the registry builds at creation
      // time.
      return new UriLoader<>(registry.buildModelLoader(GlideUrl2.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
