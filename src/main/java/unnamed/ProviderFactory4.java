package unnamed;

public final class ProviderFactory4 implements TypedProvider<ComicAlbumDataSource> {
  public final nv6<AlbumListRepository> provider;

  public ProviderFactory4(nv6<AlbumListRepository> provider) {
    this.provider = provider;
  }

  public static ProviderFactory4 create(nv6<AlbumListRepository> provider) {
    return new ProviderFactory4(provider);
  }

  public static ComicAlbumDataSource provideInstance(nv6<AlbumListRepository> provider) {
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
