/*
 * Supplies the set of card-list transformers for injection. Each get fetches the current
 * RefreshData from its provider and asks the stored RefreshTransformerFactory module to create the
 * transformers for it. The module is held directly, so one module serves every call, while
 * RefreshData is fetched anew each time.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

/**
 * Each transformer maps an observable of ItemListResult<Card> to another of the same type, so the
 * set's members can be applied one after another to one stream.
 */
public final class RefreshTransformerFactory_CreateCardTransformersFactory implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {

    public final RefreshTransformerFactory module;
    public final Provider<RefreshData> refreshDataProvider;

    public RefreshTransformerFactory_CreateCardTransformersFactory(RefreshTransformerFactory module, Provider<RefreshData> refreshDataProvider) {
        this.module = module;
        this.refreshDataProvider = refreshDataProvider;
    }

    public static RefreshTransformerFactory_CreateCardTransformersFactory create(RefreshTransformerFactory module, Provider<RefreshData> refreshDataProvider) {
        return new RefreshTransformerFactory_CreateCardTransformersFactory(module, refreshDataProvider);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(RefreshTransformerFactory module, Provider<RefreshData> refreshDataProvider) {
        return transformersFor(module, refreshDataProvider.get());
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformersFor(RefreshTransformerFactory module, RefreshData refreshData) {
        // A null set from the module is checked here with the message shown.
        return Preconditions4.requireNonNull(module.createCardTransformers(refreshData), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return provideTransformers(module, refreshDataProvider);
    }
}
