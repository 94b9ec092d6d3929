/*
 * Injection helper that sets a CardListController's request transformers through its
 * setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListController_MembersInjector implements MembersInjector2<CardListController> {

  public static void injectTransformers(CardListController instance,
      Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
    instance.setTransformers(transformers);
  }
}
