/*
 * Provider that gets the default set of card-list transformers from a TransformerSetFactory9.
 * get() passes the stored factory through provideTransformers to provideTransformersChecked. That
 * method asks the factory for its defaults and checks the result before handing it back.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerSetFactory4 implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {

  public final TransformerSetFactory9 provider;

  public CardTransformerSetFactory4(TransformerSetFactory9 provider) {
    this.provider = provider;
  }

  public static CardTransformerSetFactory4 create(TransformerSetFactory9 provider) {
    return new CardTransformerSetFactory4(provider);
  }

  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(TransformerSetFactory9 instance) {
    return provideTransformersChecked(instance);
  }

  /**
   * Calls createDefaultTransformers on every invocation, so nothing is cached here. A null set is
   * checked through Preconditions4.requireNonNull with the provider-method message.
   */
  public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformersChecked(TransformerSetFactory9 instance) {
    Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> set = instance.createDefaultTransformers();
    Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  @Override
  public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
    return provideTransformers(provider);
  }
}
