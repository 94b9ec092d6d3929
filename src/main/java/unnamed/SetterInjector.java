/*
 * Injects a set of request transformers into a TransformableUseCase through its setter; the class
 * holds no state.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SetterInjector implements MembersInjector2<TransformableUseCase> {

  public static void injectTransformers(TransformableUseCase instance, Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
    instance.setTransformers(transformers);
  }
}
