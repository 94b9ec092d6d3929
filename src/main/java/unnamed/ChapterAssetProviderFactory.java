/*
 * Shared provider whose get() builds a fresh AlbumListRepository on every call; INSTANCE is the
 * single factory and createAssetProvider does the construction.
 */
package unnamed;

public final class ChapterAssetProviderFactory
    implements TypedProvider<AlbumListRepository> {
  public static final ChapterAssetProviderFactory INSTANCE =
      new ChapterAssetProviderFactory();

  public static ChapterAssetProviderFactory getInstance() {
    return INSTANCE;
  }

  public static AlbumListRepository createAssetProvider() {
    return new AlbumListRepository();
  }

  @Override public AlbumListRepository get() {
    return createAssetProvider();
  }
}
