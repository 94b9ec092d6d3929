/*
 * Provider for refresh data that calls the module's createTestRefreshData on each get() and fails
 * fast with a message if the module returns null. The static provideRefreshData and
 * checkedRefreshData give the same checked value without a factory instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class NewsListModule2_CreateTestRefreshDataFactory implements TypedProvider<RefreshData> {
  public final NewsListModule2 module;

  public NewsListModule2_CreateTestRefreshDataFactory(NewsListModule2 module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideRefreshData(module);
  }

  public static NewsListModule2_CreateTestRefreshDataFactory create(NewsListModule2 module) {
    return new NewsListModule2_CreateTestRefreshDataFactory(module);
  }

  public static RefreshData provideRefreshData(NewsListModule2 instance) {
    return checkedRefreshData(instance);
  }

  public static RefreshData checkedRefreshData(NewsListModule2 instance) {
    RefreshData refreshData = instance.createTestRefreshData();
    Preconditions4.checkNotNull(refreshData, "Cannot return null from a non-@Nullable @Provides method");
    return refreshData;
  }
}
