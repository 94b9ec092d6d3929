/*
 * Provides the set of extended ObservableTransformers for CardList3 streams by calling
 * createExtendedTransformers on a RefreshTransformerFactory module. get resolves RefreshData from
 * its provider on each call and passes it through provideTransformers to proxyProvideTransformers,
 * which checks the set with Preconditions4.requireNonNull before returning it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class RefreshTransformerFactory_CreateExtendedTransformersFactory implements TypedProvider<Set<ObservableTransformer<CardList3, CardList3>>> {
  public final RefreshTransformerFactory module;

  public final Provider<RefreshData> refreshDataProvider;

  public RefreshTransformerFactory_CreateExtendedTransformersFactory(
      RefreshTransformerFactory module,
      Provider<RefreshData> refreshDataProvider) {
    this.module = module;
    this.refreshDataProvider = refreshDataProvider;
  }

  /**
   * Stores the module and the provider only; nothing is resolved until get.
   */
  public static RefreshTransformerFactory_CreateExtendedTransformersFactory create(
      RefreshTransformerFactory module,
      Provider<RefreshData> refreshDataProvider) {
    return new RefreshTransformerFactory_CreateExtendedTransformersFactory(module, refreshDataProvider);
  }

  public static Set<ObservableTransformer<CardList3, CardList3>> provideTransformers(
      RefreshTransformerFactory module,
      Provider<RefreshData> refreshDataProvider) {
    return proxyProvideTransformers(module, refreshDataProvider.get());
  }

  /**
   * Takes an already resolved RefreshData, so a caller that holds a value can skip the provider.
   */
  public static Set<ObservableTransformer<CardList3, CardList3>> proxyProvideTransformers(
      RefreshTransformerFactory module,
      RefreshData refreshData) {
    Set<ObservableTransformer<CardList3, CardList3>> set = module.createExtendedTransformers(refreshData);
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  @Override
  public Set<ObservableTransformer<CardList3, CardList3>> get() {
    return provideTransformers(module, refreshDataProvider);
  }
}
