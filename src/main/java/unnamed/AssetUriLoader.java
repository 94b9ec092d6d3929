package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import java.io.InputStream;

public class AssetUriLoader<Data>
  implements ModelLoader2<Uri, Data>
{
  public static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
  public final AssetManager assetManager;
  public final AssetFetcherFactory<Data> factory;
  
  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory)
  {
    this.assetManager = assetManager;
    this.factory = factory;
  }
  
  @Override
  public ModelLoader2.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options)
  {
    // The cut is by length alone, so the URI string must begin with exactly this prefix, which
    // handles is expected to have checked.
    String assetPath = uri.toString().substring(ASSET_PREFIX_LENGTH);
    return new ModelLoader2.LoadData<>(new ObjectKey(uri), factory.loadFromAsset(assetManager, assetPath));
  }
  
  @Override
  public boolean handles(@NonNull Uri uri)
  {
    // The empty-list check comes before get(0), so a file URI with no path returns false instead
    // of throwing.
    return ("file".equals(uri.getScheme())) && (!uri.getPathSegments().isEmpty()) && ("android_asset".equals(uri.getPathSegments().get(0)));
  }
  
  public static class FileDescriptorFactory
    implements PresenterFactory16<Uri, ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor>
  {
    public final AssetManager assetManager;
    
    public FileDescriptorFactory(AssetManager assetManager)
    {
      this.assetManager = assetManager;
    }
    
    @Override
    @NonNull
    public ModelLoader2<Uri, ParcelFileDescriptor> create(ModelLoaderRegistry registry)
    {
      // The loader takes the factory's AssetManager, which loadFromAsset later receives back as
      // its argument.
      return new AssetUriLoader<>(assetManager, this);
    }
    
    @Override
    public DataFetcher3<ParcelFileDescriptor> loadFromAsset(AssetManager assetManager, String path)
    {
      return new AssetFileDescriptorFetcher2(assetManager, path);
    }
    
    @Override
    public void teardown() {}
  }
  
  public static abstract interface AssetFetcherFactory<Data>
  {
    public abstract DataFetcher3<Data> loadFromAsset(AssetManager assetManager, String path);
  }
  
  public static class StreamFactory
    implements PresenterFactory16<Uri, InputStream>, AssetUriLoader.AssetFetcherFactory<InputStream>
  {
    public final AssetManager assetManager;
    
    public StreamFactory(AssetManager assetManager)
    {
      this.assetManager = assetManager;
    }
    
    @Override
    @NonNull
    public ModelLoader2<Uri, InputStream> create(ModelLoaderRegistry registry)
    {
      return new AssetUriLoader<>(assetManager, this);
    }
    
    @Override
    public DataFetcher3<InputStream> loadFromAsset(AssetManager assetManager, String path)
    {
      return new AssetStreamFetcher(assetManager, path);
    }
    
    @Override
    public void teardown() {}
  }
}
