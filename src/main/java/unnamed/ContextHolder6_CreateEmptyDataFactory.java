/*
 * Provider that asks a ContextHolder6 module for an empty RefreshData on each get call. It rejects
 * a null result through Preconditions4 with a message about @Provides methods. The static create
 * and provide methods give the same result without keeping an instance around.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class ContextHolder6_CreateEmptyDataFactory implements TypedProvider<RefreshData> {
  public final ContextHolder6 module;

  public ContextHolder6_CreateEmptyDataFactory(ContextHolder6 module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideRefreshData(module);
  }

  public static ContextHolder6_CreateEmptyDataFactory create(ContextHolder6 module) {
    return new ContextHolder6_CreateEmptyDataFactory(module);
  }

  public static RefreshData provideRefreshData(ContextHolder6 module) {
    return proxyProvideRefreshData(module);
  }

  public static RefreshData proxyProvideRefreshData(ContextHolder6 instance) {
    RefreshData provided = instance.createEmptyData();
    // The check runs on every call, so a module that returns null fails at the point of retrieval.
    Preconditions4.requireNonNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
