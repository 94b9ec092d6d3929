/*
 * Provider that hands out the RefreshData supplied by ContextModule. get goes through
 * proxyProvideRefreshData to provideRefreshData, which calls module.getRefreshData on every
 * request. The result is checked against null with Preconditions4.requireNonNull before it is
 * returned.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class ContextModule_GetRefreshDataFactory implements TypedProvider<RefreshData> {
   public final ContextModule module;

   public ContextModule_GetRefreshDataFactory(ContextModule module) {
      this.module = module;
   }

   public static ContextModule_GetRefreshDataFactory create(ContextModule module) {
      return new ContextModule_GetRefreshDataFactory(module);
   }

   public static RefreshData proxyProvideRefreshData(ContextModule module) {
      return provideRefreshData(module);
   }

   public static RefreshData provideRefreshData(ContextModule module) {
      RefreshData data = module.getRefreshData();
      Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
      return data;
   }

   @Override
   public RefreshData get() {
      return proxyProvideRefreshData(this.module);
   }
}
