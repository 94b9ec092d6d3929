/*
 * Supplies the card-list transformer set from CardTransformersModule.emptyTransformers. get,
 * provide and provideTransformers form a pass-through chain, and create is a constructor
 * shorthand. The module is asked again on each get call, so whether the same set comes back
 * depends on that module.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ObservableTransformerSetProvider implements TypedProvider<Set<ObservableTransformer<CardList2, CardList2>>> {
    public final CardTransformersModule module;

    public ObservableTransformerSetProvider(CardTransformersModule module) {
        this.module = module;
    }

    @Override
    public Set<ObservableTransformer<CardList2, CardList2>> get() {
        return provide(this.module);
    }

    public static ObservableTransformerSetProvider create(CardTransformersModule module) {
        return new ObservableTransformerSetProvider(module);
    }

    public static Set<ObservableTransformer<CardList2, CardList2>> provide(CardTransformersModule module) {
        return provideTransformers(module);
    }

    public static Set<ObservableTransformer<CardList2, CardList2>> provideTransformers(CardTransformersModule instance) {
        // A null from emptyTransformers is handed to Preconditions4.requireNonNull with this
        // message.
        return Preconditions4.requireNonNull(instance.emptyTransformers(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
