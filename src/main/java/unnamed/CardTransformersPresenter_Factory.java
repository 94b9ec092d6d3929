/*
 * Dagger factory that builds a CardTransformersPresenter from four providers. get() delegates to
 * provideInstance, which builds the presenter from the repository and both schedulers, then
 * injects the transformer set into it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformersPresenter_Factory implements Factory<CardTransformersPresenter> {
  /**
   * Each provider is read once per get() call, so any reuse of instances depends on the providers
   * passed in.
   */
  public final Provider<TalkPageDataSource> repositoryProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public CardTransformersPresenter_Factory(Provider<TalkPageDataSource> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Each call builds a new presenter; this factory keeps no instance between calls.
   */
  @Override
  public CardTransformersPresenter get() {
    return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static CardTransformersPresenter_Factory create(Provider<TalkPageDataSource> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new CardTransformersPresenter_Factory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardTransformersPresenter provideInstance(
      Provider<TalkPageDataSource> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    // The transformer set is not a constructor argument; it is injected only after construction,
    // so the presenter's constructor runs without it.
    CardTransformersPresenter instance = new CardTransformersPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The set is taken from its provider here, after the three constructor values have been read.
    TransformableCardListInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
