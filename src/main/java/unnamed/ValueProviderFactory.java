package unnamed;

/**
 * Every get() builds a new ComicReadingHistoryRepository, and nothing is cached here.
 */
public final class ValueProviderFactory implements tt6<ComicReadingHistoryRepository> {
  public final nv6<ReadingHistoryDataSource> dataSourceProvider;

  @Override
  public ComicReadingHistoryRepository get() {
    return newInstance(dataSourceProvider);
  }

  public static ValueProviderFactory create(nv6<ReadingHistoryDataSource> dataSourceProvider) {
    return new ValueProviderFactory(dataSourceProvider);
  }

  public ValueProviderFactory(nv6<ReadingHistoryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * The data source provider is resolved at call time, once per repository.
   */
  public static ComicReadingHistoryRepository newInstance(nv6<ReadingHistoryDataSource> dataSourceProvider) {
    return new ComicReadingHistoryRepository(dataSourceProvider.get());
  }
}
