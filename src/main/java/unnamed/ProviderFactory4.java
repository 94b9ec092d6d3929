package unnamed;

public final class ProviderFactory4 implements TypedProvider<ComicAlbumDataSource> {
  public final ValueProvider<AlbumListRepository> provider;

  public ProviderFactory4(ValueProvider<AlbumListRepository> provider) {
    this.provider = provider;
  }

  public static ProviderFactory4 create(ValueProvider<AlbumListRepository> provider) {
    return new ProviderFactory4(provider);
  }

  public static ComicAlbumDataSource provideInstance(ValueProvider<AlbumListRepository> provider) {
    return new ComicAlbumDataSource(provider.get());
  }

  /**
   * No caching: each get() asks provider again and builds a new ComicAlbumDataSource.
   */
  @Override
  public ComicAlbumDataSource get() {
    return provideInstance(provider);
  }
}
