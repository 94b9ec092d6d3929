/*
 * Dependency-injection factory that supplies the set of card-list transformers built by a
 * TransformerSetFactory9. get goes through proxyProvideTransformers to provideTransformers, which
 * asks the module's createCardTransformers on every call, so nothing is cached here. create wraps
 * a given module in a new factory.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetFactory11 implements TypedProvider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
  public final TransformerSetFactory9 module;

  public TransformerSetFactory11(TransformerSetFactory9 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
    return proxyProvideTransformers(module);
  }

  public static TransformerSetFactory11 create(TransformerSetFactory9 module) {
    return new TransformerSetFactory11(module);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> proxyProvideTransformers(TransformerSetFactory9 instance) {
    return provideTransformers(instance);
  }

  public static Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers(TransformerSetFactory9 instance) {
    // The set is returned unchanged after being handed to Preconditions4.checkNotNull with the
    // @Provides message, so a null result is checked at this point rather than by the consumer.
    Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers = instance.createCardTransformers();
    Preconditions4.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
