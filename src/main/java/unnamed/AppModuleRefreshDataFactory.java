package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Calls AppModule.provideRefreshData on every get(). This class keeps no instance.
 */
public final class AppModuleRefreshDataFactory implements TypedProvider<RefreshData> {
  public final AppModule source;

  public AppModuleRefreshDataFactory(AppModule source) {
    this.source = source;
  }

  public static AppModuleRefreshDataFactory create(AppModule source) {
    return new AppModuleRefreshDataFactory(source);
  }

  public static RefreshData provideRefreshData(AppModule instance) {
    return requireRefreshData(instance);
  }

  public static RefreshData requireRefreshData(AppModule instance) {
    RefreshData data = instance.provideRefreshData();
    // A null from the module is rejected here instead of being returned.
    Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }

  @Override public RefreshData get() {
    return provideRefreshData(source);
  }
}
