/*
 * Provider that returns the RefreshData held by a KeywordContext. get and provideRefreshData both
 * end in provideRefreshDataChecked, which calls getRefreshData again on each request.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class FeedRefreshDataFactory implements TypedProvider<RefreshData> {
  public final KeywordContext module;

  public FeedRefreshDataFactory(KeywordContext module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideRefreshData(module);
  }

  public static FeedRefreshDataFactory create(KeywordContext module) {
    return new FeedRefreshDataFactory(module);
  }

  public static RefreshData provideRefreshData(KeywordContext instance) {
    return provideRefreshDataChecked(instance);
  }

  public static RefreshData provideRefreshDataChecked(KeywordContext instance) {
    RefreshData delegate = instance.getRefreshData();
    // Preconditions4.requireNonNull checks a null from getRefreshData before the value is
    // returned.
    Preconditions4.requireNonNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return delegate;
  }
}
