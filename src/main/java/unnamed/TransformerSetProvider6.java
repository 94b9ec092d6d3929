/*
 * Supplies the set of PresenterTransformer transformers from
 * TransformerSetProvider5.getExtendedTransformers each time get is called, as a
 * dagger.internal.Factory. provideTransformers forwards to provideCheckedTransformers, which runs
 * the set through Preconditions4.checkNotNull before returning it.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetProvider6 implements Factory<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>>  {
    public final TransformerSetProvider5 module;

    public TransformerSetProvider6(TransformerSetProvider5 module) {
        this.module = module;
    }

    public static TransformerSetProvider6 create(TransformerSetProvider5 module) {
        return new TransformerSetProvider6(module);
    }

    public static Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> provideTransformers(TransformerSetProvider5 module) {
        return provideCheckedTransformers(module);
    }

    public static Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> provideCheckedTransformers(TransformerSetProvider5 module) {
        Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> transformers = module.getExtendedTransformers();
        // The check runs on every call, before the set reaches the caller; the message refers to a
        // null return from a non-nullable provides method.
        Preconditions4.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }

    @Override
    public Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>> get() {
        return provideTransformers(module);
    }
}
