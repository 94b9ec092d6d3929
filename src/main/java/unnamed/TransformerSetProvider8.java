/*
 * Injection provider for the default set of card-list transformers, each mapping a
 * PagedItemList<Card> stream to another. get goes through proxyProvideTransformers to
 * provideTransformers, which reads getDefaultTransformers from the held CardTransformerProvider.
 * It passes the set to Preconditions4.checkNotNull with a non-null message before returning it.
 * create is a static shortcut for the constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerSetProvider8 implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
  public final CardTransformerProvider module;

  public TransformerSetProvider8(CardTransformerProvider module) {
    this.module = module;
  }

  public static TransformerSetProvider8 create(CardTransformerProvider module) {
    return new TransformerSetProvider8(module);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> proxyProvideTransformers(CardTransformerProvider module) {
    return provideTransformers(module);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(CardTransformerProvider module) {
    Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = module.getDefaultTransformers();
    Preconditions4.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
    return proxyProvideTransformers(module);
  }
}
