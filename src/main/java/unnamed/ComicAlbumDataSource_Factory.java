/*
 * Creates a new ComicAlbumDataSource on each get, from whatever repository the stored provider
 * returns at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class ComicAlbumDataSource_Factory implements TypedProvider<ComicAlbumDataSource> {
  public final Provider<AlbumListRepository> provider;

  public ComicAlbumDataSource_Factory(Provider<AlbumListRepository> provider) {
    this.provider = provider;
  }

  public static ComicAlbumDataSource_Factory create(Provider<AlbumListRepository> provider) {
    return new ComicAlbumDataSource_Factory(provider);
  }

  public static ComicAlbumDataSource provideInstance(Provider<AlbumListRepository> provider) {
    return new ComicAlbumDataSource(provider.get());
  }

  @Override
  public ComicAlbumDataSource get() {
    return provideInstance(provider);
  }
}
