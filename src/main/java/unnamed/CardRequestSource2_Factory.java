/*
 * Dependency-injection factory that builds CardRequestSource2 instances from four providers. get()
 * delegates to the static provideInstance. provideInstance pulls a loader and two schedulers for
 * the constructor, then sets the transformer set on the new object by member injection. create()
 * is the static entry point that wraps the providers. Every get() resolves all four providers
 * again and constructs a new CardRequestSource2.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardRequestSource2_Factory implements TypedProvider<CardRequestSource2> {
  public final Provider<CardListLoader7> sourceProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  /**
   * A set of transformers over paged Card lists; it reaches the instance by member injection, not
   * through the constructor.
   */
  public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

  public CardRequestSource2_Factory(
      Provider<CardListLoader7> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardRequestSource2 get() {
    return provideInstance(
        sourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardRequestSource2_Factory create(
      Provider<CardListLoader7> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
    return new CardRequestSource2_Factory(
        sourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardRequestSource2 provideInstance(
      Provider<CardListLoader7> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
    // The constructor arguments are resolved first and the transformers only afterwards, so the
    // transformers are not yet set while the constructor runs.
    CardRequestSource2 instance =
        new CardRequestSource2(
            sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    CardRequestSource2_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
