/*
 * Hands a set of observable transformers to a CardPresenter3 instance by calling its
 * setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardPresenter3_MembersInjector implements MembersInjector2<CardPresenter3> {
  public static void injectTransformers(
      CardPresenter3 instance,
      Set<ObservableTransformer<TransformerInput, TransformerInput>> transformers) {
      instance.setTransformers(transformers);
  }
}
