/*
 * Provider for the set of card-list transformers, taken from TransformerModule on every get call.
 * get passes through provideInstance to provideTransformers, which rejects a null set from the
 * module before it can reach an injection target.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class TransformerSetFactory2 implements Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
    public final TransformerModule module;

    public TransformerSetFactory2(TransformerModule transformerModule) {
        this.module = transformerModule;
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(TransformerModule transformerModule) {
        Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> set = transformerModule.provideCardTransformers();
        // A null set fails here with this message rather than surfacing later where the set is
        // used.
        Preconditions4.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        // The raw Set cast only adjusts the generic type. The same set object is returned.
        return (Set) set;
    }

    public static TransformerSetFactory2 create(TransformerModule transformerModule) {
        return new TransformerSetFactory2(transformerModule);
    }

    public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideInstance(TransformerModule transformerModule) {
        return provideTransformers(transformerModule);
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return provideInstance(this.module);
    }
}
