package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Delegates to the module's fallback transformer set on every get(); this factory keeps no copy,
 * so repeated calls return whatever the module returns each time.
 */
public final class TransformerSetFactory3 implements TypedProvider<Set<ObservableTransformer<CardListAdapter,CardListAdapter>>> {
  public final TransformerProvider module;

  public TransformerSetFactory3(TransformerProvider module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<CardListAdapter,CardListAdapter>> get() {
    return provideTransformers(module);
  }

  public static TransformerSetFactory3 create(TransformerProvider module) {
    return new TransformerSetFactory3(module);
  }

  public static Set<ObservableTransformer<CardListAdapter,CardListAdapter>> provideTransformers(TransformerProvider module) {
    return provideTransformersChecked(module);
  }

  public static Set<ObservableTransformer<CardListAdapter,CardListAdapter>> provideTransformersChecked(TransformerProvider module) {
    Set<ObservableTransformer<CardListAdapter,CardListAdapter>> result = module.provideFallbackTransformers();
    // A null set from the module is rejected here, before it can reach the injection site.
    Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
