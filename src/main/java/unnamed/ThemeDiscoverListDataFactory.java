/*
 * Provider that asks a ThemeDiscoverListModule for GetThemeDiscoverListData, rejecting a null
 * result.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;

public final class ThemeDiscoverListDataFactory implements TypedProvider<GetThemeDiscoverListData> {
  public final ThemeDiscoverListModule module;

  public ThemeDiscoverListDataFactory(ThemeDiscoverListModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again; this class keeps nothing but the module.
   */
  @Override
  public GetThemeDiscoverListData get() {
    return provideInstance(module);
  }

  public static ThemeDiscoverListDataFactory create(ThemeDiscoverListModule module) {
    return new ThemeDiscoverListDataFactory(module);
  }

  public static GetThemeDiscoverListData provideInstance(ThemeDiscoverListModule module) {
    return proxyProvide(module);
  }

  public static GetThemeDiscoverListData proxyProvide(ThemeDiscoverListModule instance) {
    GetThemeDiscoverListData data = instance.provideThemeDiscoverListData();
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
