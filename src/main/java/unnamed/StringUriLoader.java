package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Loads local {@link String} paths using the provided {@link ModelLoader2} to translate them into
 * {@link Uri}s.
 *
 * @param <Data> The type of the data retrieved using the loaded {@link Uri}.
 */
public class StringUriLoader<Data> implements ModelLoader2<String, Data> {
  public final ModelLoader2<Uri, Data> uriLoader;

  public StringUriLoader(ModelLoader2<Uri, Data> uriLoader) {
    this.uriLoader = uriLoader;
  }

  @Override
  public ModelLoader2.LoadData<Data> buildLoadData(@NonNull String model, int width, int height,
      @NonNull LoadOptions options) {
    Uri uri = parseUri(model);
    if (uri == null || !uriLoader.handles(uri)) {
      return null;
    }
    return uriLoader.buildLoadData(uri, width, height, options);
  }

  @Override
  public boolean handles(@NonNull String model) {
    return true;
  }

  /**
   * Factory for loading {@link InputStream}s from {@link String}s.
   */
  public static class StreamFactory implements PresenterFactory16<String, InputStream> {
    @NonNull
    @Override
    public ModelLoader2<String, InputStream> create(
        @NonNull MultiLoaderFactory modelLoaders) {
      return new StringUriLoader<>(modelLoaders.buildModelLoader(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from {@link String}s.
   */
  public static class ParcelFileDescriptorFactory implements
      PresenterFactory16<String, ParcelFileDescriptor> {
    @NonNull
    @Override
    public ModelLoader2<String, ParcelFileDescriptor> create(
        @NonNull MultiLoaderFactory multiFactory) {
      return new StringUriLoader<>(multiFactory.buildModelLoader(Uri.class,
          ParcelFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from {@link String}s.
   */
  public static final class AssetFileDescriptorFactory
      implements PresenterFactory16<String, AssetFileDescriptor> {
    @Override
    public ModelLoader2<String, AssetFileDescriptor> create(
        @NonNull MultiLoaderFactory multiFactory) {
      return new StringUriLoader<>(multiFactory.buildModelLoader(Uri.class,
          AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  @Nullable
  public static Uri parseUri(String model) {
    if (TextUtils.isEmpty(model)) {
      return null;
    }
    Uri uri;
    if (model.charAt(0) == '/') {
      uri = toFileUri(model);
    } else {
      uri = Uri.parse(model);
      if (uri.getScheme() == null) {
        uri = toFileUri(model);
      }
    }
    return uri;
  }

  public static Uri toFileUri(String path) {
    return Uri.fromFile(new File(path));
  }
}
