/*
 * Stateless injector helper whose static method passes a set of request transformers to a
 * KeywordRefreshDelegate through setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class KeywordRefreshDelegateInjector
    implements InstanceInjector<KeywordRefreshDelegate> {

  public static void injectTransformers(KeywordRefreshDelegate instance,
      Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
    instance.setTransformers(transformers);
  }

}
