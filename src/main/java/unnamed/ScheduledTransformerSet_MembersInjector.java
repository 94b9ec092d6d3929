/*
 * Injects a set of NewsListRequest transformers into a ScheduledTransformerSet by passing the set
 * to its setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ScheduledTransformerSet_MembersInjector implements MembersInjector2<ScheduledTransformerSet> {
  public static void injectTransformers(ScheduledTransformerSet instance,
      Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
    instance.setTransformers(transformers);
  }
}
