/*
 * Provider of ReadingHistoryDataSource: create() hands out the single shared factory INSTANCE,
 * while get() and createInstance() build a new data source on every call.
 */
package unnamed;

public final class ReadingHistoryDataSourceFactory implements TypedProvider<ReadingHistoryDataSource> {
  public static final ReadingHistoryDataSourceFactory INSTANCE = new ReadingHistoryDataSourceFactory();

  public static ReadingHistoryDataSourceFactory create() {
    return INSTANCE;
  }

  public static ReadingHistoryDataSource createInstance() {
    return new ReadingHistoryDataSource();
  }

  @Override
  public ReadingHistoryDataSource get() {
    return createInstance();
  }
}
