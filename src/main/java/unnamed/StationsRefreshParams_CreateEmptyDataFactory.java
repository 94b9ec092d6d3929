/*
 * Dagger factory that gets RefreshData from the module's createEmptyData on every get(), with no
 * caching here, and guards against a null result.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

@SuppressWarnings({
  "RedundantCast",
  "unchecked"
})
public final class StationsRefreshParams_CreateEmptyDataFactory implements Factory<RefreshData> {
  public final StationsRefreshParams module;

  public StationsRefreshParams_CreateEmptyDataFactory(StationsRefreshParams module) {
    this.module = module;
  }

  public static StationsRefreshParams_CreateEmptyDataFactory create(StationsRefreshParams module) {
    return new StationsRefreshParams_CreateEmptyDataFactory(module);
  }

  public static RefreshData provideRefreshData(StationsRefreshParams module) {
    return provideNonNullRefreshData(module);
  }

  public static RefreshData provideNonNullRefreshData(StationsRefreshParams instance) {
    RefreshData data = instance.createEmptyData();
    // A null from createEmptyData is rejected with this message instead of being injected.
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }

  @Override
  public RefreshData get() {
    return provideRefreshData(module);
  }
}
