/*
 * Singleton provider whose get makes a new NewsListFetcher on each call rather than returning a
 * shared one.
 */
package unnamed;

public final class NewsListFetcherFactory implements TypedProvider<NewsListFetcher> {
  public static final NewsListFetcherFactory INSTANCE = new NewsListFetcherFactory();

  public static NewsListFetcherFactory getInstance() {
    return INSTANCE;
  }

  public static NewsListFetcher createNewsListFetcher() {
    return new NewsListFetcher();
  }

  @Override public NewsListFetcher get() {
    return createNewsListFetcher();
  }
}
