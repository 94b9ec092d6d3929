/*
 * Static member injection for Repository: passes the set of CardListAdapter transformers straight
 * to its setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class Repository_MembersInjector implements MembersInjector2<Repository> {
  public static void injectTransformers(Repository instance,
      Set<ObservableTransformer<CardListAdapter, CardListAdapter>> transformers) {
    instance.setTransformers(transformers);
  }
}
