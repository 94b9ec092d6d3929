/*
 * Hands a set of request transformers to an existing ObservableCardUseCase through its
 * setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ObservableCardUseCase_MembersInjector implements MembersInjector2<ObservableCardUseCase> {
  public static void injectTransformers(ObservableCardUseCase instance, Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
    instance.setTransformers(transformers);
  }
}
