package unnamed;

import javax.inject.Provider;

public final class ProviderFactory4 implements TypedProvider<ComicAlbumDataSource> {
  public final Provider<AlbumListRepository> provider;

  public ProviderFactory4(Provider<AlbumListRepository> provider) {
    this.provider = provider;
  }

  public static ProviderFactory4 create(Provider<AlbumListRepository> provider) {
    return new ProviderFactory4(provider);
  }

  public static ComicAlbumDataSource provideInstance(Provider<AlbumListRepository> provider) {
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
