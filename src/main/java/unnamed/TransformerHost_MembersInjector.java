/*
 * Dagger members-injection helper that hands the injected set of news-list-request transformers to
 * a TransformerHost through its setter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerHost_MembersInjector {

  public static void injectTransformers(TransformerHost instance,
      Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
    instance.setTransformers(transformers);
  }
}
