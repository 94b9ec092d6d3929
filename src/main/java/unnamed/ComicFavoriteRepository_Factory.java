/*
 * Builds a new ComicFavoriteRepository on every get(). The ComicFavoriteSource from
 * presenterProvider goes to the constructor. Afterwards the ComicReadingHistoryRepository from
 * dependencyProvider is stored in the instance's historyRepository field.
 */
package unnamed;

import javax.inject.Provider;

public final class ComicFavoriteRepository_Factory implements TypedProvider<ComicFavoriteRepository> {

  public final Provider<ComicFavoriteSource> presenterProvider;
  public final Provider<ComicReadingHistoryRepository> dependencyProvider;

  public ComicFavoriteRepository_Factory(Provider<ComicFavoriteSource> presenterProvider, Provider<ComicReadingHistoryRepository> dependencyProvider) {
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ComicFavoriteRepository_Factory create(Provider<ComicFavoriteSource> presenterProvider, Provider<ComicReadingHistoryRepository> dependencyProvider) {
    return new ComicFavoriteRepository_Factory(presenterProvider, dependencyProvider);
  }

  public static ComicFavoriteRepository provide(Provider<ComicFavoriteSource> presenterProvider, Provider<ComicReadingHistoryRepository> dependencyProvider) {
    ComicFavoriteRepository instance = new ComicFavoriteRepository(presenterProvider.get()
    );
    // The history repository is assigned only after construction. So the value is not available
    // while the constructor runs, and each call resolves both providers again.
    instance.historyRepository = dependencyProvider.get();
    return instance;
  }

  @Override
  public ComicFavoriteRepository get() {
    return provide(presenterProvider, dependencyProvider);
  }
}
