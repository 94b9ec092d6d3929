/*
 * On each get, asks a TransformerProvider2 module for its card-list transformer set and refuses a
 * null result. get, provideTransformers and provideTransformersChecked form one chain, so the
 * static methods give the same result without a factory instance.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ProvidedTransformersFactory implements TypedProvider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> {
  private final TransformerProvider2 module;

  public ProvidedTransformersFactory(TransformerProvider2 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    return provideTransformers(module);
  }

  public static ProvidedTransformersFactory create(TransformerProvider2 module) {
    return new ProvidedTransformersFactory(module);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformers(TransformerProvider2 instance) {
    return provideTransformersChecked(instance);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformersChecked(TransformerProvider2 instance) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = instance.getCardTransformers();
    // A null set from the module fails here with this message instead of being handed on.
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
