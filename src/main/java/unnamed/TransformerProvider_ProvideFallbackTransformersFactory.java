/*
 * Injection factory that supplies the set of fallback ObservableTransformers for CardListAdapter
 * streams. get, provideTransformers and provideTransformersChecked all end in a single call to
 * module.provideFallbackTransformers. A null set fails the non-null precondition with its message
 * instead of being returned.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerProvider_ProvideFallbackTransformersFactory implements TypedProvider<Set<ObservableTransformer<CardListAdapter,CardListAdapter>>> {
  public final TransformerProvider module;

  public TransformerProvider_ProvideFallbackTransformersFactory(TransformerProvider module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardListAdapter,CardListAdapter>> get() {
    // The module is asked again on each call and no set is cached here.
    return provideTransformers(module);
  }

  public static TransformerProvider_ProvideFallbackTransformersFactory create(TransformerProvider module) {
    return new TransformerProvider_ProvideFallbackTransformersFactory(module);
  }

  public static Set<ObservableTransformer<CardListAdapter,CardListAdapter>> provideTransformers(TransformerProvider module) {
    return provideTransformersChecked(module);
  }

  public static Set<ObservableTransformer<CardListAdapter,CardListAdapter>> provideTransformersChecked(TransformerProvider module) {
    Set<ObservableTransformer<CardListAdapter,CardListAdapter>> result = module.provideFallbackTransformers();
    Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
