/*
 * Supplies RefreshData from DiscoveryModule.createEmptyRefreshData, with get delegating through
 * proxyProvideRefreshData to provideRefreshData.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class RefreshDataProviderFactory implements TypedProvider<RefreshData> {
   public final DiscoveryModule module;

   public RefreshDataProviderFactory(DiscoveryModule module) {
      this.module = module;
   }

   public static RefreshDataProviderFactory create(DiscoveryModule module) {
      return new RefreshDataProviderFactory(module);
   }

   public static RefreshData proxyProvideRefreshData(DiscoveryModule instance) {
      return provideRefreshData(instance);
   }

   public static RefreshData provideRefreshData(DiscoveryModule instance) {
      RefreshData result = instance.createEmptyRefreshData();
      // Fails fast with this message when the module returns null. Nothing is cached, so each get
      // calls the module again.
      Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
      return result;
   }

   @Override
   public RefreshData get() {
      return proxyProvideRefreshData(this.module);
   }
}
