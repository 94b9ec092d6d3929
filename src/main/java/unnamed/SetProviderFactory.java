/*
 * Provider that returns the set of Card-list transformers declared by an AdModule. get,
 * provideTransformers and proxyProvideTransformers all end in a call to module.transformers(). The
 * result is checked for null before it is returned, so a module that returns null fails when the
 * set is looked up rather than later.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SetProviderFactory
    implements TypedProvider<Set<io.reactivex.ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>>
{
  /**
   * The module is queried again on every get, so each call returns whatever transformers()
   * produces at that moment.
   */
  public final AdModule module;

  public SetProviderFactory(AdModule module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> get() {
    return provideTransformers(module);
  }

  public static SetProviderFactory create(AdModule module) {
    return new SetProviderFactory(module);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> provideTransformers(
      AdModule instance) {
    return proxyProvideTransformers(instance);
  }

  public static Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> proxyProvideTransformers(
      AdModule instance) {
    Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers = instance.transformers();
    Preconditions4.checkNotNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
