/*
 * Builds CardListUseCase2 instances from four providers. The loader and both schedulers go into
 * the constructor, and the transformer set is injected afterwards through
 * CardListUseCase2_MembersInjector. get delegates to the static provide, so every call pulls fresh
 * values from each provider and returns a new instance. create only wraps the providers in a
 * factory.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardListUseCase2_Factory implements TypedProvider<CardListUseCase2> {
  public final Provider<JokeListLoader> sourceProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

  public CardListUseCase2_Factory(
      Provider<JokeListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static CardListUseCase2_Factory create(
      Provider<JokeListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
    return new CardListUseCase2_Factory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * Static, so code that already holds the providers can build an instance without a factory
   * object.
   */
  public static CardListUseCase2 provide(
      Provider<JokeListLoader> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
    CardListUseCase2 instance = new CardListUseCase2(
        sourceProvider.get(),
        ioSchedulerProvider.get(),
        mainSchedulerProvider.get()
    );
    // Transformers are set only after construction, so the constructor runs without them.
    CardListUseCase2_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  @Override
  public CardListUseCase2 get() {
    return provide(sourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
