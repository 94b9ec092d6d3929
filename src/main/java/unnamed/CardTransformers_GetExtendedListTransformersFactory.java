/*
 * Provider for the set of extended list transformers on Card paged lists that the CardTransformers
 * module builds. get goes through proxyProvideTransformers to provideTransformers, which asks the
 * module again on every call and keeps no cached copy. The result is checked with
 * Preconditions4.requireNonNull before it is returned.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformers_GetExtendedListTransformersFactory implements TypedProvider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> {
   public final CardTransformers module;

   public CardTransformers_GetExtendedListTransformersFactory(CardTransformers module) {
      this.module = module;
   }

   /**
    * Static creation path, equivalent to calling the constructor with the same module.
    */
   public static CardTransformers_GetExtendedListTransformersFactory create(CardTransformers module) {
      return new CardTransformers_GetExtendedListTransformersFactory(module);
   }

   public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> proxyProvideTransformers(CardTransformers module) {
      return provideTransformers(module);
   }

   public static Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers(CardTransformers module) {
      Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers = module.getExtendedListTransformers();
      Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
      return transformers;
   }

   @Override
   public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> get() {
      return proxyProvideTransformers(this.module);
   }
}
