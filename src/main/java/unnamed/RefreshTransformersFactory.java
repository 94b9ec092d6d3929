/*
 * Provider of a set of ObservableTransformers over CardList3, built by a RefreshTransformerFactory
 * from a RefreshData. Each get call calls dataProvider.get() again and asks the module for a new
 * set, so nothing is cached here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class RefreshTransformersFactory implements TypedProvider<Set<ObservableTransformer<CardList3, CardList3>>> {
    public final RefreshTransformerFactory module;
    public final Provider<RefreshData> dataProvider;

    public RefreshTransformersFactory(RefreshTransformerFactory module, Provider<RefreshData> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    public static RefreshTransformersFactory create(RefreshTransformerFactory module, Provider<RefreshData> dataProvider) {
        return new RefreshTransformersFactory(module, dataProvider);
    }

    public static Set<ObservableTransformer<CardList3, CardList3>> provideTransformers(RefreshTransformerFactory module, Provider<RefreshData> dataProvider) {
        // Unwrapping the Provider here lets proxyProvideTransformers be used directly when a
        // RefreshData is already at hand.
        return proxyProvideTransformers(module, dataProvider.get());
    }

    public static Set<ObservableTransformer<CardList3, CardList3>> proxyProvideTransformers(RefreshTransformerFactory module, RefreshData data) {
        Set<ObservableTransformer<CardList3, CardList3>> transformers = module.createDefaultTransformers(data);
        // The set from createDefaultTransformers goes through Preconditions4.requireNonNull before
        // it is returned.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<CardList3, CardList3>> get() {
        return provideTransformers(module, dataProvider);
    }
}
