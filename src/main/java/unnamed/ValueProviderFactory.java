/*
 * Dagger factory for ComicReadingHistoryRepository. Every get builds a new repository around the
 * ReadingHistoryDataSource that the provider returns at that moment, so this factory keeps no
 * repository between calls.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ValueProviderFactory implements Factory<ComicReadingHistoryRepository> {
  public final Provider<ReadingHistoryDataSource> dataSourceProvider;

  @Override
  public ComicReadingHistoryRepository get() {
    return newInstance(dataSourceProvider);
  }

  public static ValueProviderFactory create(Provider<ReadingHistoryDataSource> dataSourceProvider) {
    return new ValueProviderFactory(dataSourceProvider);
  }

  public ValueProviderFactory(Provider<ReadingHistoryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static ComicReadingHistoryRepository newInstance(Provider<ReadingHistoryDataSource> dataSourceProvider) {
    return new ComicReadingHistoryRepository(dataSourceProvider.get());
  }
}
